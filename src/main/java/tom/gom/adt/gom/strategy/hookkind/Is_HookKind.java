/*
 * Tests whether the visited term is a HookKind, leaving it unchanged.
 */
package tom.gom.adt.gom.strategy.hookkind;

import tom.gom.adt.gom.types.hookkind.HookKind;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_HookKind extends AbstractStrategy  {
  private static final String msg = "Not an HookKind";
  public Is_HookKind() {
    initSubterm();
  }

  /**
   * Passes the term through on a match; a null or any other term throws VisitFailure carrying msg.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof HookKind) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Status form for use inside an environment: reports FAILURE rather than throwing.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof HookKind) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }
}
