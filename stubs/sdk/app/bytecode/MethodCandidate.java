/*
 * Stand-in for com.alibaba.fastjson.asm.MethodCollector (fastjson 1.2.83), whose members are
 * private there: the method app.bytecode.ClassFileReader found, and the parameter names it collects
 * from the method's LocalVariableTable. Only the members it uses.
 */
package app.bytecode;

public final class MethodCandidate {
    /** The local slot of the first parameter (1 past "this" for instance methods). */
    public final int firstSlot;
    /** How many local slots the parameters take (long and double take two). */
    public final int slotCount;
    public int nameCount;
    public boolean hasRealNames;
    /** The names, each after a comma: ",a,b". */
    public final StringBuilder names = new StringBuilder();

    public MethodCandidate(int firstSlot, int slotCount) {
        this.firstSlot = firstSlot;
        this.slotCount = slotCount;
    }
}
