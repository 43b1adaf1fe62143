/*
 * Checks that a term is a BuildReducedTerm and returns it unchanged when it is. On a mismatch
 * visitLight throws VisitFailure, and visit returns 1 instead of 0.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.tomterm.BuildReducedTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_BuildReducedTerm extends  AbstractStrategy  {
private static final String msg = "Not an BuildReducedTerm";
  public Is_BuildReducedTerm() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof BuildReducedTerm) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Uses the subject held by the inherited environment, which must be set first. It only tests the
   * subject's type and leaves it in place.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof BuildReducedTerm) {
      return 0;
    } else {
      return 1;
    }
  }
}
