/*
 * Tests whether the visited term is an EmptyConcHookDecl, the empty hook declaration list, and
 * never changes it.
 */
package tom.gom.adt.gom.strategy.hookdecllist;

import tom.gom.adt.gom.types.hookdecllist.EmptyConcHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyconcHookDecl extends AbstractStrategy  {
  private static final String msg = "Not an EmptyconcHookDecl";
  public Is_EmptyconcHookDecl() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof EmptyConcHookDecl) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Reads the environment's current subject and reports the match as a status code instead of
   * throwing, so the subject is left as it was.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof EmptyConcHookDecl) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }
}
