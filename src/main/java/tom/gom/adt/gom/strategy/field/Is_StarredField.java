/*
 * Checks, without changing it, whether a term is a StarredField. visitLight returns the argument
 * on a match and otherwise throws VisitFailure carrying msg. visit() returns 0 if the
 * environment's subject is a StarredField and 1 otherwise.
 */
package tom.gom.adt.gom.strategy.field;

import tom.gom.adt.gom.types.field.StarredField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_StarredField extends AbstractStrategy {
  private static final String msg = "Not an StarredField";

  public Is_StarredField() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof StarredField) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof StarredField) {
      return 0;
    } else {
      return 1;
    }
  }
}
