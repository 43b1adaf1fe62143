/*
 * Builds a ConsOrConnector term whose head and tail each come from a child strategy that must
 * produce an Expression. Both children are applied to the same input, head first. visitLight
 * passes any to each child. visit(Introspector) saves the environment subject, runs the head,
 * restores the subject and runs the tail. A failing child or a result of another type ends the
 * call, with VisitFailure from visitLight or status 1 from visit(Introspector), and the tail is
 * not applied when the head fails.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.ConsOrConnector;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsOrConnector implements Strategy {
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
   * Index 0 is the head strategy and 1 the tail strategy; every child accessor uses this order.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._HeadOrConnector;
      case 1: return this._TailOrConnector;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: this._HeadOrConnector = (Strategy) child; return this;
      case 1: this._TailOrConnector = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = this._HeadOrConnector;
    children[1] = this._TailOrConnector;
    return children;
  }

  /**
   * Needs at least two Strategy entries; only the first two are read.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadOrConnector = (Strategy) children[0];
    this._TailOrConnector = (Strategy) children[1];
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
    // Runs in the supplied environment and returns its subject, which on success is the new
    // ConsOrConnector.
    AbstractStrategy.init(this,envt); int status = visit(i); if(status == 0) { return this.environment.getSubject(); } else { throw new VisitFailure(); }
  }
  
  
  
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    // Uses a new Environment rooted at any, and on success returns that root.
    AbstractStrategy.init(this,new Environment()); this.getEnvironment().setRoot(any); int status = visit(i); if(status == 0) { return (T) this.getEnvironment().getRoot(); } else { throw new VisitFailure(); }
  }
  
  
  
  

  private Strategy _HeadOrConnector;
  private Strategy _TailOrConnector;
  public Make_ConsOrConnector(  Strategy _HeadOrConnector , Strategy _TailOrConnector  ) {
    
    this._HeadOrConnector=_HeadOrConnector;
    
    this._TailOrConnector=_TailOrConnector;
    
  }

  
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    
    // Example: if the head yields Expression h and the tail yields Expression t, the result is
    // ConsOrConnector.make(h, t). If the head yields anything else, the tail is never run.
    Object tmp_HeadOrConnector = this._HeadOrConnector.visitLight(any, i);
    Expression new_HeadOrConnector = null;
    if(tmp_HeadOrConnector instanceof Expression) {
      new_HeadOrConnector = (Expression) tmp_HeadOrConnector;
    } else {
      throw new VisitFailure();
    }
    
    Object tmp_TailOrConnector = this._TailOrConnector.visitLight(any, i);
    Expression new_TailOrConnector = null;
    if(tmp_TailOrConnector instanceof Expression) {
      new_TailOrConnector = (Expression) tmp_TailOrConnector;
    } else {
      throw new VisitFailure();
    }
    
    return (T) ConsOrConnector.make(new_HeadOrConnector, new_TailOrConnector);
  }

  
  // returns 0 on success, 1 on failure
  public int visit(Introspector i) {
    
    // The child's status and the type of the subject left behind are both checked.
    Visitable any = getEnvironment().getSubject();
    if(_HeadOrConnector.visit(i) != 0) {
      return 1;
    }
    
    Expression new_HeadOrConnector = null;
    // The child's result is visible only as the environment subject, so its type is checked there.
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_HeadOrConnector = (Expression) getEnvironment().getSubject();
    
    
    // The tail strategy runs on the original subject, not on the one produced by the head.
    getEnvironment().setSubject(any);
    if(_TailOrConnector.visit(i) != 0) {
      return 1;
    }
    
    Expression new_TailOrConnector = null;
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_TailOrConnector = (Expression) getEnvironment().getSubject();
    
    
    // Replaces the subject with the combined term, which the caller's visit(Environment,
    // Introspector) then returns.
    getEnvironment().setSubject(ConsOrConnector.make(new_HeadOrConnector, new_TailOrConnector));
    return 0;
  }

}
