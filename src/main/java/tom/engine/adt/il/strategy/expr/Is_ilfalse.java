/*
 * Checks whether the current term is an ilfalse node: visitLight returns the same term or throws
 * VisitFailure, and visit() gives status 0 when it matches, 1 when it does not.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.ilfalse;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ilfalse extends AbstractStrategy {

  private static final String msg = "Not an ilfalse";

  public Is_ilfalse() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof ilfalse) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ilfalse) {
      return 0;
    } else {
      return 1;
    }
  }
}
