/*
 * Checks that a term is a BuildEmptyArray and returns it unchanged when it is. Otherwise
 * visitLight throws VisitFailure and visit returns 1 instead of 0.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.code.types.bqterm.BuildEmptyArray;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_BuildEmptyArray extends  AbstractStrategy  {
private static final String msg = "Not an BuildEmptyArray";
  public Is_BuildEmptyArray() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof BuildEmptyArray) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Inspects the subject through the inherited environment field, so an environment must be set
   * beforehand. The subject is never rewritten here.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof BuildEmptyArray) {
      return 0;
    } else {
      return 1;
    }
  }
}
