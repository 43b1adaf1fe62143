/*
 * Identity on Anewarray terms and failure on all others: visitLight hands back the argument or
 * throws VisitFailure, and visit inspects the environment's subject without rewriting it,
 * answering SUCCESS or FAILURE.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Anewarray;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Anewarray extends AbstractStrategy {

private static final String msg = "Not an Anewarray";

public Is_Anewarray() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof Anewarray) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof Anewarray) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
