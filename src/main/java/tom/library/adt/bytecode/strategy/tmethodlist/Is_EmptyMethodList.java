/*
 * Checks whether a term is an EmptyMethodList and leaves it untouched. visitLight returns the
 * argument itself or throws VisitFailure, and visit inspects the environment's current subject,
 * returning 0 for a match and 1 for anything else.
 */
package tom.library.adt.bytecode.strategy.tmethodlist;

import tom.library.adt.bytecode.types.tmethodlist.EmptyMethodList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyMethodList extends AbstractStrategy {
  private final static String msg = "Not an EmptyMethodList";

  public Is_EmptyMethodList() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof EmptyMethodList) {
      return any;
    } else {throw new VisitFailure("Not an EmptyMethodList");}
  }

  public int visit()  {
    Visitable any = environment.getSubject();
    if(any instanceof EmptyMethodList) {
      return 0;
    } else {
    return 1;
    }
  }
}
