/*
 * Builds an ilnot term around the expression produced by a single child strategy. visitLight runs
 * the child directly on the term; visit() reads the child's result from the shared Environment
 * subject and so needs an environment set first by a visit overload or setEnvironment. With just
 * one child, no saving or restoring of the subject is needed.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.expr.ilnot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ilnot implements Strategy {

  /**
   * Null until setEnvironment assigns it; getEnvironment throws when it is unset.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Exp;
      // 0 is the only valid index; any other value throws.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // A non-Strategy child fails the cast with ClassCastException; the node is changed in place
      // and returned.
      case 0: _Exp = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Exp};
  }

  public Visitable setChildren(Visitable[] children) {
    // The array needs at least one entry, otherwise ArrayIndexOutOfBoundsException; extra entries
    // are ignored.
    _Exp = (Strategy)children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) {
      // The root is returned, with the new ilnot at the position where visit() placed it.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call uses a new Environment whose root is the argument.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  private Strategy _Exp;

  public Make_ilnot( Strategy _Exp ) {
    this._Exp = _Exp;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A VisitFailure from _Exp propagates unchanged, and a non-Expr result makes the cast throw
    // ClassCastException.
    Expr new_Exp = (Expr)_Exp.visit(any);
    return ilnot.make( new_Exp );
  }
  
  /**
   * Reads the child's result from the subject, then replaces it with the wrapped term; returns the
   * child's status if it is nonzero, else 0.
   */
  public int visit() {
    int status = _Exp.visit();
    if(status != 0) {
      return status;
    }
    Expr new_Exp = (Expr) getEnvironment().getSubject();
    getEnvironment().setSubject( ilnot.make( new_Exp ) );
    return 0;
  }
}
