package WelnoRia;

/**
 * Jama's eigenvalue decomposition; getV returns a WelnoRia.Matrix.
 */
public class EigenvalueDecomposition extends Jama.EigenvalueDecomposition {

    public EigenvalueDecomposition(Matrix A) {
        super(A);
    }

    @Override
    public Matrix getV() {
        return new Matrix(super.getV());
    }
}
