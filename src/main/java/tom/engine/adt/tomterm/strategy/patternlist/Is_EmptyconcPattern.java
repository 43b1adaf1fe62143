/*
 * Checks that a term is an EmptyconcPattern and returns it untouched when it is. Otherwise
 * visitLight throws VisitFailure and visit returns 1 instead of 0.
 */
package tom.engine.adt.tomterm.strategy.patternlist;

import tom.engine.adt.tomterm.types.patternlist.EmptyconcPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_EmptyconcPattern extends  AbstractStrategy  {
private static final String msg = "Not an EmptyconcPattern";
  public Is_EmptyconcPattern() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof EmptyconcPattern) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Only inspects the environment's current subject and leaves it in place. The inherited
   * environment field must already be set before this is called.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof EmptyconcPattern) {
      return 0;
    } else {
      return 1;
    }
  }
}
