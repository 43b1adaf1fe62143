/*
 * Checks that a term is a ConsconcPattern and hands it back unchanged when it is. A mismatch makes
 * visitLight throw VisitFailure and makes visit return 1.
 */
package tom.engine.adt.tomterm.strategy.patternlist;

import tom.engine.adt.tomterm.types.patternlist.ConsconcPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_ConsconcPattern extends  AbstractStrategy  {
private static final String msg = "Not an ConsconcPattern";
  public Is_ConsconcPattern() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof ConsconcPattern) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  /**
   * Reads the subject from the inherited environment, so an environment must be set first. It
   * returns 0 on a match and never alters the subject.
   */
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof ConsconcPattern) {
      return 0;
    } else {
      return 1;
    }
  }
}
