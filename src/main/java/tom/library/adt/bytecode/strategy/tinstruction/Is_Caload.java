/*
 * Accepts only Caload terms. visitLight returns the argument when it is one and throws
 * VisitFailure with msg otherwise; visit applies the test to the environment's subject and answers
 * with a status code.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Caload;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Caload extends AbstractStrategy {

private static final String msg = "Not an Caload";

public Is_Caload() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof Caload) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof Caload) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
