/*
 * Succeeds only when the term is a Public section, and leaves the term unchanged. visitLight
 * returns it or throws VisitFailure. visit tests the environment subject and returns 0 on a match,
 * 1 otherwise.
 */
package tom.gom.adt.gom.strategy.section;

import tom.gom.adt.gom.types.section.Public;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Public extends AbstractStrategy {

  private final static String msg = "Not an Public";

  public Is_Public() {
    super();
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {

    if(any instanceof Public) {
      return any;
    }
  
    throw new VisitFailure(msg);  
  }

  public int visit() {
    
    Visitable any = environment.getSubject();
  
    if(any instanceof Public) {
      return 0;
    }
  
    return 1;  
  }

}
