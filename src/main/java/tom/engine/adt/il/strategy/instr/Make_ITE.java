/*
 * Builds an ITE instruction from a condition expression and two branch instructions, each produced
 * by its own child strategy applied to the same input term. In the in-place visit the subject is
 * saved, each child's result is read back from the subject, and the original is restored before
 * the next child. Only when all three return 0 is the subject replaced by the new ITE node.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.instr.ITE;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ITE implements Strategy {

  protected Environment environment;

  /**
   * Children 0, 1 and 2: the condition must yield an Expr and both branches an Instr.
   */
  private Strategy _E;
  private Strategy _Ift;
  private Strategy _Iff;

  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() { return 3; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _E;
      case 1: return _Ift;
      case 2: return _Iff;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._E = (Strategy) child; return this;
      case 1: this._Ift = (Strategy) child; return this;
      case 2: this._Iff = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {_E, _Ift, _Iff};
  }
  public Visitable setChildren(Visitable[] children) {
    this._E = (Strategy) children[0];
    this._Ift = (Strategy) children[1];
    this._Iff = (Strategy) children[2];
    return this;
  }


  /**
   * Initializes on the given environment; a zero status returns the environment root and any other
   * status throws VisitFailure.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status==0) { return environment.getRoot(); }
    throw new VisitFailure();
  }

  /**
   * Starts a new environment rooted at the argument, so the result is read from that root.
   */
  public Visitable visit(Visitable any) throws VisitFailure  {
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status==0) { return this.getEnvironment().getRoot(); }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_ITE(Strategy _E, Strategy _Ift, Strategy _Iff) {

    this._E = _E;
    this._Ift = _Ift;
    this._Iff = _Iff;
  }

  /**
   * Both branch strategies run whenever the condition child succeeds; nothing here picks a branch
   * by the condition's value.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // THE VISITED ARGUMENTS
    Expr new_E = (Expr) _E.visit(any);
    Instr new_Ift = (Instr) _Ift.visit(any);
    Instr new_Iff = (Instr) _Iff.visit(any);
    return (Visitable) ITE.make(new_E, new_Ift, new_Iff);
  }

  public int visit() {
    // Each step runs on the original subject, which is put back after the previous step's result
    // is read. A failing child's status is returned.
    Visitable any = this.getEnvironment().getSubject();
    int status = this._E.visit();
    if(status!=0) { return status; }
    Expr new_E = (Expr) this.getEnvironment().getSubject();
  
    this.getEnvironment().setSubject(any);
    status = this._Ift.visit();
    if(status!=0) { return status; }
    Instr new_Ift = (Instr) this.getEnvironment().getSubject();
  
    this.getEnvironment().setSubject(any);
    status = this._Iff.visit();
    if(status!=0) { return status; }
    // If the else-branch child returns status 2, visit returns 2 unchanged, since statuses are
    // passed through and not turned into 1.
    Instr new_Iff = (Instr) this.getEnvironment().getSubject();
    // CREATE NEW TERM  
    this.getEnvironment().setSubject(ITE.make(new_E, new_Ift, new_Iff));
    return 0;
  }

}
