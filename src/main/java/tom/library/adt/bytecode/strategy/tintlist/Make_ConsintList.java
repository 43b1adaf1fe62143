/*
 * Builds a ConsintList whose head is a fixed int and whose tail comes from another strategy. The
 * tail strategy is the only child, so traversals can read or replace it through the child
 * accessors while the head stays fixed. visitLight runs the tail on the given term and puts the
 * head in front of the result. visit() runs the tail against the shared environment and then makes
 * the new cons the subject. Both visit entry points turn a non-zero status into VisitFailure.
 */
package tom.library.adt.bytecode.strategy.tintlist;

import tom.library.adt.bytecode.types.TintList;
import tom.library.adt.bytecode.types.tintlist.ConsintList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsintList implements Strategy {

  protected Environment environment;
  /**
   * The head is not a child, so setChildAt and setChildren cannot change it.
   */
  private int _HeadintList;
  private Strategy _TailintList;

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
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0:
        return _TailintList;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _TailintList = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_TailintList};
  }

  public Visitable setChildren(Visitable[] children) {
    // Only index 0 is read; an empty array throws ArrayIndexOutOfBoundsException.
    _TailintList = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // visit() reaches the environment through getEnvironment(), which throws while environment is
    // null, so init must run first.
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
      // On success this returns the environment's root, not the subject that visit() just set.
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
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
  public Make_ConsintList(int _HeadintList, Strategy _TailintList) {
    this._HeadintList = _HeadintList;
    this._TailintList = _TailintList;
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // The cast throws ClassCastException if the tail yields something other than a TintList.
    TintList new_TailintList = (TintList) _TailintList.visit(any);
    return ConsintList.make(_HeadintList, new_TailintList);
  }

  /* builds a ConsintList from the head and the tail strategy's result and makes it the subject */
  public int visit() {
    // A failing tail strategy makes this builder fail with the same status.
    int status = _TailintList.visit();
    if (status != 0) {
      return status;
    }
    // The tail leaves its result as the subject, which is read back here; for example, head 7 with
    // a tail giving EmptyintList yields ConsintList(7, EmptyintList).
    TintList new_TailintList = (TintList) getEnvironment().getSubject();
    getEnvironment().setSubject(ConsintList.make(_HeadintList, new_TailintList));
    return 0;
  }
}
