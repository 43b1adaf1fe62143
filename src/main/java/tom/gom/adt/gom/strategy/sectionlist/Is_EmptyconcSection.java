/*
 * Tests whether a term is an EmptyConcSection node. visitLight returns the term unchanged on a
 * match and throws VisitFailure otherwise, while visit() checks the environment's current subject.
 */
package tom.gom.adt.gom.strategy.sectionlist;

import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyconcSection extends tom.library.sl.AbstractStrategy {
private final static String msg = "Not an EmptyconcSection";

  public Is_EmptyconcSection() {
    super();
    this.initSubterm();
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    if (any instanceof tom.gom.adt.gom.types.sectionlist.EmptyConcSection) {
      return any;
    } else {throw new VisitFailure(msg);}
  }

public int visit() {
Visitable any=environment.getSubject();
// Returns 0 on a match and 1 otherwise, and leaves the subject unchanged in both cases.
if (any instanceof tom.gom.adt.gom.types.sectionlist.EmptyConcSection) {
  return 0;
  } else {
return 1;
  }
}

  }
