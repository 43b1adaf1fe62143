/*
 * Tests whether a term is a ConsconcExpr and passes it through unchanged when it is.
 */
package tom.engine.adt.il.strategy.exprlist;

import tom.engine.adt.il.types.exprlist.ConsconcExpr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcExpr extends AbstractStrategy {
  private final static String msg = "Not an ConsconcExpr";

  public Is_ConsconcExpr() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A match returns the same instance; any other term, null included, fails with the fixed
    // message.
    if (any instanceof ConsconcExpr) {
      return (Visitable) any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ConsconcExpr) {
      return 0;
    }
    return 1;
  }

}
