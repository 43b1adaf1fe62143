/*
 * Checks that a term is a ListTail and passes it through unchanged when it is. Otherwise
 * visitLight throws VisitFailure and visit returns 1.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.code.types.bqterm.ListTail;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_ListTail extends  AbstractStrategy  {
private static final String msg = "Not an ListTail";
  public Is_ListTail() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof ListTail) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Inspects the inherited environment's subject, so an environment must be set beforehand. The
   * subject is never changed here.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof ListTail) {
      return 0;
    } else {
      return 1;
    }
  }
}
