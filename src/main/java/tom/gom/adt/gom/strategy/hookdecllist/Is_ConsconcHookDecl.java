/*
 * Tests whether the visited term is a ConsConcHookDecl, a non-empty hook declaration list cell,
 * and never changes it.
 */
package tom.gom.adt.gom.strategy.hookdecllist;

import tom.gom.adt.gom.types.hookdecllist.ConsConcHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcHookDecl extends AbstractStrategy  {
  private static final String msg = "Not an ConsconcHookDecl";
  public Is_ConsconcHookDecl() {
    initSubterm();
  }

  /**
   * Returns the term itself on a match; any other term, including null, throws VisitFailure
   * carrying msg.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof ConsConcHookDecl) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof ConsConcHookDecl) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }
}
