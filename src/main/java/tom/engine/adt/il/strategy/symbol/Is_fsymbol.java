/*
 * Checks whether a term is an fsymbol and leaves it unchanged. visitLight returns the input or
 * throws VisitFailure with a fixed message, and visit reads the environment's subject and returns
 * 0 on a match, 1 otherwise.
 */
package tom.engine.adt.il.strategy.symbol;

import tom.engine.adt.il.types.symbol.fsymbol;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_fsymbol extends AbstractStrategy {

  private static final String msg = "Not an "+"fsymbol";

  public Is_fsymbol() {
    this.initSubterm();
  }

    
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof fsymbol) {
      return any;
    }
    throw new VisitFailure(msg);
  }    

  public int visit() { 
    final Visitable any = this.environment.getSubject();
    if (any instanceof fsymbol) {
      return 0;
    }
    return 1;
  }

}
