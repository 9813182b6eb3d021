/*
 * Solves linear systems through a sparse Cholesky factor, behind the same backend switch that
 * AbstractMatrix uses; only the JAMAS backend is handled, and the other backends throw. The
 * constructor factors A once, and solve reuses that factor for each right-hand side, copying the
 * solution into a new sparse column vector. The backend is a static field, so a setting made
 * through any instance applies to every instance.
 */
package jmat;

import JamaSparseMatrix.SparseCholeskyDecomposition;
import JamaSparseMatrix.SparseMatrixDirectRS;

import WelnoRia.MachinePrecision;

public class AbstractChDecomposition {

    /**
     * Static and shared by all instances; JAMAS is the only value under which a factor is built.
     */
    private static AbstractMatrix.AglebraManipulator theAlgManipul = AbstractMatrix.AglebraManipulator.JAMAS;
    /**
     * Set only by the constructor that takes A, and solve reads it, so an instance must be built
     * that way before solving.
     */
    private SparseCholeskyDecomposition JAMAS_Ch = null;

    public AbstractMatrix.AglebraManipulator getAglebraManipulator() {
        return theAlgManipul;
    }

    public boolean checkCompatibility(AbstractMatrix someAbstractMatrix) {
        return theAlgManipul == AbstractMatrix.getAglebraManipulator();
    }

    public AbstractChDecomposition() {
    }

    public void setAlgebraManipulator(AbstractMatrix.AglebraManipulator theAlgManipul) {
        AbstractChDecomposition.theAlgManipul = theAlgManipul;
    }

    public AbstractChDecomposition(AbstractMatrix A) {
        if (theAlgManipul == AbstractMatrix.AglebraManipulator.JBLAS) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        switch (theAlgManipul) {
            case JAMAS:
                // A Cholesky factor needs A to be symmetric positive definite; it is computed here
                // once and kept for every later solve.
                JAMAS_Ch = new SparseCholeskyDecomposition(A.getJAMAS_Matrix());
                break;
            case JBLAS:
                throw new UnsupportedOperationException("Not supported yet.");
            case JAMA:
                throw new UnsupportedOperationException("Not supported yet.");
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
            case JAMAS:
                Xmat = new AbstractMatrix();
                Xmat.setJAMAS_Matrix(B.getJAMAS_Matrix());
                // The factor solves against B's column data as a plain array, and the array's
                // length sets the number of rows in the result.
                double[] solutiondata = JAMAS_Ch.solve(B.getColumnData());
                SparseMatrixDirectRS JAMAS_Xmat = new SparseMatrixDirectRS(solutiondata.length, 1);
                for (int i = 0; i < solutiondata.length; i++) {
                    // only entries that are not negligibly small are stored in the sparse result
                    if (Math.abs(solutiondata[i]) >= MachinePrecision.getMachinePrecision())
                        JAMAS_Xmat.set(i, 0, solutiondata[i]);
                }//End of i
                Xmat.setJAMAS_Matrix(JAMAS_Xmat);
                break;
            case JBLAS:
                throw new UnsupportedOperationException("Not supported yet.");
            case JAMA:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }
        return Xmat;
    }
}
