/*
 * Builds an appSubsE term from two child strategies, one producing the substitution list and one
 * the expression, both run against the same input term. visitLight calls the children directly on
 * the term; visit() instead reads and writes the shared Environment subject, so it depends on an
 * environment already set by a visit overload or setEnvironment. Index 0 is always _Subs and index
 * 1 _E in the child accessors.
 */
package tom.engine.adt.il.strategy.expr;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.engine.adt.il.types.expr.appSubsE;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_appSubsE implements Strategy {

  /**
   * Null until setEnvironment assigns it; getEnvironment throws rather than return null.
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
      case 0: return _Subs;
      case 1: return _E;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // A child that is not a Strategy makes the cast throw ClassCastException; this node is
      // changed in place and returned.
      case 0: _Subs = (Strategy)child; return this;
      case 1: _E = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subs, _E};
  }

  public Visitable setChildren(Visitable[] children) {
    // Needs two or more entries, otherwise ArrayIndexOutOfBoundsException; anything beyond index 1
    // is ignored.
    _Subs = (Strategy)children[0];
    _E = (Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) {
      // Returns the root, which contains the new appSubsE at the position visit() wrote it.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A new Environment is made per call with the argument as root, so calls share no state.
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

  private Strategy _Subs;
  private Strategy _E;

  public Make_appSubsE( Strategy _Subs , Strategy _E ) {
    this._Subs = _Subs;
    this._E = _E;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // _E also receives the original term, not _Subs's output; a VisitFailure from _Subs means _E
    // never runs, and a result of the wrong sort fails the cast with ClassCastException.
    SubstitutionList new_Subs = (SubstitutionList)_Subs.visit(any);
    Expr new_E = (Expr)_E.visit(any);
    return appSubsE.make( new_Subs , new_E );
  }
  
  /**
   * _E runs on the original subject, restored after _Subs, so each result is captured before the
   * next child overwrites it. Returns 0, or the first nonzero status of a child.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _Subs.visit();
    if(status != 0) {
      // Returning here leaves in the subject whatever _Subs put there.
      return status;
    }
    SubstitutionList new_Subs = (SubstitutionList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _E.visit();
    if(status != 0) {
      return status;
    }
    Expr new_E = (Expr) getEnvironment().getSubject();
    getEnvironment().setSubject( appSubsE.make( new_Subs , new_E ) );
    return 0;
  }
}
