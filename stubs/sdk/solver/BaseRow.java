/*
 * Stand-in for androidx.constraintlayout.core.ArrayRow (constraintlayout-core), the row that the
 * solver/ copies of PriorityGoalRow (GoalRow) and SolverVariable work on: the real one keeps these
 * members package-private and takes its own SolverVariable. Only the members they use.
 */
package solver;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

public abstract class BaseRow {
    public SolverVariable variable;
    public final Variables variables = new Variables();
    public float constant;

    public BaseRow(Cache cache) {
    }

    public abstract boolean isEmpty();

    public abstract void updateFromRow(LinearSystem system, BaseRow row, boolean removeFromGoal);

    public abstract SolverVariable getPivot(boolean[] avoid);

    /**
     * The variable now has a fixed value (SolverVariable.setConstant): its term moves into the
     * constant and leaves the row.
     */
    public void updateFromVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        for (int i = 0; i < variables.size(); i++) {
            if (variables.getVar(i) == variable) {
                constant += variable.constantValue * variables.getValue(i);
                variables.remove(i);
                if (removeFromDefinition) {
                    variable.removeClient(this);
                }
                return;
            }
        }
    }
}
