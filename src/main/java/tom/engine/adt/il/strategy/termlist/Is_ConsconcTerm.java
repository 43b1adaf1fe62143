/*
 * Tests whether the current subject is a ConsconcTerm without changing it: visitLight returns the
 * term or throws VisitFailure, and visit reports the same test as status 0 for a match and 1
 * otherwise.
 */
package tom.engine.adt.il.strategy.termlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcTerm extends AbstractStrategy {
  private final static String msg = "Not an ConsconcTerm";



  public Is_ConsconcTerm() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof tom.engine.adt.il.types.termlist.ConsconcTerm) { 
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if(any instanceof tom.engine.adt.il.types.termlist.ConsconcTerm) {
      return 0;
    }
    return 1;
  }

}
