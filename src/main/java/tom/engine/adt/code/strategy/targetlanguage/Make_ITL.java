/*
 * Strategy that ignores its input and yields ITL.make(_Code), exposing its code string as a single
 * VisitableBuiltin child. visit(Environment, Introspector) initialises with the given environment
 * and returns its subject. visit(T, Introspector) roots a fresh environment at the argument and
 * returns the root. visitLight builds the term directly without touching any environment.
 */
package tom.engine.adt.code.strategy.targetlanguage;

import tom.engine.adt.code.types.targetlanguage.ITL;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_ITL implements Strategy {
protected Environment environment;
public void setEnvironment(Environment env) { environment = env; }
/**
 * Throws RuntimeException if no environment has been set yet.
 */
public Environment getEnvironment() { 
if(environment != null) {
return environment;
}else{
throw new RuntimeException("environment not initialized");
}
}
public int getChildCount() { return 1; }
public Visitable getChildAt(int index) {
switch (index) {
case 0: return new VisitableBuiltin<String>(_Code);
default: throw new IndexOutOfBoundsException();
}
}
public Visitable setChildAt(int index, Visitable child) {
switch (index) {
case 0:
// Expects a VisitableBuiltin wrapping a String; anything else fails the cast. The strategy is
// mutated and returned.
_Code = (String)((VisitableBuiltin) child).getBuiltin();
return this;
default: throw new IndexOutOfBoundsException();
}
}
/**
 * Each call wraps the current string in a new VisitableBuiltin, so changing the returned array
 * does not affect this strategy.
 */
public Visitable[] getChildren() {
Visitable[] children = new Visitable[getChildCount()];
children[0] = new VisitableBuiltin<String>(_Code);
return children;
}
/**
 * The array is not read, so the code string stays as it was.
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
  private String _Code;
  public Make_ITL(String _Code
) {
    super();
      this._Code=_Code;

  }


  public  <T> T  visitLight(T any, Introspector i) throws VisitFailure {
  
      return (T) ITL.make(_Code);
    
  }
  /**
   * Never fails: whatever the subject was, it is replaced by a new ITL term.
   */
  public int  visit(Introspector i) {
    


    getEnvironment().setSubject(ITL.make(_Code));

    return Environment.SUCCESS;
  }
}
