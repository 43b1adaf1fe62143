/*
 * Builds an accept instruction from two fixed ATerm values given at construction, ignoring the
 * term being visited. Because those values are plain fields rather than strategies, the child
 * accessors report no children and setChildren leaves them as they are.
 */
package tom.engine.adt.il.strategy.instr;

import aterm.ATerm;

import tom.engine.adt.il.types.instr.accept;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_accept implements Strategy {

  protected Environment environment;

  /**
   * Passed unchanged to accept.make on every visit; nothing in this class replaces them after
   * construction.
   */
  private ATerm _Positive;
  private ATerm _Negative;

  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() { return 0; }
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
    return new Visitable[] {};
  }
  public Visitable setChildren(Visitable[] children) {
    return this;
  }


  /**
   * Sets the environment directly rather than through AbstractStrategy.init, then returns its root
   * on status 0.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    this.setEnvironment(envt);
    int status = visit();
    if(status==0) { return environment.getRoot(); }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure  {
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status==0) { return this.getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_accept(ATerm _Positive, ATerm _Negative) {

    this._Positive = _Positive;
    this._Negative = _Negative;
  }

  /**
   * The argument is ignored; each call makes a node from the same two stored values.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) accept.make(_Positive, _Negative);
  }

  public int visit() {
    // Replaces the subject unconditionally, so this step cannot fail and reports 0.
    this.getEnvironment().setSubject(accept.make(_Positive, _Negative));
    return 0;
  }

}
