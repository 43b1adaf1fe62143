/*
 * Filters for CondGreaterThan without building anything: visitLight gives back the argument
 * unchanged if it is one and throws VisitFailure if not, and visit() looks at the environment's
 * subject, returning status 0 on a match and 1 otherwise.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondGreaterThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondGreaterThan extends AbstractStrategy
{
private static final String msg="Not an CondGreaterThan";
  
public Is_CondGreaterThan()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondGreaterThan) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondGreaterThan.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondGreaterThan) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
