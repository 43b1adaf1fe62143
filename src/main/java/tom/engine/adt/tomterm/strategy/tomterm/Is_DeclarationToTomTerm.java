package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.code.types.code.DeclarationToCode;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

/**
 * Succeeds only on a DeclarationToCode, the current name of DeclarationToTomTerm, and returns it
 * unchanged. Otherwise visitLight throws VisitFailure and visit returns 1 instead of 0.
 */
public  class Is_DeclarationToTomTerm extends  AbstractStrategy  {
private static final String msg = "Not an DeclarationToTomTerm";
  public Is_DeclarationToTomTerm() {
  this.initSubterm();
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof DeclarationToCode) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }
  public int visit () {
    Visitable any = environment.getSubject();
    if(any instanceof DeclarationToCode) {
      return 0;
    } else {
      return 1;
    }
  }
}
