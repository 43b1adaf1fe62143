/*
 * Tests whether a term is an EmptyOuterClassInfo and never modifies it. visitLight either returns
 * the argument as is or throws VisitFailure. visit examines the environment's subject and reports
 * 0 when it matches and 1 when it does not.
 */
package tom.library.adt.bytecode.strategy.touterclassinfo;

import tom.library.adt.bytecode.types.touterclassinfo.EmptyOuterClassInfo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyOuterClassInfo extends AbstractStrategy {
  private final static String msg = "Not an EmptyOuterClassInfo";

  public Is_EmptyOuterClassInfo() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof EmptyOuterClassInfo) {
      return any;
    } else {throw new VisitFailure("Not an EmptyOuterClassInfo");}
  }

  public int visit()  {
    Visitable any = environment.getSubject();
    if(any instanceof EmptyOuterClassInfo) {
      return 0;
    } else {
    return 1;
    }
  }
}
