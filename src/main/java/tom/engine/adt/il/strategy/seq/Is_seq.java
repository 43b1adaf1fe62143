/*
 * Checks whether a term is a seq node without changing it. visitLight returns the term or throws a
 * VisitFailure with msg. visit tests the environment's subject, returning 0 for a match and 1
 * otherwise.
 */
package tom.engine.adt.il.strategy.seq;

import tom.engine.adt.il.types.seq.seq;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_seq extends AbstractStrategy  {
  
  private final static String msg = (("Not an ") + ("seq"));
  
  public Is_seq(
  ) {
    initSubterm();
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    

if ( (any instanceof seq) ) {
return any;
} else  {
throw new VisitFailure(msg);
}

    
  }
  
  

public int visit() {
    Visitable any = environment.getSubject();
    
    

if ( (any instanceof seq) ) {
return 0;
} else  {
return 1;
}

  }
  
}
