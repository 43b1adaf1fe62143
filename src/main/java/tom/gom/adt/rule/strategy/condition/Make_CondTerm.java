/*
 * Wraps the Term produced by one sub-strategy in a CondTerm condition. visit() runs the child on
 * the shared Environment's subject and replaces the subject with the wrapped result. The visit
 * overloads convert a non-zero status into VisitFailure and return the root. visitLight does the
 * same work on a plain Visitable through the child's visit(Visitable).
 */
package tom.gom.adt.rule.strategy.condition;

import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_CondTerm implements  Strategy  {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Matches getChildAt and setChildAt, which accept only index 0.
   */
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _t=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_t};
    return array;
  }
  /**
   * Only the first entry is read; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _t = (Strategy)children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, envt);
    int status = visit();
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getRoot();
  }
  /**
   * A new Environment rooted at any is built for this call alone.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status != 0) {
      throw new VisitFailure();
    }
    return getEnvironment().getRoot();
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure  {
    return v.visit_Strategy(this);
  }

  private Strategy _t;

  public Make_CondTerm(Strategy _t) {
    this._t = _t;
  }
  
  /**
   * The child's VisitFailure propagates unchanged, and a non-Term result throws ClassCastException
   * before make is called.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    tom.gom.adt.rule.types.Term new_t = (tom.gom.adt.rule.types.Term)_t.visit(any);
    return tom.gom.adt.rule.types.condition.CondTerm.make(new_t);
  }

  /**
   * A failing child's status is returned; otherwise the subject it leaves is cast to Term and
   * wrapped, and 0 is returned.
   */
  public int visit() {
    // With a single child there is nothing to restore, so unlike the two-child builders the
    // original subject is not saved; example: _t turns s into a, and the subject becomes
    // CondTerm(a).
    int status = _t.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.rule.types.Term new_t = (tom.gom.adt.rule.types.Term)getEnvironment().getSubject();
    getEnvironment().setSubject(tom.gom.adt.rule.types.condition.CondTerm.make(new_t));
    return 0;
  }
}
