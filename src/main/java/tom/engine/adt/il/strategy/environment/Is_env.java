/*
 * Checks whether the current term is an env node: visitLight returns the term unchanged or throws
 * VisitFailure, while visit() reports the same test as status 0 on a match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.environment;

import tom.engine.adt.il.types.environment.env;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_env extends AbstractStrategy {

  private static final String msg = "Not an env";

  public Is_env() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof env) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof env) {
      return 0;
    } else {
      return 1;
    }
  }
}
