/*
 * Computes an eigen-decomposition through one of two backends, chosen by a static field that all
 * instances share and that defaults to JAMA. The constructor runs the decomposition and stores the
 * result only in the field for the current backend. Each getter reads that same field, so the
 * backend must not change between construction and the getter calls. For JBLAS, the eigenvectors
 * call returns a pair in which index 0 holds the eigenvector matrix and index 1 holds a diagonal
 * matrix of eigenvalues, and the getters read from those.
 */
package jmat;

import WelnoRia.EigenvalueDecomposition;

import org.jblas.ComplexDoubleMatrix;
import org.jblas.Eigen;

public class AbstractEigenvalueDecomposition {

    private static AbstractMatrix.AglebraManipulator theAlgManipul = AbstractMatrix.AglebraManipulator.JAMA;
    private EigenvalueDecomposition JAMA_Eigen = null;
    private ComplexDoubleMatrix[] JBLAS_EigenVectors = null;

    public boolean checkCompatibility(AbstractMatrix someAbstractMatrix) {
        return theAlgManipul == AbstractMatrix.getAglebraManipulator();
    }

    public static AbstractMatrix.AglebraManipulator getAglebraManipulator() {
        return theAlgManipul;
    }

    public static void setAlgebraManipulator(AbstractMatrix.AglebraManipulator theAlgManipul) {
        AbstractEigenvalueDecomposition.theAlgManipul = theAlgManipul;
    }

    public AbstractEigenvalueDecomposition() {
    }

    /**
     * A static factory that does the same work as the constructor that takes A.
     */
    public static AbstractEigenvalueDecomposition EigenDescomposition(AbstractMatrix A) {
        return new AbstractEigenvalueDecomposition(A);
    }

    public AbstractEigenvalueDecomposition(AbstractMatrix A) {
        switch (theAlgManipul) {
            case JAMA:
                JAMA_Eigen = new EigenvalueDecomposition(A.getJAMA_Matrix());
                break;
            case JBLAS:
                JBLAS_EigenVectors = Eigen.eigenvectors(A.getJBLAS_Matrix());
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }
    }

    public double[] getImagEigenvalues() {
        double[] retVal = null;
        switch (theAlgManipul) {
            case JAMA:
                retVal = JAMA_Eigen.getImagEigenvalues();
                break;
            case JBLAS:
                // The eigenvalue matrix at index 1 is square and diagonal, so its row count equals
                // the number of eigenvalues.
                retVal = new double[JBLAS_EigenVectors[1].rows];
                for (int i = 0; i < retVal.length; i++) {
                    // Only the diagonal entry (i, i) holds the i-th eigenvalue, and its imaginary
                    // part is taken here.
                    retVal[i] = JBLAS_EigenVectors[1].get(i, i).imag();
                }
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }
        return retVal;
    }

    public double[] getRealEigenvalues() {
        double[] retVal = null;
        switch (theAlgManipul) {
            case JAMA:
                retVal = JAMA_Eigen.getRealEigenvalues();
                break;
            case JBLAS:
                retVal = new double[JBLAS_EigenVectors[1].rows];
                for (int i = 0; i < retVal.length; i++) {
                    // Same diagonal walk as getImagEigenvalues, keeping the real part of each
                    // eigenvalue instead.
                    retVal[i] = JBLAS_EigenVectors[1].get(i, i).real();
                }
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }
        return retVal;
    }

    public AbstractMatrix getV() {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.setJAMA_Matrix(JAMA_Eigen.getV());
                break;
            case JBLAS:
                X = new AbstractMatrix();
                // Only the real part of the complex eigenvector matrix is kept, so complex
                // eigenvectors lose their imaginary components.
                X.setJBLAS_Matrix(JBLAS_EigenVectors[0].real());
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
                break;
        }

        return X;
    }
}
