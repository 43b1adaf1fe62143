/*
 * A strategy that succeeds only when the subject is a derivrule. visitLight either returns the
 * term or throws VisitFailure with a fixed message, and visit() returns 0 for a derivrule or 1 for
 * anything else.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.derivrule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_derivrule extends AbstractStrategy {

private final static String msg = "Not an " + "derivrule";

  public Is_derivrule() {
    super();
    initSubterm();
   }

    public Visitable visitLight(Visitable any) throws VisitFailure {
      if (any instanceof derivrule) {
return any;
      } else {
        throw new VisitFailure(msg);
      }
    }

    public int visit() {
        Visitable any = environment.getSubject();
        if (any instanceof derivrule) {
          return 0;
        } else {
          return 1;
        }
    }
  
}
