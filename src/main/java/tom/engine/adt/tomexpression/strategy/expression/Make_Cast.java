/*
 * Builds a Cast term by running two child strategies on one input and combining their results:
 * _AstType must yield a TomType and _Source an Expression. visitLight passes the input straight to
 * each child and throws VisitFailure on a bad result. visit(Introspector) works on the shared
 * Environment subject, putting the original subject back between the children and leaving the new
 * Cast as the subject. The public visit entry points call AbstractStrategy.init before
 * visit(Introspector) and turn its 0 or 1 status into a result or a VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.Cast;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Cast implements Strategy {
  /**
   * Holds the subject and root read by visit(Introspector); null until an environment is set.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) { this.environment=env; }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      // Throws rather than returning null, so visit(Introspector) cannot run before an environment
      // is set.
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { return 2; }

  /**
   * Index 0 is the type strategy and 1 the source strategy; setChildAt, getChildren and
   * setChildren use the same order.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._AstType;
      case 1: return this._Source;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: this._AstType = (Strategy) child; return this;
      case 1: this._Source = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() { 
    Visitable[] children = new Visitable[2];
    children[0] = this._AstType; 
    children[1] = this._Source; 
    return children; 
  }

  /**
   * Expects at least two Strategy entries; extra entries are ignored and a shorter array throws.
   */
  public Visitable setChildren(Visitable[] children) { 
    this._AstType = (Strategy) children[0]; 
    this._Source = (Strategy) children[1]; 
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
    // Status 0 means success, so the result is the environment's current subject, which visit(i)
    // has replaced with the new Cast.
    AbstractStrategy.init(this,envt); int status = visit(i); if(status == 0) { return this.environment.getSubject(); } else { throw new VisitFailure(); }
  }
  
  
  
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    // Starts from a fresh Environment rooted at the given term, and returns the root rather than
    // the subject afterwards.
    AbstractStrategy.init(this,new Environment()); this.getEnvironment().setRoot(any); int status = visit(i); if(status == 0) { return (T) this.getEnvironment().getRoot(); } else { throw new VisitFailure(); }
  }
  
  
  
  

  private Strategy _AstType;
  private Strategy _Source;
  public Make_Cast(  Strategy _AstType , Strategy _Source  ) {
    
    this._AstType=_AstType;
    
    this._Source=_Source;
    
  }

  
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    
    // Both children receive the same input any, not each other's output.
    Object tmp_AstType = this._AstType.visitLight(any, i);
    TomType new_AstType = null;
    if(tmp_AstType instanceof TomType) {
      new_AstType = (TomType) tmp_AstType;
    } else {
      throw new VisitFailure();
    }
    
    Object tmp_Source = this._Source.visitLight(any, i);
    Expression new_Source = null;
    if(tmp_Source instanceof Expression) {
      new_Source = (Expression) tmp_Source;
    } else {
      throw new VisitFailure();
    }
    
    // Example: if _AstType yields TomType t and _Source yields Expression e, the result is
    // Cast.make(t, e).
    return (T) Cast.make(new_AstType, new_Source);
  }

  
  // returns 0 on success, 1 on failure
  public int visit(Introspector i) {
    
    // Success is judged by the child's returned status and by the type of the subject it leaves.
    Visitable subject = getEnvironment().getSubject();
    if(_AstType.visit(i) != 0) {
      return 1;
    }
    
    TomType new_AstType = null;
    if(!((getEnvironment().getSubject() instanceof TomType) )) {
      return 1;
    }
    new_AstType = (TomType) getEnvironment().getSubject();
    
    
    // This child runs on the original subject, as in visitLight.
    getEnvironment().setSubject(subject);
    if(_Source.visit(i) != 0) {
      return 1;
    }
    
    Expression new_Source = null;
    if(!((getEnvironment().getSubject() instanceof Expression) )) {
      return 1;
    }
    new_Source = (Expression) getEnvironment().getSubject();
    
    
    getEnvironment().setSubject(Cast.make(new_AstType, new_Source));
    return 0;
  }

}
