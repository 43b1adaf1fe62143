/*
 * Tests whether the visited term is a KindModule, leaving it unchanged.
 */
package tom.gom.adt.gom.strategy.idkind;

import tom.gom.adt.gom.types.idkind.KindModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_KindModule extends AbstractStrategy  {
  private static final String msg = "Not an KindModule";
  public Is_KindModule() {
    initSubterm();
  }

  /**
   * Returns the term itself on a match and throws VisitFailure with msg otherwise, null included.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof KindModule) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Checks the environment's current subject and returns SUCCESS or FAILURE without altering it.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof KindModule) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }
}
