/*
 * Builds a CondNotEquals condition whose two Term arguments come from running two sub-strategies
 * on the same input. visit() reads and writes the subject of the shared Environment. The
 * visit(Environment) and visit(Visitable) overloads run it and raise VisitFailure on any non-zero
 * status, then return the root. visitLight skips the Environment and chains the children's own
 * visit(Visitable) calls. The child accessors expose exactly _t1 at index 0 and _t2 at index 1.
 */
package tom.gom.adt.rule.strategy.condition;

import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_CondNotEquals implements  Strategy  {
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
      case 0: return _t1;
      case 1: return _t2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast means a child that is not a Strategy fails here with ClassCastException, not later
   * during a visit; this returns the same object, now changed.
   */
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
  public Visitable setChildren(Visitable[] children) {
    _t1 = (Strategy)children[0];
    _t2 = (Strategy)children[1];
    return this;
  }

  /**
   * Returns the root, not the subject, once visit() reports 0.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, envt);
    int status = visit();
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getRoot();
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call starts from a new Environment rooted at any.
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
  private Strategy _t2;

  public Make_CondNotEquals(Strategy _t1, Strategy _t2) {
    this._t1 = _t1;
    this._t2 = _t2;
  }
  
  /**
   * The children run in order on the unchanged input; the first VisitFailure stops the method
   * before the other child or make is reached.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    tom.gom.adt.rule.types.Term new_t1 = (tom.gom.adt.rule.types.Term)_t1.visit(any);
    tom.gom.adt.rule.types.Term new_t2 = (tom.gom.adt.rule.types.Term)_t2.visit(any);
    return tom.gom.adt.rule.types.condition.CondNotEquals.make(new_t1,new_t2);
  }

  /**
   * new_t1 is captured before it is overwritten, and _t2 runs on the original subject. A failing
   * child's status is returned; otherwise the result is 0.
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
    // Example: subject s, _t1 yields a from s, s is put back, _t2 yields b, and the subject
    // becomes CondNotEquals(a, b).
    getEnvironment().setSubject(tom.gom.adt.rule.types.condition.CondNotEquals.make(new_t1,new_t2));
    return 0;
  }
}
