/*
 * Tests the solvers of ConjugateGradient against a 3×3 symmetric positive definite system with a
 * known solution, and the use of a starting guess on a 2×2 system. of builds each Matrix entry by
 * entry, and assertSolution compares the solution column within a tolerance.
 */
package WelnoRia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConjugateGradientTest {

    //symmetric positive definite, with solution (1, -1, 2)
    private static final Matrix A = of(new double[][]{{4, 1, 0}, {1, 3, 1}, {0, 1, 2}});
    /**
     * Check: 4·1 + 1·(−1) = 3, 1 − 3 + 2 = 0 and −1 + 2·2 = 3.
     */
    private static final Matrix b = of(new double[][]{{3}, {0}, {3}});

    /**
     * Every row is read with the length of row 0, so an empty array throws.
     */
    static Matrix of(double[][] data) {
        Matrix M = new Matrix(data.length, data[0].length);
        for (int i = 0; i < data.length; i++)
            for (int j = 0; j < data[0].length; j++)
                M.set(i, j, data[i][j]);
        return M;
    }

    static void assertSolution(double[] expected, Matrix x, double tol) {
        assertEquals(expected.length, x.getRowDimension());
        for (int i = 0; i < expected.length; i++)
            assertEquals("entry " + i, expected[i], x.get(i, 0), tol);
    }

    @Test
    public void cgSolvesFromZero() {
        assertSolution(new double[]{1, -1, 2}, new ConjugateGradient(3).CGMethod(A, b), 1e-12);
    }

    @Test
    public void cgStartsFromTheGivenGuess() {
        //the guess is off from (1, 2) along an eigenvector of [[2,1],[1,2]], so one step solves it
        Matrix A2 = of(new double[][]{{2, 1}, {1, 2}});
        Matrix b2 = of(new double[][]{{4}, {5}});
        ConjugateGradient cg = new ConjugateGradient(2, 1e-12, 1);
        // At (2, 3) the residual is (−3, −3), and the step r·r / r·Ar = 18 / 54 = 1/3 lands on (1,
        // 2).
        cg.setInitial(of(new double[][]{{2}, {3}}));
        assertSolution(new double[]{1, 2}, cg.CGMethod(A2, b2), 1e-12);
        //a guess that already solves the system comes back as it is
        cg.setInitial(of(new double[][]{{1}, {2}}));
        // Tolerance zero: the guess must come back unchanged.
        assertSolution(new double[]{1, 2}, cg.CGMethod(A2, b2), 0);
    }

    @Test
    public void sdSolves() {
        ConjugateGradient cg = new ConjugateGradient(3);
        cg.setTol(1e-12);
        // Steepest descent does not end after n steps as exact conjugate gradients would, hence
        // the raised limit and the looser check.
        cg.setMaxIter(500);
        assertSolution(new double[]{1, -1, 2}, cg.SDMethod(A, b), 1e-10);
    }

    @Test
    public void pcgSolves() {
        assertSolution(new double[]{1, -1, 2}, new ConjugateGradient(3).PCGMethod(A, b), 1e-12);
    }
}
