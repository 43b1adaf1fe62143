/*
 * Lets a MappingHook through unchanged and rejects anything else. visitLight throws VisitFailure
 * carrying msg on a mismatch, while visit tests the environment's current subject and returns 0
 * for a MappingHook and 1 for any other value or null.
 */
package tom.gom.adt.objects.strategy.hook;

import tom.gom.adt.objects.types.hook.MappingHook;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_MappingHook  extends AbstractStrategy {
    private final static String msg="Not an MappingHook"; 
    public Is_MappingHook() {
        super();
        initSubterm();
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        if(any instanceof MappingHook) {
            return any;
        } else {
            throw new VisitFailure(msg);
        }
    }
    
    public int visit() {
        Visitable any = (Visitable) environment.getSubject();
        if(any instanceof MappingHook) {
            return 0;
        } else {
            return 1;
        }
    }

}
