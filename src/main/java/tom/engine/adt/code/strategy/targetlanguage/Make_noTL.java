/*
 * Strategy with no fields and no children that replaces any subject with a fresh noTL.make() term.
 * visit(Environment, Introspector) initialises with the given environment and returns the new
 * subject. visit(T, Introspector) roots a new environment at its argument and returns that root
 * after the subject is replaced. visitLight returns noTL.make() straight away. Since there is
 * nothing to configure, every instance behaves the same.
 */
package tom.engine.adt.code.strategy.targetlanguage;

import tom.engine.adt.code.types.targetlanguage.noTL;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_noTL implements Strategy {
protected Environment environment;
public void setEnvironment(Environment env) { environment = env; }
/**
 * Throws when neither setEnvironment nor a visit call has supplied an environment.
 */
public Environment getEnvironment() { 
if(environment != null) {
return environment;
}else{
throw new RuntimeException("environment not initialized");
}
}
public int getChildCount() { return 0; }
/**
 * With zero children every index is out of range, so this method and setChildAt throw
 * IndexOutOfBoundsException for any input, including 0.
 */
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
// getChildCount is 0, so this is always an empty array.
Visitable[] children = new Visitable[getChildCount()];
return children;
}
/**
 * There is nothing to replace, so the argument is ignored, even if it is null.
 */
public Visitable setChildren(Visitable[] children) {
  return this;
 }
public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
  return (T) visit(envt, VisitableIntrospector.getInstance());
}
public <T extends Visitable> T visit(T any) throws VisitFailure {
  return (T) visit(any, VisitableIntrospector.getInstance());
}
public <T extends Visitable> T visitLight(T any) throws VisitFailure {
  return (T) visitLight(any, VisitableIntrospector.getInstance());
}
public Object visit(Environment envt, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this, envt);
  int status = this.visit(i);
  if (status == Environment.SUCCESS) {
    return environment.getSubject();
  } else {
    throw new VisitFailure();
  }
}
public <T> T visit(T any, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this, new Environment());
  getEnvironment().setRoot(any);
  int status = this.visit(i);
  if (status == Environment.SUCCESS) {
    return (T) getEnvironment().getRoot();
  } else {
    throw new VisitFailure();
  }
}

  public Make_noTL(

) {
    super();
    

  }


  public  <T> T  visitLight(T any, Introspector i) throws VisitFailure {
  
      return (T) noTL.make();
    
  }
  /**
   * Succeeds every time, writing the term without reading the previous subject.
   */
  public int  visit(Introspector i) {
    


    getEnvironment().setSubject(noTL.make());

    return Environment.SUCCESS;
  }
}
