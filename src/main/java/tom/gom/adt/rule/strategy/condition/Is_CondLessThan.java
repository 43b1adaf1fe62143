/*
 * Accepts only a CondLessThan, unchanged: visitLight returns that same argument or throws
 * VisitFailure for any other value, and visit() examines the environment's subject, giving status
 * 0 when it is a CondLessThan and 1 otherwise.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondLessThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondLessThan extends AbstractStrategy
{
private static final String msg="Not an CondLessThan";
  
public Is_CondLessThan()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondLessThan) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondLessThan.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondLessThan) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
