/*
 * Checks whether the current term is an isfsym node: visitLight returns it unchanged or throws
 * VisitFailure, and visit() reports 0 for a match and 1 for a mismatch.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.isfsym;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_isfsym extends AbstractStrategy {

  private static final String msg = "Not an isfsym";

  public Is_isfsym() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof isfsym) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof isfsym) {
      return 0;
    } else {
      return 1;
    }
  }
}
