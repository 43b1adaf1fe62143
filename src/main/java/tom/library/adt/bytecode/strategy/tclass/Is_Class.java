/*
 * Checks whether a term is a bytecode Class and leaves it unchanged: visitLight returns a match or
 * throws VisitFailure, while visit() reports 0 or 1 for the environment's current subject.
 */
package tom.library.adt.bytecode.strategy.tclass;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class  Is_Class  extends AbstractStrategy
{
    private static final String msg = "Not an Class";
    public Is_Class()
    {
        
        initSubterm();
    }

    public Visitable visitLight(Visitable any) throws VisitFailure
    {
        if((any instanceof tom.library.adt.bytecode.types.tclass.Class)) {
           return any;
        }
        throw new VisitFailure(msg);
    }

    public int visit()
    {
        Visitable any = environment.getSubject();
        if((any instanceof tom.library.adt.bytecode.types.tclass.Class)) {
           return 0;
        }
        return 1;
    }
    
}
