/*
 * Produces an IntegerValue holding a fixed int given at construction, ignoring the term it is
 * applied to. It has no child strategies, so the generic child accessors return nothing or throw,
 * and visit always reports success after replacing the environment's subject.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;
import tom.platform.adt.platformoption.types.platformvalue.IntegerValue;

public class Make_IntegerValue implements Strategy {
  protected Environment environment;
  /**
   * Stored as a primitive rather than a strategy, so it is not a child and cannot be replaced
   * through traversal.
   */
  private int _IntegerValue;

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

  public Visitable visit(Environment envt) throws VisitFailure {
    // Only the environment is stored before visit() runs; since visit() returns 0, no VisitFailure
    // follows.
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

  public Make_IntegerValue(int _IntegerValue) {
    this._IntegerValue = _IntegerValue;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Example: new Make_IntegerValue(5) returns IntegerValue.make(5) for any argument, since the
    // argument is never read.
    return IntegerValue.make(_IntegerValue);
  }

  public int visit() {
    // The previous subject is discarded unread.
    getEnvironment().setSubject(IntegerValue.make(_IntegerValue));
    return 0;
  }

}
