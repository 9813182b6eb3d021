/*
 * Runs the operations of AbstractMatrix under each back end of AglebraManipulator and compares
 * every entry with an expected array. The back end is chosen through the static
 * setAlgebraManipulator, so on selects it before building a matrix, and every matrix made later in
 * the same loop pass, such as C and B, is built under it too. JAMAS is skipped where it lacks an
 * operation, and cond and the read and print checks run under one back end only.
 */
package jmat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import jmat.AbstractMatrix.AglebraManipulator;

import org.junit.Test;

public class AbstractMatrixTest {

    static final AglebraManipulator JAMA = AglebraManipulator.JAMA;
    static final AglebraManipulator JBLAS = AglebraManipulator.JBLAS;
    static final AglebraManipulator JAMAS = AglebraManipulator.JAMAS;

    //builds data under back end m, which stays chosen for the rest of the test
    static AbstractMatrix on(AglebraManipulator m, double[][] data) {
        AbstractMatrix.setAlgebraManipulator(m);
        return AbstractMatrix.Matrix(data);
    }

    static void assertMatrix(String what, double[][] expected, AbstractMatrix X, double tol) {
        assertEquals(what + ": rows", expected.length, X.getRowDimension());
        assertEquals(what + ": columns", expected[0].length, X.getColumnDimension());
        for (int i = 0; i < expected.length; i++)
            for (int j = 0; j < expected[0].length; j++)
                assertEquals(what + " (" + i + "," + j + ")", expected[i][j], X.get(i, j), tol);
    }

    /**
     * A (row, column) position as a two-element list, the form that getAt and putAt take.
     */
    private static ArrayList at(int i, int j) {
        return new ArrayList<>(List.of(i, j));
    }

    @Test
    public void buildAndEdit() {
        for (AglebraManipulator m : AglebraManipulator.values()) {
            AbstractMatrix A = on(m, new double[][]{{1, 2, 3}, {4, 5, 6}});
            A.set(0, 0, 7);
            A.putVal(0, 1, 8);
            // addVal adds to the stored entry: 6 + 0.5 = 6.5.
            A.addVal(1, 2, 0.5);
            A.putAt(at(1, 0), 9);
            assertMatrix(m + " edited", new double[][]{{7, 8, 3}, {9, 5, 6.5}}, A, 0);
            assertEquals(m + " getAt", 6.5, A.getAt(at(1, 2)), 0);
            // A new matrix starts at all zeros, and the three-argument form fills every entry with
            // the given value.
            assertMatrix(m + " new", new double[][]{{0, 0}, {0, 0}, {0, 0}}, new AbstractMatrix(3, 2), 0);
            assertMatrix(m + " filled", new double[][]{{2.5, 2.5}}, new AbstractMatrix(1, 2, 2.5), 0);
            // init with a value overwrites every entry, and init without one resets them all to
            // zero.
            A.init(3);
            assertMatrix(m + " init(3)", new double[][]{{3, 3, 3}, {3, 3, 3}}, A, 0);
            A.init();
            assertMatrix(m + " init()", new double[][]{{0, 0, 0}, {0, 0, 0}}, A, 0);
        }
    }

    @Test
    public void arithmetic() {
        for (AglebraManipulator m : AglebraManipulator.values()) {
            AbstractMatrix A = on(m, new double[][]{{1, 2, 3}, {4, 5, 6}});
            AbstractMatrix C = AbstractMatrix.Matrix(new double[][]{{1, 0}, {0, 1}, {2, -1}});
            // Row 1 of the product: 1·1 + 2·0 + 3·2 = 7 and 1·0 + 2·1 + 3·(−1) = −1.
            assertMatrix(m + " times", new double[][]{{7, -1}, {16, -1}}, A.times(C), 1e-12);
            assertMatrix(m + " multiply", new double[][]{{7, -1}, {16, -1}}, A.multiply(C), 1e-12);
            assertMatrix(m + " times 2", new double[][]{{2, 4, 6}, {8, 10, 12}}, A.times(2), 0);
            assertMatrix(m + " transpose", new double[][]{{1, 0, 2}, {0, 1, -1}}, C.transpose(), 0);
            // C is 3×2, so its transpose matches A's 2×3 shape for addition.
            assertMatrix(m + " plus", new double[][]{{2, 2, 5}, {4, 6, 5}}, A.plus(C.transpose()), 0);
            assertMatrix(m + " minus", new double[][]{{0, 2, 1}, {4, 4, 7}}, A.minus(C.transpose()), 0);
            if (m == JAMAS)
                continue; //JAMAS has no element-wise operations
            AbstractMatrix B = AbstractMatrix.Matrix(new double[][]{{1, 2, 4}, {2, 5, 3}});
            // The pw_ operations work entry by entry, for example 3 · 4 = 12 and 3 / 4 = 0.75.
            assertMatrix(m + " pw_times", new double[][]{{1, 4, 12}, {8, 25, 18}}, A.pw_times(B), 0);
            assertMatrix(m + " pw_times 3", new double[][]{{3, 6, 9}, {12, 15, 18}}, A.pw_times(3), 0);
            assertMatrix(m + " pw_div", new double[][]{{1, 1, 0.75}, {2, 1, 2}}, A.pw_div(B), 0);
            assertMatrix(m + " pw_div 2", new double[][]{{0.5, 1, 1.5}, {2, 2.5, 3}}, A.pw_div(2), 0);
        }
    }

