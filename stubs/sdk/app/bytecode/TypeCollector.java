/*
 * Stand-in for com.alibaba.fastjson.asm.TypeCollector (fastjson 1.2.83), whose members are private
 * there: what app.bytecode.ClassFileReader (fastjson's asm ClassReader) reads and fills while it
 * looks up one method's parameter names. Only the members it uses.
 */
package app.bytecode;

import java.util.HashMap;

public final class TypeCollector {
    /** The descriptor of fastjson's @JSONType. */
    public static final String annotationDescriptor = "Lcom/alibaba/fastjson/annotation/JSONType;";

    /** Primitive type name to its descriptor letter, as array class names spell element types. */
    public static final HashMap<String, String> primitiveDescriptors = new HashMap<>();

    static {
        primitiveDescriptors.put("int", "I");
        primitiveDescriptors.put("boolean", "Z");
        primitiveDescriptors.put("byte", "B");
        primitiveDescriptors.put("char", "C");
        primitiveDescriptors.put("short", "S");
        primitiveDescriptors.put("float", "F");
        primitiveDescriptors.put("long", "J");
        primitiveDescriptors.put("double", "D");
    }

    /** The method looked for: its name and its parameter types. */
    public String methodName;
    public Class[] parameterTypes;

    /** Set by the reader: the method found, and whether the class carries @JSONType. */
    public MethodCandidate result;
    public boolean annotated;
}
