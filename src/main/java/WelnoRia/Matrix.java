package WelnoRia;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * Jama's Matrix with init and addVal; the operations that callers keep as a WelnoRia.Matrix
 * return one.
 */
public class Matrix extends Jama.Matrix {

    public Matrix(int m, int n) {
        super(m, n);
    }

    public Matrix(int m, int n, double s) {
        super(m, n, s);
    }

    //wraps a result of Jama without copying its entries
    Matrix(Jama.Matrix X) {
        super(X.getArray(), X.getRowDimension(), X.getColumnDimension());
    }

    //every entry 0
    public void init() {
        init(0.0);
    }

    //every entry val
    public void init(double val) {
        for (double[] row : getArray()) {
            Arrays.fill(row, val);
        }
    }

    //adds val to the entry
    public void addVal(int i, int j, double val) {
        set(i, j, get(i, j) + val);
    }

    @Override
    public Matrix times(Jama.Matrix B) {
        return new Matrix(super.times(B));
    }

    @Override
    public Matrix times(double s) {
        return new Matrix(super.times(s));
    }

    @Override
    public Matrix plus(Jama.Matrix B) {
        return new Matrix(super.plus(B));
    }

    @Override
    public Matrix minus(Jama.Matrix B) {
        return new Matrix(super.minus(B));
    }

    @Override
    public Matrix transpose() {
        return new Matrix(super.transpose());
    }

    @Override
    public Matrix inverse() {
        return new Matrix(super.inverse());
    }

    @Override
    public Matrix getMatrix(int i0, int i1, int j0, int j1) {
        return new Matrix(super.getMatrix(i0, i1, j0, j1));
    }

    public static Matrix identity(int m, int n) {
        return new Matrix(Jama.Matrix.identity(m, n));
    }

    public static Matrix read(BufferedReader input) throws IOException {
        return new Matrix(Jama.Matrix.read(input));
    }
}
