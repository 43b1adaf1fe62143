/*
 * Checks whether a term is a dedexpr node, leaving it unchanged. visitLight returns the term or
 * throws a VisitFailure carrying msg. visit tests the environment's subject and returns 0 on a
 * match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.seq;

import tom.engine.adt.il.types.seq.dedexpr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_dedexpr extends AbstractStrategy  {
  
  private final static String msg = (("Not an ") + ("dedexpr"));
  
  public Is_dedexpr(
  ) {
    initSubterm();
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    

if ( (any instanceof dedexpr) ) {
return any;
} else  {
throw new VisitFailure(msg);
}

    
  }
  
  

public int visit() {
    Visitable any = environment.getSubject();
    
    

if ( (any instanceof dedexpr) ) {
return 0;
} else  {
return 1;
}

  }
  
}
