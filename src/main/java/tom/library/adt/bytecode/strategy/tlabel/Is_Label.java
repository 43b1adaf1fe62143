/*
 * Checks whether a term is a Label without altering it. visitLight returns the term on a match and
 * throws VisitFailure with msg otherwise. visit() checks the environment's subject and returns 0
 * for a Label and 1 for anything else.
 */
package tom.library.adt.bytecode.strategy.tlabel;

import tom.library.adt.bytecode.types.tlabel.Label;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Label extends AbstractStrategy {

  private final static String msg = "Not an Label" ;

  /** Constructor */
  public Is_Label(){
    super();
    initSubterm();
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof Label) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  /* succeeds (0) when the current subject is a Label, fails (1) otherwise */
  public int visit() {
    // A null environment here raises NullPointerException, so it must be set before visit() is
    // called.
    Visitable any = environment.getSubject();
    if (any instanceof Label) {
       return 0;
    }
    return 1;
  }
}
