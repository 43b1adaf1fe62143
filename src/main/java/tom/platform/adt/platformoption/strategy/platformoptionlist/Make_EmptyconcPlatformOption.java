/*
 * Produces the empty option list regardless of input. It has no children, so getChildCount is 0,
 * getChildren returns an empty array, and index access always throws. visitLight ignores its
 * argument; visit replaces the environment's subject and always succeeds.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;
import tom.platform.adt.platformoption.types.platformoptionlist.EmptyconcPlatformOption;

public class Make_EmptyconcPlatformOption implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * No case exists, so every index, including 0, throws IndexOutOfBoundsException.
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
   * With no children there is nothing to set; the array is ignored and this object is returned.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Only the environment is stored here before visit() runs; since visit() always returns 0,
    // this never throws VisitFailure.
    setEnvironment(envt);
    int status = visit();
    if (status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /* Reflective API */
  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return EmptyconcPlatformOption.make();
  }

  public int visit() {
    // Whatever subject was there is overwritten without being inspected.
    getEnvironment().setSubject(EmptyconcPlatformOption.make());
    return 0;
  }

}
