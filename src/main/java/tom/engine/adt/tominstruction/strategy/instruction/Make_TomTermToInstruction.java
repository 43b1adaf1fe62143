/*
 * Builds a BQTermToInstruction node from the BQTerm its single child strategy yields. visitLight
 * does this directly from a term. visit does it through the environment, replacing the child's
 * resulting subject with the new node. Both visit overloads run visit() after setting up an
 * environment and raise VisitFailure for any nonzero status.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.instruction.BQTermToInstruction;
import tom.engine.adt.code.types.BQTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

/**
 * Strategy that wraps the BQTerm produced by its single child strategy in a new
 * BQTermToInstruction node, the current name of TomTermToInstruction.
 */
public class Make_TomTermToInstruction implements Strategy   {
  /**
   * Null until assigned, and getEnvironment throws RuntimeException while it is, so visit() cannot
   * run before an environment is bound.
   */
  protected Environment environment;

  public void setEnvironment(Environment env){
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  /**
   * Only index 0, the _Tom child, exists, and getChildAt and setChildAt throw for any other index.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Tom;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Tom = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_Tom};
    return array;
  }

  public Visitable setChildren(Visitable[] children) {
    _Tom = ((Strategy) children[0]);
    return this;
  }

  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure  {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    }
    throw new tom.library.sl.VisitFailure();
  }

  public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure  {
    // A new environment rooted at any is used, so this overload does not depend on any environment
    // set earlier.
    AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new tom.library.sl.VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws tom.library.sl.VisitFailure  {
    return v.visit_Strategy(this);
  }


  private Strategy _Tom;
  public Make_TomTermToInstruction(Strategy _Tom) {
    super();
    this._Tom = _Tom;
  }
  /**
   * A child failure propagates, and a non-BQTerm result causes a ClassCastException.
   */
  public Visitable visitLight(Visitable v) throws VisitFailure {
    BQTerm tmp_Tom = (BQTerm)(_Tom.visit(v) );
    Visitable result = BQTermToInstruction.make(tmp_Tom);
    return result;
  }

  /**
   * A child failure is returned as is.
   */
  public int visit() {
    int status = _Tom.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
    // The subject is read only after the status check, and the cast assumes the child left a
    // BQTerm; anything else throws ClassCastException.
    BQTerm tmp_Tom = (BQTerm)getEnvironment().getSubject();
    getEnvironment().setSubject(BQTermToInstruction.make(tmp_Tom));
    return 0;
  } // visit

}
