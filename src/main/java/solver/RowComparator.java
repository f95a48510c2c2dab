/*
 * Orders solver variables by ascending id, by subtracting the two ids.
 */
package solver;

import java.util.Comparator;

public final class RowComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ((SolverVariable) a).id - ((SolverVariable) b).id;
    }
}
