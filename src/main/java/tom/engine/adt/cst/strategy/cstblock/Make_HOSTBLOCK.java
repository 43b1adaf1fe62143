/*
 * Builds a HOSTBLOCK node from one child strategy, whose result must be a CstOptionList, and a
 * fixed String held in the strategy itself. visitLight calls the child directly and throws
 * VisitFailure on a wrong sort. visit(Introspector) runs the child through the shared Environment
 * and reports 0 or 1, and the other visit overloads turn 1 into VisitFailure. The String takes
 * part in child access only as a wrapped VisitableBuiltin at index 1.
 */
package tom.engine.adt.cst.strategy.cstblock;

import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.cstblock.HOSTBLOCK;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_HOSTBLOCK implements Strategy {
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
  /**
   * Passed unchanged into every HOSTBLOCK built here. Child index 1 exposes it wrapped in a
   * VisitableBuiltin.
   */
  private String _content;

  public int getChildCount() { 
    return 2; 
  }

  /**
   * Index 1 creates a new VisitableBuiltin on each call, so two calls return distinct wrappers
   * around the same String.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      case 1: return new VisitableBuiltin<String>(_content);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _optionList = (Strategy)child; return this;
      // The child must be a VisitableBuiltin holding a String, otherwise a ClassCastException is
      // thrown. Its builtin value replaces _content.
      case 1: _content = (String) ((VisitableBuiltin)child).getBuiltin(); return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the option list strategy itself, and index 1 is a new wrapper around _content.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _optionList;
    children[1] = new VisitableBuiltin<String>(_content);
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    _optionList = (Strategy) children[0];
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
   * init must run before visit(i), which uses getEnvironment. A non-zero status is turned into
   * VisitFailure.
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
   * Roots a new Environment at any and, on success, returns that environment's root.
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

  public Make_HOSTBLOCK(
      Strategy _optionList,
      String _content) {
    this._optionList = _optionList;
    this._content = _content;
  }

  @SuppressWarnings("unchecked")
  public <T> T visitLight(T any, Introspector introspector) throws VisitFailure {
    CstOptionList new_optionList;
    Object tmp_optionList = _optionList.visitLight(any, introspector);
    if(tmp_optionList instanceof CstOptionList) { 
      new_optionList = (CstOptionList) tmp_optionList; 
    } else {throw new VisitFailure();}

    return (T) HOSTBLOCK.make(new_optionList,_content);
  }

  /**
   * Returns 0 with the new HOSTBLOCK as the subject, or 1 if the option list child fails or
   * leaves a subject of another sort.
   */
  public int visit(Introspector introspector) {

    // With a single child there is no subject to save and restore; on failure, 1 is returned and
    // the subject stays as the child left it.
    if(_optionList.visit(introspector) != 0) { return 1; }
    CstOptionList new_optionList;
    if(getEnvironment().getSubject() instanceof CstOptionList) { 
      new_optionList = (CstOptionList) getEnvironment().getSubject(); 
    } else {return 1;}

    getEnvironment().setSubject(HOSTBLOCK.make(new_optionList,_content));
    return 0;
  }
}
