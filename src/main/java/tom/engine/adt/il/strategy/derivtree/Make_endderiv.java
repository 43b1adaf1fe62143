/*
 * A strategy with no children that ignores its input and always yields a new endderiv term.
 * visitLight returns endderiv.make() for any subject. visit() writes that term in place of the
 * environment's subject and returns 0, so both visit entry points succeed unless no environment
 * has been set.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.endderiv;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_endderiv  implements Strategy { 

	  protected Environment environment;

  public void setEnvironment(Environment env) { environment = env; }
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
   * There are no children, so every index is out of bounds.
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
   * The argument is ignored, whatever its length, because there is nothing to set.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // visit() only replaces the subject, so binding the environment is all this entry point needs
    // before it runs.
    setEnvironment(envt);
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

    /**
     * The input is never examined, so any term, including one that is not a derivation, is mapped
     * to endderiv.
     */
    public Visitable visitLight(Visitable any) throws VisitFailure {
        return endderiv.make();
    }

    public int visit() {
        // The subject is overwritten whatever it was, which is why this visit has no failing
        // status.
        getEnvironment().setSubject(endderiv.make());
      
      return 0;
    }
  
}
