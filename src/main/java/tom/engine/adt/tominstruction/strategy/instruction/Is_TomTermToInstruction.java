package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.instruction.BQTermToInstruction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

/**
 * Strategy that succeeds only on a BQTermToInstruction node, the current name of
 * TomTermToInstruction, and returns it unchanged; every other subject fails.
 */
public class Is_TomTermToInstruction extends AbstractStrategy   {

  private final static String msg = "Not an TomTermToInstruction";
  public Is_TomTermToInstruction() {
    super();
    initSubterm();
  }
  @Override public Visitable visitLight(Visitable v) throws VisitFailure {
    if((v instanceof BQTermToInstruction)) {
      return v;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    // Status 0 is success and 1 is failure, which lets the environment-based path fail without
    // throwing.
    if((any instanceof BQTermToInstruction)) {
      return 0;
    } else {
      return 1;
    }
  }

}
