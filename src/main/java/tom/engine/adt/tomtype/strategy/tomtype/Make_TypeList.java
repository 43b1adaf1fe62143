/*
 * Strategy that runs a child strategy typeList and wraps its TomTypeList result in a TypeList
 * term. typeList is the one child, reachable at index 0 through the accessors and replaceable by
 * setChildAt or setChildren. visitLight applies typeList to the argument directly. visit() runs
 * typeList on the shared environment and then rewraps the subject it leaves. Both visit overloads
 * turn a nonzero status from visit() into VisitFailure.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.tomtype.types.TomTypeList;
import tom.engine.adt.tomtype.types.tomtype.TypeList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_TypeList implements Strategy {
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
      case 0: return ((Visitable)typeList);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:  typeList = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
Visitable[] children = new Visitable[getChildCount()];
children[ 0] = (Visitable) ((Visitable)typeList);
return children;
}
  public Visitable setChildren(Visitable[] children) {
    // Reads only index 0: an empty array throws ArrayIndexOutOfBoundsException, a non-Strategy
    // element raises ClassCastException, and extra elements are ignored.
    typeList = (Strategy)children[0];
    return this;
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Gives this strategy a new environment rooted at any; the result is that environment's root
   * when visit() reports 0.
   */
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
  private Strategy typeList;
  public Make_TypeList(Strategy typeList) {
    this.typeList = typeList;
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    TomTypeList newTypeList = (TomTypeList) typeList.visit( any ) ;
    return TypeList.make( newTypeList );
  }
  /**
   * typeList must run first so the subject holds its result before wrapping; if typeList fails,
   * its status is returned.
   */
  public int visit() {int status = typeList.visit(); if(status != 0) { return status; }
    // The cast assumes typeList left a TomTypeList as the subject; anything else raises
    // ClassCastException.
    TomTypeList newTypeList = (TomTypeList) getEnvironment().getSubject();
    getEnvironment().setSubject(TypeList.make( newTypeList ));
    return 0;
  }
}
