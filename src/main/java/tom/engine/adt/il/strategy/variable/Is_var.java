/*
 * Tests whether the current subject is a var_ without changing it: visitLight returns the term or
 * throws VisitFailure, and visit gives status 0 for a match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.variable;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_var extends AbstractStrategy {
  private final static String msg = "Not an var";



  public Is_var() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof tom.engine.adt.il.types.variable.var_) { 
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof tom.engine.adt.il.types.variable.var_) {
      return 0;
    }
    return 1;
  }

}
