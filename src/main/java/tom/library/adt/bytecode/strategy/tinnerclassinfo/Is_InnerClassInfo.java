/*
 * Checks whether a term is an InnerClassInfo: visitLight hands back the argument unchanged on a
 * match and throws VisitFailure with msg otherwise.
 */
package tom.library.adt.bytecode.strategy.tinnerclassinfo;

import tom.library.adt.bytecode.types.tinnerclassinfo.InnerClassInfo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_InnerClassInfo extends AbstractStrategy {

private static final String msg = "Not an InnerClassInfo";

public Is_InnerClassInfo() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof InnerClassInfo) {
return any;
} else {
throw new VisitFailure(msg);
}
}

/**
 * Reads the environment's current subject and leaves it unchanged; a null subject fails, since
 * instanceof is false for null.
 */
public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof InnerClassInfo) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
