/*
 * Checks whether a term is an EmptyConcGomClass, the empty concGomClass list, without rewriting
 * it. visitLight returns the term or throws VisitFailure carrying msg, and visit returns 0 or 1
 * for the environment's current subject. A null term fails, because instanceof is false for null.
 */
package tom.gom.adt.objects.strategy.gomclasslist;

import tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyconcGomClass  extends AbstractStrategy {
    private final static String msg="Not an EmptyconcGomClass"; 
    public Is_EmptyconcGomClass() {
        super();
        initSubterm();
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        if(any instanceof EmptyConcGomClass) {
            return any;
        } else {
            throw new VisitFailure(msg);
        }
    }
    
    public int visit() {
        Visitable any = (Visitable) environment.getSubject();
        if(any instanceof EmptyConcGomClass) {
            return 0;
        } else {
            return 1;
        }
    }

}
