/*
 * Checks whether the current term is an ilor node: visitLight returns the term as is or throws
 * VisitFailure, and visit() yields 0 for a match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.ilor;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ilor extends AbstractStrategy {

  private static final String msg = "Not an ilor";

  public Is_ilor() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof ilor) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ilor) {
      return 0;
    } else {
      return 1;
    }
  }
}
