/*
 * Checks whether a term is an Emptysemicolon node, leaving it unchanged. visitLight returns the
 * term or throws a VisitFailure carrying msg. visit inspects the environment's current subject and
 * returns status 0 on a match and 1 otherwise.
 */
package tom.engine.adt.il.strategy.instrlist;

import tom.engine.adt.il.types.instrlist.Emptysemicolon;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Is_Emptysemicolon extends AbstractStrategy  {
  
  private final static String msg = (("Not an ") + ("Emptysemicolon"));
  
  public Is_Emptysemicolon(
  ) {
    initSubterm();
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    

if ( (any instanceof Emptysemicolon) ) {
return any;
} else  {
throw new VisitFailure(msg);
}

    
  }
  
  

public int visit() {
    Visitable any = environment.getSubject();
    
    

if ( (any instanceof Emptysemicolon) ) {
return 0;
} else  {
return 1;
}

  }
  
}
