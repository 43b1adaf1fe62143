/*
 * Builds a Cst_StrategyConstruct node from the results of five child strategies, each run against
 * the same input term and each required to yield a fixed sort: CstOptionList, CstName,
 * CstSlotList, CstBQTerm and CstVisitList, in that order. There are two paths. visitLight calls
 * each child's visitLight on the input and throws VisitFailure on a wrong sort.
 * visit(Introspector) runs the children through the shared Environment, resetting its subject
 * between them, and returns a 0/1 status that the public visit overloads turn into VisitFailure.
 * Children are exposed by fixed index 0 to 4, so generic traversals can read or replace them.
 */
package tom.engine.adt.cst.strategy.cstblock;

import tom.engine.adt.cst.types.CstBQTerm;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstSlotList;
import tom.engine.adt.cst.types.CstVisitList;
import tom.engine.adt.cst.types.cstblock.Cst_StrategyConstruct;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_StrategyConstruct implements Strategy {
  /**
   * Read by the status-based visit through getEnvironment. It must be set, by setEnvironment or
   * AbstractStrategy.init, before any such call, or a RuntimeException follows.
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

  private Strategy _optionList;
  private Strategy _stratName;
  private Strategy _stratArgs;
  private Strategy _extendsTerm;
  private Strategy _visitList;

  /**
   * Five, matching the indices that getChildAt and setChildAt accept and the length of the array
   * that getChildren builds.
   */
  public int getChildCount() { 
    return 5; 
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      case 1: return _stratName;
      case 2: return _stratArgs;
      case 3: return _extendsTerm;
      case 4: return _visitList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the child at the given index in this same object and returns it. A child that is not
   * a Strategy makes the cast throw ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _optionList = (Strategy)child; return this;
      case 1: _stratName = (Strategy)child; return this;
      case 2: _stratArgs = (Strategy)child; return this;
      case 3: _extendsTerm = (Strategy)child; return this;
      case 4: _visitList = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A new array on each call, in constructor order: index 0 is the option list strategy and index
   * 4 the visit list strategy.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[5];
    children[0] = _optionList;
    children[1] = _stratName;
    children[2] = _stratArgs;
    children[3] = _extendsTerm;
    children[4] = _visitList;
    return children;
  }

  /**
   * Expects at least five entries, in the same order as getChildren. Extra entries are ignored,
   * and fewer cause ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _optionList = (Strategy) children[0];
    _stratName = (Strategy) children[1];
    _stratArgs = (Strategy) children[2];
    _extendsTerm = (Strategy) children[3];
    _visitList = (Strategy) children[4];
    return this;
  }

  /**
   * Uses the default VisitableIntrospector and, on success, returns the environment's subject,
   * which then holds the built node.
   */
  public<T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * A non-zero status from the one-argument visit means a child failed or left a subject of the
   * wrong sort.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Has to run before visit(i), which reads and writes the subject through getEnvironment and
    // would otherwise throw.
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    } else {
      return environment.getSubject();
    }
  }

  /**
   * Starts from a new Environment whose root is any. On success it returns what the environment
   * reports as its root after the children have run, not the subject directly.
   */
  public<T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    } else {
      return (T) getEnvironment().getRoot();
    }
  }

  /**
   * Children are stored as given, with no null check. A null child causes a NullPointerException
   * only when a visit calls it.
   */
  public Make_Cst_StrategyConstruct(
      Strategy _optionList,
      Strategy _stratName,
      Strategy _stratArgs,
      Strategy _extendsTerm,
      Strategy _visitList) {
    this._optionList = _optionList;
    this._stratName = _stratName;
    this._stratArgs = _stratArgs;
    this._extendsTerm = _extendsTerm;
    this._visitList = _visitList;
  }

  @SuppressWarnings("unchecked")
  public <T> T visitLight(T any, Introspector introspector) throws VisitFailure {
    CstOptionList new_optionList;
    Object tmp_optionList = _optionList.visitLight(any, introspector);
    if(tmp_optionList instanceof CstOptionList) { 
      new_optionList = (CstOptionList) tmp_optionList; 
    } else {throw new VisitFailure();}

    CstName new_stratName;
    Object tmp_stratName = _stratName.visitLight(any, introspector);
    if(tmp_stratName instanceof CstName) { 
      new_stratName = (CstName) tmp_stratName; 
    } else {throw new VisitFailure();}

    CstSlotList new_stratArgs;
    Object tmp_stratArgs = _stratArgs.visitLight(any, introspector);
    if(tmp_stratArgs instanceof CstSlotList) { 
      new_stratArgs = (CstSlotList) tmp_stratArgs; 
    } else {throw new VisitFailure();}

    CstBQTerm new_extendsTerm;
    Object tmp_extendsTerm = _extendsTerm.visitLight(any, introspector);
    if(tmp_extendsTerm instanceof CstBQTerm) { 
      new_extendsTerm = (CstBQTerm) tmp_extendsTerm; 
    } else {throw new VisitFailure();}

    CstVisitList new_visitList;
    Object tmp_visitList = _visitList.visitLight(any, introspector);
    if(tmp_visitList instanceof CstVisitList) { 
      new_visitList = (CstVisitList) tmp_visitList; 
    } else {throw new VisitFailure();}

    // The five checked values go to make in field order, so the child index fixes which slot of
    // the node each value fills.
    return (T) Cst_StrategyConstruct.make(new_optionList,new_stratName,new_stratArgs,new_extendsTerm,new_visitList);
  }

  /**
   * Returns 0 on success, leaving the built node as the environment's subject, and 1 on failure. A
   * child that fails stops the build; otherwise the sort of the subject it leaves decides whether
   * to go on.
   */
  public int visit(Introspector introspector) {

    // The child's result is read from this environment's subject, and the original subject is put
    // back before the next child runs, but not after a failure.
    Visitable any = getEnvironment().getSubject();
    if(_optionList.visit(introspector) != 0) { return 1; }
    CstOptionList new_optionList;
    if(getEnvironment().getSubject() instanceof CstOptionList) { 
      new_optionList = (CstOptionList) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    if(_stratName.visit(introspector) != 0) { return 1; }
    CstName new_stratName;
    if(getEnvironment().getSubject() instanceof CstName) { 
      new_stratName = (CstName) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    if(_stratArgs.visit(introspector) != 0) { return 1; }
    CstSlotList new_stratArgs;
    if(getEnvironment().getSubject() instanceof CstSlotList) { 
      new_stratArgs = (CstSlotList) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    if(_extendsTerm.visit(introspector) != 0) { return 1; }
    CstBQTerm new_extendsTerm;
    if(getEnvironment().getSubject() instanceof CstBQTerm) { 
      new_extendsTerm = (CstBQTerm) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    if(_visitList.visit(introspector) != 0) { return 1; }
    CstVisitList new_visitList;
    if(getEnvironment().getSubject() instanceof CstVisitList) { 
      new_visitList = (CstVisitList) getEnvironment().getSubject(); 
    } else {return 1;}

    // The subject is replaced by the new node only here, after all five children have succeeded
    // with the right sorts. The visit wrappers read the result back from it.
    getEnvironment().setSubject(Cst_StrategyConstruct.make(new_optionList,new_stratName,new_stratArgs,new_extendsTerm,new_visitList));
    return 0;
  }
}
