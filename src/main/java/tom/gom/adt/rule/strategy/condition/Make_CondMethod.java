/*
 * Builds a CondMethod condition out of two sub-strategies and a fixed name, so that a strategy
 * tree can construct the term while it rewrites. Each child computes one Term argument from the
 * same input, and _name is copied unchanged into the result. The no-argument visit() works on the
 * subject of the shared Environment. The two public visit overloads wrap it, turn a non-zero
 * status into VisitFailure and return the root. visitLight calls the children directly on a
 * Visitable, with no Environment.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_CondMethod implements  Strategy  {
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
   * Only the two strategies count as children, so _name cannot be reached or replaced through the
   * child accessors.
   */
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t1;
      case 1: return _t2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _t1=(Strategy)child; return this;
      case 1: _t2=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_t1, _t2};
    return array;
  }
  /**
   * Needs at least two entries; with one, _t1 is already replaced when the read of children[1]
   * throws.
   */
  public Visitable setChildren(Visitable[] children) {
    _t1 = (Strategy)children[0];
    _t2 = (Strategy)children[1];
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
  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh Environment is made on every call, with the argument as its root, so no state
    // carries over between calls.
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

  private Strategy _t1;
  private String _name;
  private Strategy _t2;

  public Make_CondMethod(Strategy _t1, String _name, Strategy _t2) {
    this._t1 = _t1;
    this._name = _name;
    this._t2 = _t2;
  }
  
  /**
   * Both children get the same input, _t1 first; a VisitFailure from _t1 means _t2 never runs, and
   * a non-Term result throws ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    tom.gom.adt.rule.types.Term new_t1 = (tom.gom.adt.rule.types.Term)_t1.visit(any);
    tom.gom.adt.rule.types.Term new_t2 = (tom.gom.adt.rule.types.Term)_t2.visit(any);
    return tom.gom.adt.rule.types.condition.CondMethod.make(new_t1,_name,new_t2);
  }

  /**
   * Each child rewrites the shared subject, so new_t1 must be read before _t2 runs; _t2 then
   * starts from the original subject, which is put back. A failing child's status is returned;
   * otherwise this returns 0.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _t1.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.rule.types.Term new_t1 = (tom.gom.adt.rule.types.Term)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _t2.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.rule.types.Term new_t2 = (tom.gom.adt.rule.types.Term)getEnvironment().getSubject();
    // Example: subject s, _t1 turns s into a, s is restored, _t2 turns s into b, and the subject
    // becomes CondMethod(a, _name, b).
    getEnvironment().setSubject(tom.gom.adt.rule.types.condition.CondMethod.make(new_t1,_name,new_t2));
    return 0;
  }
}
