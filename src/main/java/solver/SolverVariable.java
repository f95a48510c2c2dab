/*
 * Holds one solver variable: its id, pivot index, constant value, a nine-entry values array that
 * GoalRow reads and writes, and the rows registered as its clients. Rows join through addClient;
 * setConstant and notifyClients pass the change to each registered row and then empty the list, so
 * a row that needs later changes must register again.
 */
package solver;

import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inGoal;
    public float constantValue;
    /**
     * Starts at -1 and reset puts it back to -1; compareTo orders by it.
     */
    public int id = -1;
    public int pivotIndex = -1;
    public int type;
    public int usageCount = 0;
    public boolean isFinalValue = false;
    public final float[] strengthVector = new float[9];
    public final float[] values = new float[9];
    /**
     * Registered rows fill the first clientCount slots, with no duplicates because addClient
     * checks first.
     */
    public BaseRow[] clients = new BaseRow[16];
    public int clientCount = 0;
    public int tempCount = 0;

    public SolverVariable(int type) {
        this.type = type;
    }

    public final void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.id = -1;
        this.pivotIndex = -1;
        this.constantValue = 0.0f;
        this.isFinalValue = false;
        // Only the used slots are nulled, so the array drops its references without being
        // reallocated.
        for (int i = 0; i < this.clientCount; i++) {
            this.clients[i] = null;
        }
        this.clientCount = 0;
        this.tempCount = 0;
        this.inGoal = false;
        Arrays.fill(this.values, 0.0f);
    }

    public final void setConstant(LinearSystem system, float constant) {
        this.constantValue = constant;
        this.isFinalValue = true;
        // The count is read once, so the loop visits the clients present at the start, and all of
        // them are dropped afterwards.
        int count = this.clientCount;
        this.pivotIndex = -1;
        for (int i = 0; i < count; i++) {
            this.clients[i].updateFromVariable(system, this, false);
        }
        this.clientCount = 0;
    }

    public final void addClient(BaseRow row) {
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clients[i] == row) {
                return;
            }
        }
        // Doubles when full, e.g. a 17th client grows the array from 16 to 32 slots.
        if (this.clientCount >= this.clients.length) {
            this.clients = Arrays.copyOf(this.clients, this.clients.length * 2);
        }
        this.clients[this.clientCount] = row;
        this.clientCount++;
    }

    public final void removeClient(BaseRow row) {
        // Later clients shift left, keeping their order; a row that is not registered is ignored.
        for (int i = 0; i < this.clientCount; i++) {
            if (this.clients[i] == row) {
                for (int j = i; j < this.clientCount - 1; j++) {
                    this.clients[j] = this.clients[j + 1];
                }
                this.clientCount--;
                return;
            }
        }
    }

    public final void notifyClients(LinearSystem system, BaseRow row) {
        int count = this.clientCount;
        for (int i = 0; i < count; i++) {
            this.clients[i].updateFromRow(system, row, false);
        }
        this.clientCount = 0;
    }

    @Override
    public final int compareTo(Object o) {
        // Uses the same subtraction of ids as RowComparator, so both give the same order.
        return this.id - ((SolverVariable) o).id;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
