/*
 * Builds a ConsconcExpr list node from two child strategies run against the same input term, one
 * producing the head and one the tail. The in-place path works through the shared environment: it
 * saves the subject, runs the head, reads its result, restores the subject, runs the tail and then
 * replaces the subject with the new node. The light path does the same with return values and
 * exceptions.
 */
package tom.engine.adt.il.strategy.exprlist;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;
import tom.engine.adt.il.types.exprlist.ConsconcExpr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcExpr implements Strategy {

  protected Environment environment;

  /**
   * Children 0 and 1: the head strategy must yield an Expr and the tail an ExprList, or the casts
   * below throw ClassCastException.
   */
  private Strategy _HeadconcExpr;
  private Strategy _TailconcExpr;

  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcExpr;
      case 1: return _TailconcExpr;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._HeadconcExpr = (Strategy) child; return this;
      case 1: this._TailconcExpr = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcExpr, _TailconcExpr};
  }
  public Visitable setChildren(Visitable[] children) {
    this._HeadconcExpr = (Strategy) children[0];
    this._TailconcExpr = (Strategy) children[1];
    return this;
  }


  /**
   * Binds this strategy to the caller's environment and, on status 0, returns that environment's
   * root; any nonzero status becomes VisitFailure.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if(status==0) { return environment.getRoot(); }
    throw new VisitFailure();
  }

  /**
   * Starts from a new environment whose root is the given term, so the result is read from that
   * root.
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

  public Make_ConsconcExpr(Strategy _HeadconcExpr, Strategy _TailconcExpr) {

    this._HeadconcExpr = _HeadconcExpr;
    this._TailconcExpr = _TailconcExpr;
  }

  /**
   * The head runs first, so a VisitFailure from it stops the tail from running; both children
   * receive the same untouched argument.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    // THE VISITED ARGUMENTS
    Expr new_HeadconcExpr = (Expr) _HeadconcExpr.visit(any);
    ExprList new_TailconcExpr = (ExprList) _TailconcExpr.visit(any);
    return (Visitable) ConsconcExpr.make(new_HeadconcExpr, new_TailconcExpr);
  }

  public int visit() {
    // A failing child's status is returned, and the head's result is read back from the subject
    // before the original subject is put back for the tail.
    Visitable any = this.getEnvironment().getSubject();
    int status = this._HeadconcExpr.visit();
    if(status!=0) { return status; }
    Expr new_HeadconcExpr = (Expr) this.getEnvironment().getSubject();
  
    // Without this reset the tail would run on the head's output instead of the original subject.
    this.getEnvironment().setSubject(any);
    status = this._TailconcExpr.visit();
    // For example, if the head returns 0 and the tail 1, visit returns 1 and no ConsconcExpr is
    // built.
    if(status!=0) { return status; }
    ExprList new_TailconcExpr = (ExprList) this.getEnvironment().getSubject();
    // CREATE NEW TERM  
    this.getEnvironment().setSubject(ConsconcExpr.make(new_HeadconcExpr, new_TailconcExpr));
    return 0;
  }

}
