/*
 * Wraps a fixed int as a strategy that, whatever term it is applied to, produces the expression
 * Integer.make of that int. The int is the strategy's only child and is shown to traversal code
 * inside a VisitableBuiltin wrapper. Each visit entry point first sets up an Environment: it
 * either binds to the caller's Environment or builds a fresh one rooted at the given term. It then
 * runs visit(Introspector), which writes the new Integer as the subject. visitLight skips the
 * Environment and returns the Integer directly.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Integer implements Strategy  {

  /**
   * Call Factory make method inside a visitor
   */

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }


  public int getChildCount() {
    return 1;
  }


  public Visitable getChildAt(int index) {
    switch(index) {
      // A new VisitableBuiltin is made on every call, so repeated reads return distinct wrappers
      // around the same int.
      case 0: return new VisitableBuiltin<Integer>(_value);

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        // The child must be a VisitableBuiltin holding an Integer, or the casts throw
        // ClassCastException; a null Integer throws NullPointerException when unboxed into the int
        // field.
        _value = (Integer)((VisitableBuiltin) child).getBuiltin();
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = new VisitableBuiltin<Integer>(_value);
    return children;
  }

  /**
   * The array is not read here, so _value keeps its current value; setChildAt is the way to
   * replace it.
   */
  public Visitable setChildren(Visitable[] children) {
    
    return this;
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {

    // init binds this strategy to envt, so visit(i) below works on the caller's environment and
    // its current subject.
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getSubject();
    } else {
      throw new VisitFailure();
    }

  }  

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {

    // A fresh Environment rooted at any is made first, so getEnvironment() does not throw during
    // visit(i); the result is then read from the root, not the subject.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }  

  /* attribute */
  private int _value;

  public Make_Integer(int _value) {

    this._value = _value;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // any is ignored: for _value 5 this returns Integer.make(5) on every input.
    return (T) tom.engine.adt.tomexpression.types.expression.Integer.make(_value);
  }

  public int visit(Introspector i) {

    // Whatever the subject was, it is replaced, so this strategy never reports failure.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.Integer.make(_value));
    return Environment.SUCCESS;
  }

}
