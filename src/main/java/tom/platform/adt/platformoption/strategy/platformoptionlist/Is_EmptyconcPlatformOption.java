/*
 * Tests whether a term is the empty option list, leaving it unchanged. visitLight returns the term
 * or throws VisitFailure with msg; visit checks the environment's current subject instead.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.types.platformoptionlist.EmptyconcPlatformOption;

public class Is_EmptyconcPlatformOption extends AbstractStrategy {
  private static final String msg = "Not an EmptyconcPlatformOption";

  public Is_EmptyconcPlatformOption() {
    initSubterm();
  }

  @Override
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof EmptyconcPlatformOption) {
      return any;
    } else throw new VisitFailure(msg);
  }

  @Override
  public int visit() {
    Visitable any = environment.getSubject();
    // Returns 0 on a match and 1 otherwise; the subject is never modified.
    if (any instanceof EmptyconcPlatformOption) {
      return 0;
    } else return 1;
  }

}
