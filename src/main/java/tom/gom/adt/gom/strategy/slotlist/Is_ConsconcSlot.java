/*
 * Tests whether a term is a ConsConcSlot node. visitLight returns the term unchanged on a match
 * and throws VisitFailure otherwise, while visit() checks the environment's current subject.
 */
package tom.gom.adt.gom.strategy.slotlist;

import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcSlot extends tom.library.sl.AbstractStrategy {
private final static String msg = "Not an ConsconcSlot";

  public Is_ConsconcSlot() {
    super();
    this.initSubterm();
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof tom.gom.adt.gom.types.slotlist.ConsConcSlot) {
      return any;
    } else {throw new VisitFailure(msg);}
  }

public int visit() {
Visitable any=environment.getSubject();
// Returns 0 on a match and 1 otherwise, without changing the subject.
if (any instanceof tom.gom.adt.gom.types.slotlist.ConsConcSlot) {
  return 0;
  } else {
return 1;
  }
}

  }
