/*
 * Checks whether a term is a ConsConcGomClass list cell and leaves it unchanged either way.
 * visitLight hands the term back or throws VisitFailure with msg, while visit tests the
 * environment's current subject and returns 0 on a match and 1 otherwise.
 */
package tom.gom.adt.objects.strategy.gomclasslist;

import tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcGomClass  extends AbstractStrategy {
    private final static String msg="Not an ConsconcGomClass"; 
    public Is_ConsconcGomClass() {
        super();
        initSubterm();
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        if(any instanceof ConsConcGomClass) {
            return any;
        } else {
            throw new VisitFailure(msg);
        }
    }
    
    public int visit() {
        Visitable any = (Visitable) environment.getSubject();
        if(any instanceof ConsConcGomClass) {
            return 0;
        } else {
            return 1;
        }
    }

}
