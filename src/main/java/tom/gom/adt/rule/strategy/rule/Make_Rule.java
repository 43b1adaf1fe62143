/*
 * Builds a Rule from the two Terms produced by a left-hand and a right-hand sub-strategy. visit()
 * runs _lhs and then _rhs on the shared Environment's subject and replaces the subject with the
 * new Rule. The two visit overloads raise VisitFailure on a non-zero status and return the root.
 * visitLight applies both children to a plain Visitable with no Environment. Exactly two children
 * are exposed, _lhs at index 0 and _rhs at index 1.
 */
package tom.gom.adt.rule.strategy.rule;

import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Rule implements  Strategy  {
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

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _lhs;
      case 1: return _rhs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the child in place and returns this; an index other than 0 or 1 throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _lhs=(Strategy)child; return this;
      case 1: _rhs=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_lhs, _rhs};
    return array;
  }
  public Visitable setChildren(Visitable[] children) {
    _lhs = (Strategy)children[0];
    _rhs = (Strategy)children[1];
    return this;
  }

  /**
   * Success is status 0; the rebuilt term is then read from the root.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, envt);
    int status = visit();
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getRoot();
  }
  /**
   * Each call builds its own Environment with any as the root, so calls share no subject.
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

  public Make_Rule(Strategy _lhs, Strategy _rhs) {
    this._lhs = _lhs;
    this._rhs = _rhs;
  }
  
  /**
   * _lhs runs first; its VisitFailure stops the method before _rhs runs. A non-Term result fails
   * the cast.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    tom.gom.adt.rule.types.Term new_lhs = (tom.gom.adt.rule.types.Term)_lhs.visit(any);
    tom.gom.adt.rule.types.Term new_rhs = (tom.gom.adt.rule.types.Term)_rhs.visit(any);
    return tom.gom.adt.rule.types.rule.Rule.make(new_lhs,new_rhs);
  }

  /**
   * _rhs starts from the original subject, which is put back after new_lhs is read. A failing
   * child's status is returned; otherwise the method returns 0.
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
    // Example: subject s, _lhs yields l, s is restored, _rhs yields r, and the subject becomes
    // Rule(l, r).
    getEnvironment().setSubject(tom.gom.adt.rule.types.rule.Rule.make(new_lhs,new_rhs));
    return 0;
  }
}
