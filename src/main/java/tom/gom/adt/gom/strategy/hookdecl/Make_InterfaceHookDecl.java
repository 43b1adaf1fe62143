/*
 * Builds an InterfaceHookDecl term from two child strategies, one giving the pointcut Decl and one
 * giving the Code, both run on the same input term. visitLight takes the input directly and fails
 * by exception. visit() reads and replaces the subject of the shared Environment and fails with a
 * nonzero status. The two visit overloads set up an environment, call visit(), and turn a nonzero
 * status into VisitFailure. The children are indexed 0 and 1 so that code working on Visitable can
 * read or replace them.
 */
package tom.gom.adt.gom.strategy.hookdecl;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.hookdecl.InterfaceHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class  Make_InterfaceHookDecl implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) { environment = env; }

  public Environment getEnvironment() {
    // Throws RuntimeException when no environment has been set, so visit() cannot run on a
    // strategy that was built but never given one.
    if(environment != null) { return environment; } else { throw new RuntimeException("environment not initialized"); }
  }

  /* children */
  private Strategy _Pointcut;
  private Strategy _Code;

  public int getChildCount() { return 2; }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;
      case 1: return _Code;
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // A child that is not a Strategy fails the cast with ClassCastException before the field is
      // changed.
      case 0: _Pointcut = (Strategy) child; return this;
      case 1: _Code = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    } }

  public Visitable[] getChildren() {
    // A fresh array is built on each call, so writing into it does not replace the children;
    // setChildren does that.
    Visitable[] children = new Visitable[2];
    children[0] = _Pointcut;
    children[1] = _Code;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    _Pointcut = (Strategy) children[0];
    _Code = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    // Example: if the pointcut child returns status 1, visit() returns 1 at once, the code child
    // never runs, and this throws a VisitFailure with no message.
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

  public Make_InterfaceHookDecl(Strategy _Pointcut,Strategy _Code) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    Decl new_Pointcut = (Decl)_Pointcut.visit(any);
    // This line is reached only if the pointcut child did not throw, so a failing pointcut also
    // skips the code child.
    Code new_Code = (Code)_Code.visit(any);
    return (InterfaceHookDecl.make(new_Pointcut,new_Code));
  }

  /**
   * Returns the status of the first failing child, or 0 once the term is built. The code child sees
   * the original subject, not the pointcut child's result. Casts fail if a child leaves the
   * wrong type.
   */
  public int visit() {
    // Saved because each child's visit() replaces the subject with its own result.
    Visitable any = getEnvironment().getSubject();
    int status = _Pointcut.visit();
    if(status != 0) return status;
    Decl new_Pointcut = (Decl)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Code.visit();
    if(status != 0) return status;
    Code new_Code = (Code)getEnvironment().getSubject();
    getEnvironment().setSubject(InterfaceHookDecl.make(new_Pointcut,new_Code));
    return 0;
  }

}
