/*
 * Checks that IntUtils.newIntArray(3) equals a zero-filled int array of length three.
 */
package solver;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class IntUtilsTest {
    @Test
    public void newIntArrayHasTheSizeAsked() {
        assertArrayEquals(new int[3], IntUtils.newIntArray(3));
    }
}
