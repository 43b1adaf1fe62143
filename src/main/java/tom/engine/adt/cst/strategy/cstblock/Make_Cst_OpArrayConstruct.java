/*
 * Builds a Cst_OpArrayConstruct node by running five child strategies on the same subject and
 * assembling their results as option list, codomain type, constructor name, domain type and
 * operator list, in that order. visitLight works directly on a term and throws VisitFailure as
 * soon as a child fails or returns the wrong sort. visit(Introspector) does the same through the
 * shared Environment and reports 0 or 1. The other public visit methods call AbstractStrategy.init
 * first and turn a nonzero status into VisitFailure. The children are also exposed by index so
 * generic traversals can read and replace them.
 */
package tom.engine.adt.cst.strategy.cstblock;

import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstType;
import tom.engine.adt.cst.types.cstblock.Cst_OpArrayConstruct;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_OpArrayConstruct implements Strategy
{
  /**
   * getEnvironment throws instead of returning null, so visit(Introspector) stops at once if no
   * environment has been set.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * The five children use positions 0 to 4 in this order in getChildAt, setChildAt, getChildren,
   * setChildren and the constructor, and each result must be of the sort its slot in the node
   * needs.
   */
  private Strategy _optionList;
  private Strategy _codomain;
  private Strategy _ctorName;
  private Strategy _domain;
  private Strategy _operatorList;

  public int getChildCount() { return 5; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      case 1: return _codomain;
      case 2: return _ctorName;
      case 3: return _domain;
      case 4: return _operatorList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces the child in place and returns this rather than a copy; a child that is not a
   * Strategy fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) { 
    switch(index) {
      case 0: _optionList = (Strategy)child; return this;
      case 1: _codomain = (Strategy)child; return this;
      case 2: _ctorName = (Strategy)child; return this;
      case 3: _domain = (Strategy)child; return this;
      case 4: _operatorList = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    // A new array is built on each call, so writing into it does not change the fields; use
    // setChildren for that.
    Visitable[] array = {_optionList,_codomain,_ctorName,_domain,_operatorList};
    return array;
  }
  public Visitable setChildren(Visitable[] children) {
    // Reads indices 0 to 4 only: a shorter array throws ArrayIndexOutOfBoundsException, and extra
    // entries are ignored.
    _optionList = (Strategy)children[0];
    _codomain = (Strategy)children[1];
    _ctorName = (Strategy)children[2];
    _domain = (Strategy)children[3];
    _operatorList = (Strategy)children[4];
    return this;
  }
  public <T extends Visitable> T visit(Environment envt)
      throws VisitFailure {
    return (T)visit(envt,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T)visit(any,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T)visitLight(any,VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Runs on the caller's environment, and on success returns the subject, which
    // visit(Introspector) has replaced with the new node.
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status==0) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    // Uses a fresh Environment rooted at any, so no state carries over from an earlier call, and
    // returns the root rather than the subject.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status==0) {
      return (T)getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_Cst_OpArrayConstruct(Strategy _optionList, Strategy _codomain, Strategy _ctorName, Strategy _domain, Strategy _operatorList) {
    this._optionList = _optionList;
    this._codomain = _codomain;
    this._ctorName = _ctorName;
    this._domain = _domain;
    this._operatorList = _operatorList;
  }
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    CstOptionList new_optionList;
    {
      // Every child sees the same input any, in field order; the first child that throws, or that
      // returns something of the wrong sort (a null result included), ends the build with
      // VisitFailure and the later children never run. For example, a _codomain that returns a
      // CstName fails the CstType check before _ctorName is visited.
      Object tmp_optionList = _optionList.visitLight(any,i);
      if(!(tmp_optionList instanceof CstOptionList)) {
        throw new VisitFailure();
      }
      new_optionList = (CstOptionList)tmp_optionList;
    }
    CstType new_codomain;
    {
      Object tmp_codomain = _codomain.visitLight(any,i);
      if(!(tmp_codomain instanceof CstType)) {
        throw new VisitFailure();
      }
      new_codomain = (CstType)tmp_codomain;
    }
    CstName new_ctorName;
    {
      Object tmp_ctorName = _ctorName.visitLight(any,i);
      if(!(tmp_ctorName instanceof CstName)) {
        throw new VisitFailure();
      }
      new_ctorName = (CstName)tmp_ctorName;
    }
    CstType new_domain;
    {
      Object tmp_domain = _domain.visitLight(any,i);
      if(!(tmp_domain instanceof CstType)) {
        throw new VisitFailure();
      }
      new_domain = (CstType)tmp_domain;
    }
    CstOperatorList new_operatorList;
    {
      Object tmp_operatorList = _operatorList.visitLight(any,i);
      if(!(tmp_operatorList instanceof CstOperatorList)) {
        throw new VisitFailure();
      }
      new_operatorList = (CstOperatorList)tmp_operatorList;
    }
    return (T)Cst_OpArrayConstruct.make(new_optionList, new_codomain, new_ctorName, new_domain, new_operatorList);
  }
  // returns 0 on success, 1 when a child fails or yields a subject of the wrong sort
  public int visit(Introspector i) {

    // Each child runs on the original subject, which is put back before every later child. A
    // child that fails stops the build; otherwise only the sort of the resulting subject counts,
    // and a null subject fails the check.
    Visitable any = getEnvironment().getSubject();
    if(_optionList.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof CstOptionList)) {
      return 1;
    }
    CstOptionList new_optionList = (CstOptionList)getEnvironment().getSubject();
    // A child visit leaves its own result as the subject, so without this reset _codomain would
    // run on the option list instead of the original term.
    getEnvironment().setSubject(any);
    if(_codomain.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof CstType)) {
      return 1;
    }
    CstType new_codomain = (CstType)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_ctorName.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof CstName)) {
      return 1;
    }
    CstName new_ctorName = (CstName)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_domain.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof CstType)) {
      return 1;
    }
    CstType new_domain = (CstType)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_operatorList.visit(i) != 0) { return 1; }
    if(!(getEnvironment().getSubject() instanceof CstOperatorList)) {
      return 1;
    }
    CstOperatorList new_operatorList = (CstOperatorList)getEnvironment().getSubject();
    // Only the last child's subject is not reset, because it is overwritten by the new node here.
    // On any early return of 1, the subject stays whatever the failing child left, not any.
    getEnvironment().setSubject(Cst_OpArrayConstruct.make(new_optionList, new_codomain, new_ctorName, new_domain, new_operatorList));
    return 0;
  }
}
