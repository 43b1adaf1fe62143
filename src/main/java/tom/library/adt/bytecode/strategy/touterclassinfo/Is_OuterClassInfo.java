/*
 * Checks whether the current term is an OuterClassInfo, leaving it unchanged. visitLight returns
 * the term or throws VisitFailure. visit reads the environment's subject and returns 0 on a match
 * and 1 otherwise.
 */
package tom.library.adt.bytecode.strategy.touterclassinfo;

import tom.library.adt.bytecode.types.touterclassinfo.OuterClassInfo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_OuterClassInfo extends AbstractStrategy {
  private final static String msg = "Not an OuterClassInfo";

  public Is_OuterClassInfo() {
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    if(any instanceof OuterClassInfo) {
      return any;
    } else {throw new VisitFailure("Not an OuterClassInfo");}
  }

  public int visit()  {
    Visitable any = environment.getSubject();
    if(any instanceof OuterClassInfo) {
      return 0;
    } else {
    return 1;
    }
  }
}
