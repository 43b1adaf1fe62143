/*
 * Strategy that ignores its subject and builds a Comment term from the stored code string. Both
 * environment-based visit paths go through visit(Introspector), which puts the new term in the
 * environment's subject. visit(Environment, Introspector) returns that subject. visit(T,
 * Introspector) instead creates a fresh environment rooted at its argument and returns the root
 * afterwards. visitLight skips the environment and returns Comment.make(_Code) directly.
 */
package tom.engine.adt.code.strategy.targetlanguage;

import tom.engine.adt.code.types.targetlanguage.Comment;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Comment implements Strategy {
protected Environment environment;
public void setEnvironment(Environment env) { environment = env; }
/**
 * Throws until an environment has been set, so calling visit(Introspector) on its own needs
 * setEnvironment first.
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
// The child must be a VisitableBuiltin holding a String, or the casts throw ClassCastException.
// Replacing it changes this strategy in place.
_Code = (String)((VisitableBuiltin) child).getBuiltin();
return this;
default: throw new IndexOutOfBoundsException();
}
}
public Visitable[] getChildren() {
Visitable[] children = new Visitable[getChildCount()];
children[0] = new VisitableBuiltin<String>(_Code);
return children;
}
/**
 * Ignores the array, so a traversal cannot change the code string this way; setChildAt(0, ...) is
 * the only path that does.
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
  // A new Environment is made on every call, so earlier root or subject values do not carry over.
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
  public Make_Comment(String _Code
) {
    super();
      this._Code=_Code;

  }


  public  <T> T  visitLight(T any, Introspector i) throws VisitFailure {
  
      return (T) Comment.make(_Code);
    
  }
  /**
   * Always reports SUCCESS and overwrites the subject without reading it.
   */
  public int  visit(Introspector i) {
    


    getEnvironment().setSubject(Comment.make(_Code));

    return Environment.SUCCESS;
  }
}
