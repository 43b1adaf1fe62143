/*
 * Checks whether the current term is a tisfsym node: visitLight returns it unchanged or throws
 * VisitFailure, and visit() reports the same check as status 0 on a match or 1.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.tisfsym;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_tisfsym extends AbstractStrategy {

  private static final String msg = "Not an tisfsym";

  public Is_tisfsym() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof tisfsym) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof tisfsym) {
      return 0;
    } else {
      return 1;
    }
  }
}
