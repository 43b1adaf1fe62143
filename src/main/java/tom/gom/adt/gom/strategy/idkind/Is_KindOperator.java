/*
 * Tests whether the visited term is a KindOperator and passes it through unchanged.
 */
package tom.gom.adt.gom.strategy.idkind;

import tom.gom.adt.gom.types.idkind.KindOperator;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_KindOperator extends AbstractStrategy  {
  private static final String msg = "Not an KindOperator";
  public Is_KindOperator() {
    initSubterm();
  }

  /**
   * A match returns the same term; anything else, null included, throws VisitFailure carrying msg.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof KindOperator) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Environment form: inspects the current subject and answers with a status code instead of an
   * exception.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof KindOperator) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }
}
