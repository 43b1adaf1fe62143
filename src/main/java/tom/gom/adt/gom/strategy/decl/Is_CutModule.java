/*
 * Checks, without changing it, whether a term is a CutModule. visitLight returns its argument on a
 * match and otherwise throws VisitFailure carrying msg. visit() tests the environment's current
 * subject and returns 0 on a match and 1 otherwise.
 */
package tom.gom.adt.gom.strategy.decl;

import tom.gom.adt.gom.types.decl.CutModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_CutModule extends AbstractStrategy {
  private static final String msg = "Not an CutModule";

  public Is_CutModule() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CutModule) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CutModule) {
      return 0;
    } else {
      return 1;
    }
  }
}
