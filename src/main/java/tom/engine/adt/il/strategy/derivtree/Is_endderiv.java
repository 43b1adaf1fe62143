/*
 * A strategy that succeeds only when the subject is an endderiv. visitLight either returns the
 * term or throws VisitFailure with a fixed message, and visit() returns 0 for an endderiv or 1 for
 * anything else.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.endderiv;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_endderiv extends AbstractStrategy {

private final static String msg = "Not an " + "endderiv";

  public Is_endderiv() {
    super();
    initSubterm();
   }

    public Visitable visitLight(Visitable any) throws VisitFailure {
      if (any instanceof endderiv) {
return any;
      } else {
        throw new VisitFailure(msg);
      }
    }

    public int visit() {
        Visitable any = environment.getSubject();
        if (any instanceof endderiv) {
          return 0;
        } else {
          return 1;
        }
    }
  
}
