/*
 * Succeeds only on a CondLessEquals and never alters it: visitLight returns the argument as is on
 * a match and otherwise throws VisitFailure, while visit() tests the environment's subject and
 * yields 0 for a match, 1 for anything else.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.gom.adt.rule.types.condition.CondLessEquals;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_CondLessEquals extends AbstractStrategy
{
private static final String msg="Not an CondLessEquals";
  
public Is_CondLessEquals()  {
    super();
    this.initSubterm();
  }
public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof CondLessEquals) {
      return any;
    }
    else {
      throw new VisitFailure(Is_CondLessEquals.msg);
    }
  }
public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof CondLessEquals) {
      return 0;
    }
    else {
      return 1;
    }
  }
  
}
