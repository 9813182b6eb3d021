/*
 * Stand-in for the JamaSparseMatrix library, which no registry serves. Written from the calls in
 * jmat.AbstractMatrix and jmat.AbstractChDecomposition, with only the members they use; the
 * inverse is handed on to Jama.
 */
package JamaSparseMatrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A sparse matrix stored by rows: each row maps a column index to its non-zero entry.
 */
public class SparseMatrixDirectRS {

    private final int m, n;
    private final List<TreeMap<Integer, Double>> rows = new ArrayList<>();

    public SparseMatrixDirectRS(int rows, int cols) {
        m = rows;
        n = cols;
        for (int i = 0; i < rows; i++) {
            this.rows.add(new TreeMap<>());
        }
    }

    public int getRowDimension() {
        return m;
    }

    public int getColumnDimension() {
        return n;
    }

    public double get(int i, int j) {
        return rows.get(i).getOrDefault(Objects.checkIndex(j, n), 0.0);
    }

    //a zero is not stored
    public void set(int i, int j, double val) {
        if (val == 0.0) {
            rows.get(i).remove(Objects.checkIndex(j, n));
        } else {
            rows.get(i).put(Objects.checkIndex(j, n), val);
        }
    }

    //maximum column sum of absolute values
    public double norm1() {
        double[] sums = new double[n];
        for (TreeMap<Integer, Double> row : rows) {
            row.forEach((j, v) -> sums[j] += Math.abs(v));
        }
        double norm = 0;
        for (double s : sums) {
            norm = Math.max(norm, s);
        }
        return norm;
    }

    //matrix product this * B
    public SparseMatrixDirectRS multSparseMatrix(SparseMatrixDirectRS B) {
        if (n != B.m) {
            throw new IllegalArgumentException("Matrix inner dimensions must agree.");
        }
        SparseMatrixDirectRS X = new SparseMatrixDirectRS(m, B.n);
        for (int i = 0; i < m; i++) {
            for (Map.Entry<Integer, Double> a : rows.get(i).entrySet()) {
                for (Map.Entry<Integer, Double> b : B.rows.get(a.getKey()).entrySet()) {
                    X.set(i, b.getKey(), X.get(i, b.getKey()) + a.getValue() * b.getValue());
                }
            }
        }
        return X;
    }

    public SparseMatrixDirectRS times(double s) {
        SparseMatrixDirectRS X = new SparseMatrixDirectRS(m, n);
        for (int i = 0; i < m; i++) {
            for (Map.Entry<Integer, Double> e : rows.get(i).entrySet()) {
                X.set(i, e.getKey(), e.getValue() * s);
            }
        }
        return X;
    }

    public SparseMatrixDirectRS plus(SparseMatrixDirectRS B) {
        return sum(B, 1.0);
    }

    public SparseMatrixDirectRS minus(SparseMatrixDirectRS B) {
        return sum(B, -1.0);
    }

    //this + sign * B
    private SparseMatrixDirectRS sum(SparseMatrixDirectRS B, double sign) {
        if (m != B.m || n != B.n) {
            throw new IllegalArgumentException("Matrix dimensions must agree.");
        }
        SparseMatrixDirectRS X = times(1.0);
        for (int i = 0; i < m; i++) {
            for (Map.Entry<Integer, Double> e : B.rows.get(i).entrySet()) {
                X.set(i, e.getKey(), X.get(i, e.getKey()) + sign * e.getValue());
            }
        }
        return X;
    }

    public SparseMatrixDirectRS transpose() {
        SparseMatrixDirectRS X = new SparseMatrixDirectRS(n, m);
        for (int i = 0; i < m; i++) {
            for (Map.Entry<Integer, Double> e : rows.get(i).entrySet()) {
                X.set(e.getKey(), i, e.getValue());
            }
        }
        return X;
    }

    //rows i0..i1 and columns j0..j1, bounds inclusive
    public SparseMatrixDirectRS getSparseMatrix(int i0, int i1, int j0, int j1) {
        SparseMatrixDirectRS X = new SparseMatrixDirectRS(i1 - i0 + 1, j1 - j0 + 1);
        for (int i = i0; i <= i1; i++) {
            for (Map.Entry<Integer, Double> e : rows.get(i).subMap(j0, true, j1, true).entrySet()) {
                X.set(i - i0, e.getKey() - j0, e.getValue());
            }
        }
        return X;
    }

    public SparseMatrixDirectRS inverse() {
        Jama.Matrix inv = toJama().inverse();
        SparseMatrixDirectRS X = new SparseMatrixDirectRS(m, n);
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                X.set(i, j, inv.get(i, j));
            }
        }
        return X;
    }

    //entries in column-major order
    public double[] getColumnPackedCopy() {
        double[] data = new double[m * n];
        for (int i = 0; i < m; i++) {
            for (Map.Entry<Integer, Double> e : rows.get(i).entrySet()) {
                data[i + e.getKey() * m] = e.getValue();
            }
        }
        return data;
    }

    //each row on a line, values separated by spaces
    public void print() {
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                System.out.print(get(i, j) + " ");
            }
            System.out.println();
        }
    }

    Jama.Matrix toJama() {
        Jama.Matrix X = new Jama.Matrix(m, n);
        for (int i = 0; i < m; i++) {
            for (Map.Entry<Integer, Double> e : rows.get(i).entrySet()) {
                X.set(i, e.getKey(), e.getValue());
            }
        }
        return X;
    }
}
