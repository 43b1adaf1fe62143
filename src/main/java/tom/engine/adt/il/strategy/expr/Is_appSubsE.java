/*
 * Checks whether the current term is an appSubsE node: visitLight returns it unchanged or throws
 * VisitFailure, and visit() gives status 0 for a match and 1 for anything else.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.expr.appSubsE;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_appSubsE extends AbstractStrategy {

  private static final String msg = "Not an appSubsE";

  public Is_appSubsE() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof appSubsE) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof appSubsE) {
      return 0;
    } else {
      return 1;
    }
  }
}
