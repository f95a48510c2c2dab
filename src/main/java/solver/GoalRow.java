/*
 * Keeps a solver goal as an id-ordered list of variables, each weighted by its nine-entry values
 * array. addToGoal and removeFromGoal maintain the list, updateFromRow folds another row in by
 * scaling that row's entries, and getPivot picks the variable with the most negative leading
 * value. The cursor holder is shared scratch state that updateFromRow, getPivot and toString each
 * overwrite.
 */
package solver;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;

public final class GoalRow extends BaseRow {
    /**
     * Goal variables live in the first size slots, kept in ascending id order.
     */
    public SolverVariable[] rows = new SolverVariable[128];
    /**
     * Scratch buffer, used only while re-sorting rows.
     */
    public SolverVariable[] sortedRows = new SolverVariable[128];
    public int size = 0;
    /**
     * Reusable pointer to the variable being examined; its toString prints that variable's nine
     * values and then the variable.
     */
    public final VariableHolder cursor = new VariableHolder();

    public final class VariableHolder {
        public SolverVariable variable;

        @Override
        public final String toString() {
            String out = "[ ";
            if (this.variable != null) {
                for (int i = 0; i < 9; i++) {
                    StringBuilder builder = new StringBuilder(out);
                    builder.append(this.variable.values[i]);
                    builder.append(" ");
                    out = builder.toString();
                }
            }
            return UtilKt.concatToBuilder(out, "] ").append(this.variable).toString();
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public GoalRow(Cache cache) {
        super(cache);
    }

    public final void addToGoal(SolverVariable variable) {
        int currentSize = this.size + 1;
        // Doubles rows when the next slot would overflow, e.g. adding a 129th variable grows it
        // from 128 to 256 slots.
        if (currentSize > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            this.sortedRows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.size] = variable;
        this.size++;
        // Sorts only when the new id is below the previous last one: ids 3 and 7, then 5, give 3,
        // 7, 5, which is copied to sortedRows, sorted by RowComparator over the first size slots
        // and copied back as 3, 5, 7.
        if (this.size > 1 && this.rows[this.size - 2].id > variable.id) {
            for (int i = 0; i < this.size; i++) {
                this.sortedRows[i] = this.rows[i];
            }
            Arrays.sort(this.sortedRows, 0, this.size, new RowComparator());
            for (int i = 0; i < this.size; i++) {
                this.rows[i] = this.sortedRows[i];
            }
        }
        // Registering this goal as a client lets the variable's notifyClients call back into
        // updateFromRow.
        variable.inGoal = true;
        variable.addClient(this);
    }

    /**
     * Linear search in which later entries shift left, so id order holds; an absent variable
     * leaves the list unchanged, and the client registration is not undone here.
     */
    public final void removeFromGoal(SolverVariable variable) {
        for (int i = 0; i < this.size; i++) {
            if (this.rows[i] == variable) {
                int j = i;
                while (j < this.size - 1) {
                    this.rows[j] = this.rows[j + 1];
                    j++;
                }
                this.size--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final void updateFromRow(LinearSystem system, BaseRow row, boolean removeFromGoal) {
        SolverVariable goalVariable = row.variable;
        // A row without its own variable leaves the goal untouched.
        if (goalVariable != null) {
            Variables variables = row.variables;
            int currentSize = variables.size();
            for (int i = 0; i < currentSize; i++) {
                SolverVariable variable = variables.getVar(i);
                float amount = variables.getValue(i);
                this.cursor.variable = variable;
                boolean shouldAdd = true;
                // Already in the goal: its values grow by the row variable's values times amount,
                // e.g. 2 plus 1 times -2 gives 0, and once all nine are zero the variable leaves
                // the goal.
                if (this.cursor.variable.inGoal) {
                    boolean done = true;
                    for (int j = 0; j < 9; j++) {
                        VariableHolder variableHolder = this.cursor;
                        variableHolder.variable.values[j] = variableHolder.variable.values[j] + (goalVariable.values[j] * amount);
                        // Snapping float noise below 0.0001 to exact zero stops it from counting
                        // as a sign in getPivot or from blocking removal.
                        if (Math.abs(this.cursor.variable.values[j]) < 0.0001f) {
                            this.cursor.variable.values[j] = 0.0f;
                        } else {
                            done = false;
                        }
                    }
                    if (done) {
                        removeFromGoal(this.cursor.variable);
                    }
                    shouldAdd = false;
                } else {
                    // New to the goal: its old values are overwritten with the row variable's
                    // values scaled by amount.
                    for (int j = 0; j < 9; j++) {
                        if (goalVariable.values[j] != 0.0f) {
                            float value = goalVariable.values[j] * amount;
                            if (Math.abs(value) < 0.0001f) {
                                value = 0.0f;
                            }
                            this.cursor.variable.values[j] = value;
                        } else {
                            this.cursor.variable.values[j] = 0.0f;
                        }
                    }
                }
                if (shouldAdd) {
                    addToGoal(variable);
                }
                this.constant += row.constant * amount;
            }
            // The row's own variable leaves the goal once its row has been folded in.
            removeFromGoal(goalVariable);
        }
    }

    @Override
    public final SolverVariable getPivot(boolean[] avoid) {
        boolean found;
        int pivot = -1;
        int i = 0;
        while (i < this.size) {
            // avoid is indexed by id, so it must cover every id in the list; marked variables are
            // never chosen.
            if (!avoid[this.rows[i].id]) {
                this.cursor.variable = this.rows[i];
                if (pivot == -1) {
                    // a candidate when its highest non-zero value is negative
                    int j = 8;
                    while (true) {
                        if (j >= 0) {
                            if (this.cursor.variable.values[j] > 0.0f) {
                                found = false;
                                break;
                            } else if (this.cursor.variable.values[j] < 0.0f) {
                                found = true;
                                break;
                            } else {
                                j--;
                            }
                        } else {
                            found = false;
                            break;
                        }
                    }
                    if (found) {
                        pivot = i;
                    }
                } else {
                    // a candidate when it is smaller than the current pivot at the highest differing value
                    int j = 8;
                    while (true) {
                        if (j >= 0) {
                            if (this.rows[pivot].values[j] == this.cursor.variable.values[j]) {
                                j--;
                            } else if (this.cursor.variable.values[j] < this.rows[pivot].values[j]) {
                                found = true;
                                break;
                            } else {
                                found = false;
                                break;
                            }
                        } else {
                            found = false;
                            break;
                        }
                    }
                    // A replacement is below a negative-leading pivot at their first difference,
                    // so it leads negatively too; e.g. values[8] of -0.5 beats a pivot with
                    // values[8] 0 and values[7] -1.
                    if (found) {
                        pivot = i;
                    }
                }
            }
            i++;
        }
        // Null when no unavoided variable has a negative highest non-zero value, e.g. when every
        // entry is all zero or leads positive.
        if (pivot == -1) {
            return null;
        }
        return this.rows[pivot];
    }

    @Override
    public final String toString() {
        // Prints the constant, then each variable through cursor as its nine values followed by
        // its id.
        String result = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            this.cursor.variable = this.rows[i];
            result = result + this.cursor + " ";
        }
        return result;
    }
}
