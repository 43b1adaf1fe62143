/*
 * Strategy that ignores the term it visits and produces a new TomTypeAlone from the string passed
 * to its constructor. It holds no child strategies. visit() sets the environment's subject to that
 * term and returns 0. visit(Environment) adopts the given environment, while visit(Visitable)
 * makes a new one rooted at its argument; both return the root, or throw VisitFailure on a nonzero
 * status.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.tomtype.types.tomtype.TomTypeAlone;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_TomTypeAlone implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  /**
   * Throws RuntimeException until an environment has been assigned by setEnvironment or by one of
   * the visit overloads.
   */
  public Environment getEnvironment() {
    if (environment!=null) {
      return (Environment)environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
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
Visitable[] children = new Visitable[getChildCount()];
return children;
}
  public Visitable setChildren(Visitable[] children) {
    
    return this;
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    setEnvironment(envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure {return (Strategy)v.visit_Strategy(this);
}
  private java.lang.String value;
  public Make_TomTypeAlone(java.lang.String value) {
    this.value = value;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return TomTypeAlone.make( value );
  }
  /**
   * Needs an environment already set; otherwise getEnvironment throws before anything is written.
   */
  public int visit() {
    getEnvironment().setSubject(TomTypeAlone.make( value ));
    return 0;
  }
}
