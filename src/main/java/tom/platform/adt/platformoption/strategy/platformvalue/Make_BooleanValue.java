/*
 * Wraps the PlatformBoolean produced by the child strategy _BooleanValue into a BooleanValue.
 * visitLight applies the child to a given term and wraps the result; visit runs the child against
 * the environment's subject and swaps in the wrapped value. The single child sits in slot 0 for
 * generic traversal.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;
import tom.platform.adt.platformoption.types.PlatformBoolean;
import tom.platform.adt.platformoption.types.platformvalue.BooleanValue;

public class Make_BooleanValue implements Strategy {
  protected Environment environment;
  /**
   * Child slot 0. The term it produces must be a PlatformBoolean, or the cast in visitLight or
   * visit throws ClassCastException.
   */
  private Strategy _BooleanValue;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _BooleanValue;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 is valid; the child is cast to Strategy and this same object is returned, changed
   * in place.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _BooleanValue = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _BooleanValue;
    return children;
  }

  /**
   * Reads only children[0]; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _BooleanValue = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    // Any nonzero status, including one passed up from the child, turns into a VisitFailure.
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

  public Make_BooleanValue(Strategy _BooleanValue) {
    this._BooleanValue = _BooleanValue;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Example: if the child returns a PlatformBoolean b, the result is BooleanValue.make(b); a
    // VisitFailure thrown by the child propagates unchanged.
    PlatformBoolean new_BooleanValue = (PlatformBoolean) _BooleanValue.visit(any);
    return BooleanValue.make(new_BooleanValue);
  }

  public int visit() {
    // A failing sub-strategy's status is returned. Otherwise its resulting subject is read back
    // and then replaced by the wrapped value.
    int status = _BooleanValue.visit();
    if (status != 0) { return status; }
    PlatformBoolean new_BooleanValue = (PlatformBoolean) getEnvironment().getSubject();
    getEnvironment().setSubject(BooleanValue.make(new_BooleanValue));
    // Reports success once the sub-strategy has succeeded.
    return 0;
  }

}
