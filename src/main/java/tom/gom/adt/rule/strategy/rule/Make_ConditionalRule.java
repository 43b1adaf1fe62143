/*
 * Builds a ConditionalRule from three sub-strategies: two produce the lhs and rhs Terms and the
 * third produces the Condition. visit() runs them in the order lhs, rhs, cond on the shared
 * Environment's subject and stops at the first non-zero status. The visit(Environment) and
 * visit(Visitable) overloads turn that status into VisitFailure and return the root. visitLight
 * runs the same three children on a plain Visitable. The child accessors map indices 0, 1 and 2 to
 * _lhs, _rhs and _cond.
 */
package tom.gom.adt.rule.strategy.rule;

import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConditionalRule implements  Strategy  {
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
   * Three children, matching the three cases in getChildAt and setChildAt.
   */
  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _lhs;
      case 1: return _rhs;
      case 2: return _cond;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _lhs=(Strategy)child; return this;
      case 1: _rhs=(Strategy)child; return this;
      case 2: _cond=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_lhs, _rhs, _cond};
    return array;
  }
  /**
   * Requires at least three entries, each a Strategy. A shorter array throws after the earlier
   * fields have already been replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _lhs = (Strategy)children[0];
    _rhs = (Strategy)children[1];
    _cond = (Strategy)children[2];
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
   * A new Environment is created for each call, with any as its root.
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

  private Strategy _lhs;
  private Strategy _rhs;
  private Strategy _cond;

  public Make_ConditionalRule(Strategy _lhs, Strategy _rhs, Strategy _cond) {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this._cond = _cond;
  }
  
  /**
   * All three children get the same input in order. A VisitFailure from one skips the rest, and a
   * result of the wrong type throws ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    tom.gom.adt.rule.types.Term new_lhs = (tom.gom.adt.rule.types.Term)_lhs.visit(any);
    tom.gom.adt.rule.types.Term new_rhs = (tom.gom.adt.rule.types.Term)_rhs.visit(any);
    // The third child must yield a Condition, not a Term, which is why its result is cast
    // differently.
    tom.gom.adt.rule.types.Condition new_cond = (tom.gom.adt.rule.types.Condition)_cond.visit(any);
    return tom.gom.adt.rule.types.rule.ConditionalRule.make(new_lhs,new_rhs,new_cond);
  }

  /**
   * Children run one after another on the shared subject, which is reset to the original before
   * _rhs and _cond. Each result is captured before the next child overwrites it. A failing child's
   * status is returned; otherwise this returns 0.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _lhs.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.rule.types.Term new_lhs = (tom.gom.adt.rule.types.Term)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _rhs.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.rule.types.Term new_rhs = (tom.gom.adt.rule.types.Term)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _cond.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.rule.types.Condition new_cond = (tom.gom.adt.rule.types.Condition)getEnvironment().getSubject();
    // Example: subject s, _lhs yields l, _rhs yields r, _cond yields c, each from s, and the
    // subject becomes ConditionalRule(l, r, c).
    getEnvironment().setSubject(tom.gom.adt.rule.types.rule.ConditionalRule.make(new_lhs,new_rhs,new_cond));
    return 0;
  }
}
