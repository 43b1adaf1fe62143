/*
 * Checks for a CondGreaterEquals and leaves the value untouched: visitLight hands back the same
 * argument on a match and otherwise throws VisitFailure, and visit() inspects the environment's
 * subject, returning 0 when it matches and 1 when not.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondGreaterEquals;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondGreaterEquals extends AbstractStrategy
{
private static final String msg="Not an CondGreaterEquals";
  
public Is_CondGreaterEquals()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondGreaterEquals) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondGreaterEquals.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondGreaterEquals) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
