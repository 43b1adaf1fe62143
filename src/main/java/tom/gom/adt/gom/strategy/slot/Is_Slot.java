/*
 * Tests whether a term is a Slot node. visitLight returns the term unchanged or throws
 * VisitFailure, and visit() checks the environment's subject.
 */
package tom.gom.adt.gom.strategy.slot;

import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Slot extends tom.library.sl.AbstractStrategy {
private final static String msg = "Not an Slot";

  public Is_Slot() {
    super();
    this.initSubterm();
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof tom.gom.adt.gom.types.slot.Slot) {
      return any;
    } else {throw new VisitFailure(msg);}
  }

public int visit() {
Visitable any=environment.getSubject();
// Returns 0 on a match and 1 otherwise, without changing the subject.
if (any instanceof tom.gom.adt.gom.types.slot.Slot) {
  return 0;
  } else {
return 1;
  }
}

  }
