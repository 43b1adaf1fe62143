/*
 * Succeeds only when the term is an EmptyConcProduction node, and leaves the term unchanged.
 * visitLight returns the term or throws VisitFailure. visit applies the same test to the
 * environment subject and returns 0 on a match, 1 otherwise.
 */
package tom.gom.adt.gom.strategy.productionlist;

import tom.gom.adt.gom.types.productionlist.EmptyConcProduction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyconcProduction extends AbstractStrategy {

  private final static String msg = "Not an EmptyconcProduction";

  public Is_EmptyconcProduction() {
    super();
    initSubterm();
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {

    if(any instanceof EmptyConcProduction) {
      return any;
    }
  
    throw new VisitFailure(msg);  
  }

  public int visit() {
    
    Visitable any = environment.getSubject();
  
    if(any instanceof EmptyConcProduction) {
      return 0;
    }
  
    return 1;  
  }

}
