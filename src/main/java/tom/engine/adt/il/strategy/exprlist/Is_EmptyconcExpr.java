/*
 * Tests whether a term is an EmptyconcExpr and passes it through unchanged when it is.
 */
package tom.engine.adt.il.strategy.exprlist;

import tom.engine.adt.il.types.exprlist.EmptyconcExpr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyconcExpr extends AbstractStrategy {
  private final static String msg = "Not an EmptyconcExpr";

  public Is_EmptyconcExpr() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof EmptyconcExpr) {
      return (Visitable) any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    // Returns status 0 on a match and 1 otherwise, leaving the environment's subject untouched in
    // both cases.
    if (any instanceof EmptyconcExpr) {
      return 0;
    }
    return 1;
  }

}
