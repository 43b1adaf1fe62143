/*
 * Acts as a type test for strategies: it succeeds on a ConsConcSort term and fails on any other
 * term, and it leaves the term unchanged in both cases.
 */
package tom.gom.adt.gom.strategy.sortlist;

import tom.gom.adt.gom.types.sortlist.ConsConcSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcSort extends AbstractStrategy  {


  private static final String msg = "Not an ConsconcSort";

  public Is_ConsconcSort() {
    initSubterm();
  }
 
  /**
   * Returns the same term on success, so the test can sit inside a chain of strategies. Any other
   * input raises VisitFailure.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {  
    if (any instanceof ConsConcSort) {
        return any;
    } else {
      throw new VisitFailure("Not an ConsconcSort");
    }
        
  }
  
  /**
   * Reports the outcome only as a status code and does not touch the subject. The environment must
   * already be set before this runs.
   */
  public int visit() {
    Visitable any = environment.getSubject();
    if (any instanceof ConsConcSort) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }

  
}
