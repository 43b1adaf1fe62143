/*
 * Checks whether a term is an EmptyLabelList without altering it. visitLight returns the term on a
 * match and throws VisitFailure carrying msg otherwise. visit() performs the same test on the
 * environment's subject and returns status 0 or 1 instead of throwing.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.tlabellist.EmptyLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyLabelList extends AbstractStrategy {

  private final static String msg = "Not an EmptyLabelList" ;

  /** Constructor */
  public Is_EmptyLabelList(){
    super();
    initSubterm();
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A null argument fails instanceof, so it leads to VisitFailure rather than being returned.
    if(any instanceof EmptyLabelList) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  /* succeeds (0) when the current subject is an EmptyLabelList, fails (1) otherwise */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof EmptyLabelList) {
       return 0;
    }
    return 1;
  }
}
