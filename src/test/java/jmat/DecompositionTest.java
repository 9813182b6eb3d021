/*
 * Checks the Abstract*Decomposition wrappers under the back ends that each one supports: LU
 * solving and its rank report, QR least squares, Cholesky under JAMAS, and eigenvalues with their
 * eigenvectors. Each wrapper is switched to a back end before use, through a throwaway instance or
 * a static call. on sets the back end of AbstractMatrix to match, so the decomposition and its
 * matrix use the same one.
 */
package jmat;

import static jmat.AbstractMatrixTest.JAMA;
import static jmat.AbstractMatrixTest.JAMAS;
import static jmat.AbstractMatrixTest.JBLAS;
import static jmat.AbstractMatrixTest.assertMatrix;
import static jmat.AbstractMatrixTest.on;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import jmat.AbstractMatrix.AglebraManipulator;

import org.junit.Test;

public class DecompositionTest {

    @Test
    public void luSolvesWithRowExchangesAndLeavesTheRightHandSide() {
        double[][] b = {{3, 1}, {2, 0}, {4, 2}};
        for (AglebraManipulator m : new AglebraManipulator[]{JAMA, JBLAS}) {
            // The instance is dropped at once, so the test relies on the choice outlasting it.
            new AbstractLUDecomposition().setAlgebraManipulator(m);
            //the zero in the corner makes the decomposition exchange rows
            AbstractMatrix A = on(m, new double[][]{{0, 2, 1}, {1, 1, 0}, {3, 0, 1}});
            AbstractMatrix B = AbstractMatrix.Matrix(b);
            AbstractMatrix X = new AbstractLUDecomposition(A).solve(B);
            // Column 1 of B is A·(1, 1, 1) = (3, 2, 4); column 2 gives 0 − 0.4 + 1.4 = 1 in row 1.
            assertMatrix(m + " solution", new double[][]{{1, 0.2}, {1, -0.2}, {1, 1.4}}, X, 1e-12);
            // solve must leave the right-hand side B unaltered.
            assertMatrix(m + " right-hand side", b, B, 0);
        }
    }

    @Test
    public void luOfSingularMatrixPrintsItsRank() {
        new AbstractLUDecomposition().setAlgebraManipulator(JAMA);
        // Row 2 is twice row 1, so the rank is 2 of 3.
        AbstractMatrix A = on(JAMA, new double[][]{{1, 2, 3}, {2, 4, 6}, {1, 0, 1}});
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is captured for the constructor's message and restored in finally, so a
        // failing constructor cannot leave the output redirected.
        System.setOut(new PrintStream(out, true));
        try {
            new AbstractLUDecomposition(A);
        } finally {
            System.setOut(stdout);
        }
        assertEquals("rank of matrix = 2, of dimension = 3, number depended equations = 1", out.toString().trim());
    }

    @Test
    public void qrFitsLeastSquaresUnderJamaAndRefusesJblas() {
        AbstractQRDecomposition qr = new AbstractQRDecomposition();
        qr.setAlgebraManipulator(JAMA);
        //the line a + b t through (0,1), (1,2), (2,2), (3,4)
        AbstractMatrix T = on(JAMA, new double[][]{{1, 0}, {1, 1}, {1, 2}, {1, 3}});
        AbstractMatrix y = AbstractMatrix.Matrix(new double[][]{{1}, {2}, {2}, {4}});
        // Least squares: t deviates from its mean 1.5 by −1.5, −0.5, 0.5 and 1.5, so the slope is
        // 4.5 / 5 = 0.9 and the intercept is 2.25 − 0.9·1.5 = 0.9.
        assertMatrix("fit", new double[][]{{0.9}, {0.9}}, new AbstractQRDecomposition(T).solve(y), 1e-12);
        // After the switch to JBLAS, building a QR decomposition is refused, even of T, which was
        // made under JAMA.
        qr.setAlgebraManipulator(JBLAS);
        assertThrows(UnsupportedOperationException.class, () -> new AbstractQRDecomposition(T));
    }

    @Test
    public void choleskySolvesUnderJamasAndDropsWhatIsBelowPrecision() {
        new AbstractChDecomposition().setAlgebraManipulator(JAMAS);
        AbstractMatrix A = on(JAMAS, new double[][]{{4, 1, 0}, {1, 3, 0}, {0, 0, 2}});
        //the third entry of the solution, 1e-17, is below machine precision
        AbstractMatrix b = AbstractMatrix.Matrix(new double[][]{{5}, {4}, {2e-17}});
        // The top block gives [[4, 1], [1, 3]]·(1, 1) = (5, 4), and the third entry would be 2e-17
        // / 2.
        AbstractMatrix X = new AbstractChDecomposition(A).solve(b);
        assertMatrix("solution", new double[][]{{1}, {1}, {0}}, X, 1e-12);
        // The 1e-12 tolerance above would also accept 1e-17, so only this exact check shows that
        // the entry was dropped.
        assertEquals(0.0, X.get(2, 0), 0.0);
    }

    @Test
    public void eigenvaluesAndVectors() {
        for (AglebraManipulator m : new AglebraManipulator[]{JAMA, JBLAS}) {
            // Here the back end is set by a static call, unlike LU and QR above.
            AbstractEigenvalueDecomposition.setAlgebraManipulator(m);
            //eigenvalues 2 and +-i
            AbstractEigenvalueDecomposition E = new AbstractEigenvalueDecomposition(
                    on(m, new double[][]{{2, 0, 0}, {0, 0, -1}, {0, 1, 0}}));
            double[] re = E.getRealEigenvalues();
            double[] im = E.getImagEigenvalues();
            // The test assumes no order of eigenvalues, so the real one is identified by its zero
            // imaginary part.
            for (int k = 0; k < 3; k++)
                assertEquals(m + " real part " + k, Math.abs(im[k]) < 0.5 ? 2 : 0, re[k], 1e-12);
            Arrays.sort(im);
            assertArrayEquals(m + " imaginary parts", new double[]{-1, 0, 1}, im, 1e-12);

            AbstractMatrix S = AbstractMatrix.Matrix(new double[][]{{2, 1}, {1, 2}});
            E = new AbstractEigenvalueDecomposition(S);
            double[] lambda = E.getRealEigenvalues();
            AbstractMatrix V = E.getV();
            AbstractMatrix SV = S.times(V);
            for (int j = 0; j < 2; j++) {
                // V's columns must not be near zero, or S v = λ v would hold trivially.
                assertTrue(m + " vector " + j, Math.abs(V.get(0, j)) + Math.abs(V.get(1, j)) > 0.5);
                for (int i = 0; i < 2; i++)
                    assertEquals(m + " S v = lambda v", lambda[j] * V.get(i, j), SV.get(i, j), 1e-12);
            }
            // Sorting comes after the loop because lambda[j] has to stay paired with column j of
            // V; the eigenvalues of [[2, 1], [1, 2]] are 1 and 3.
            Arrays.sort(lambda);
            assertArrayEquals(m + " eigenvalues", new double[]{1, 3}, lambda, 1e-12);
        }
    }
}
