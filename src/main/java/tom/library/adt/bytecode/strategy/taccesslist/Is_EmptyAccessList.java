/*
 * Tests whether a term is an EmptyAccessList without altering it. visitLight returns a match
 * unchanged or throws VisitFailure; visit() examines the environment's current subject and answers
 * 0 for a match and 1 for anything else.
 */
package tom.library.adt.bytecode.strategy.taccesslist;

import tom.library.adt.bytecode.types.taccesslist.EmptyAccessList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class  Is_EmptyAccessList  extends AbstractStrategy
{
    private static final String msg = "Not an EmptyAccessList";
    public Is_EmptyAccessList()
    {
        
        initSubterm();
    }

    public Visitable visitLight(Visitable any) throws VisitFailure
    {
        if((any instanceof EmptyAccessList)) {
           return any;
        }
        throw new VisitFailure(msg);
    }

    public int visit()
    {
        // Uses the environment field directly, so an environment must already be set.
        Visitable any = environment.getSubject();
        if((any instanceof tom.library.adt.bytecode.types.taccesslist.EmptyAccessList)) {
           return 0;
        }
        return 1;
    }
    
}
