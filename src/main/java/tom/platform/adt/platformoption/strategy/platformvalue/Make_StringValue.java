/*
 * Produces a StringValue holding a fixed string given at construction, ignoring the term it is
 * applied to. With no child strategies, getChildCount is 0 and index access always throws; visit
 * replaces the environment's subject and always reports success.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

public class Make_StringValue implements Strategy {
  protected Environment environment;
  /**
   * Stored as a plain String rather than a strategy, so it is not a traversable child; a null
   * passed to the constructor is stored as is.
   */
  private String _StringValue;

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

  /**
   * There is nothing to set; the array is ignored, even when null, and this object is returned.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // Only the environment is stored before visit() runs; visit() returns 0, so no VisitFailure is
    // thrown here.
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

  public Make_StringValue(String _StringValue) {
    this._StringValue = _StringValue;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return StringValue.make(_StringValue);
  }

  public int visit() {
    // The earlier subject is overwritten unread.
    getEnvironment().setSubject(StringValue.make(_StringValue));
    return 0;
  }

}
