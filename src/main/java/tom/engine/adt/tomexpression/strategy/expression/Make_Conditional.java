/*
 * Builds a Conditional term from three child strategies, each of which must produce an Expression:
 * the condition, the then-branch and the else-branch. All three children are applied to the same
 * input. visitLight passes any to each child, and visit(Introspector) resets the shared
 * environment subject before the second and third child. Children run in the order _Cond, _Then,
 * _Else, and the first failure or non-Expression result stops the rest. visitLight then throws
 * VisitFailure and visit(Introspector) returns 1. On success the new Conditional becomes the
 * result or the environment subject.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.Conditional;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Conditional implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment=env; }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { return 3; }

  /**
   * Children are numbered 0 for _Cond, 1 for _Then and 2 for _Else, matching the order used by
   * getChildren and setChildren.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Cond;
      case 1: return this._Then;
      case 2: return this._Else;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: this._Cond = (Strategy) child; return this;
      case 1: this._Then = (Strategy) child; return this;
      case 2: this._Else = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
    children[0] = this._Cond;
    children[1] = this._Then;
    children[2] = this._Else;
    return children;
  }

  /**
   * Expects at least three Strategy entries; a shorter array throws and a non-strategy entry fails
   * the cast.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Cond = (Strategy) children[0];
    this._Then = (Strategy) children[1];
    this._Else = (Strategy) children[2];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T) visit(envt,VisitableIntrospector.getInstance()); }

  
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }
  

  
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // A non-zero status from visit(i) becomes a VisitFailure; otherwise the subject holding the
    // new Conditional is returned.
    AbstractStrategy.init(this,envt); int status = visit(i); if(status == 0) { return this.environment.getSubject(); } else { throw new VisitFailure(); }
  }
  
  
  
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment()); this.getEnvironment().setRoot(any); int status = visit(i); if(status == 0) { return (T) this.getEnvironment().getRoot(); } else { throw new VisitFailure(); }
  }
  
  
  
  

  private Strategy _Cond;
  private Strategy _Then;
  private Strategy _Else;
  public Make_Conditional(  Strategy _Cond , Strategy _Then , Strategy _Else  ) {
    
    this._Cond=_Cond;
    
    this._Then=_Then;
    
    this._Else=_Else;
    
  }

  
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    
    // Example: if _Cond yields an Expression but _Then yields a TomType, VisitFailure is thrown at
    // the second check and _Else is never applied.
    Object tmp_Cond = this._Cond.visitLight(any, i);
    Expression new_Cond = null;
    if(tmp_Cond instanceof Expression) {
      new_Cond = (Expression) tmp_Cond;
    } else {
      throw new VisitFailure();
    }
    
    Object tmp_Then = this._Then.visitLight(any, i);
    Expression new_Then = null;
    if(tmp_Then instanceof Expression) {
      new_Then = (Expression) tmp_Then;
    } else {
      throw new VisitFailure();
    }
    
    Object tmp_Else = this._Else.visitLight(any, i);
    Expression new_Else = null;
    if(tmp_Else instanceof Expression) {
      new_Else = (Expression) tmp_Else;
    } else {
      throw new VisitFailure();
    }
    
    return (T) Conditional.make(new_Cond, new_Then, new_Else);
  }

  
  // returns 0 on success, 1 on failure
  public int visit(Introspector i) {
    
    // Here the children run in sequence on the shared environment, each on the original subject,
    // which is put back before _Then and before _Else.
    Visitable any = getEnvironment().getSubject();
    // A failing condition returns 1 before _Then or _Else is tried.
    if(_Cond.visit(i) != 0) {
      return 1;
    }
    
    Expression new_Cond = null;
    // The child's result is read back from the environment, because visit(i) reports only a status
    // and leaves its result as the subject.
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_Cond = (Expression) getEnvironment().getSubject();
    
    
    getEnvironment().setSubject(any);
    if(_Then.visit(i) != 0) {
      return 1;
    }
    
    Expression new_Then = null;
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_Then = (Expression) getEnvironment().getSubject();
    
    
    getEnvironment().setSubject(any);
    if(_Else.visit(i) != 0) {
      return 1;
    }
    
    Expression new_Else = null;
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_Else = (Expression) getEnvironment().getSubject();
    
    
    // Arguments keep the child order, so Conditional.make receives the condition, then the
    // then-branch, then the else-branch.
    getEnvironment().setSubject(Conditional.make(new_Cond, new_Then, new_Else));
    return 0;
  }

}
