/*
 * Builds a Label from an int id that is fixed when the strategy is constructed. It has no child
 * strategies, so the child accessors expose nothing and setChildren ignores its input. visitLight
 * discards its argument and returns Label.make(_id). visit() replaces the environment's subject
 * with that label and returns 0, so both visit wrappers return the environment's root.
 */
package tom.library.adt.bytecode.strategy.tlabel;

import tom.library.adt.bytecode.types.tlabel.Label;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Label implements Strategy {

  protected Environment environment;
  /**
   * The id passed to Label.make on every visit; nothing can change it after construction.
   */
  private int _id;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    setEnvironment(envt);
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    // The given term becomes the root of a new environment; visit() then overwrites the subject,
    // and the root is what comes back.
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  /** Constructor */
  public Make_Label(int _id) {
    this._id = _id;
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Each call makes a label from the same id; for example, Make_Label(5) yields Label.make(5)
    // whatever term is passed.
    return Label.make(_id);
  }

  /* replaces the subject with a Label built from the stored id */
  public int visit() {
    getEnvironment().setSubject(Label.make(_id));
    return 0;
  }
}
