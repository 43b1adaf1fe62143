/*
 * Recognises a CondMethod and passes it through untouched: visitLight returns the argument when it
 * matches and throws VisitFailure otherwise, while visit() tests the environment's subject and
 * returns 0 on a match, 1 on a mismatch.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondMethod;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondMethod extends AbstractStrategy
{
private static final String msg="Not an CondMethod";
  
public Is_CondMethod()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondMethod) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondMethod.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondMethod) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
