/*
 * Checks that a term is a BuildConstant and hands it back unchanged when it is. A mismatch makes
 * visitLight throw VisitFailure and makes visit return 1.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.code.types.bqterm.BuildConstant;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_BuildConstant extends  AbstractStrategy  {
private static final String msg = "Not an BuildConstant";
  public Is_BuildConstant() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof BuildConstant) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Reads the inherited environment's subject, which must be available. It answers 0 or 1 without
   * changing the subject.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof BuildConstant) {
      return 0;
    } else {
      return 1;
    }
  }
}
