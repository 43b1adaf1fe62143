/*
 * Type test for EmptyForward terms as a strategy: visitLight returns its argument unchanged if it
 * is an EmptyForward and throws VisitFailure otherwise, and visit() checks the environment's
 * subject, returning 0 on a match and 1 otherwise.
 */
package tom.engine.adt.tomtype.strategy.tomforwardtype;

import tom.engine.adt.tomtype.types.tomforwardtype.EmptyForward;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyForward extends AbstractStrategy {
  private final static java.lang.String msg="Not an EmptyForward";
  public Is_EmptyForward( ) {
    initSubterm();
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof EmptyForward) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof EmptyForward) {
      return 0;
    } else {
      return 1;
    }
  }
}
