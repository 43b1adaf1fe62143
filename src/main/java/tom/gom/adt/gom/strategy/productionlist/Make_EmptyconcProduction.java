/*
 * Yields an empty EmptyConcProduction list whatever the input term is. The strategy has no child
 * strategies, so the child accessors accept no index, getChildren returns an empty array, and
 * setChildren ignores its argument.
 */
package tom.gom.adt.gom.strategy.productionlist;

import tom.gom.adt.gom.types.productionlist.EmptyConcProduction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_EmptyconcProduction implements Strategy {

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
    Visitable[] children = new Visitable[0];
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  /**
   * This stores the given environment through setEnvironment rather than AbstractStrategy.init.
   * Because visit() always returns status 0 after replacing the subject, this path returns the
   * environment's root and never reaches the VisitFailure branch.
   */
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

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  /**
   * The argument is never read, so any term, including null, maps to the same empty list.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {

    return EmptyConcProduction.make();
   
  }

  /**
   * Overwrites the current subject without looking at it and reports success, so this strategy
   * cannot fail.
   */
  public int visit() {

    getEnvironment().setSubject(EmptyConcProduction.make());
  
    return 0;
   
  }

}
