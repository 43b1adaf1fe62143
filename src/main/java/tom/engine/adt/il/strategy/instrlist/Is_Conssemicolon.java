/*
 * Checks whether a term is a Conssemicolon node without changing it. visitLight throws a
 * VisitFailure carrying msg when the term does not match. visit reads the environment's subject
 * and reports 0 for a match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.instrlist;

import tom.engine.adt.il.types.instrlist.Conssemicolon;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_Conssemicolon extends AbstractStrategy  {
  
  private final static String msg = (("Not an ") + ("Conssemicolon"));
  
  public Is_Conssemicolon(
  ) {
    initSubterm();
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    

if ( (any instanceof Conssemicolon) ) {
return any;
} else  {
throw new VisitFailure(msg);
}

    
  }
  
  

public int visit() {
    Visitable any = environment.getSubject();
    
    

if ( (any instanceof Conssemicolon) ) {
return 0;
} else  {
return 1;
}

  }
  
}
