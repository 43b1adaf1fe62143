/*
 * Checks, without changing it, whether a term is a CutOperator. visitLight returns the argument
 * itself or throws VisitFailure carrying msg. visit() tests the environment's current subject and
 * returns status 0 on a match and 1 otherwise.
 */
package tom.gom.adt.gom.strategy.decl;

import tom.gom.adt.gom.types.decl.CutOperator;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_CutOperator extends AbstractStrategy {
  private static final String msg = "Not an CutOperator";

  public Is_CutOperator() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CutOperator) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CutOperator) {
      return 0;
    } else {
      return 1;
    }
  }
}
