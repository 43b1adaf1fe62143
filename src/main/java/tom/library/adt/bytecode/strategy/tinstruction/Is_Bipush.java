/*
 * Matches Bipush terms without looking at their contents: visitLight returns a matching term
 * unchanged or throws VisitFailure, and visit gives SUCCESS or FAILURE for the environment's
 * subject, leaving it as it was.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Bipush;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Bipush extends AbstractStrategy {

private static final String msg = "Not an Bipush";

public Is_Bipush() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof Bipush) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof Bipush) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
