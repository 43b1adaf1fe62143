/*
 * Produces a Code term from a fixed string, whatever input it is applied to. The string is exposed
 * as one child wrapped in a VisitableBuiltin, so generic traversals can handle it as a Visitable.
 * visitLight returns the term directly, while visit(Introspector) stores it as the environment
 * subject.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.Code;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Code implements Strategy {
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

  public Visitable getChildAt(int index) {
    switch (index) {
      // A new wrapper is created on each call, so two calls return distinct objects around the
      // same string.
      case 0: return new VisitableBuiltin<String>(this._Code);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // Unwraps the builtin and keeps only its String; a child that is not a VisitableBuiltin
      // holding a String throws ClassCastException.
      case 0: this._Code = ((String) ((VisitableBuiltin) child).getBuiltin()); return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() { 
    Visitable[] children = new Visitable[1];
    children[0] = new VisitableBuiltin<String>(this._Code); 
    return children; 
  }

  public Visitable setChildren(Visitable[] children) { 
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
    AbstractStrategy.init(this,envt); int status = visit(i); if(status == 0) { return this.environment.getSubject(); } else { throw new VisitFailure(); }
  }
  
  
  
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment()); this.getEnvironment().setRoot(any); int status = visit(i); if(status == 0) { return (T) this.getEnvironment().getRoot(); } else { throw new VisitFailure(); }
  }
  
  
  
  

  private String _Code;
  public Make_Code(  String _Code  ) {
    
    this._Code=_Code;
    
  }

  
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
    
    // Neither any nor the introspector is read, so the result depends only on _Code.
    return (T) Code.make(this._Code);
  }

  
  // always succeeds (status 0)
  public int visit(Introspector i) {
    
    // Whatever the subject was, it is replaced by the new Code term.
    getEnvironment().setSubject(Code.make(_Code));
    return 0;
  }

}
