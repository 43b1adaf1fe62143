/*
 * Recognizes EmptyInnerClassInfoList terms: visitLight passes a matching term through unchanged
 * and throws VisitFailure for anything else, including null.
 */
package tom.library.adt.bytecode.strategy.tinnerclassinfolist;

import tom.library.adt.bytecode.types.tinnerclassinfolist.EmptyInnerClassInfoList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_EmptyInnerClassInfoList extends AbstractStrategy {

private static final String msg = "Not an EmptyInnerClassInfoList";

public Is_EmptyInnerClassInfoList() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof EmptyInnerClassInfoList) {
return any;
} else {
throw new VisitFailure(msg);
}
}

/**
 * Works on the environment's current subject rather than an argument, returning a status code
 * instead of throwing, and never alters the subject.
 */
public int visit()  {
Visitable any = environment.getSubject();
if (any instanceof EmptyInnerClassInfoList) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
