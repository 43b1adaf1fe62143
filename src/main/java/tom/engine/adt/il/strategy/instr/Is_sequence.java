/*
 * Checks whether a term is a sequence instruction, matching only on the node type and not on the
 * instructions it holds.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.instr.sequence;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_sequence extends AbstractStrategy {
  private final static String msg = "Not an sequence";

  public Is_sequence() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A match hands back the argument unchanged; anything else, null included, throws VisitFailure
    // carrying the fixed message.
    if (any instanceof sequence) {
      return (Visitable) any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof sequence) {
      return 0;
    }
    return 1;
  }

}
