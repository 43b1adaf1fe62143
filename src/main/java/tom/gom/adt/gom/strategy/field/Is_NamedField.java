/*
 * Checks, without changing it, whether a term is a NamedField. visitLight returns the term itself
 * or throws VisitFailure with msg. visit() tests the environment's current subject, returning 0 on
 * a match and 1 on a mismatch.
 */
package tom.gom.adt.gom.strategy.field;

import tom.gom.adt.gom.types.field.NamedField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_NamedField extends AbstractStrategy {
  private static final String msg = "Not an NamedField";

  public Is_NamedField() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof NamedField) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof NamedField) {
      return 0;
    } else {
      return 1;
    }
  }
}
