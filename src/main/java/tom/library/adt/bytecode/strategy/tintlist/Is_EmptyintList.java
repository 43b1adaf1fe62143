/*
 * Checks whether a term is an EmptyintList without changing it. visitLight returns the same term
 * on a match and throws VisitFailure with msg otherwise. visit() applies the same check to the
 * environment's subject and returns 0 for a match and 1 for anything else.
 */
package tom.library.adt.bytecode.strategy.tintlist;

import tom.library.adt.bytecode.types.tintlist.EmptyintList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyintList extends AbstractStrategy {

  private final static String msg = "Not an EmptyintList" ;

  /** Constructor */
  public Is_EmptyintList(){
    super();
    initSubterm();
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A null argument fails instanceof, so it raises VisitFailure rather than being returned.
    if(any instanceof EmptyintList) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  /* succeeds (0) when the current subject is an EmptyintList, fails (1) otherwise */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof EmptyintList) {
       return 0;
    }
    return 1;
  }
}
