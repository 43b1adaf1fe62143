/*
 * Rebuilds a cons cell of an instruction list from two sub-strategies: _HeadInstructionList must
 * yield a TInstruction, _TailInstructionList must yield a TInstructionList, and
 * ConsInstructionList.make joins them. Both children see the same input term. In visit() the
 * subject is saved before the head runs and put back before the tail runs, and the new cell is
 * left as the subject. The two strategies are the only children, at indexes 0 and 1, so generic
 * traversal can replace them through setChildAt or setChildren.
 */
package tom.library.adt.bytecode.strategy.tinstructionlist;

import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TInstructionList;
import tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_ConsInstructionList  implements Strategy { 

  protected Environment environment;
  public void setEnvironment(Environment env) {this.environment = env;}
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } 
    throw new RuntimeException("environment not initialized"); 
  }
  public int getChildCount() {
      return 2;
  }
  public Visitable getChildAt(int index) { 
    switch(index) {
      case 0: return _HeadInstructionList;
      case 1: return _TailInstructionList;
      default: throw new IndexOutOfBoundsException(); 
    }   
  }
  public Visitable setChildAt(int index, Visitable child) { 
    switch(index) {
      // A child that is not a Strategy makes this cast throw ClassCastException.
      case 0: this._HeadInstructionList = (Strategy) child; return this;
      case 1: this._TailInstructionList = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException(); 
    }   
  }
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[2];
    childs[0] = _HeadInstructionList;
    childs[1] = _TailInstructionList;
    return childs;
  }
  public Visitable setChildren(Visitable[] childs) {
     // Only the first two elements are read. A shorter array throws
     // ArrayIndexOutOfBoundsException.
     this._HeadInstructionList = (Strategy) childs[0];
     this._TailInstructionList = (Strategy) childs[1];
     return this;
  }
  // per execution environment
  public Visitable visit(Environment envt) throws VisitFailure {
    // On status 0 the environment's root is returned. A non-zero status from either child becomes
    // a VisitFailure.
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else { throw new VisitFailure(); } 
  }
    // per subject
  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call starts from a new Environment rooted at the given term.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else { throw new VisitFailure(); }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }
  private Strategy _HeadInstructionList;

  private Strategy _TailInstructionList;

   public Make_ConsInstructionList(Strategy _HeadInstructionList, Strategy _TailInstructionList ) { 
    this._HeadInstructionList =_HeadInstructionList;
    this._TailInstructionList =_TailInstructionList;
   }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    TInstruction new_HeadInstructionList = (TInstruction)  _HeadInstructionList.visit(any);
    // If either child fails, VisitFailure propagates out of this method before any cell is made. A
    // result of the wrong sort throws ClassCastException at the cast.
    TInstructionList new_TailInstructionList = (TInstructionList)  _TailInstructionList.visit(any);
    return ConsInstructionList.make(new_HeadInstructionList, new_TailInstructionList);
  }
  public int visit() {
    // The tail runs on the original subject, not on the one left by the head. A failing child's
    // status is returned; otherwise this returns 0.
    Visitable any = getEnvironment().getSubject();
    int status = this._HeadInstructionList.visit();
    if(status != 0) {
      return status;
    }
    // Example: with subject s, the head turns it into instruction i, s is restored, the tail turns
    // it into list l, and the subject becomes ConsInstructionList(i, l). If the tail fails, its
    // status is returned and i is dropped.
    TInstruction new_HeadInstructionList = (TInstruction) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = this._TailInstructionList.visit();
    if(status != 0) {
      return status;
    }
    TInstructionList new_TailInstructionList = (TInstructionList) getEnvironment().getSubject();
    getEnvironment().setSubject(ConsInstructionList.make(new_HeadInstructionList, new_TailInstructionList));
    return 0;
  } 
}
