/*
 * Factors a matrix as LU and solves against right-hand sides, using either the JAMA-style
 * LUDecomposition or the jblas Decompose.lu routine. The choice comes from a static field that all
 * instances share, so the backend must stay the same between construction and solve. Under JAMA,
 * the decomposition object solves directly. Under JBLAS, solve permutes B and then runs forward
 * and back substitution by hand, one column at a time, using two helper sums.
 */
package jmat;

import WelnoRia.LUDecomposition;
import WelnoRia.Matrix;

import org.jblas.Decompose;
import org.jblas.DoubleMatrix;

public class AbstractLUDecomposition {

    private static AbstractMatrix.AglebraManipulator theAlgManipul = AbstractMatrix.AglebraManipulator.JAMA;
    private LUDecomposition JAMA_LU = null;
    private Decompose.LUDecomposition<DoubleMatrix> JBLAS_LU = null;

    public AbstractMatrix.AglebraManipulator getAglebraManipulator() {
        return theAlgManipul;
    }

    public boolean checkCompatibility(AbstractMatrix someAbstractMatrix) {
        return theAlgManipul == AbstractMatrix.getAglebraManipulator();
    }

    public AbstractLUDecomposition() {
    }

    public void setAlgebraManipulator(AbstractMatrix.AglebraManipulator theAlgManipul) {
        AbstractLUDecomposition.theAlgManipul = theAlgManipul;
    }

    public AbstractLUDecomposition(AbstractMatrix A) {
        switch (theAlgManipul) {
            case JAMA:
                JAMA_LU = new LUDecomposition(A.getJAMA_Matrix());
                // A singular matrix is reported, not rejected: for example, a 3x3 matrix of rank 2
                // prints that one equation is dependent.
                if (!JAMA_LU.isNonsingular()) {
                    int rank = A.getJAMA_Matrix().rank();
                    System.out.println("rank of matrix = " + rank + ", of dimension = " + A.getJAMA_Matrix().getRowDimension() + ", number depended equations = " + (A.getJAMA_Matrix().getRowDimension() - rank));
                }
                break;
            case JBLAS:
                // jblas returns P, L and U with A = P·L·U, and solveJBLASLU relies on that form.
                JBLAS_LU = Decompose.lu(A.getJBLAS_Matrix());
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }
    }

    //use: should be passed a new Abstract Matrix B to solve for
    public AbstractMatrix solve(AbstractMatrix B) {
        AbstractMatrix Xmat = null;
        switch (theAlgManipul) {
            case JAMA:
                Xmat = new AbstractMatrix();
                Xmat.setJAMA_Matrix(B.getJAMA_Matrix());
                Matrix JAMA_Xmat = JAMA_LU.solve(B.getJAMA_Matrix());
                Xmat.setJAMA_Matrix(JAMA_Xmat);
                break;
            case JBLAS:
                Xmat = new AbstractMatrix();
                DoubleMatrix JBLAS_Xmat = new DoubleMatrix(B.getRowDimension(), B.getColumnDimension());
                Xmat.setJBLAS_Matrix(B.getJBLAS_Matrix());
                JBLAS_Xmat = solveJBLASLU(B.getJBLAS_Matrix());
                Xmat.setJBLAS_Matrix(JBLAS_Xmat);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }
        return Xmat;
    }

    // solves L*U*X = P^T*B by forward and back substitution
    private DoubleMatrix solveJBLASLU(DoubleMatrix B) {
        DoubleMatrix Xmat = new DoubleMatrix(B.getRows(), B.getColumns());
        // A permutation's transpose is its inverse, so this gives P^T·B; mmul returns a new
        // matrix, so the writes below do not touch the caller's B.
        B = JBLAS_LU.p.transpose().mmul(B);
        for (int f = 0; f < B.getColumns(); f++) {
            for (int i = 0; i < Xmat.getRows(); i++) {
                // Forward step y_i = (b_i − Σ_{j<i} L_ij·y_j) / L_ii; for i = 0 the sum is empty,
                // so y_0 = b_0 / L_00.
                double val = (B.get(i, f) - forwardSum(i - 1, Xmat, f)) / JBLAS_LU.l.get(i, i);
                Xmat.put(i, f, val);
                // B's column keeps y, so the back pass can read y_i after Xmat's entries are
                // overwritten from the bottom up.
                B.put(i, f, val);
            }
            for (int i = Xmat.getRows() - 1; i >= 0; i--) {
                // Back step x_i = (y_i − Σ_{j>i} U_ij·x_j) / U_ii; descending order means every
                // x_j with j > i is already final, and for the last row the sum is empty.
                double val = (B.get(i, f) - backSum(i + 1, Xmat, f)) / JBLAS_LU.u.get(i, i);
                Xmat.put(i, f, val);
            }
        }
        return Xmat;
    }

    /**
     * from is one past the current row, so the row of U is from − 1; when from exceeds the last
     * row index, the sum is 0.
     */
    private double backSum(int from, DoubleMatrix Xmat, int col) {
        double val = 0d;
        int to = Xmat.getRows() - 1;
        if (from <= to) {
            for (int j = from; j <= to; j++) {
                val += JBLAS_LU.u.get(from - 1, j) * Xmat.get(j, col);
            }
        }
        return val;
    }

    /**
     * to is one before the current row, so the row of L is to + 1; when to is −1, the sum is 0.
     */
    private double forwardSum(int to, DoubleMatrix Xmat, int col) {
        double val = 0d;
        int from = 0;
        if (from <= to) {
            for (int j = from; j <= to; j++) {
                val += JBLAS_LU.l.get(to + 1, j) * Xmat.get(j, col);
            }
        }
        return val;
    }
}
