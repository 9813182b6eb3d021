/*
 * Pins MachinePrecision to exact values: 2^-52 for the precision and its square root, 2^-26, for
 * the machine zero.
 */
package WelnoRia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MachinePrecisionTest {

    @Test
    public void precisionIsTwoToMinus52AndZeroItsSquareRoot() {
        assertEquals(Math.pow(2, -52), MachinePrecision.getMachinePrecision(), 0);
        assertEquals(Math.pow(2, -26), MachinePrecision.getMachineZero(), 0);
    }
}
