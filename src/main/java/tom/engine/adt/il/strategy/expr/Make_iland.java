/*
 * Builds an iland term from two child strategies giving its left and right expressions, each
 * applied to the same input term. visitLight calls the children directly, while visit() threads
 * the results through the shared Environment subject and requires an environment already set by a
 * visit overload or setEnvironment. Index 0 is _Left and index 1 _Right in every child accessor.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.expr.iland;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_iland implements Strategy {

  /**
   * Null until setEnvironment assigns it; getEnvironment throws instead of returning null.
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
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Left;
      case 1: return _Right;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // Casting a non-Strategy child throws ClassCastException; the node is modified in place and
      // returned.
      case 0: _Left = (Strategy)child; return this;
      case 1: _Right = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Left, _Right};
  }

  public Visitable setChildren(Visitable[] children) {
    // Fewer than two entries cause ArrayIndexOutOfBoundsException; entries after index 1 are not
    // read.
    _Left = (Strategy)children[0];
    _Right = (Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) {
      // The root is returned; it holds the new iland at the position visit() wrote to.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh Environment per call, rooted at the argument, so nothing persists across calls.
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

  private Strategy _Left;
  private Strategy _Right;

  public Make_iland( Strategy _Left , Strategy _Right ) {
    this._Left = _Left;
    this._Right = _Right;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Both children get the untouched input; a VisitFailure from _Left skips _Right, and a
    // non-Expr result makes the cast throw ClassCastException.
    Expr new_Left = (Expr)_Left.visit(any);
    Expr new_Right = (Expr)_Right.visit(any);
    return iland.make( new_Left , new_Right );
  }
  
  /**
   * _Right is applied to the original subject, restored after _Left's result is read. Returns 0,
   * or the first nonzero status of a child.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _Left.visit();
    if(status != 0) {
      // On this exit the subject is left as _Left produced it.
      return status;
    }
    Expr new_Left = (Expr) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Right.visit();
    if(status != 0) {
      return status;
    }
    Expr new_Right = (Expr) getEnvironment().getSubject();
    getEnvironment().setSubject( iland.make( new_Left , new_Right ) );
    return 0;
  }
}
