/*
 * Lets a CondNotEquals through unchanged and rejects everything else: visitLight returns the very
 * argument on a match or throws VisitFailure, and visit() checks the environment's subject,
 * reporting 0 when it is a CondNotEquals and 1 otherwise.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondNotEquals;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondNotEquals extends AbstractStrategy
{
private static final String msg="Not an CondNotEquals";
  
public Is_CondNotEquals()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondNotEquals) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondNotEquals.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondNotEquals) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
