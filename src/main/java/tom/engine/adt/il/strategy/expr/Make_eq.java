/*
 * Builds an eq term whose two sides come from two child strategies applied to the same input term.
 * visitLight calls the children straight on the term, while visit() passes results through the
 * shared Environment subject and needs an environment set beforehand by a visit overload or
 * setEnvironment. Child index 0 is _Lt and index 1 is _Rt everywhere.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.expr.eq;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_eq implements Strategy {

  /**
   * Remains null until setEnvironment is called; getEnvironment throws in that case.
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
      case 0: return _Lt;
      case 1: return _Rt;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // Non-Strategy children fail the cast with ClassCastException; the node itself is updated
      // and returned.
      case 0: _Lt = (Strategy)child; return this;
      case 1: _Rt = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Lt, _Rt};
  }

  public Visitable setChildren(Visitable[] children) {
    // The array must hold at least two entries, else ArrayIndexOutOfBoundsException; further
    // entries are ignored.
    _Lt = (Strategy)children[0];
    _Rt = (Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) {
      // The root comes back, holding the new eq at the position where visit() stored it.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call gets its own Environment rooted at the argument.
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

  private Strategy _Lt;
  private Strategy _Rt;

  public Make_eq( Strategy _Lt , Strategy _Rt ) {
    this._Lt = _Lt;
    this._Rt = _Rt;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Both sides are computed from the same input; if _Lt throws VisitFailure, _Rt is not run, and
    // a non-Term result fails the cast with ClassCastException.
    Term new_Lt = (Term)_Lt.visit(any);
    Term new_Rt = (Term)_Rt.visit(any);
    return eq.make( new_Lt , new_Rt );
  }
  
  /**
   * _Rt runs on the original subject, restored after _Lt's result is saved. Returns a side's
   * nonzero status if it fails, else 0.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _Lt.visit();
    if(status != 0) {
      // The subject is not restored on this path and keeps _Lt's output.
      return status;
    }
    Term new_Lt = (Term) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Rt.visit();
    if(status != 0) {
      return status;
    }
    Term new_Rt = (Term) getEnvironment().getSubject();
    getEnvironment().setSubject( eq.make( new_Lt , new_Rt ) );
    return 0;
  }
}
