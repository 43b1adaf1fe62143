/*
 * Tests whether the current subject is a TrueAU without changing it: visitLight returns the term
 * or throws VisitFailure, and visit reports the same test as status 0 for a match and 1 otherwise.
 */
package tom.engine.adt.theory.strategy.elementarytheory;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_TrueAU extends AbstractStrategy {
  private final static String msg = "Not an TrueAU";



  public Is_TrueAU() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof tom.engine.adt.theory.types.elementarytheory.TrueAU) { 
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof tom.engine.adt.theory.types.elementarytheory.TrueAU) {
      return 0;
    }
    return 1;
  }

}
