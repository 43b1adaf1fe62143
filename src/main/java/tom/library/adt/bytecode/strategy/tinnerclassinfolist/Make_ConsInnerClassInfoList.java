/*
 * Builds a ConsInnerClassInfoList whose head and tail are each produced by running a child
 * strategy on the same input term. In visit the environment's subject is shared: the head strategy
 * rewrites it, the result is taken, the original subject is put back for the tail strategy, and
 * finally the subject is replaced by the new list node. The first non-SUCCESS status stops the
 * work and is returned as is, so the tail strategy runs only after the head succeeds.
 */
package tom.library.adt.bytecode.strategy.tinnerclassinfolist;

import tom.library.adt.bytecode.types.TInnerClassInfo;
import tom.library.adt.bytecode.types.TInnerClassInfoList;
import tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsInnerClassInfoList implements Strategy {

protected Environment environment;
/**
 * Strategies whose results must be a TInnerClassInfo and a TInnerClassInfoList; the casts in visit
 * and visitLight throw ClassCastException otherwise.
 */
private Strategy _HeadInnerClassInfoList;
private Strategy _TailInnerClassInfoList;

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

public int getChildCount() {
return 2;
}

public Visitable getChildAt(int index) {
switch (index) {
case 0: return this._HeadInnerClassInfoList;
case 1: return this._TailInnerClassInfoList;
default: throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child) {
switch (index) {
case 0: 
this._HeadInnerClassInfoList = (Strategy) child; 
return this;
case 1: 
this._TailInnerClassInfoList = (Strategy) child; 
return this;
default: throw new IndexOutOfBoundsException();
}
}

public Visitable[] getChildren() {
Visitable[] children = { this._HeadInnerClassInfoList, this._TailInnerClassInfoList, };
return children;
}

/**
 * Reads the first two entries only; fewer than two throws ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
this._HeadInnerClassInfoList = ((Strategy) children[0]); 
this._TailInnerClassInfoList = ((Strategy) children[1]); 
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

public Make_ConsInnerClassInfoList(Strategy _HeadInnerClassInfoList, Strategy _TailInnerClassInfoList) {
this._HeadInnerClassInfoList = _HeadInnerClassInfoList;
this._TailInnerClassInfoList = _TailInnerClassInfoList;
}

public Visitable visitLight(Visitable any) throws VisitFailure {
// Both children receive the same argument; a VisitFailure from the head means the tail is never
// run.
TInnerClassInfo new_HeadInnerClassInfoList = (TInnerClassInfo) this._HeadInnerClassInfoList.visit(any);
TInnerClassInfoList new_TailInnerClassInfoList = (TInnerClassInfoList) this._TailInnerClassInfoList.visit(any);
return ConsInnerClassInfoList.make(new_HeadInnerClassInfoList, new_TailInnerClassInfoList);
}

public int visit() {
// Kept so the tail strategy sees the same subject the head strategy saw, not the head's result.
Visitable subject = getEnvironment().getSubject();
int status = this._HeadInnerClassInfoList.visit();
if (status != Environment.SUCCESS) {
return status;
}
TInnerClassInfo new_HeadInnerClassInfoList = (TInnerClassInfo) getEnvironment().getSubject();
// Example: with subject S, head turns S into h; restoring S here lets tail turn S into t, giving
// Cons(h, t) below.
getEnvironment().setSubject(subject);
status = this._TailInnerClassInfoList.visit();
if (status != Environment.SUCCESS) {
return status;
}
TInnerClassInfoList new_TailInnerClassInfoList = (TInnerClassInfoList) getEnvironment().getSubject();
getEnvironment().setSubject(ConsInnerClassInfoList.make(new_HeadInnerClassInfoList, new_TailInnerClassInfoList) );
return Environment.SUCCESS;
}

}
