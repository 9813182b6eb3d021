package WelnoRia;

/*
!!!  Only positive definite matrixes A(NxN), corresponding vector b(Nx1) can be  !!!
!!!             solved by this algorithm                                         !!!
 */
public class ConjugateGradient 
{
   //tolerance and max iteration count
    private double tolerance = MachinePrecision.getMachinePrecision();
    /**
     * Exact CG needs at most n steps, so for n above 10 the default can stop before the tolerance
     * is met; the last iterate is returned with no flag.
     */
    private int maxIter= 10; 
    private Matrix xn, xp;// xn is a soultion xp previous solution in iteration
    private Matrix gn, gp;// gn is a gradient in current iteration and gp used to store greadient
                          // of previous iteration
    private Matrix p; //bk,k vector used to store iteration step for algorithm
    double alpha, beta; //defined alpha and beta of step    
    private boolean dbg = false;

    private Matrix zn, zp; //used  only in PCGMethod 
    private Matrix M; //preconditioner (identity), used only in PCGMethod
    private Matrix initial; //initial vector supplied by user
    
    /**
     * All vectors are n x 1, so A must be n x n and b n x 1; the initial guess is zero until
     * setInitial is called.
     */
    public ConjugateGradient(int n){
        xn = new Matrix(n,1);
        xp = new Matrix(n,1);   
        gn = new Matrix(n,1);
        gp = new Matrix(n,1);
        p = new Matrix(n,1);    
        initial = new Matrix(n,1);
    }

   public ConjugateGradient(int n, double tol, int maxIt){
       this(n);
       tolerance = tol;
       maxIter = maxIt;
   }           
    
    public void setTol(double tol){
        tolerance = tol;
    }
    
    public void setMaxIter(int maxIt){
        maxIter = maxIt;
    }
    
    //conjugate gradient implementation
    public Matrix CGMethod(Matrix A, Matrix b){
        // gp is the residual A x - b, the gradient of the quadratic, which is why steps are
        // subtracted from x.
        ToInitial (xp);
        xn = xp.getMatrix(0, xp.getRowDimension() - 1, 0, 0); //returned when no step is taken
        gp = A.times(xp).minus(b);
        for (int i = 0; i < A.getColumnDimension(); i++){
          p.set(i,0,gp.get(i,0));
        }//End of i
        int k = 0;
        double norm_gp = gp.normF();
        while ((norm_gp > tolerance)&&(k<maxIter)){
            // p^T A p is 1x1 and is positive only for positive definite A and nonzero p; otherwise
            // alpha is infinite or has the wrong sign.
            alpha =(norm_gp*norm_gp)/(p.transpose().times(A).times(p)).get(0,0);
            xn = xp.minus(p.times(alpha));
            gn = gp.minus(A.times(alpha).times(p));
            double norm_gn = gn.normF();
            // This needs norm_gp from the previous iteration, so it must run before norm_gp is
            // updated below. Example: norms 4 then 2 give beta = 4/16 = 0.25.
            beta = (norm_gn*norm_gn)/(norm_gp*norm_gp);
            p = gn.plus(p.times(beta));            
            k++;
            norm_gp=gn.normF();
            
            for (int i = 0; i < A.getColumnDimension(); i++){
                xp.set(i,0,xn.get(i, 0));
                gp.set(i,0,gn.get(i, 0));
            }//End of i                    
        }//End of while
        if (dbg) System.out.println("norm_gp = " + norm_gp + " iter = " + k + " of maximum iterations = " + maxIter);    
        return xn;
    }//End of CG method
    
    public void setDebug(boolean f){dbg = f;}

    //steepest descent implementation
    public Matrix SDMethod(Matrix A, Matrix b){
        ToInitial(xp);
        xn = xp.getMatrix(0, xp.getRowDimension() - 1, 0, 0); //returned when no step is taken
        gp = A.times(xp).minus(b);
        int k=0;
        double norm_gp = gp.normF();
        
        while ((norm_gp > tolerance) && (k<maxIter)){
            // Steepest descent steps along the residual itself, and alpha minimises the quadratic
            // along that direction.
            alpha = (norm_gp*norm_gp)/(gp.transpose().times(A).times(gp)).get(0, 0);
            xn = xp.minus(gp.times(alpha));
            gn = gp.minus(A.times(alpha).times(gp));
            norm_gp = gn.normF();
            k++;
            for (int i = 0; i < A.getColumnDimension(); i++){
                xp.set(i,0,xn.get(i, 0));
                gp.set(i,0,gn.get(i, 0));
            }//End of i                    
        }//End of k
        if (dbg) System.out.println("norm_gp = " + norm_gp + " iter = " + k + " of maximum iterations = " + maxIter);    
        return xn;
    }//End of SDMethod
    
    //preconditioned conjugate gradient implementation
    public Matrix PCGMethod(Matrix A, Matrix b){
        zn = new Matrix(A.getColumnDimension(),1);
        zp = new Matrix(A.getColumnDimension(),1);   
        // With M the identity, z equals g and this method gives the same steps as CGMethod.
        M = Matrix.identity(A.getColumnDimension(),A.getColumnDimension());
        ToInitial(xp);
        xn = xp.getMatrix(0, xp.getRowDimension() - 1, 0, 0); //returned when no step is taken
        gp = A.times(xp).minus(b);
        zp = M.times(gp);
        for (int i = 0; i < A.getColumnDimension(); i++){
             p.set(i,0,zp.get(i,0));
        }//End of for i
        int k=0;
        double norm_gp = gp.normF();
        while ((norm_gp > tolerance)&&(k<maxIter)){
            alpha = ((zp.transpose().times(gp)).get(0,0))/((p.transpose().times(A).times(p)).get(0,0));
            xn = xp.minus(p.times(alpha));
            gn = gp.minus(A.times(alpha).times(p));
            zn = M.times(gn); 
            // zp and gp still hold the previous iteration here, so the copy loop must stay after
            // this line.
            beta = (zn.transpose().times(gn)).get(0,0)/(zp.transpose().times(gp)).get(0,0);
            p = zn.plus(p.times(beta));   
            k++;
            norm_gp=gn.normF();
            
            for (int i = 0; i < A.getColumnDimension(); i++){
                xp.set(i,0,xn.get(i, 0));
                gp.set(i,0,gn.get(i, 0));
                zp.set(i, 0, zn.get(i, 0));
            }//End of i    

        }//End of while
        if (dbg) System.out.println("norm_gp = " + norm_gp + " iter = " + k + " of maximum iterations = " + maxIter);    
        return xn;
    }//End of PCGMethod

    
    /**
     * Copies the first n entries of column 0; in needs at least n rows and extra rows are ignored.
     * The guess is kept for every later solve.
     */
    public void setInitial(Matrix in){
        for (int i=0; i < initial.getRowDimension(); i++){
            initial.set(i,0,in.get(i, 0));
        }
    }
    
    private void ToInitial (Matrix xm){
        for (int i=0; i < initial.getRowDimension(); i++){
            xm.set(i,0,initial.get(i, 0));
        }    
    }
    
}
