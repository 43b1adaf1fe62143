/*
 * Produces an EmptyInnerClassInfoList regardless of input. It has no children and no fields
 * besides the environment. visit overwrites the environment's subject with the new empty list and
 * always reports SUCCESS, so the two visit entry points never throw VisitFailure and return the
 * environment's root.
 */
package tom.library.adt.bytecode.strategy.tinnerclassinfolist;

import tom.library.adt.bytecode.types.tinnerclassinfolist.EmptyInnerClassInfoList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyInnerClassInfoList implements Strategy {

protected Environment environment;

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
 * No children, so getChildAt and setChildAt throw IndexOutOfBoundsException for every index and
 * setChildren ignores its argument.
 */
public int getChildCount() {
return 0;
}

public Visitable getChildAt(int index) {
switch (index) {
default: throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child) {
switch (index) {
default: throw new IndexOutOfBoundsException();
}
}

public Visitable[] getChildren() {
Visitable[] children = {};
return children;
}

public Visitable setChildren(Visitable[] children) {
return this;
}

public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
// Binds the environment through setEnvironment alone; a null envt makes the following visit throw
// the RuntimeException from getEnvironment.
setEnvironment(envt);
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

public Visitable visitLight(Visitable any) throws VisitFailure {
// The argument is ignored and no failure is possible here.
return EmptyInnerClassInfoList.make();
}

public int visit() {
getEnvironment().setSubject(EmptyInnerClassInfoList.make() );
return Environment.SUCCESS;
}

}
