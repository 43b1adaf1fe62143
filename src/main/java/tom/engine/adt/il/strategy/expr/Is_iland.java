/*
 * Checks whether the current term is an iland node: visitLight hands it back unchanged or throws
 * VisitFailure, and visit() reports 0 for a match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.iland;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_iland extends AbstractStrategy {

  private static final String msg = "Not an iland";

  public Is_iland() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof iland) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof iland) {
      return 0;
    } else {
      return 1;
    }
  }
}
