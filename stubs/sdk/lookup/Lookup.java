/*
 * Stand-in for the unidentified library reader that solver.UtilKt.getNonNullBoolean reads a
 * Boolean from by key. Only the member it calls.
 */
package lookup;

public final class Lookup {
    public interface BooleanReader {
        Boolean getBoolean(int key);
    }
}
