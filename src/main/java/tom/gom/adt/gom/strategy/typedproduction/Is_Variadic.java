/*
 * Acts as a type test for strategies: it succeeds on a Variadic term and fails on any other term,
 * and it leaves the term unchanged.
 */
package tom.gom.adt.gom.strategy.typedproduction;

import tom.gom.adt.gom.types.typedproduction.Variadic;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Variadic extends AbstractStrategy  {


  private static final String msg = "Not an Variadic";

  public Is_Variadic() {
    initSubterm();
  }
 
  /**
   * Returns the same term on success so the test can be chained. Any other input raises
   * VisitFailure.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {  
    if (any instanceof Variadic) {
        return any;
    } else {
      throw new VisitFailure("Not an Variadic");
    }
        
  }
  
  /**
   * Reports the outcome only as a status code. The environment must already be set before this
   * runs.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof Variadic) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }

  
}
