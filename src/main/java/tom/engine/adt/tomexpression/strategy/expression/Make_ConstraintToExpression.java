/*
 * Turns the Constraint produced by a single child strategy into an Expression by wrapping it with
 * ConstraintToExpression. visitLight applies _cons to the input and throws VisitFailure unless the
 * result is a Constraint. visit(Introspector) applies _cons to the environment subject and wraps
 * the subject it leaves. With only one child, there is no subject to save and restore between
 * steps.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomexpression.types.expression.ConstraintToExpression;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConstraintToExpression implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment=env; }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { return 1; }

  /**
   * The only child, at index 0, is the constraint strategy; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._cons;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: this._cons = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = this._cons;
    return children;
  }

  /**
   * Reads only the first entry, cast to Strategy; an empty array throws.
   */
  public Visitable setChildren(Visitable[] children) {
    this._cons = (Strategy) children[0];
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
    // Status 0 returns the environment subject, now the wrapped term; any other status becomes a
    // VisitFailure.
    AbstractStrategy.init(this,envt); int status = visit(i); if(status == 0) { return this.environment.getSubject(); } else { throw new VisitFailure(); }
  }
  
  
  
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    // A fresh Environment is rooted at any, and on success the root is returned, not the subject.
    AbstractStrategy.init(this,new Environment()); this.getEnvironment().setRoot(any); int status = visit(i); if(status == 0) { return (T) this.getEnvironment().getRoot(); } else { throw new VisitFailure(); }
  }
  
  
  
  

  private Strategy _cons;
  public Make_ConstraintToExpression(  Strategy _cons  ) {
    
    this._cons=_cons;
    
  }

  
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    
    // Example: if _cons maps any to Constraint c, the result is ConstraintToExpression.make(c); an
    // Expression or TomType result throws VisitFailure instead.
    Object tmp_cons = this._cons.visitLight(any, i);
    Constraint new_cons = null;
    if(tmp_cons instanceof Constraint) {
      new_cons = (Constraint) tmp_cons;
    } else {
      throw new VisitFailure();
    }
    
    return (T) ConstraintToExpression.make(new_cons);
  }

  
  // returns 0 on success, 1 on failure
  public int visit(Introspector i) {
    
    // The child's returned status and the subject's type after this call both decide success.
    if(_cons.visit(i) != 0) {
      return 1;
    }
    
    Constraint new_cons = null;
    // Checked on the subject because _cons.visit(i) reports only a status, not its result.
    if(!((getEnvironment().getSubject() instanceof Constraint) )) {
      return 1;
    }
    new_cons = (Constraint) getEnvironment().getSubject();
    
    
    // The wrapped term replaces the Constraint as the subject.
    getEnvironment().setSubject(ConstraintToExpression.make(new_cons));
    return 0;
  }

}
