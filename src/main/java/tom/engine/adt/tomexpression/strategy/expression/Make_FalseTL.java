/*
 * Works as a leaf strategy that always yields a new FalseTL term and disregards the term it is
 * applied to. visitLight hands the term back directly. visit(Introspector) places it in the
 * environment as the subject and returns SUCCESS, so the environment-based entry points always
 * reach their success branch.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.FalseTL;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_FalseTL implements Strategy   {
  
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment=env;
  }
  /**
   * Throws a RuntimeException if no environment was set by setEnvironment or
   * AbstractStrategy.init.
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
   * No index is valid for a strategy without children, so every call throws.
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
   * Nothing is stored, and the given array is ignored whatever its length.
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
   * Since visit(Introspector) cannot fail, this returns the FalseTL that was left as the subject.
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
     * Both parameters are ignored; any input yields a FalseTL.
     */
    public <T> T visitLight(T any, Introspector i) throws VisitFailure {
        return (T) FalseTL.make();
    }

  /**
   * Any previous subject is replaced, and SUCCESS is returned every time.
   */
  public int visit(Introspector i) {
        getEnvironment().setSubject(FalseTL.make());
        return Environment.SUCCESS;
    }

}
