/*
 * Tests whether a value is an absvar node without changing it: visitLight returns the value or
 * throws VisitFailure, while visit checks the environment's current subject and returns 0 on a
 * match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.absterm;

import tom.engine.adt.il.types.absterm.absvar;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_absvar extends AbstractStrategy {

private final static String msg = "Not an absvar";
  public Is_absvar() {
    super();
    this.initSubterm();
  }

  public Visitable visitLight(Visitable v) throws VisitFailure {
    if(v instanceof absvar) {
      return v;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    final Visitable any = environment.getSubject();

    if (any instanceof absvar) {
      return 0;
    } else {
      return 1;
    }
  }
 }
