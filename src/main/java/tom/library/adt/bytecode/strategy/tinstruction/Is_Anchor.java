/*
 * Filters for Anchor terms. On a match visitLight returns its argument and visit returns SUCCESS;
 * otherwise the first throws VisitFailure and the second returns FAILURE, with the subject left
 * unchanged.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Anchor;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Anchor extends AbstractStrategy {

private static final String msg = "Not an Anchor";

public Is_Anchor() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof Anchor) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof Anchor) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
