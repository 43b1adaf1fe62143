/*
 * Tests for TargetLanguageToInstruction nodes. visitLight passes a matching node through unchanged
 * and otherwise throws VisitFailure with msg. visit checks the environment's current subject
 * without changing it, returning 0 on a match and 1 otherwise.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_TargetLanguageToInstruction extends AbstractStrategy   {

  private final static String msg = "Not an TargetLanguageToInstruction";
  public Is_TargetLanguageToInstruction() {
    super();
    initSubterm();
  }
  @Override public Visitable visitLight(Visitable v) throws VisitFailure {
    if((v instanceof TargetLanguageToInstruction)) {
      return v;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if((any instanceof TargetLanguageToInstruction)) {
      return 0;
    } else {
      return 1;
    }
  }

}
