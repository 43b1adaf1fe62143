/*
 * Builds an InnerClassInfo from three fixed name strings and an access list produced by a nested
 * strategy. The strings are set once in the constructor. Only _access is a visitable child, so
 * traversals that rewrite children can swap the access strategy but never the names. Both visit
 * entry points bind an environment, run the no-argument visit, and return the environment's root
 * on SUCCESS or throw VisitFailure otherwise, while visitLight skips the environment and works on
 * the term directly.
 */
package tom.library.adt.bytecode.strategy.tinnerclassinfo;

import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.tinnerclassinfo.InnerClassInfo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_InnerClassInfo implements Strategy {

protected Environment environment;
private String _name;
private String _outerName;
private String _innerName;
private Strategy _access;

public void setEnvironment(Environment env) {
environment = env;
}

public Environment getEnvironment() {
if (environment != null) {
return environment;
} else {
throw new RuntimeException("environment not initialized");
}
}

/**
 * Counts only _access; the name strings are not children, so index 0 is the only valid position
 * here and in getChildAt and setChildAt.
 */
public int getChildCount() {
return 1;
}

public Visitable getChildAt(int index) {
switch (index) {
case 0: return this._access;
default: throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child) {
switch (index) {
case 0: 
this._access = (Strategy) child; 
return this;
default: throw new IndexOutOfBoundsException();
}
}

public Visitable[] getChildren() {
Visitable[] children = { this._access, };
return children;
}

public Visitable setChildren(Visitable[] children) {
// Reads only children[0]; extra entries are ignored and an empty array throws
// ArrayIndexOutOfBoundsException.
this._access = ((Strategy) children[0]); 
return this;
}

public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
tom.library.sl.AbstractStrategy.init(this, envt);
int status = this.visit();
if(status == Environment.SUCCESS) {
return environment.getRoot();
} else {
throw new tom.library.sl.VisitFailure();
}
}

public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure {
tom.library.sl.AbstractStrategy.init(this, new Environment());
getEnvironment().setRoot(any);
int status = this.visit();
if(status == Environment.SUCCESS) {
return getEnvironment().getRoot();
} else {
throw new tom.library.sl.VisitFailure();
}
}

public Strategy accept(StrategyFwd v) throws VisitFailure {
return v.visit_Strategy(this);
}

public Make_InnerClassInfo(String _name, String _outerName, String _innerName, Strategy _access) {
this._name = _name;
this._outerName = _outerName;
this._innerName = _innerName;
this._access = _access;
}

public Visitable visitLight(Visitable any) throws VisitFailure {
// Any VisitFailure from the access strategy propagates uncaught, and a result that is not a
// TAccessList raises ClassCastException at this cast.
TAccessList new_access = (TAccessList) this._access.visit(any);
return InnerClassInfo.make(_name, _outerName, _innerName, new_access);
}

public int visit() {
// The access list is read back from the environment subject once the access strategy has run; a
// failing access strategy's status is returned instead. That subject is then replaced by the new
// InnerClassInfo, and the result is SUCCESS.
int status = this._access.visit();
if (status != Environment.SUCCESS) {
return status;
}
TAccessList new_access = (TAccessList) getEnvironment().getSubject();
getEnvironment().setSubject(InnerClassInfo.make(_name, _outerName, _innerName, new_access) );
return Environment.SUCCESS;
}

}
