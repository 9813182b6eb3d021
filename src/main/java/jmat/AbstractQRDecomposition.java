/*
 * Solves A X = B by QR decomposition, keeping its own static backend selector separate from
 * AbstractMatrix's. Construct it from a matrix first, then call solve. Only the dense backend does
 * work: jblas throws on construction, and any other selector prints an error and exits.
 */
package jmat;

import WelnoRia.Matrix;
import WelnoRia.QRDecomposition;

import org.jblas.Decompose;

/**
 * Qr Decompositon Class whit selection manipulator
 *
 */
public class AbstractQRDecomposition {

    //manipulator of algebric operations
    private static AbstractMatrix.AglebraManipulator theAlgManipul = AbstractMatrix.AglebraManipulator.JAMA;
    //QR decomposition with JAMA
    private QRDecomposition JAMA_QR = null;//da verificare
    private Decompose.LUDecomposition JBLAS_QR = null;

    //get / set algebraic manipulator
    public AbstractMatrix.AglebraManipulator getAglebraManipulator() {
        return theAlgManipul;
    }

    //algebraic manipulator compatibility
    public boolean checkCompatibility(AbstractMatrix someAbstractMatrix) {
        // True only when this class's selector matches the one AbstractMatrix uses.
        return (theAlgManipul == AbstractMatrix.getAglebraManipulator());
    }

    //builders
    public AbstractQRDecomposition() {

    }

    /**
     * Static, so the change applies to every instance of this class.
     */
    public void setAlgebraManipulator(AbstractMatrix.AglebraManipulator theAlgManipul) {
        AbstractQRDecomposition.theAlgManipul = theAlgManipul;
    }

    public AbstractQRDecomposition(AbstractMatrix A) {

        if (theAlgManipul == AbstractMatrix.AglebraManipulator.JBLAS) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
        switch (theAlgManipul) {
            case JAMA:
                JAMA_QR = new QRDecomposition(A.getJAMA_Matrix());
                break;
            case JBLAS:
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    //linear algebraic problems
    //AX=B
    public AbstractMatrix solve(AbstractMatrix B) {
        AbstractMatrix Xmat = null;
        switch (theAlgManipul) {
            case JAMA:
                Xmat = new AbstractMatrix();
                Xmat.setJAMA_Matrix(B.getJAMA_Matrix());
                // Passes B's dense matrix to the stored decomposition and wraps the result; with
                // jblas selected nothing is computed and null is returned.
                Matrix JAMA_Xmat = JAMA_QR.solve(B.getJAMA_Matrix());
                Xmat.setJAMA_Matrix(JAMA_Xmat);
                break;
            case JBLAS:
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return Xmat;
    }
}
