/*
 * Tests whether the current term is a ConsInstructionList without changing it. visit() answers 0
 * for a match and 1 otherwise, while visitLight returns the term itself or throws VisitFailure
 * carrying msg. A null subject fails both, since instanceof is false for null.
 */
package tom.library.adt.bytecode.strategy.tinstructionlist;

import tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class  Is_ConsInstructionList  extends AbstractStrategy { 
   private static final String msg = "Not an ConsInstructionList";
  
  public Is_ConsInstructionList()  {    initSubterm();  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
        if(any instanceof ConsInstructionList) {
    return any;
  } else { throw new VisitFailure(msg); }
  }
  public int visit() {
  Visitable any = environment.getSubject();
  if(any instanceof ConsInstructionList) {
    return 0;
  } else { return 1; }
  }
}
