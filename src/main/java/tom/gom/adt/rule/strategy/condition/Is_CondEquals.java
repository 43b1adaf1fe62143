/*
 * Tests whether a value is a CondEquals without changing it: visitLight returns the argument
 * itself on a match and throws VisitFailure otherwise, while visit() checks the environment's
 * subject and reports 0 for a match and 1 otherwise.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondEquals;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondEquals extends AbstractStrategy
{
private static final String msg="Not an CondEquals";
  
public Is_CondEquals()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondEquals) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondEquals.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondEquals) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
