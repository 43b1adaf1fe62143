/*
 * Tests whether a term is a ConditionalRule, leaving the term unchanged in both visit paths.
 */
package tom.gom.adt.rule.strategy.rule;

import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConditionalRule extends tom.library.sl.AbstractStrategy {

  private static final String msg = "Not an ConditionalRule";

  public Is_ConditionalRule() {
    super();
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof tom.gom.adt.rule.types.rule.ConditionalRule) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Returns status 1 for any other subject, including null, since instanceof is false for null.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof tom.gom.adt.rule.types.rule.ConditionalRule) {
      return 0;
    } else {
      return 1;
    }
  }

}
