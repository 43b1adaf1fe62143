/*
 * Tests whether a term is an IntegerValue without changing it. visitLight returns the term or
 * throws VisitFailure with msg; visit checks the environment's current subject.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.types.platformvalue.IntegerValue;

public class Is_IntegerValue extends AbstractStrategy {
  private static final String msg = "Not an IntegerValue";

  public Is_IntegerValue() {
    initSubterm();
  }

  @Override
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof IntegerValue) {
      return any;
    } else throw new VisitFailure(msg);
  }

  @Override
  public int visit() {
    Visitable any = environment.getSubject();
    // Returns 0 on a match and 1 otherwise; the subject stays as it was.
    if (any instanceof IntegerValue) {
      return 0;
    } else return 1;
  }

}
