/*
 * Checks whether the current term is a teq node: visitLight returns the term unchanged or throws
 * VisitFailure, and visit() gives status 0 for a match, 1 otherwise.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.teq;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_teq extends AbstractStrategy {

  private static final String msg = "Not an teq";

  public Is_teq() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof teq) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof teq) {
      return 0;
    } else {
      return 1;
    }
  }
}
