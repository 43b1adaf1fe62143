/*
 * Checks that a term is a BuildTerm and returns it as is when it is. Otherwise visitLight throws
 * VisitFailure and visit returns 1.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.code.types.bqterm.BuildTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_BuildTerm extends  AbstractStrategy  {
private static final String msg = "Not an BuildTerm";
  public Is_BuildTerm() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof BuildTerm) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Reads the inherited environment's subject, so an environment must be set. A match gives 0, and
   * the subject is left unchanged.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof BuildTerm) {
      return 0;
    } else {
      return 1;
    }
  }
}
