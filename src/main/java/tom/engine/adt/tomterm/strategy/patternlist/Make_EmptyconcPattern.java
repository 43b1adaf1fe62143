/*
 * Produces an EmptyconcPattern and ignores the input term entirely. visitLight returns the new
 * term directly, while visit replaces the environment's subject with it. The strategy has no
 * children, so every index-based child accessor throws, and setChildren ignores its argument.
 */
package tom.engine.adt.tomterm.strategy.patternlist;

import tom.engine.adt.tomterm.types.patternlist.EmptyconcPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Make_EmptyconcPattern implements Strategy {public Make_EmptyconcPattern(
    ) {
  
}
  public Visitable visitLight(Visitable any) throws VisitFailure {
        return  EmptyconcPattern.make();
      }
  /**
   * Always returns 0 after overwriting the subject. The subject's earlier value has no effect on
   * the outcome.
   */
  public int visit() {
        
        getEnvironment().setSubject(EmptyconcPattern.make());
        return  0;
      }
  
protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() { 
    if(environment!=null){
      return environment;
    }else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  
  public int getChildCount() {
  return 0;
}
  /**
   * With no children, every index, including 0, falls to the default branch and throws
   * IndexOutOfBoundsException.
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
  Visitable[] args = {};
  return  args;
}
  public Visitable setChildren(Visitable[] children) {
  
  return  this;
}
  public  Visitable visit(Environment envt) throws VisitFailure {
      // Stores envt directly rather than going through AbstractStrategy.init as visit(Visitable)
      // does. The caller's environment then receives the new subject, and its root is returned.
      this.setEnvironment(envt);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return environment.getRoot();
      } else {
        throw new VisitFailure();
      }
  
    }  
  public  Visitable visit(Visitable any) throws VisitFailure {
      AbstractStrategy.init(this, new Environment());
      // Wraps any in a new environment so the replacement happens on a private copy of the
      // position state, and that environment's root is returned.
      this.getEnvironment().setRoot(any);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return this.getEnvironment().getRoot();
      } else {
        throw new VisitFailure();
      }
  
    }  
  public tom.library.sl.Strategy accept(
    tom.library.sl.reflective.StrategyFwd v) throws VisitFailure {
  return  v.visit_Strategy(this);
}
}
