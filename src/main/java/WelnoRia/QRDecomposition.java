package WelnoRia;

/**
 * Jama's QR decomposition; solve returns a WelnoRia.Matrix.
 */
public class QRDecomposition extends Jama.QRDecomposition {

    public QRDecomposition(Matrix A) {
        super(A);
    }

    @Override
    public Matrix solve(Jama.Matrix B) {
        return new Matrix(super.solve(B));
    }
}
