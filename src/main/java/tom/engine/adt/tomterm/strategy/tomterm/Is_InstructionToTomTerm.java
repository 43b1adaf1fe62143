package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.code.types.code.InstructionToCode;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

/**
 * Succeeds only on an InstructionToCode, the current name of InstructionToTomTerm, and returns it
 * unchanged. Otherwise visitLight throws VisitFailure and visit returns 1 instead of 0.
 */
public  class Is_InstructionToTomTerm extends  AbstractStrategy  {
private static final String msg = "Not an InstructionToTomTerm";
  public Is_InstructionToTomTerm() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof InstructionToCode) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof InstructionToCode) {
      return 0;
    } else {
      return 1;
    }
  }
}
