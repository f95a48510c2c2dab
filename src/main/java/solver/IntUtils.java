/*
 * Small int helpers; each checked variant throws a NullPointerException through throw null when a
 * guarded argument is zero, and otherwise returns the plain arithmetic or comparison.
 */
package solver;

public final class IntUtils {
    public static final int[] EMPTY_ARRAY = {};

    public static int[] newIntArray(int size) {
        int[] result = new int[size];
        // Copying from an empty array moves nothing, so the result is all zeros of the given
        // length.
        System.arraycopy(EMPTY_ARRAY, 0, result, 0, EMPTY_ARRAY.length);
        return result;
    }

    public static int subtractChecked(int a, int b) {
        if (a == 0 || b == 0) {
            throw null;
        }
        return a - b;
    }

    public static boolean equalsChecked(int a, int b) {
        if (a == 0) {
            throw null;
        }
        return a == b;
    }

    public static int decrementChecked(int a) {
        if (a == 0) {
            throw null;
        }
        return a - 1;
    }
}
