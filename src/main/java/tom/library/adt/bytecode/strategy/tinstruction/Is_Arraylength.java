/*
 * Guards on Arraylength terms: a match passes through visitLight unchanged and makes visit return
 * SUCCESS, while any other value, null included, makes visitLight throw VisitFailure and visit
 * return FAILURE.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Arraylength;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Arraylength extends AbstractStrategy {

private static final String msg = "Not an Arraylength";

public Is_Arraylength() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof Arraylength) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof Arraylength) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
