/*
 * Reads a whole JVM class file into memory, indexes its constant pool, and searches the class for
 * one method's parameter names. The constructor records where each pool entry starts and where the
 * class body begins. findMethodInfo then walks interfaces, fields, methods and attributes by
 * offset from that point and decodes names through readUtf8, which caches each string by pool
 * index. A match writes a MethodCandidate into the TypeCollector and fills its names from the
 * method's LocalVariableTable, and the skip helpers step over annotation data when class
 * annotations are checked.
 */
package app.bytecode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public final class ClassFileReader {
    /**
     * The whole class file; every offset used below indexes into it.
     */
    public final byte[] bytes;
    /**
     * Offset of access_flags, just past the constant pool.
     */
    public final int bodyEnd;
    public final boolean includeAnnotations;
    /**
     * For each pool index, the offset just past that entry's tag byte; index 0 and the second slot
     * of a long or double stay 0.
     */
    public final int[] cpOffsets;
    /**
     * Decoded strings by pool index, filled lazily by readUtf8.
     */
    public final String[] cpStrings;
    /**
     * Largest UTF8 entry size plus three, used as the char buffer size. A decoded string never has
     * more chars than bytes, so any entry fits.
     */
    public final int maxStringLength;

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it even if reading throws.
     */
    public ClassFileReader(InputStream inputStream, boolean includeAnnotations) throws IOException {
        this.includeAnnotations = includeAnnotations;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        try {
            while (true) {
                int read = inputStream.read(chunk);
                if (read == -1) {
                    break;
                } else if (read > 0) {
                    byteArrayOutputStream.write(chunk, 0, read);
                }
            }
        } finally {
            inputStream.close();
        }
        this.bytes = byteArrayOutputStream.toByteArray();
        // The pool count follows the 4-byte magic and the two 2-byte version fields, and valid
        // indexes run from 1 to count - 1.
        int entryCount = readUnsignedShort(8);
        int[] offsets = new int[entryCount];
        this.cpOffsets = offsets;
        this.cpStrings = new String[entryCount];
        int offset = 10;
        int maxLength = 0;
        int index = 1;
        // Each constant pool entry is skipped by the size its tag implies.
        while (index < entryCount) {
            int start = offset + 1;
            offsets[index] = start;
            byte tag = this.bytes[offset];
            if (tag == 1) {
                // A UTF8 entry is its tag, a 2-byte length and that many bytes, so a length of 5
                // gives a size of 8.
                int size = readUnsignedShort(start) + 3;
                if (size > maxLength) {
                    maxLength = size;
                }
                offset += size;
            } else if (tag != 15) {
                // Tags 3, 4 and 18 carry four bytes after the tag.
                if (tag == 18 || tag == 3 || tag == 4) {
                    offset = start + 4;
                } else if (tag == 5 || tag == 6) {
                    // Tags 5 and 6 hold eight bytes and take two pool slots, so index advances
                    // twice.
                    offset = start + 8;
                    index++;
                } else {
                    switch (tag) {
                        // Tags 9 to 12 hold two 2-byte indexes; any tag left over is read as
                        // holding one 2-byte value.
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            offset = start + 4;
                            break;
                        default:
                            offset = start + 2;
                            break;
                    }
                }
            } else {
                // Tag 15 holds a 1-byte kind and a 2-byte index.
                offset = start + 3;
            }
            index++;
        }
        this.maxStringLength = maxLength;
        // offset now points at access_flags, where findMethodInfo starts.
        this.bodyEnd = offset;
    }

    /**
     * Finds the first method named collector.methodName whose parameters match
     * collector.parameterTypes. It stores that method in collector.result along with its
     * local variable names. With includeAnnotations it also checks the class annotations.
     */
    public final void findMethodInfo(TypeCollector collector) {
        // Sized so any pool string fits, and shared by every readUtf8 call below.
        char[] buffer = new char[this.maxStringLength];
        boolean scanAnnotations = this.includeAnnotations;
        int offset = this.bodyEnd;
        int annotationsOffset;
        findAnnotations:
        {
            if (scanAnnotations) {
                // In these loops each offset stays two bytes before the entry it reads.
                int fieldsOffset = readUnsignedShort(offset + 6) * 2 + (offset + 8);
                for (int fieldCount = readUnsignedShort(fieldsOffset); fieldCount > 0; fieldCount--) {
                    // Field and method headers are 8 bytes, and each attribute is a 6-byte header
                    // plus its length.
                    for (int attrCount = readUnsignedShort(fieldsOffset + 8); attrCount > 0; attrCount--) {
                        fieldsOffset += readInt(fieldsOffset + 12) + 6;
                    }
                    fieldsOffset += 8;
                }
                int methodsOffset = fieldsOffset + 2;
                for (int methodCount = readUnsignedShort(methodsOffset); methodCount > 0; methodCount--) {
                    for (int attrCount = readUnsignedShort(methodsOffset + 8); attrCount > 0; attrCount--) {
                        methodsOffset += readInt(methodsOffset + 12) + 6;
                    }
                    methodsOffset += 8;
                }
                annotationsOffset = methodsOffset + 2;
                // Scans the class attributes for RuntimeVisibleAnnotations. On a hit
                // annotationsOffset lands on the annotation count, and the labeled break keeps
                // that value.
                for (int attrCount = readUnsignedShort(annotationsOffset); attrCount > 0; attrCount--) {
                    if ("RuntimeVisibleAnnotations".equals(readUtf8(annotationsOffset + 2, buffer))) {
                        annotationsOffset += 8;
                        break findAnnotations;
                    }
                    annotationsOffset += readInt(annotationsOffset + 4) + 6;
                }
            }
            // Reached when annotations are off or none were found; 0 means no class annotations
            // are checked.
            annotationsOffset = 0;
        }
        // access_flags, this_class and super_class take 6 bytes, then comes interfaces_count.
        int interfaceCount = readUnsignedShort(offset + 6);
        offset += 8;
        for (int index = 0; index < interfaceCount; index++) {
            offset += 2;
        }
        // offset stays on fields_count, and the field walks below start from it.
        int fieldCount = readUnsignedShort(offset);
        int fieldOffset = offset + 2;
        int methodsCountOffset = fieldOffset;
        for (; fieldCount > 0; fieldCount--) {
            int attrCount = readUnsignedShort(methodsCountOffset + 6);
            methodsCountOffset += 8;
            for (; attrCount > 0; attrCount--) {
                methodsCountOffset += readInt(methodsCountOffset + 2) + 6;
            }
        }
        int methodCount = readUnsignedShort(methodsCountOffset);
        int classAttrsOffset = methodsCountOffset + 2;
        for (; methodCount > 0; methodCount--) {
            int attrCount = readUnsignedShort(classAttrsOffset + 6);
            classAttrsOffset += 8;
            for (; attrCount > 0; attrCount--) {
                classAttrsOffset += readInt(classAttrsOffset + 2) + 6;
            }
        }
        int classAttrCount = readUnsignedShort(classAttrsOffset);
        int classAttrEnd = classAttrsOffset + 2;
        for (; classAttrCount > 0; classAttrCount--) {
            classAttrEnd += readInt(classAttrEnd + 2) + 6;
        }
        // Each annotation begins with its type's pool index. A match with
        // TypeCollector.annotationDescriptor sets collector.annotated, and skipAnnotation steps to
        // the next annotation.
        if (annotationsOffset != 0) {
            int annotationCount = readUnsignedShort(annotationsOffset);
            int annotationOffset = annotationsOffset + 2;
            for (; annotationCount > 0; annotationCount--) {
                String annotationType = readUtf8(annotationOffset, buffer);
                if (TypeCollector.annotationDescriptor.equals(annotationType)) {
                    collector.annotated = true;
                }
                annotationOffset = skipAnnotation(annotationOffset);
            }
        }
        // Walks the fields again from fields_count so that fieldOffset ends on methods_count.
        for (int count = readUnsignedShort(offset); count > 0; count--) {
            int attrCount = readUnsignedShort(fieldOffset + 6);
            fieldOffset += 8;
            for (; attrCount > 0; attrCount--) {
                fieldOffset += readInt(fieldOffset + 2) + 6;
            }
        }
        int remainingMethods = readUnsignedShort(fieldOffset);
        int methodOffset = fieldOffset + 2;
        for (; remainingMethods > 0; remainingMethods--) {
            // Each method_info holds access, a name index, a descriptor index and an attribute
            // count, then its attributes.
            int access = readUnsignedShort(methodOffset);
            String methodName = readUtf8(methodOffset + 2, buffer);
            String descriptor = readUtf8(methodOffset + 4, buffer);
            int attrCount = readUnsignedShort(methodOffset + 6);
            methodOffset += 8;
            int codeOffset = 0;
            for (; attrCount > 0; attrCount--) {
                String attrName = readUtf8(methodOffset, buffer);
                int attrLength = readInt(methodOffset + 2);
                methodOffset += 6;
                // Only the body offset of the Code attribute is kept; if a method had several, the
                // last would win.
                if (attrName.equals("Code")) {
                    codeOffset = methodOffset;
                }
                methodOffset += attrLength;
            }
            MethodCandidate methodCandidate;
            match:
            {
                // Once collector.result is set, no later method is tested, so the first match
                // wins.
                if (collector.result == null && methodName.equals(collector.methodName)) {
                    char[] chars = descriptor.toCharArray();
                    // This first pass only counts parameters, starting after '('. An object type
                    // skips to its ';', a '[' prefix adds nothing, and any other char is one
                    // parameter. Example: (I[JLjava/lang/String;)V counts 3.
                    int charIndex = 1;
                    int paramCount = 0;
                    scan:
                    while (true) {
                        int next = charIndex + 1;
                        char ch = chars[charIndex];
                        if (ch == ')') {
                            // A second pass builds one TypeSignature per parameter with
                            // TypeSignature.parse.
                            TypeSignature[] types = new TypeSignature[paramCount];
                            int typeOffset = 1;
                            int typeIndex = 0;
                            while (chars[typeOffset] != ')') {
                                TypeSignature type = TypeSignature.parse(typeOffset, chars);
                                types[typeIndex] = type;
                                // Object types also span the 'L' and ';' around the name.
                                int extra = type.sort == TypeSignature.OBJECT ? 2 : 0;
                                typeOffset += type.length + extra;
                                typeIndex++;
                            }
                            // long and double each take two local variable slots, so they widen
                            // the slot range.
                            int wideCount = 0;
                            for (int k = 0; k < paramCount; k++) {
                                String className = types[k].getClassName();
                                if (className.equals("long") || className.equals("double")) {
                                    wideCount++;
                                }
                            }
                            Class[] parameterTypes = collector.parameterTypes;
                            // A count mismatch leaves the labeled scan block and falls to
                            // methodCandidate = null.
                            if (paramCount != parameterTypes.length) {
                                break scan;
                            }
                            for (int k = 0; k < paramCount; k++) {
                                TypeSignature type = types[k];
                                String name = parameterTypes[k].getName();
                                String className = type.getClassName();
                                StringBuilder builder = new StringBuilder();
                                // Array names are rewritten into Class.getName() form. Each
                                // trailing [] becomes a leading '[', then the element becomes its
                                // entry in TypeCollector.primitiveDescriptors, or L plus the name
                                // plus ';' when it has none. Names without [] are compared
                                // unchanged.
                                for (; className.endsWith("[]"); className = className.substring(0, className.length() - 2)) {
                                    builder.append('[');
                                }
                                if (builder.length() != 0) {
                                    HashMap descriptors = TypeCollector.primitiveDescriptors;
                                    if (descriptors.containsKey(className)) {
                                        className = builder.append((String) descriptors.get(className)).toString();
                                    } else {
                                        className = builder.append('L').append(className).append(';').toString();
                                    }
                                }
                                if (!className.equals(name)) {
                                    break scan;
                                }
                            }
                            // firstSlot is 1 for instance methods, since slot 0 holds this, and
                            // slotCount covers the parameters with longs and doubles counted
                            // twice. Example: an instance method taking (String, long) gives
                            // firstSlot 1 and slotCount 3, covering slots 1 to 3.
                            methodCandidate = new MethodCandidate(!Modifier.isStatic(access) ? 1 : 0, paramCount + wideCount);
                            collector.result = methodCandidate;
                            break match;
                        }
                        if (ch == 'L') {
                            while (true) {
                                charIndex = next + 1;
                                if (chars[next] == ';') {
                                    break;
                                }
                                next = charIndex;
                            }
                            paramCount++;
                            continue;
                        }
                        if (ch != '[') {
                            paramCount++;
                        }
                        charIndex = next;
                    }
                }
                methodCandidate = null;
            }
            // Names are read only for the method matched in this iteration, and only when it has a
            // Code attribute.
            if (methodCandidate != null && codeOffset != 0) {
                // codeOffset points at max_stack; code_length sits 4 bytes on, and the bytecode
                // begins 8 bytes on.
                int codeLength = readInt(codeOffset + 4);
                codeOffset += 8;
                int exceptionTableOffset = codeOffset + codeLength;
                int exceptionCount = readUnsignedShort(exceptionTableOffset);
                int position = exceptionTableOffset + 2;
                for (; exceptionCount > 0; exceptionCount--) {
                    // Each exception table entry is four 2-byte fields.
                    position += 8;
                }
                int codeAttrCount = readUnsignedShort(position);
                position += 2;
                int localVarTable = 0;
                int localVarTypeTable = 0;
                for (; codeAttrCount > 0; codeAttrCount--) {
                    String attrName = readUtf8(position, buffer);
                    if (attrName.equals("LocalVariableTable")) {
                        // Adding 6 skips the attribute's name index and length to reach its entry
                        // count.
                        localVarTable = position + 6;
                    } else if (attrName.equals("LocalVariableTypeTable")) {
                        localVarTypeTable = position + 6;
                    }
                    position += readInt(position + 2) + 6;
                }
                if (localVarTable != 0) {
                    if (localVarTypeTable != 0) {
                        // Three ints per entry are filled from the back: start_pc, the slot index,
                        // and the offset of the signature index, with 10 bytes per table entry.
                        int entryCount = readUnsignedShort(localVarTypeTable) * 3;
                        localVarTypeTable += 2;
                        int[] entries = new int[entryCount];
                        while (entryCount > 0) {
                            entryCount--;
                            entries[entryCount] = localVarTypeTable + 6;
                            int previous = entryCount - 1;
                            entries[previous] = readUnsignedShort(localVarTypeTable + 8);
                            entryCount = previous - 1;
                            entries[entryCount] = readUnsignedShort(localVarTypeTable);
                            localVarTypeTable += 10;
                        }
                    }
                    // Each LocalVariableTable entry is 10 bytes: start_pc, length, the name index
                    // at +4, the descriptor index, and the slot at +8.
                    int varCount = readUnsignedShort(localVarTable);
                    localVarTable += 2;
                    for (; varCount > 0; varCount--) {
                        int slot = readUnsignedShort(localVarTable + 8);
                        String varName = readUtf8(localVarTable + 4, buffer);
                        int firstSlot = methodCandidate.firstSlot;
                        // Only entries whose slot lies in the parameter range are kept, in table
                        // order rather than slot order.
                        if (slot >= firstSlot && slot < firstSlot + methodCandidate.slotCount) {
                            // A name equal to arg plus its position among the kept names, such as
                            // arg0 for the first, does not count as real. Each kept name is added
                            // after a comma, so names a and b give ",a,b".
                            if (!varName.equals("arg" + methodCandidate.nameCount)) {
                                methodCandidate.hasRealNames = true;
                            }
                            methodCandidate.names.append(',').append(varName);
                            methodCandidate.nameCount++;
                        }
                        localVarTable += 10;
                    }
                }
            }
        }
    }

    /**
     * Returns the offset just past the annotation at offset: its type index, its pair count, then
     * each pair's name index and element value.
     */
    private int skipAnnotation(int offset) {
        int position = offset + 4;
        for (int pairCount = readUnsignedShort(offset + 2); pairCount > 0; pairCount--) {
            position = skipElementValue(position + 2);
        }
        return position;
    }

    /**
     * Returns the offset just past the element value at offset, by its one-byte tag: an enum holds
     * two indexes, a nested annotation and an array their own contents, any other tag one index.
     */
    private int skipElementValue(int offset) {
        switch (this.bytes[offset]) {
            case 'e':
                return offset + 5;
            case '@':
                return skipAnnotation(offset + 1);
            // An array holds a 2-byte count after its tag, and its values follow at offset + 3.
            case '[':
                int position = offset + 3;
                for (int valueCount = readUnsignedShort(offset + 1); valueCount > 0; valueCount--) {
                    position = skipElementValue(position);
                }
                return position;
            default:
                return offset + 3;
        }
    }

    /**
     * Reads four bytes big-endian; masking with 255 stops negative bytes from sign-extending.
     */
    public final int readInt(int offset) {
        byte[] data = this.bytes;
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }

    /**
     * Reads a 2-byte pool index at offset and returns that UTF8 entry as a String, decoding it on
     * first use. buffer must hold the entry's length in chars, which maxStringLength guarantees.
     */
    public final String readUtf8(int offset, char[] buffer) {
        int index = readUnsignedShort(offset);
        String[] strings = this.cpStrings;
        String cached = strings[index];
        if (cached != null) {
            return cached;
        }
        int entryOffset = this.cpOffsets[index];
        int position = entryOffset + 2;
        // The entry's 2-byte length follows the tag, so its bytes run from entryOffset + 2 to end.
        int end = readUnsignedShort(entryOffset) + position;
        int length = 0;
        int state = 0;
        char pending = '\0';
        int next;
        // Decodes modified UTF-8; state counts the continuation bytes still expected.
        for (; position < end; position = next) {
            next = position + 1;
            byte b = this.bytes[position];
            int value;
            if (state != 0) {
                if (state == 1) {
                    buffer[length] = (char) (b & 63 | pending << 6);
                    length++;
                    state = 0;
                    continue;
                }
                if (state != 2) {
                    continue;
                }
                // The middle byte of a three-byte sequence folds 6 more bits into pending and
                // leaves one byte to go.
                value = b & 63 | pending << 6;
            } else {
                int unsigned = b & 255;
                // Bytes below 128 are one char each.
                if (unsigned < 128) {
                    buffer[length] = (char) unsigned;
                    length++;
                    continue;
                }
                // Lead bytes 192 to 223 start a two-byte sequence that keeps 5 bits, and the other
                // values tested here start a three-byte one that keeps 4 bits. Example: 0xC3 0xA9
                // gives pending 3, then (0x29 | 3 << 6) = 0xE9.
                if (unsigned >= 224 || unsigned <= 191) {
                    pending = (char) (unsigned & 15);
                    state = 2;
                    continue;
                }
                value = unsigned & 31;
            }
            pending = (char) value;
            state = 1;
        }
        String decoded = new String(buffer, 0, length);
        // Cached by pool index so later reads of the same entry skip decoding.
        strings[index] = decoded;
        return decoded;
    }

    /**
     * Big-endian unsigned 16-bit read, giving 0 to 65535.
     */
    public final int readUnsignedShort(int offset) {
        byte[] data = this.bytes;
        return ((data[offset] & 255) << 8) | (data[offset + 1] & 255);
    }
}
