/*
 * Stand-in for the JamaSparseMatrix library, which no registry serves. Written from the calls in
 * jmat.AbstractChDecomposition; the factorisation is handed on to Jama's Cholesky decomposition.
 */
package JamaSparseMatrix;

import Jama.CholeskyDecomposition;

public class SparseCholeskyDecomposition {

    private final CholeskyDecomposition chol;

    //A must be symmetric positive definite
    public SparseCholeskyDecomposition(SparseMatrixDirectRS A) {
        chol = new CholeskyDecomposition(A.toJama());
    }

    //solves A x = b
    public double[] solve(double[] b) {
        return chol.solve(new Jama.Matrix(b, b.length)).getColumnPackedCopy();
    }
}
