/*
 * Builds an ILLet instruction from three child strategies that produce its variable, its bound
 * term and its body, each run against the same input term. The in-place visit threads results
 * through the shared environment subject, saving the original and restoring it before each later
 * child, then installs the new node. The light path calls each child on the argument in turn and
 * lets any VisitFailure propagate.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.engine.adt.il.types.instr.ILLet;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ILLet implements Strategy {

  protected Environment environment;

  /**
   * Children 0, 1 and 2 in this order; their results are cast to Variable, Term and Instr, so a
   * child producing another type causes ClassCastException.
   */
  private Strategy _Var;
  private Strategy _T;
  private Strategy _Body;

  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() { return 3; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Var;
      case 1: return _T;
      case 2: return _Body;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Var = (Strategy) child; return this;
      case 1: this._T = (Strategy) child; return this;
      case 2: this._Body = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {_Var, _T, _Body};
  }
  public Visitable setChildren(Visitable[] children) {
    this._Var = (Strategy) children[0];
    this._T = (Strategy) children[1];
    this._Body = (Strategy) children[2];
    return this;
  }


  /**
   * Initializes this strategy on the caller's environment, then turns any nonzero status from
   * visit into VisitFailure and otherwise returns the root.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status==0) { return environment.getRoot(); }
    throw new VisitFailure();
  }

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

  public Make_ILLet(Strategy _Var, Strategy _T, Strategy _Body) {

    this._Var = _Var;
    this._T = _T;
    this._Body = _Body;
  }

  /**
   * Children run in the order variable, term, body; if the term child fails, the body child never
   * runs.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // THE VISITED ARGUMENTS
    Variable new_Var = (Variable) _Var.visit(any);
    Term new_T = (Term) _T.visit(any);
    Instr new_Body = (Instr) _Body.visit(any);
    return (Visitable) ILLet.make(new_Var, new_T, new_Body);
  }

  public int visit() {
    // Steps run in order, each on the original subject, which is put back after each result is
    // read. A failing step's status is returned.
    Visitable any = this.getEnvironment().getSubject();
    // For example, statuses 0, 0 and 0 build the node; statuses 0 then 1 return 1 at the term step
    // and the body child is not run.
    int status = this._Var.visit();
    if(status!=0) { return status; }
    Variable new_Var = (Variable) this.getEnvironment().getSubject();
  
    // Without this reset the term child would receive the Variable just produced as its subject.
    this.getEnvironment().setSubject(any);
    status = this._T.visit();
    if(status!=0) { return status; }
    Term new_T = (Term) this.getEnvironment().getSubject();
  
    // The body child needs the same reset, or it would see the Term produced by the previous step.
    this.getEnvironment().setSubject(any);
    status = this._Body.visit();
    if(status!=0) { return status; }
    Instr new_Body = (Instr) this.getEnvironment().getSubject();
    // CREATE NEW TERM  
    this.getEnvironment().setSubject(ILLet.make(new_Var, new_T, new_Body));
    return 0;
  }

}
