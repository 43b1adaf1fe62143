/*
 * Builds a Swap instruction regardless of the term it is applied to. Each entry point ignores the
 * incoming subject and yields Swap.make(), and no path can fail. It has no sub-strategies, so the
 * child accessors report zero children and reject every index. visit(Visitable) makes a fresh
 * Environment for each call, while visit(Environment) reuses the caller's one.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Swap;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_Swap  implements Strategy { 

  protected Environment environment;
  public void setEnvironment(Environment env) {this.environment = env;}
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } 
    throw new RuntimeException("environment not initialized"); 
  }
  public int getChildCount() {
      return 0;
  }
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
    Visitable[] childs = new Visitable[0];
    return childs;
  }
  public Visitable setChildren(Visitable[] childs) {
     // The array is ignored and this strategy is returned unchanged, since there are no children
     // to replace.
     return this;
  }
  // per execution environment
  public Visitable visit(Environment envt) throws VisitFailure {
    // This only stores the environment. visit() then replaces its subject with a new Swap, and
    // because visit() returns 0 on every call, the environment's root is returned.
    setEnvironment(envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else { throw new VisitFailure(); } 
  }
    // per subject
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else { throw new VisitFailure(); }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // The argument is not read.
    return Swap.make();
  }
  public int visit() {
    getEnvironment().setSubject(Swap.make());
    return 0;
  } 
}
