/*
 * Builds a Cst_TypetermConstruct node from four child strategies run on the same input term. Their
 * results must be a CstOptionList, a CstType, a second CstType and a CstOperatorList. visitLight
 * calls the children directly and throws VisitFailure on a wrong sort. visit(Introspector) runs
 * them through the shared Environment, restoring the subject between children, and reports 0 or 1.
 * The other visit overloads set up an Environment, call that status path and turn 1 into
 * VisitFailure. Indexed child access from 0 to 3 lets generic traversals read or swap the
 * children.
 */
package tom.engine.adt.cst.strategy.cstblock;

import tom.engine.adt.cst.types.CstOperatorList;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstType;
import tom.engine.adt.cst.types.cstblock.Cst_TypetermConstruct;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_TypetermConstruct implements Strategy {
  /**
   * Must be set, by setEnvironment or AbstractStrategy.init, before getEnvironment is called, or a
   * RuntimeException is thrown.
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
  private Strategy _typeName;
  private Strategy _extendsTypeName;
  private Strategy _operatorList;

  /**
   * Four, matching the indices handled by getChildAt and setChildAt and the size of the array from
   * getChildren.
   */
  public int getChildCount() { 
    return 4; 
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      case 1: return _typeName;
      case 2: return _extendsTypeName;
      case 3: return _operatorList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the child in this object and returns it. A non-Strategy child fails the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _optionList = (Strategy)child; return this;
      case 1: _typeName = (Strategy)child; return this;
      case 2: _extendsTypeName = (Strategy)child; return this;
      case 3: _operatorList = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
    children[0] = _optionList;
    children[1] = _typeName;
    children[2] = _extendsTypeName;
    children[3] = _operatorList;
    return children;
  }

  /**
   * Expects at least four entries, in getChildren order. Fewer cause
   * ArrayIndexOutOfBoundsException, and extras are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _optionList = (Strategy) children[0];
    _typeName = (Strategy) children[1];
    _extendsTypeName = (Strategy) children[2];
    _operatorList = (Strategy) children[3];
    return this;
  }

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
   * The environment is attached first so that visit(i) can use getEnvironment. The subject is
   * returned only on status 0, and any other status becomes VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    } else {
      return environment.getSubject();
    }
  }

  /**
   * Roots a new Environment at any, runs the status path, and on success returns the environment's
   * root.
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
   * Stores the four strategies as given, without null checks.
   */
  public Make_Cst_TypetermConstruct(
      Strategy _optionList,
      Strategy _typeName,
      Strategy _extendsTypeName,
      Strategy _operatorList) {
    this._optionList = _optionList;
    this._typeName = _typeName;
    this._extendsTypeName = _extendsTypeName;
    this._operatorList = _operatorList;
  }

  @SuppressWarnings("unchecked")
  public <T> T visitLight(T any, Introspector introspector) throws VisitFailure {
    CstOptionList new_optionList;
    Object tmp_optionList = _optionList.visitLight(any, introspector);
    if(tmp_optionList instanceof CstOptionList) { 
      new_optionList = (CstOptionList) tmp_optionList; 
    } else {throw new VisitFailure();}

    CstType new_typeName;
    Object tmp_typeName = _typeName.visitLight(any, introspector);
    if(tmp_typeName instanceof CstType) { 
      new_typeName = (CstType) tmp_typeName; 
    } else {throw new VisitFailure();}

    CstType new_extendsTypeName;
    Object tmp_extendsTypeName = _extendsTypeName.visitLight(any, introspector);
    if(tmp_extendsTypeName instanceof CstType) { 
      new_extendsTypeName = (CstType) tmp_extendsTypeName; 
    } else {throw new VisitFailure();}

    CstOperatorList new_operatorList;
    Object tmp_operatorList = _operatorList.visitLight(any, introspector);
    if(tmp_operatorList instanceof CstOperatorList) { 
      new_operatorList = (CstOperatorList) tmp_operatorList; 
    } else {throw new VisitFailure();}

    // The order of arguments matches the child order 0 to 3.
    return (T) Cst_TypetermConstruct.make(new_optionList,new_typeName,new_extendsTypeName,new_operatorList);
  }

  /**
   * Returns 0 and stores the new node as the subject on success, or 1 on failure. A failing child
   * stops the build; otherwise the sort of the subject each one leaves is tested.
   */
  public int visit(Introspector introspector) {

    // The result is taken from this environment's subject, and the original subject is put back
    // before the next child runs, but not after a failure.
    Visitable any = getEnvironment().getSubject();
    if(_optionList.visit(introspector) != 0) { return 1; }
    CstOptionList new_optionList;
    if(getEnvironment().getSubject() instanceof CstOptionList) { 
      new_optionList = (CstOptionList) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    if(_typeName.visit(introspector) != 0) { return 1; }
    CstType new_typeName;
    if(getEnvironment().getSubject() instanceof CstType) { 
      new_typeName = (CstType) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    // Uses the same CstType test as _typeName, and a passing result becomes the third argument of
    // make.
    if(_extendsTypeName.visit(introspector) != 0) { return 1; }
    CstType new_extendsTypeName;
    if(getEnvironment().getSubject() instanceof CstType) { 
      new_extendsTypeName = (CstType) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(any);
    if(_operatorList.visit(introspector) != 0) { return 1; }
    CstOperatorList new_operatorList;
    if(getEnvironment().getSubject() instanceof CstOperatorList) { 
      new_operatorList = (CstOperatorList) getEnvironment().getSubject(); 
    } else {return 1;}

    // The built node becomes the subject only after all four children have passed.
    getEnvironment().setSubject(Cst_TypetermConstruct.make(new_optionList,new_typeName,new_extendsTypeName,new_operatorList));
    return 0;
  }
}
