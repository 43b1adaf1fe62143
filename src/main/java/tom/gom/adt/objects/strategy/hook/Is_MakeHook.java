/*
 * Type test for MakeHook that leaves its input untouched. visitLight returns a MakeHook and
 * otherwise throws VisitFailure with msg; visit checks the environment's current subject and gives
 * 0 on a match and 1 otherwise, including a null subject.
 */
package tom.gom.adt.objects.strategy.hook;

import tom.gom.adt.objects.types.hook.MakeHook;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_MakeHook  extends AbstractStrategy {
    private final static String msg="Not an MakeHook"; 
    public Is_MakeHook() {
        super();
        initSubterm();
    }
    
    public Visitable visitLight(Visitable any) throws VisitFailure {
        if(any instanceof MakeHook) {
            return any;
        } else {
            throw new VisitFailure(msg);
        }
    }
    
    public int visit() {
        Visitable any = (Visitable) environment.getSubject();
        if(any instanceof MakeHook) {
            return 0;
        } else {
            return 1;
        }
    }

}
