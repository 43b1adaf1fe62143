/*
 * Builds a ConsLabelList from two strategies, one computing the head label and the other the tail
 * list. Both are children, at index 0 and index 1, so traversals can read or replace them through
 * getChildAt, setChildAt and setChildren. visitLight applies each strategy to the same input term
 * and joins the results. visit() runs them one after another on the shared environment, restoring
 * the subject between the two runs, and installs the new cons as the subject. A non-zero status
 * from either child stops the build and is passed through, and the visit entry points turn it into
 * VisitFailure.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.adt.bytecode.types.tlabellist.ConsLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsLabelList implements Strategy {

  protected Environment environment;
  private Strategy _HeadLabelList;
  private Strategy _TailLabelList;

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
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0:
        return _HeadLabelList;
      case 1:
        return _TailLabelList;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _HeadLabelList = (Strategy) child;
        return this;
      case 1:
        _TailLabelList = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_HeadLabelList, _TailLabelList};
  }

  public Visitable setChildren(Visitable[] children) {
    // Only indexes 0 and 1 are read; a shorter array throws ArrayIndexOutOfBoundsException, and
    // extra entries are ignored.
    _HeadLabelList = (Strategy) children[0];
    _TailLabelList = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    // getEnvironment() throws while environment is null, so init has to run before visit().
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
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
  public Make_ConsLabelList(Strategy _HeadLabelList, Strategy _TailLabelList) {
    this._HeadLabelList = _HeadLabelList;
    this._TailLabelList = _TailLabelList;
  }

  /* visitor combinator */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // The head runs before the tail, so a VisitFailure from the head means the tail is never
    // visited; either cast throws ClassCastException if a result has the wrong type.
    TLabel new_HeadLabelList = (TLabel) _HeadLabelList.visit(any);
    TLabelList new_TailLabelList = (TLabelList) _TailLabelList.visit(any);
    return ConsLabelList.make(new_HeadLabelList, new_TailLabelList);
  }

  /* builds a ConsLabelList from the head and tail strategies' results and makes it the subject */
  public int visit() {
    // A failing head strategy stops the cons from being built; its status is returned.
    Visitable any = getEnvironment().getSubject();
    int status = _HeadLabelList.visit();
    if (status != 0) {
      return status;
    }
    // The head's result is captured now because running the tail strategy will replace the
    // subject.
    TLabel new_HeadLabelList = (TLabel) getEnvironment().getSubject();
    // The tail strategy runs on the original subject, not on the one the head strategy left,
    // as in visitLight where both get the same input.
    getEnvironment().setSubject(any);
    status = _TailLabelList.visit();
    if (status != 0) {
      return status;
    }
    TLabelList new_TailLabelList = (TLabelList) getEnvironment().getSubject();
    // For example, a head giving Label.make(1) and a tail giving EmptyLabelList make the subject a
    // ConsLabelList of that label and the empty list.
    getEnvironment().setSubject(ConsLabelList.make(new_HeadLabelList, new_TailLabelList));
    return 0;
  }
}
