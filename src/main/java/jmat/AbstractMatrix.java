/*
 * Wraps one matrix behind a choice of three backends: a dense Matrix, a jblas DoubleMatrix or a
 * sparse SparseMatrixDirectRS. A single static selector decides which backend every instance uses.
 * Each operation switches on that selector and touches only the matching field, so the other two
 * fields stay null. Results are new objects made with the no-argument constructor, with only the
 * active backend's field assigned. normF, max and min run through get and so work on any backend,
 * while read, cond, the pointwise operations and stream printing throw
 * UnsupportedOperationException on backends that lack them.
 */
package jmat;

import JamaSparseMatrix.SparseMatrixDirectRS;

import WelnoRia.Matrix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.jblas.DoubleMatrix;
import org.jblas.MatrixFunctions;
import org.jblas.Solve;

public class AbstractMatrix {

    //JAMA
    protected Matrix JamaMatrix = null;
    //JBLAS
    protected DoubleMatrix JBLASMatrix = null;
    /**
     * Sparse backend storage; like the two fields above it, it is non-null only when the object
     * was built or assigned while the selector named its backend.
     */
    protected SparseMatrixDirectRS JAMASMatrix = null;

    //ESTENDE JAMA    
    public double normF() {
        //Frobenius norm
        double norm = 0;
        // Sums the square of every entry read through get, then takes the square root: for [[3,
        // 4]] that is 9 + 16 = 25, giving 5, and a matrix with no entries gives 0.
        for (int i = 0; i < getRowDimension(); i++)
            for (int j = 0; j < getColumnDimension(); j++)
                norm += get(i, j) * get(i, j);
        return Math.sqrt(norm);
    }

    public double norm1() {
        //maximum column sum
        double norm = 0;

        // The dense and sparse backends use their own norm1, while jblas builds the value from
        // absolute values, column sums and the largest sum.
        switch (theAlgManipul) {
            case JAMA:
                norm = JamaMatrix.norm1();
                break;
            case JBLAS:
                // Example: [[1, -4], [-2, 0]] has absolute column sums 3 and 4, so the result is
                // 4.
                norm = MatrixFunctions.abs(JBLASMatrix).columnSums().max();
                break;
            case JAMAS:
                norm = JAMASMatrix.norm1();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }

        return norm;
    }

