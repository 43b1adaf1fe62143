/*
 * Checks whether the current term is an ilnot node: visitLight returns it unchanged or throws
 * VisitFailure, while visit() reports the same outcome as status 0 or 1.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.ilnot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ilnot extends AbstractStrategy {

  private static final String msg = "Not an ilnot";

  public Is_ilnot() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof ilnot) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ilnot) {
      return 0;
    } else {
      return 1;
    }
  }
}
