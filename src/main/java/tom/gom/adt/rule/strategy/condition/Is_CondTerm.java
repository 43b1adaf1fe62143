/*
 * Passes a CondTerm through unchanged and fails on anything else: visitLight returns the argument
 * or throws VisitFailure, while visit() reports on the environment's subject with 0 for a CondTerm
 * and 1 otherwise.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondTerm extends AbstractStrategy
{
private static final String msg="Not an CondTerm";
  
public Is_CondTerm()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondTerm) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondTerm.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondTerm) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