    public double max() {
        // Starting at negative infinity lets any first entry replace it; a matrix with no entries
        // returns negative infinity.
        double norm = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < getRowDimension(); i++)
            for (int j = 0; j < getColumnDimension(); j++)
                norm = Math.max(get(i, j), norm);
        return norm;
    }

    public double min() {
        // Starting at positive infinity lets any first entry replace it; a matrix with no entries
        // returns positive infinity.
        double norm = Double.POSITIVE_INFINITY;
        for (int i = 0; i < getRowDimension(); i++)
            for (int j = 0; j < getColumnDimension(); j++)
                norm = Math.min(get(i, j), norm);
        return norm;
    }

    //enum

    public static enum AglebraManipulator {

        JBLAS, JAMA, JAMAS;
    }

    /**
     * Global to the whole program. Every instance dispatches on the current value but holds only
     * the backend field chosen when it was built, so set this before creating matrices; switching
     * later leaves existing instances with a null field for the new backend.
     */
    private static AglebraManipulator theAlgManipul = AglebraManipulator.JAMA;

    public static AglebraManipulator getAglebraManipulator() {
        return theAlgManipul;
    }

    public static void setAlgebraManipulator(AglebraManipulator theAlgManipul) {
        AbstractMatrix.theAlgManipul = theAlgManipul;
    }

    /**
     * Allocates no backend; the operations below use it and then assign exactly one backend field
     * on the new object.
     */
    public AbstractMatrix() {
    }

    public AbstractMatrix(int n, int m) {
        // Only the backend named by the selector is allocated, n rows by m columns.
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix = new Matrix(n, m);
                break;
            case JBLAS:
                JBLASMatrix = new DoubleMatrix(n, m);
                break;
            case JAMAS:
                JAMASMatrix = new SparseMatrixDirectRS(n, m);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    /**
     * Fills every entry with val.
     */
    public AbstractMatrix(int n, int m, double val) {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix = new Matrix(n, m, val);
                break;
            case JBLAS:
                // jblas entries start at zero, so the loop writes val into each cell.
                JBLASMatrix = new DoubleMatrix(n, m);
                for (int i = 0; i < n; i++) {
                    for (int j = 0; j < m; j++) {
                        JBLASMatrix.put(i, j, val);
                    }
                }
                break;
            case JAMAS:
                JAMASMatrix = new SparseMatrixDirectRS(n, m);
                // Fills the sparse matrix through init(val), which sets each of the n times m
                // cells one at a time.
                init(val);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    public static AbstractMatrix Matrix(double[][] data) {
        // Dimensions come from the first row. An empty outer array throws
        // ArrayIndexOutOfBoundsException, a row shorter than data[0] throws when it is read, and
        // extra values in a longer row are ignored.
        int n = data.length;
        int m = data[0].length;
        // Built under the current selector, so the result uses whichever backend is active.
        AbstractMatrix theMat = new AbstractMatrix(n, m);
        for (int i = 0; i < n; i++)
            for (int j = 0; j < m; j++)
                theMat.set(i, j, data[i][j]);

        return theMat;
    }

    /**
     * Sets every entry to zero.
     */
    public void init() {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.init();
                break;
            case JBLAS:
                for (int i = 0; i < JBLASMatrix.rows; i++) {
                    for (int j = 0; j < JBLASMatrix.columns; j++) {
                        JBLASMatrix.put(i, j, 0.0);
                    }
                }
                break;
            case JAMAS:
                // Writes an explicit 0.0 into every cell through init(double) rather than building
                // a new sparse matrix.
                init(0.0);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    public void init(double val) {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.init(val);
                break;
            case JBLAS:
                for (int i = 0; i < JBLASMatrix.rows; i++) {
                    for (int j = 0; j < JBLASMatrix.columns; j++) {
                        JBLASMatrix.put(i, j, val);
                    }
                }
                break;
            case JAMAS:
                // Writes val into every cell of the sparse matrix, bounded by the dimensions that
                // getRowDimension and getColumnDimension report.
                for (int i = 0; i < getRowDimension(); i++)
                    for (int j = 0; j < getColumnDimension(); j++)
                        JAMASMatrix.set(i, j, val);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    public double getAt(ArrayList aL) { //ad hoc
        // Element 0 is the row and element 1 the column. Both must be Integer objects or the cast
        // throws ClassCastException, and a list with fewer than two elements throws
        // IndexOutOfBoundsException.
        return get((Integer) aL.get(0), (Integer) aL.get(1));
    }

    /**
     * Uses the same list rule as getAt: element 0 is the row and element 1 the column, both
     * Integer.
     */
    public void putAt(ArrayList aL, double val) { //ad hoc
        set((Integer) aL.get(0), (Integer) aL.get(1), val);
    }

    /**
     * Reads one zero-based entry from the active backend.
     */
    public double get(int wr, int wc) {
        double val = 0;
        switch (theAlgManipul) {
            case JAMA:
                val = JamaMatrix.get(wr, wc);
                break;
            case JBLAS:
                val = JBLASMatrix.get(wr, wc);
                break;
            case JAMAS:
                val = JAMASMatrix.get(wr, wc);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return val;
    }

    /**
     * Writes one entry into the active backend, exactly as set does.
     */
    public void putVal(int wr, int wc, double val) {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.set(wr, wc, val);
                break;
            case JBLAS:
                JBLASMatrix.put(wr, wc, val);
                break;
            case JAMAS:
                JAMASMatrix.set(wr, wc, val);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }

    }

    public void set(int wr, int wc, double val) {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.set(wr, wc, val);
                break;
            case JBLAS:
                JBLASMatrix.put(wr, wc, val);
                break;
            case JAMAS:
                JAMASMatrix.set(wr, wc, val);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }

    }

    /**
     * The dense backend has its own addVal. jblas and the sparse backend read the entry, add val
     * and write it back, so adding 2 to an entry of 5 leaves 7.
     */
    public void addVal(int wr, int wc, double val) {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.addVal(wr, wc, val);
                break;
            case JBLAS:
                JBLASMatrix.put(wr, wc, JBLASMatrix.get(wr, wc) + val);
                break;
            case JAMAS:
                JAMASMatrix.set(wr, wc, JAMASMatrix.get(wr, wc) + val);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }

    }

    /**
     * Every loop in this class is bounded by this and getColumnDimension, so those loops follow
     * the active backend's shape.
     */
    public int getRowDimension() {
        int val = 0;
        switch (theAlgManipul) {
            case JAMA:
                val = JamaMatrix.getRowDimension();
                break;
            case JBLAS:
                val = JBLASMatrix.getRows();
                break;
            case JAMAS:
                val = JAMASMatrix.getRowDimension();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return val;
    }

    public int getColumnDimension() {
        int val = 0;
        switch (theAlgManipul) {
            case JAMA:
                val = JamaMatrix.getColumnDimension();
                break;
            case JBLAS:
                val = JBLASMatrix.getColumns();
                break;
            case JAMAS:
                val = JAMASMatrix.getColumnDimension();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return val;
    }

    /**
     * Matrix product of this and B. Only B's field for the active selector is read, so B must have
     * been built under the same backend; the result wraps the product that backend returns.
     */
    public AbstractMatrix times(AbstractMatrix B) {
        AbstractMatrix X = null;

        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.times(B.JamaMatrix);
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = JBLASMatrix.mmul(B.JBLASMatrix);
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.multSparseMatrix(B.JAMASMatrix);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    public AbstractMatrix multiply(AbstractMatrix B) {
        return times(B);
    }

    /**
     * Multiplies every entry by b and returns a new matrix; for jblas this uses the scalar form of
     * mmul.
     */
    public AbstractMatrix times(double b) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.times(b);
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = JBLASMatrix.mmul(b);
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.times(b);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    public AbstractMatrix multiply(double b) {
        return times(b);
    }

    /**
     * Entry-by-entry sum into a new matrix; both operands must hold the active backend's field.
     */
    public AbstractMatrix plus(AbstractMatrix B) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.plus(B.JamaMatrix);
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = JBLASMatrix.add(B.JBLASMatrix);
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.plus(B.JAMASMatrix);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * Subtracts B from this entry by entry, with the same backend rule as plus.
     */
    public AbstractMatrix minus(AbstractMatrix B) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.minus(B.JamaMatrix);
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = JBLASMatrix.sub(B.JBLASMatrix);
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.minus(B.JAMASMatrix);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * Returns a new matrix with rows and columns swapped, produced by the active backend.
     */
    public AbstractMatrix transpose() {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.transpose();
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = JBLASMatrix.transpose();
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.transpose();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * For JBLAS, w and d are ignored as in print(w, d): each row on a line, values separated by
     * spaces, then a blank line.
     */
    public void print(PrintWriter output, int w, int d) throws IOException {
        // The dense backend passes w and d on to its own print, while the sparse backend has no
        // stream printing and throws.
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.print(output, w, d);
                break;
            case JBLAS:
                output.print(JBLASMatrix.toString("%s", "", "\n\n", " ", "\n"));
                break;
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    /**
     * Prints to standard output. Only the dense backend receives w and d; jblas writes each value
     * followed by a space, one row per line, then a blank line, and the sparse backend uses its
     * own print().
     */
    public void print(int w, int d) {
        switch (theAlgManipul) {
            case JAMA:
                JamaMatrix.print(w, d);
                break;
            case JBLAS:
                for (int i = 0; i < JBLASMatrix.rows; i++) {
                    for (int j = 0; j < JBLASMatrix.columns; j++) {
                        System.out.print(JBLASMatrix.get(i, j) + " ");
                    }
                    System.out.println();
                }
                System.out.println();
                break;
            case JAMAS:
                JAMASMatrix.print();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
    }

    public void print() {
        // Uses 12 for both arguments of print(w, d).
        int w = 12;
        int d = 12;
        print(w, d);
    }

    /**
     * Reading from a stream exists only for the dense backend, through its static read; jblas and
     * the sparse backend throw UnsupportedOperationException.
     */
    public static AbstractMatrix read(BufferedReader in) throws IOException {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = Matrix.read(in);
                break;
            case JBLAS:
                throw new UnsupportedOperationException("Not supported yet.");
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * Copies rows i0 to i1 and columns j0 to j1, with both ends included. For example, i0 = 1, i1
     * = 2, j0 = 0 and j1 = 0 give a 2 by 1 matrix holding rows 1 and 2 of column 0.
     */
    public AbstractMatrix getMatrix(int i0, int i1, int j0, int j1) {
        AbstractMatrix X = new AbstractMatrix(i1 - i0 + 1, j1 - j0 + 1);
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.getMatrix(i0, i1, j0, j1);
                break;
            case JBLAS:
                X = new AbstractMatrix();
                // getRange takes exclusive upper bounds
                X.JBLASMatrix = JBLASMatrix.getRange(i0, i1 + 1, j0, j1 + 1);
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.getSparseMatrix(i0, i1, j0, j1);
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    public AbstractMatrix inverse() {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = JamaMatrix.inverse();
                break;
            case JBLAS:
                X = new AbstractMatrix();
                // For jblas, builds an identity the size of this matrix and solves A X = I. For a
                // 2 by 2 matrix the right-hand side is [[1, 0], [0, 1]], and the solution is the
                // inverse.
                X.JBLASMatrix = new DoubleMatrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JBLASMatrix.getRows(); i++) {
                    for (int j = 0; j < X.JBLASMatrix.getColumns(); j++) {
                        if (i == j) {
                            X.JBLASMatrix.put(i, j, 1d);
                        } else {
                            X.JBLASMatrix.put(i, j, 0d);
                        }
                    }
                }
                X.JBLASMatrix = Solve.solve(JBLASMatrix, X.JBLASMatrix);
                break;
            case JAMAS:
                X = new AbstractMatrix();
                X.JAMASMatrix = JAMASMatrix.inverse();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * The condition number comes only from the dense backend; the other two throw
     * UnsupportedOperationException.
     */
    public double cond() {
        double val = 0;
        switch (theAlgManipul) {
            case JAMA:
                val = JamaMatrix.cond();
                break;
            case JBLAS:
                throw new UnsupportedOperationException("Not supported yet.");
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return val;
    }

    /**
     * Multiplies entry by entry, so [[1, 2]] with [[3, 4]] gives [[3, 8]]. The shape comes from
     * this matrix, so A needs at least as many rows and columns, and the sparse backend throws.
     */
    public AbstractMatrix pw_times(AbstractMatrix A) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = new Matrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JamaMatrix.getRowDimension(); i++) {
                    for (int j = 0; j < X.JamaMatrix.getColumnDimension(); j++) {
                        // X.set dispatches on the selector, which is JAMA in this branch, so it
                        // writes into the Matrix just assigned to X.
                        X.set(i, j, get(i, j) * A.get(i, j));
                    }
                }
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = new DoubleMatrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JBLASMatrix.getRows(); i++) {
                    for (int j = 0; j < X.JBLASMatrix.getColumns(); j++) {
                        X.JBLASMatrix.put(i, j, get(i, j) * A.get(i, j));
                    }
                }
                break;
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * Multiplies each entry by val through get, giving the same values as times(val), but the
     * sparse backend throws.
     */
    public AbstractMatrix pw_times(double val) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = new Matrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JamaMatrix.getRowDimension(); i++) {
                    for (int j = 0; j < X.JamaMatrix.getColumnDimension(); j++) {
                        X.set(i, j, get(i, j) * val);
                    }
                }
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = new DoubleMatrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JBLASMatrix.getRows(); i++) {
                    for (int j = 0; j < X.JBLASMatrix.getColumns(); j++) {
                        X.JBLASMatrix.put(i, j, get(i, j) * val);
                    }
                }
                break;
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * Divides entry by entry with plain double arithmetic, so a zero divisor yields Infinity, or
     * NaN when the dividend is also zero, instead of an exception.
     */
    public AbstractMatrix pw_div(AbstractMatrix A) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = new Matrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JamaMatrix.getRowDimension(); i++) {
                    for (int j = 0; j < X.JamaMatrix.getColumnDimension(); j++) {
                        X.set(i, j, get(i, j) / A.get(i, j));
                    }
                }
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = new DoubleMatrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JBLASMatrix.getRows(); i++) {
                    for (int j = 0; j < X.JBLASMatrix.getColumns(); j++) {
                        X.JBLASMatrix.put(i, j, get(i, j) / A.get(i, j));
                    }
                }
                break;
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * Divides every entry by val. val = 0 gives Infinity, negative Infinity or NaN by double
     * arithmetic, and the sparse backend throws.
     */
    public AbstractMatrix pw_div(double val) {
        AbstractMatrix X = null;
        switch (theAlgManipul) {
            case JAMA:
                X = new AbstractMatrix();
                X.JamaMatrix = new Matrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JamaMatrix.getRowDimension(); i++) {
                    for (int j = 0; j < X.JamaMatrix.getColumnDimension(); j++) {
                        X.set(i, j, get(i, j) / val);
                    }
                }
                break;
            case JBLAS:
                X = new AbstractMatrix();
                X.JBLASMatrix = new DoubleMatrix(getRowDimension(), getColumnDimension());
                for (int i = 0; i < X.JBLASMatrix.getRows(); i++) {
                    for (int j = 0; j < X.JBLASMatrix.getColumns(); j++) {
                        X.JBLASMatrix.put(i, j, get(i, j) / val);
                    }
                }
                break;
            case JAMAS:
                throw new UnsupportedOperationException("Not supported yet.");
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return X;
    }

    /**
     * The getters return the backend objects themselves, so changes made through them show in this
     * matrix; a getter for an inactive backend returns null unless a setter filled it.
     */
    public Matrix getJAMA_Matrix() {
        return JamaMatrix;
    }

    public DoubleMatrix getJBLAS_Matrix() {
        return JBLASMatrix;
    }

    public SparseMatrixDirectRS getJAMAS_Matrix() {
        return JAMASMatrix;
    }

    /**
     * The setters replace the backing object without checking its shape or the selector; the
     * operations read only the field that matches the active selector.
     */
    public void setJAMA_Matrix(Matrix aJAMAmat) {
        JamaMatrix = aJAMAmat;
    }

    public void setJAMAS_Matrix(SparseMatrixDirectRS aJAMASmat) {
        JAMASMatrix = aJAMASmat;
    }

    public void setJBLAS_Matrix(DoubleMatrix aJBLASmat) {
        JBLASMatrix = aJBLASmat;
    }

    /**
     * For jblas this is the matrix's own storage array, kept column by column, so writes to it
     * change the matrix.
     */
    public double[] getColumnData() {
        double[] data = null;
        switch (theAlgManipul) {
            case JAMA:
                data = JamaMatrix.getColumnPackedCopy();
                break;
            case JBLAS:
                data = JBLASMatrix.data;
                break;
            case JAMAS:
                data = JAMASMatrix.getColumnPackedCopy();
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return data;
    }

    /**
     * Two-dimensional row-by-row array. The dense backend supplies getArray, jblas builds a fresh
     * array with toArray2, and the sparse backend only prints an error and returns null without
     * exiting.
     */
    public double[][] getData() {
        double[][] data = null;
        switch (theAlgManipul) {
            case JAMA:
                data = JamaMatrix.getArray();
                break;
            case JBLAS:
                data = JBLASMatrix.toArray2();
                break;
            case JAMAS:
                System.err.println("error in Abstrcat Matrix, JAMAS, getData()");
                break;
            default:
                System.err.println("error in Abstrcat Matrix");
                System.exit(1);
        }
        return data;
    }
}
