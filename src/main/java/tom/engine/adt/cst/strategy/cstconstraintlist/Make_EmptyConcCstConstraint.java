/*
 * Strategy with no children that ignores its subject and replaces it with
 * EmptyConcCstConstraint.make(), the empty constraint list. Its visit methods never report failure
 * themselves.
 */
package tom.engine.adt.cst.strategy.cstconstraintlist;

import tom.engine.adt.cst.types.cstconstraintlist.EmptyConcCstConstraint;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcCstConstraint implements Strategy  {
  /**
   * Set by AbstractStrategy.init before visit(Introspector) runs; getEnvironment throws while it
   * is null.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }



  public int getChildCount() {
    return 0;
  }

  /**
   * With no children, every index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    return children;
  }

  /**
   * The argument is ignored because there are no children to replace.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T  visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this,envt);
    if(visit(i)==0) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * The root of a new Environment is any, and what is returned is that root after the subject has
   * been set to the empty list.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    if(this.visit(i)==0) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_EmptyConcCstConstraint() {
  }

  /**
   * any is not looked at; the result is always a fresh call to EmptyConcCstConstraint.make().
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    return (T) EmptyConcCstConstraint.make();
  }

  /**
   * Always returns 0, which visit(Environment, Introspector) and visit(T, Introspector) take as
   * success.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyConcCstConstraint.make());
    return 0;
  }

}
