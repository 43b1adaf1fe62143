/*
 * Strategy that succeeds only when the subject is a GetImplementationDecl node and leaves the
 * subject unchanged; visitLight throws VisitFailure on a mismatch, while visit reports status 0
 * for a match and 1 for a mismatch.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_GetImplementationDecl extends AbstractStrategy {

  private final static String msg = "Not an GetImplementationDecl";

  public Is_GetImplementationDecl() {
    this.initSubterm();
  }

  public Visitable visitLight(Visitable any) throws tom.library.sl.VisitFailure {
    if(any instanceof GetImplementationDecl)  { 
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit() {
    tom.library.sl.Visitable any = environment.getSubject();
    if (any instanceof GetImplementationDecl) {
      return 0;
    } else {
      return 1;
    }
  }
}
