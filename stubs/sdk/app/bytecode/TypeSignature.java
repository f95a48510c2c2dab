/*
 * Stand-in for com.alibaba.fastjson.asm.Type (fastjson 1.2.83), whose members are private or
 * protected there: one type read from a method descriptor, as app.bytecode.ClassFileReader walks
 * the descriptor's parameters. Only the members it uses. Sorts as in ASM: 0-8 void..double in
 * "VZCBSIFJD" order, 9 array, 10 object.
 */
package app.bytecode;

public final class TypeSignature {
    public static final int ARRAY = 9;
    public static final int OBJECT = 10;
    private static final String PRIMITIVES = "VZCBSIFJD";
    private static final String[] PRIMITIVE_NAMES = {"void", "boolean", "char", "byte", "short", "int", "float", "long", "double"};

    public final int sort;
    /** Chars taken in the descriptor; for an object type only its internal name, without 'L' and ';'. */
    public final int length;
    private final char[] buf;
    private final int off;

    private TypeSignature(int sort, char[] buf, int off, int length) {
        this.sort = sort;
        this.buf = buf;
        this.off = off;
        this.length = length;
    }

    /** The type whose descriptor starts at buf[off]. */
    public static TypeSignature parse(int off, char[] buf) {
        char c = buf[off];
        if (c == '[') {
            int end = off;
            while (buf[end] == '[') {
                end++;
            }
            if (buf[end] == 'L') {
                while (buf[end] != ';') {
                    end++;
                }
            }
            return new TypeSignature(ARRAY, buf, off, end + 1 - off);
        }
        if (c == 'L') {
            int end = off + 1;
            while (buf[end] != ';') {
                end++;
            }
            return new TypeSignature(OBJECT, buf, off + 1, end - off - 1);
        }
        return new TypeSignature(PRIMITIVES.indexOf(c), buf, off, 1);
    }

    /** The source name: "int", "java.lang.String", "java.lang.String[][]". */
    public String getClassName() {
        if (sort == OBJECT) {
            return new String(buf, off, length).replace('/', '.');
        }
        if (sort == ARRAY) {
            int dimensions = 0;
            while (buf[off + dimensions] == '[') {
                dimensions++;
            }
            StringBuilder name = new StringBuilder(parse(off + dimensions, buf).getClassName());
            for (int i = 0; i < dimensions; i++) {
                name.append("[]");
            }
            return name.toString();
        }
        return PRIMITIVE_NAMES[sort];
    }
}
