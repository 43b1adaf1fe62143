/*
 * Builds a ConsOrExpressionDisjunction term from a head and a tail, each produced by a child
 * strategy that must yield an Expression. visitLight hands the same input to both children and
 * throws VisitFailure if either child fails or returns another type. visit(Introspector) does the
 * same work through the shared Environment. It records the starting subject, applies the head,
 * checks and keeps its result, and puts the starting subject back for the tail. On success the
 * combined term becomes the subject, which the public visit entry points then return.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.ConsOrExpressionDisjunction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsOrExpressionDisjunction implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment=env; }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { return 2; }

  /**
   * Index 0 maps to the head strategy and 1 to the tail strategy; other indexes throw
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._HeadOrExpressionDisjunction;
      case 1: return this._TailOrExpressionDisjunction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replacing a child changes this strategy in place and returns the same object.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: this._HeadOrExpressionDisjunction = (Strategy) child; return this;
      case 1: this._TailOrExpressionDisjunction = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = this._HeadOrExpressionDisjunction;
    children[1] = this._TailOrExpressionDisjunction;
    return children;
  }

  /**
   * Reads only the first two entries, each cast to Strategy; a shorter array throws.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadOrExpressionDisjunction = (Strategy) children[0];
    this._TailOrExpressionDisjunction = (Strategy) children[1];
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
    // Initialises this strategy with the given environment, then maps status 0 to the current
    // subject and any other status to VisitFailure.
    AbstractStrategy.init(this,envt); int status = visit(i); if(status == 0) { return this.environment.getSubject(); } else { throw new VisitFailure(); }
  }
  
  
  
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    // A fresh Environment is rooted at any, and on success the root is returned, not the subject.
    AbstractStrategy.init(this,new Environment()); this.getEnvironment().setRoot(any); int status = visit(i); if(status == 0) { return (T) this.getEnvironment().getRoot(); } else { throw new VisitFailure(); }
  }
  
  
  
  

  private Strategy _HeadOrExpressionDisjunction;
  private Strategy _TailOrExpressionDisjunction;
  public Make_ConsOrExpressionDisjunction(  Strategy _HeadOrExpressionDisjunction , Strategy _TailOrExpressionDisjunction  ) {
    
    this._HeadOrExpressionDisjunction=_HeadOrExpressionDisjunction;
    
    this._TailOrExpressionDisjunction=_TailOrExpressionDisjunction;
    
  }

  
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    
    // Example: given input x, if the head maps x to Expression h and the tail maps x to Expression
    // t, the result is ConsOrExpressionDisjunction.make(h, t). If the head returns a
    // non-Expression, the tail is not applied.
    Object tmp_HeadOrExpressionDisjunction = this._HeadOrExpressionDisjunction.visitLight(any, i);
    Expression new_HeadOrExpressionDisjunction = null;
    if(tmp_HeadOrExpressionDisjunction instanceof Expression) {
      new_HeadOrExpressionDisjunction = (Expression) tmp_HeadOrExpressionDisjunction;
    } else {
      throw new VisitFailure();
    }
    
    Object tmp_TailOrExpressionDisjunction = this._TailOrExpressionDisjunction.visitLight(any, i);
    Expression new_TailOrExpressionDisjunction = null;
    if(tmp_TailOrExpressionDisjunction instanceof Expression) {
      new_TailOrExpressionDisjunction = (Expression) tmp_TailOrExpressionDisjunction;
    } else {
      throw new VisitFailure();
    }
    
    return (T) ConsOrExpressionDisjunction.make(new_HeadOrExpressionDisjunction, new_TailOrExpressionDisjunction);
  }

  
  // returns 0 on success, 1 on failure
  public int visit(Introspector i) {
    
    // Success needs a zero status from this child and an Expression as the subject it leaves.
    Visitable any = getEnvironment().getSubject();
    if(_HeadOrExpressionDisjunction.visit(i) != 0) {
      return 1;
    }
    
    Expression new_HeadOrExpressionDisjunction = null;
    // The head's result is taken from the subject, since visit(i) itself returns only a status
    // code.
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_HeadOrExpressionDisjunction = (Expression) getEnvironment().getSubject();
    
    
    // The tail sees the original subject again, so this is two applications to the same input, as
    // in visitLight.
    getEnvironment().setSubject(any);
    if(_TailOrExpressionDisjunction.visit(i) != 0) {
      return 1;
    }
    
    Expression new_TailOrExpressionDisjunction = null;
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_TailOrExpressionDisjunction = (Expression) getEnvironment().getSubject();
    
    
    // Head result first, tail result second, matching the child order.
    getEnvironment().setSubject(ConsOrExpressionDisjunction.make(new_HeadOrExpressionDisjunction, new_TailOrExpressionDisjunction));
    return 0;
  }

}
