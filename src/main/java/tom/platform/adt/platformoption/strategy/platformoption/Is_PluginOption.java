/*
 * Tests whether a term is a PluginOption without changing it. visitLight returns the term itself
 * or throws VisitFailure with msg; visit checks the environment's current subject instead.
 */
package tom.platform.adt.platformoption.strategy.platformoption;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.types.platformoption.PluginOption;

public class Is_PluginOption extends AbstractStrategy {
  private static final String msg = "Not an PluginOption";

  public Is_PluginOption() {
    initSubterm();
  }

  @Override
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof PluginOption) {
      return any;
    } else throw new VisitFailure(msg);
  }

  @Override
  public int visit() {
    Visitable any = environment.getSubject();
    // Status 0 means a match and 1 means a failure; the subject is left untouched in both cases.
    if (any instanceof PluginOption) {
      return 0;
    } else return 1;
  }

}
