/*
 * Strategy that wraps the result of a child strategy tl in a TLType. tl is its single child,
 * exposed at index 0 through the child accessors, so generic code can replace it. visitLight runs
 * tl on the argument and wraps what comes back. visit() runs tl against the shared environment,
 * takes the subject tl leaves as a TargetLanguage, and replaces it with the TLType.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.tomtype.types.tomtype.TLType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_TLType implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  public Environment getEnvironment() {
    if (environment!=null) {
      return (Environment)environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return ((Visitable)tl);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // The child must be a Strategy; any other Visitable raises ClassCastException here.
      case 0:  tl = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
Visitable[] children = new Visitable[getChildCount()];
children[ 0] = (Visitable) ((Visitable)tl);
return children;
}
  public Visitable setChildren(Visitable[] children) {
    tl = (Strategy)children[0];
    return this;
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    // Calls AbstractStrategy.init on this strategy, whose one child is tl, instead of only storing
    // envt; visit() then runs tl with no argument and reads the subject tl leaves in this
    // environment.
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure {return (Strategy)v.visit_Strategy(this);
}
  private Strategy tl;
  public Make_TLType(Strategy tl) {
    this.tl = tl;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // A failure in tl propagates as VisitFailure, and a result that is not a TargetLanguage raises
    // ClassCastException.
    TargetLanguage newTl = (TargetLanguage) tl.visit( any ) ;
    return TLType.make( newTl );
  }
  /**
   * tl must run first so the subject holds its result before wrapping; if tl fails, its status is
   * returned.
   */
  public int visit() {int status = tl.visit(); if(status != 0) { return status; }
    TargetLanguage newTl = (TargetLanguage) getEnvironment().getSubject();
    getEnvironment().setSubject(TLType.make( newTl ));
    return 0;
  }
}
