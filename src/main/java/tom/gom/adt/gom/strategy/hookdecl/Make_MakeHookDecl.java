/*
 * Builds a MakeHookDecl term from three child strategies, giving the pointcut Decl, the SlotList
 * of arguments and the Code in that order, all run on the same input term. visitLight takes the
 * input directly and fails by exception. visit() reads and replaces the subject of the shared
 * Environment and fails with a nonzero status. The two visit overloads set up an environment, call
 * visit(), and turn a nonzero status into VisitFailure. The children are indexed 0 to 2 so that
 * code working on Visitable can read or replace them.
 */
package tom.gom.adt.gom.strategy.hookdecl;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.SlotList;
import tom.gom.adt.gom.types.hookdecl.MakeHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class  Make_MakeHookDecl implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) { environment = env; }

  public Environment getEnvironment() {
    // Throws RuntimeException when no environment has been set, so visit() cannot run on a
    // strategy that was built but never given one.
    if(environment != null) { return environment; } else { throw new RuntimeException("environment not initialized"); }
  }

  /* children */
  private Strategy _Pointcut;
  private Strategy _SlotArgs;
  private Strategy _Code;

  public int getChildCount() { return 3; }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;
      case 1: return _SlotArgs;
      case 2: return _Code;
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // A child that is not a Strategy fails the cast with ClassCastException before the field is
      // changed.
      case 0: _Pointcut = (Strategy) child; return this;
      case 1: _SlotArgs = (Strategy) child; return this;
      case 2: _Code = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable[] getChildren() {
    // A fresh array is built on each call, so writing into it does not replace the children;
    // setChildren does that.
    Visitable[] children = new Visitable[3];
    children[0] = _Pointcut;
    children[1] = _SlotArgs;
    children[2] = _Code;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // Reads indices 0 to 2 only; a shorter array throws ArrayIndexOutOfBoundsException after the
    // earlier fields have already been set, and extra entries are ignored.
    _Pointcut = (Strategy) children[0];
    _SlotArgs = (Strategy) children[1];
    _Code = (Strategy) children[2];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    // Example: if the slot child returns status 1, visit() returns 1 after the pointcut child has
    // run, the code child never runs, and this throws a VisitFailure with no message.
    if(status == 0) return environment.getRoot();
    else throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) return getEnvironment().getRoot();
    else throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }

  public Make_MakeHookDecl(Strategy _Pointcut,Strategy _SlotArgs,Strategy _Code) {
    this._Pointcut = _Pointcut;
    this._SlotArgs = _SlotArgs;
    this._Code = _Code;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    Decl new_Pointcut = (Decl)_Pointcut.visit(any);
    // Reached only if the pointcut child did not throw; likewise a throwing slot child skips the
    // code child.
    SlotList new_SlotArgs = (SlotList)_SlotArgs.visit(any);
    Code new_Code = (Code)_Code.visit(any);
    return (MakeHookDecl.make(new_Pointcut,new_SlotArgs,new_Code));
  }

  /**
   * Returns the status of the first failing child, or 0 once the term is built. Each child sees the
   * original subject, not the previous child's result.
   * Casts fail if a child leaves the wrong type.
   */
  public int visit() {
    // Saved because each child's visit() replaces the subject with its own result.
    Visitable any = getEnvironment().getSubject();
    int status = _Pointcut.visit();
    if(status != 0) return status;
    Decl new_Pointcut = (Decl)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _SlotArgs.visit();
    if(status != 0) return status;
    SlotList new_SlotArgs = (SlotList)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Code.visit();
    if(status != 0) return status;
    Code new_Code = (Code)getEnvironment().getSubject();
    getEnvironment().setSubject(MakeHookDecl.make(new_Pointcut,new_SlotArgs,new_Code));
    return 0;
  }

}
