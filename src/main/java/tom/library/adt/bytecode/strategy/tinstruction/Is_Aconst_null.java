/*
 * Tests for an Aconst_null term. The check is a plain instanceof, so a null argument or subject
 * fails like any other non-matching value: visitLight throws VisitFailure and visit returns
 * FAILURE, leaving the subject untouched.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Aconst_null;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_Aconst_null extends AbstractStrategy {

private static final String msg = "Not an Aconst_null";

public Is_Aconst_null() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof Aconst_null) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof Aconst_null) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
