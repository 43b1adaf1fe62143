/*
 * Tests whether a term is a non-empty option list cell, leaving it unchanged. visitLight returns
 * the term or throws VisitFailure with msg; visit checks the environment's subject.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.types.platformoptionlist.ConsconcPlatformOption;

public class Is_ConsconcPlatformOption extends AbstractStrategy {
  private static final String msg = "Not an ConsconcPlatformOption";

  public Is_ConsconcPlatformOption() {
    initSubterm();
  }

  @Override
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof ConsconcPlatformOption) {
      return any;
    } else throw new VisitFailure(msg);
  }

  @Override
  public int visit() {
    Visitable any = environment.getSubject();
    // Returns 0 on a match and 1 otherwise; the subject is never modified.
    if (any instanceof ConsconcPlatformOption) {
      return 0;
    } else return 1;
  }

}
