/*
 * Tests whether the subject is a LetAssign node without changing it: visitLight returns it or
 * throws VisitFailure with msg, and visit reports 0 on a match and 1 otherwise.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.instruction.LetAssign;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_LetAssign extends AbstractStrategy   {

  private final static String msg = "Not an LetAssign";
  public Is_LetAssign() {
    super();
    initSubterm();
  }
  @Override public Visitable visitLight(Visitable v) throws VisitFailure {
    if((v instanceof LetAssign)) {
      return v;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if((any instanceof LetAssign)) {
      return 0;
    } else {
      return 1;
    }
  }

}
