package WelnoRia;

/**
 * Jama's LU decomposition; solve returns a WelnoRia.Matrix.
 */
public class LUDecomposition extends Jama.LUDecomposition {

    public LUDecomposition(Matrix A) {
        super(A);
    }

    @Override
    public Matrix solve(Jama.Matrix B) {
        return new Matrix(super.solve(B));
    }
}
