/*
 * Acts as a childless strategy that ignores its input and yields a new
 * EmptyOrExpressionDisjunction term. visitLight returns the term to the caller, and
 * visit(Introspector) writes it into the shared Environment as the subject. Since the status from
 * visit(Introspector) is always SUCCESS, the wrapping visit methods return that term instead of
 * throwing VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyOrExpressionDisjunction implements Strategy   {
  
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment=env;
  }
  /**
   * Throws unless an environment was set beforehand by setEnvironment or by AbstractStrategy.init
   * in the visit entry points.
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
   * The switch has only a default branch, so every index throws IndexOutOfBoundsException.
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
   * Accepts and ignores any array, since there are no child slots to fill.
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

  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (Object) environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * A new Environment is created per call with the input as root; the caller receives what the
   * environment reports as root after the subject is replaced.
   */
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
     * Neither argument is consulted; a fresh term comes back for any input, null included.
     */
    public <T> T visitLight(T any, Introspector i) throws VisitFailure {
        return (T) EmptyOrExpressionDisjunction.make();
    }

  /**
   * The previous subject is discarded, and SUCCESS is returned unconditionally.
   */
  public int visit(Introspector i) {
        getEnvironment().setSubject(EmptyOrExpressionDisjunction.make());
        return Environment.SUCCESS;
    }

}