    @Test
    public void productOfMismatchedSizesFails() {
        for (AglebraManipulator m : AglebraManipulator.values()) {
            AbstractMatrix A = on(m, new double[][]{{1, 2, 3}, {4, 5, 6}});
            // A is 2×3, so in A·A the inner sizes 3 and 2 differ; any RuntimeException passes,
            // whatever type the back end raises.
            assertThrows(m.toString(), RuntimeException.class, () -> A.times(A));
        }
    }

    @Test
    public void normsAndExtremes() {
        for (AglebraManipulator m : AglebraManipulator.values()) {
            AbstractMatrix A = on(m, new double[][]{{1, -2}, {3, 4}});
            // Column sums are |1| + |3| = 4 and |−2| + |4| = 6, and the Frobenius norm is √(1 + 4
            // + 9 + 16).
            assertEquals(m + " norm1", 6, A.norm1(), 1e-12);
            assertEquals(m + " normF", Math.sqrt(30), A.normF(), 1e-12);
            assertEquals(m + " max", 4, A.max(), 0);
            assertEquals(m + " min", -2, A.min(), 0);
            // Every entry is negative, so a maximum that started from zero would give 0 here, not
            // −1.
            AbstractMatrix N = AbstractMatrix.Matrix(new double[][]{{-3, -1}, {-2, -5}});
            assertEquals(m + " max of negatives", -1, N.max(), 0);
            assertEquals(m + " min of positives", 1, N.times(-1).min(), 0);
        }
        //the ratio of the singular values, the square of the golden ratio
        assertEquals((3 + Math.sqrt(5)) / 2, on(JAMA, new double[][]{{1, -2}, {3, 4}}).cond(), 1e-12);
    }

    @Test
    public void blockAndInverse() {
        for (AglebraManipulator m : AglebraManipulator.values()) {
            AbstractMatrix A = on(m, new double[][]{{0, 2, 1}, {1, 1, 0}, {3, 0, 1}});
            // The bounds of getMatrix are inclusive: rows 1 to 2 and columns 0 to 1 give a 2×2
            // block.
            assertMatrix(m + " getMatrix", new double[][]{{1, 1}, {3, 0}}, A.getMatrix(1, 2, 0, 1), 0);
            assertMatrix(m + " getMatrix", new double[][]{{2}, {1}}, A.getMatrix(0, 1, 1, 1), 0);
            // det A = −5, which is why every entry of the inverse is a multiple of 1/5.
            assertMatrix(m + " inverse", new double[][]{{-0.2, 0.4, 0.2}, {0.2, 0.6, -0.2}, {0.6, -1.2, 0.4}},
                    A.inverse(), 1e-12);
        }
    }

    @Test
    public void readAndPrint() throws IOException {
        AbstractMatrix.setAlgebraManipulator(JAMA);
        // read takes one matrix row per line, with the values separated by whitespace.
        AbstractMatrix A = AbstractMatrix.read(new BufferedReader(new StringReader("1 -2.5\n3 4\n")));
        assertMatrix("read", new double[][]{{1, -2.5}, {3, 4}}, A, 0);
        StringWriter out = new StringWriter();
        // Width 8 and 2 decimals; the printed text must also parse back through read.
        A.print(new PrintWriter(out), 8, 2);
        assertTrue(out.toString(), out.toString().contains("-2.50"));
        assertMatrix("printed and read back", new double[][]{{1, -2.5}, {3, 4}},
                AbstractMatrix.read(new BufferedReader(new StringReader(out.toString()))), 0);
        out = new StringWriter();
        // Under JBLAS the width and digit arguments do not shape the output: values are written as
        // Java prints doubles, separated by single spaces, with a blank line at the end.
        on(JBLAS, new double[][]{{1, -2.5}, {3, 4}}).print(new PrintWriter(out), 8, 2);
        assertEquals("1.0 -2.5\n3.0 4.0\n\n", out.toString());
    }

    @Test
    public void columnDataAndData() {
        for (AglebraManipulator m : AglebraManipulator.values()) {
            AbstractMatrix A = on(m, new double[][]{{1, 2, 3}, {4, 5, 6}});
            // getColumnData lists entries column by column: (1, 4), (2, 5), (3, 6).
            assertArrayEquals(m.toString(), new double[]{1, 4, 2, 5, 3, 6}, A.getColumnData(), 0);
            if (m != JAMAS) //JAMAS has no getData
                assertArrayEquals(m.toString(), new double[][]{{1, 2, 3}, {4, 5, 6}}, A.getData());
        }
    }
}
