/*
 * Produces an empty instruction list whatever term it is applied to. visitLight returns
 * EmptyInstructionList.make(), and visit() stores one as the environment's subject and reports 0,
 * so neither path can fail. With no sub-strategies, the child accessors report zero children,
 * return an empty array and reject every index.
 */
package tom.library.adt.bytecode.strategy.tinstructionlist;

import tom.library.adt.bytecode.types.tinstructionlist.EmptyInstructionList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_EmptyInstructionList  implements Strategy { 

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
     // The array is ignored, since with no children there is nothing to replace.
     return this;
  }
  // per execution environment
  public Visitable visit(Environment envt) throws VisitFailure {
    // Unlike visit(Visitable), this keeps the caller's environment through setEnvironment and
    // returns its root, which visit() does not set directly.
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
    // The argument is never read.
    return EmptyInstructionList.make();
  }
  public int visit() {
    getEnvironment().setSubject(EmptyInstructionList.make());
    return 0;
  } 
}
