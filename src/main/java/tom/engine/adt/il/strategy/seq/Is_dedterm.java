/*
 * Checks whether a term is a dedterm node without changing it. visitLight returns the term or
 * throws a VisitFailure carrying msg. visit tests the environment's subject and returns 0 for a
 * match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.seq;

import tom.engine.adt.il.types.seq.dedterm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_dedterm extends AbstractStrategy  {
  
  private final static String msg = (("Not an ") + ("dedterm"));
  
  public Is_dedterm(
  ) {
    initSubterm();
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    

if ( (any instanceof dedterm) ) {
return any;
} else  {
throw new VisitFailure(msg);
}

    
  }
  
  

public int visit() {
    Visitable any = environment.getSubject();
    
    

if ( (any instanceof dedterm) ) {
return 0;
} else  {
return 1;
}

  }
  
}
