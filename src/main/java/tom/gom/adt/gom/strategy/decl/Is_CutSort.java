/*
 * Checks, without changing it, whether a term is a CutSort. visitLight returns the argument on a
 * match and otherwise throws VisitFailure with msg. visit() returns 0 when the environment's
 * subject is a CutSort and 1 otherwise.
 */
package tom.gom.adt.gom.strategy.decl;

import tom.gom.adt.gom.types.decl.CutSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_CutSort extends AbstractStrategy {
  private static final String msg = "Not an CutSort";

  public Is_CutSort() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CutSort) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CutSort) {
      return 0;
    } else {
      return 1;
    }
  }
}
