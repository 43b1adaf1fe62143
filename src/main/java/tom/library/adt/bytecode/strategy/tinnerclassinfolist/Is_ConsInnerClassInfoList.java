/*
 * Tests whether a term is a ConsInnerClassInfoList; visitLight returns the term itself or throws
 * VisitFailure carrying msg, and visit maps the same test to SUCCESS or FAILURE.
 */
package tom.library.adt.bytecode.strategy.tinnerclassinfolist;

import tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsInnerClassInfoList extends AbstractStrategy {

private static final String msg = "Not an ConsInnerClassInfoList";

public Is_ConsInnerClassInfoList() {
initSubterm();
}

public Visitable visitLight(Visitable any) throws VisitFailure {
if (any instanceof ConsInnerClassInfoList) {
return any;
} else {
throw new VisitFailure(msg);
}
}

public int visit()  {
// The subject is only inspected, never replaced, so a match leaves the term as it was.
Visitable any = environment.getSubject();
if (any instanceof ConsInnerClassInfoList) {
return Environment.SUCCESS;
} else {
return Environment.FAILURE;
}
}

}
