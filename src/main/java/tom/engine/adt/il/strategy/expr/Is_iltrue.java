/*
 * Checks whether the current term is an iltrue node: visitLight passes it through unchanged or
 * throws VisitFailure, and visit() returns 0 on a match, 1 otherwise.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.iltrue;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_iltrue extends AbstractStrategy {

  private static final String msg = "Not an iltrue";

  public Is_iltrue() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof iltrue) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof iltrue) {
      return 0;
    } else {
      return 1;
    }
  }
}
