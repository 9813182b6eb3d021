import WelnoRia.ConjugateGradient;
import WelnoRia.Matrix;

import jmat.AbstractLUDecomposition;
import jmat.AbstractMatrix;

/**
 * Solves the symmetric positive definite system A x = b by LU decomposition and by conjugate
 * gradients, under the default JAMA back end, and prints both solutions.
 */
public class Example {

    public static void main(String[] args) {
        AbstractMatrix A = AbstractMatrix.Matrix(new double[][]{{4, 1, 0}, {1, 3, 1}, {0, 1, 2}});
        AbstractMatrix b = AbstractMatrix.Matrix(new double[][]{{5}, {5}, {3}});

        System.out.println("LU solution of A x = b:");
        new AbstractLUDecomposition(A).solve(b).print(10, 6);

        Matrix x = new ConjugateGradient(3).CGMethod(A.getJAMA_Matrix(), b.getJAMA_Matrix());
        System.out.println("Conjugate gradient solution of A x = b:");
        x.print(10, 6);
    }
}
