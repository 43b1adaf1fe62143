/*
 * Tests whether the visited term is a KindSort, leaving it unchanged.
 */
package tom.gom.adt.gom.strategy.idkind;

import tom.gom.adt.gom.types.idkind.KindSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_KindSort extends AbstractStrategy  {
  private static final String msg = "Not an KindSort";
  public Is_KindSort() {
    initSubterm();
  }

  /**
   * Returns the term itself on a match; null or any other term throws VisitFailure with msg.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof KindSort) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Reads the environment's subject and reports SUCCESS or FAILURE without touching it.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof KindSort) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }
}
