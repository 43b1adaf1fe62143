/*
 * Checks whether a term is a ConsLabelList without changing it. visitLight returns the term when
 * it matches and throws VisitFailure with msg when it does not. visit() tests the environment's
 * current subject and reports 0 for a match and 1 otherwise.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.tlabellist.ConsLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsLabelList extends AbstractStrategy {

  private final static String msg = "Not an ConsLabelList" ;

  /** Constructor */
  public Is_ConsLabelList(){
    super();
    initSubterm();
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Only the class is checked, so the head and tail are not inspected, and a null argument
    // fails.
    if(any instanceof ConsLabelList) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  /* succeeds (0) when the current subject is a ConsLabelList, fails (1) otherwise */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ConsLabelList) {
       return 0;
    }
    return 1;
  }
}
