/*
 * A strategy that succeeds only when the subject is an ebs. visitLight returns the term unchanged
 * or throws VisitFailure, and visit() reports the same test on the environment's subject as 0 for
 * success and 1 for failure.
 */
package tom.engine.adt.il.strategy.deriv;

import tom.engine.adt.il.types.deriv.ebs;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ebs extends AbstractStrategy {

private final static String msg = "Not an " + "ebs";

  public Is_ebs() {
    super();
    initSubterm();
   }

    public Visitable visitLight(Visitable any) throws VisitFailure {
      if (any instanceof ebs) {
return any;
      } else {
        throw new VisitFailure(msg);
      }
    }

    /**
     * Nothing is changed on success, and the subject stays in place for whatever runs next.
     */
    public int visit() {
        Visitable any = environment.getSubject();
        if (any instanceof ebs) {
          return 0;
        } else {
          return 1;
        }
    }
  
}
