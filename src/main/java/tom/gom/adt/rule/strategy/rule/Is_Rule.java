/*
 * Tests whether a term is a Rule without changing it.
 */
package tom.gom.adt.rule.strategy.rule;

import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Rule extends tom.library.sl.AbstractStrategy {

  private static final String msg = "Not an Rule";

  public Is_Rule() {
    super();
    initSubterm();
  }

  /**
   * Passes the term through unchanged if it is a Rule; any other value, null included, fails with
   * msg.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof tom.gom.adt.rule.types.rule.Rule) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof tom.gom.adt.rule.types.rule.Rule) {
      return 0;
    } else {
      return 1;
    }
  }

}
