/*
 * Finds the smallest power of two that still changes 1.0 when added to it, and its square root as
 * a zero threshold.
 */
package WelnoRia;

public class MachinePrecision  {
    public static double getMachinePrecision(){
        //compute machine precision
	double m_Epsilon = 1.0;
 	for (; (1.0 + m_Epsilon) > 1.0; m_Epsilon *= 0.5);
	m_Epsilon *= 2.0;
        return m_Epsilon;
    }
    
    public static double getMachineZero(){
      return Math.sqrt(getMachinePrecision());
    }
    
}
