/*
 * Stand-in for androidx.constraintlayout.core.ArrayRow.ArrayRowVariables (constraintlayout-core):
 * a row's variables and their coefficients, read by index. Only the members that solver/ and
 * BaseRow use (size = getCurrentSize, getVar = getVariable, getValue = getVariableValue).
 */
package solver;

import java.util.ArrayList;

public final class Variables {
    private final ArrayList<SolverVariable> vars = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();

    public int size() {
        return vars.size();
    }

    public SolverVariable getVar(int index) {
        return vars.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }

    void remove(int index) {
        vars.remove(index);
        values.remove(index);
    }
}
