/*
 * Succeeds only when its subject is a TypedAction node. visitLight returns the node itself or
 * throws VisitFailure carrying msg, and visit reads the environment's subject and returns 0 for a
 * match and 1 for anything else.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.instruction.TypedAction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_TypedAction extends AbstractStrategy   {

  private final static String msg = "Not an TypedAction";
  public Is_TypedAction() {
    super();
    initSubterm();
  }
  @Override public Visitable visitLight(Visitable v) throws VisitFailure {
    if((v instanceof TypedAction)) {
      return v;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if((any instanceof TypedAction)) {
      return 0;
    } else {
      return 1;
    }
  }

}
