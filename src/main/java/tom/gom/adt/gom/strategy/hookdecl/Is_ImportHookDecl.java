/*
 * Type test that succeeds only when the subject is an ImportHookDecl and leaves the term
 * unchanged. visitLight returns its input or throws VisitFailure with msg; visit() returns status
 * 0 on a match and 1 otherwise.
 */
package tom.gom.adt.gom.strategy.hookdecl;

import tom.gom.adt.gom.types.hookdecl.ImportHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ImportHookDecl extends AbstractStrategy {

  private final static String msg = "Not an ImportHookDecl";

  public Is_ImportHookDecl() {
    super();
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof ImportHookDecl) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit() {
    Visitable any = environment.getSubject();

    if(any instanceof ImportHookDecl) {
      return 0;
    }

    return 1;
  }
}
