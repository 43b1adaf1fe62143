/*
 * Succeeds only when the term is an Imports section, and leaves the term unchanged. visitLight
 * returns it or throws VisitFailure. visit tests the environment subject and returns 0 on a match,
 * 1 otherwise.
 */
package tom.gom.adt.gom.strategy.section;

import tom.gom.adt.gom.types.section.Imports;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Imports extends AbstractStrategy {

  private final static String msg = "Not an Imports";

  public Is_Imports() {
    super();
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {

    if(any instanceof Imports) {
      return any;
    }
  
    throw new VisitFailure(msg);  
  }

  public int visit() {
    
    Visitable any = environment.getSubject();
  
    if(any instanceof Imports) {
      return 0;
    }
  
    return 1;  
  }

}
