/*
 * Builds an env term from two child strategies, one yielding the substitution list and one the
 * instruction, both applied to the same input term. visitLight calls each child directly on the
 * term, while visit() works through the shared Environment subject, so an environment must be set
 * first by one of the public visit overloads or setEnvironment. Child index 0 is _Subs and index 1
 * is _I in every child accessor.
 */
package tom.engine.adt.il.strategy.environment;

import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.engine.adt.il.types.environment.env;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_env implements Strategy {

  /**
   * Stays null until setEnvironment assigns it; getEnvironment throws instead of returning null.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      // Reached when visit() or a visit overload reads the environment while none has been set.
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Subs;
      case 1: return _I;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // Any child that is not a Strategy makes the cast throw ClassCastException; the node is
      // changed in place and returned.
      case 0: _Subs = (Strategy)child; return this;
      case 1: _I = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subs, _I};
  }

  public Visitable setChildren(Visitable[] children) {
    // The array needs at least two entries, or an ArrayIndexOutOfBoundsException is thrown;
    // entries past index 1 are ignored.
    _Subs = (Strategy)children[0];
    _I = (Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status == 0) {
      // The root is returned, not the subject; visit() writes the new env at the current subject
      // position within that root.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call makes a fresh Environment whose root is the argument, so no state carries over
    // between calls.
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
  private Strategy _I;

  public Make_env( Strategy _Subs , Strategy _I ) {
    this._Subs = _Subs;
    this._I = _I;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // Both children see the original term; a VisitFailure from _Subs stops _I from running, and a
    // child result of the wrong sort makes the cast throw ClassCastException.
    SubstitutionList new_Subs = (SubstitutionList)_Subs.visit(any);
    Instr new_I = (Instr)_I.visit(any);
    return env.make( new_Subs , new_I );
  }
  
  /**
   * Each result must be read from the subject before the next child replaces it; _I runs on the
   * original subject, restored after _Subs. Returns 0, or the first nonzero status of a child.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _Subs.visit();
    if(status != 0) {
      // On this early return the subject still holds whatever _Subs left there.
      return status;
    }
    SubstitutionList new_Subs = (SubstitutionList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _I.visit();
    if(status != 0) {
      return status;
    }
    Instr new_I = (Instr) getEnvironment().getSubject();
    getEnvironment().setSubject( env.make( new_Subs , new_I ) );
    return 0;
  }
}
