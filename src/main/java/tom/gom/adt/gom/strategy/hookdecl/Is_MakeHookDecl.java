/*
 * Type test that succeeds only when the subject is a MakeHookDecl and leaves the term unchanged.
 * visitLight returns its input or throws VisitFailure with msg; visit() returns status 0 on a
 * match and 1 otherwise.
 */
package tom.gom.adt.gom.strategy.hookdecl;

import tom.gom.adt.gom.types.hookdecl.MakeHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_MakeHookDecl extends AbstractStrategy {

  private final static String msg = "Not an MakeHookDecl";

  public Is_MakeHookDecl() {
    super();
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof MakeHookDecl) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();

    if(any instanceof MakeHookDecl) {
      return 0;
    }

    return 1;
  }
}
