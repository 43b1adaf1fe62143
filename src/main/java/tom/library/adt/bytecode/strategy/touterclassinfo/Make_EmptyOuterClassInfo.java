/*
 * Discards its input and yields an empty outer-class info term. visitLight returns
 * EmptyOuterClassInfo.make() directly. visit places that value in the environment as the new
 * subject and always returns SUCCESS, so it never fails on its own. There are no sub-strategies,
 * so the child accessors report none and reject every index.
 */
package tom.library.adt.bytecode.strategy.touterclassinfo;

import tom.library.adt.bytecode.types.touterclassinfo.EmptyOuterClassInfo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyOuterClassInfo implements Strategy {
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * With zero children, any index throws IndexOutOfBoundsException.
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
   * The array is ignored, including an empty or null one, since nothing can be set.
   */
  public Visitable setChildren(Visitable children[]) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Only records the environment, while visit(Visitable) goes through AbstractStrategy.init with
    // a new Environment.
    this.setEnvironment(envt);
    int status = visit();
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }  
  /**
   * Because visit always reports SUCCESS, this call always returns the root of the fresh
   * environment.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);

    int status = visit();
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }    

  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }
  
  

  
    public Visitable visitLight(Visitable any) throws VisitFailure {
      return EmptyOuterClassInfo.make();
    }

    public int visit() {
      getEnvironment().setSubject(EmptyOuterClassInfo.make());
      return Environment.SUCCESS;
    }
    
}
