/*
 * Checks whether a term is a ConsintList and leaves the term as it is. visitLight returns the term
 * when it matches and throws VisitFailure carrying msg when it does not. visit() runs the same
 * test on the environment's current subject and reports the answer as status 0 or 1 instead of
 * throwing.
 */
package tom.library.adt.bytecode.strategy.tintlist;

import tom.library.adt.bytecode.types.tintlist.ConsintList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsintList extends AbstractStrategy {

  private final static String msg = "Not an ConsintList" ;

  /** Constructor */
  public Is_ConsintList(){
    super();
    initSubterm();
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Only the class is tested, so a ConsintList of any length passes, and a null argument fails
    // the instanceof test.
    if(any instanceof ConsintList) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  /* succeeds (0) when the current subject is a ConsintList, fails (1) otherwise */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ConsintList) {
       return 0;
    }
    return 1;
  }
}
