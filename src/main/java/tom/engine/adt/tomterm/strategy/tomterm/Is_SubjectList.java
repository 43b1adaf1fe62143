/*
 * Checks that a term is a SubjectList and returns it untouched when it is. Otherwise visitLight
 * throws VisitFailure and visit returns 1.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.tomterm.SubjectList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_SubjectList extends  AbstractStrategy  {
private static final String msg = "Not an SubjectList";
  public Is_SubjectList() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof SubjectList) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Uses the subject held by the inherited environment, so that environment must be set. It
   * returns 0 on a match without modifying anything.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof SubjectList) {
      return 0;
    } else {
      return 1;
    }
  }
}
