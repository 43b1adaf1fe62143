/*
 * Checks whether the current term is a ConsMethodList without changing it. visitLight returns the
 * term unchanged or throws VisitFailure, while visit reads the environment's subject and returns 0
 * on a match and 1 otherwise.
 */
package tom.library.adt.bytecode.strategy.tmethodlist;

import tom.library.adt.bytecode.types.tmethodlist.ConsMethodList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsMethodList extends AbstractStrategy {
  private final static String msg = "Not an ConsMethodList";

  public Is_ConsMethodList() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof ConsMethodList) {
      return any;
    } else {throw new VisitFailure("Not an ConsMethodList");}
  }

  public int visit()  {
    Visitable any = environment.getSubject();
    if(any instanceof ConsMethodList) {
      return 0;
    } else {
    return 1;
    }
  }
}
