/*
 * Acts as a constant strategy with no children that produces a fresh EmptyOrConnector term,
 * whatever the input. visitLight returns it directly. visit(Introspector) stores it as the
 * environment subject and reports SUCCESS, so the status checks in the environment-based entry
 * points never take their VisitFailure branch.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.EmptyOrConnector;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyOrConnector implements Strategy   {
  
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment=env;
  }
  /**
   * Throws until setEnvironment or AbstractStrategy.init has supplied an environment;
   * visit(Introspector) depends on it.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }
  /**
   * With no children, every index, 0 included, throws.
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
    return (Visitable[]) new Visitable[] {};
  }  
  /**
   * The argument is ignored, so any array, even an empty one, is accepted and nothing changes.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }
  
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,(Introspector)VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,(Introspector)VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,(Introspector)VisitableIntrospector.getInstance());
  }

  /**
   * Because visit(Introspector) always succeeds, this always returns the new EmptyOrConnector left
   * as the subject.
   */
  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (Object) environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  
    
    /**
     * The input term and introspector are unused, so the result never depends on them.
     */
    public <T> T visitLight(T any, Introspector i) throws VisitFailure {
        return (T) EmptyOrConnector.make();
    }

  /**
   * Overwrites whatever subject was present; nothing of the previous subject is kept.
   */
  public int visit(Introspector i) {
        getEnvironment().setSubject(EmptyOrConnector.make());
        return Environment.SUCCESS;
    }

}
