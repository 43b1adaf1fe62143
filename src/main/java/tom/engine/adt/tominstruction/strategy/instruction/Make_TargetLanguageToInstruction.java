/*
 * Wraps a TargetLanguage produced by its one child strategy in a new TargetLanguageToInstruction
 * node. visitLight applies the child to a term and builds the node from the returned value. visit
 * runs the child on the environment's subject and replaces that subject with the node. The visit
 * overloads prepare an environment, call visit() and turn a nonzero status into VisitFailure.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction;
import tom.engine.adt.code.types.TargetLanguage;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_TargetLanguageToInstruction implements Strategy   {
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
   * Only index 0 is valid, for the single child _Tl, and any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Tl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Tl = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_Tl};
    return array;
  }

  /**
   * Uses children[0] only, so an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _Tl = ((Strategy) children[0]);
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
    // A fresh environment is created on each call, so the caller's term becomes its root and does
    // not depend on any environment bound earlier.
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


  private Strategy _Tl;
  public Make_TargetLanguageToInstruction(Strategy _Tl) {
    super();
    this._Tl = _Tl;
  }
  public Visitable visitLight(Visitable v) throws VisitFailure {
    // A child VisitFailure propagates unchanged, and a result that is not a TargetLanguage throws
    // ClassCastException.
    TargetLanguage tmp_Tl = (TargetLanguage)(_Tl.visit(v) );
    Visitable result = TargetLanguageToInstruction.make(tmp_Tl);
    return result;
  }

  /**
   * A failing child's status is returned; otherwise whatever the child leaves as the subject gets
   * wrapped, and the result is 0.
   */
  public int visit() {
    int status = _Tl.visit();
    if(status != 0) {
      return status;
    }
    TargetLanguage tmp_Tl = (TargetLanguage)getEnvironment().getSubject();
    getEnvironment().setSubject(TargetLanguageToInstruction.make(tmp_Tl));
    return 0;
  } // visit

}
