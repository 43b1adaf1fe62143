/*
 * Strategy that replaces any subject with a Cst_Name built from a stored string. That string is
 * its only child and is exposed as a VisitableBuiltin. Its visit methods never fail, and the
 * result does not depend on the subject.
 */
package tom.engine.adt.cst.strategy.cstname;

import tom.engine.adt.cst.types.cstname.Cst_Name;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_Name implements Strategy  {
  /**
   * Set by AbstractStrategy.init or setEnvironment; getEnvironment throws while it is null.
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

  /**
   * The string passed to Cst_Name.make; setChildAt at index 0 can replace it.
   */
  private String _name;

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new VisitableBuiltin wrapper is made on every call, so two calls give distinct wrappers
      // around the same string.
      case 0: return new VisitableBuiltin<String>(_name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // Unwraps the builtin; a child that is not a VisitableBuiltin fails with ClassCastException.
      case 0: _name = (String) ((VisitableBuiltin) child).getBuiltin();
              return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = new VisitableBuiltin<String>(_name);
    return children;
  }

  /**
   * The array is ignored, so _name stays the same; only setChildAt changes it.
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
   * The root of a new Environment is any, and the result is that root after the subject is set.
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

  public Make_Cst_Name(String _name) {
    this._name = _name;
  }

  /**
   * For example, with _name "x" every call returns Cst_Name.make("x") whatever any is.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    return (T) Cst_Name.make(_name);
  }

  /**
   * Always succeeds, returning 0 after setting the subject to the named node.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(Cst_Name.make(_name));
    return 0;
  }

}
