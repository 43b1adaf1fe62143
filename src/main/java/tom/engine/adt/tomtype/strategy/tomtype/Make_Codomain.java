/*
 * A strategy that carries one String and, when run, sets the subject to Codomain.make of it and
 * returns success. That string is its only child, which traversals see as a VisitableBuiltin;
 * getChildAt, getChildren and setChildAt box and unbox it. Each visit overload reaches
 * visit(Introspector) after binding an environment, while visitLight returns Codomain.make
 * directly and needs no environment.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.tomtype.types.tomtype.Codomain;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public  class Make_Codomain implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  /**
   * Throws when no environment has been bound yet, so visit(Introspector) cannot be called on its
   * own before one of the binding overloads or setEnvironment.
   */
  public Environment getEnvironment() {
    if(environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public  Make_Codomain(String _AstName) {
    this._AstName = _AstName;
  }
  private String _AstName;

    
    public  int getChildCount() {
      return 1;
    }
  
    public  Visitable getChildAt(int index) {
      switch(index) {
        case 0: return new VisitableBuiltin<String>(_AstName);
        default: throw new IndexOutOfBoundsException();
      }
    }
  
    public  Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        // Replaces the stored name by unboxing the wrapper; a child of any other type, or one
        // holding a non-String, throws ClassCastException.
        case 0: _AstName = ((VisitableBuiltin<String>)child).getBuiltin();
          return this;
        default: throw new IndexOutOfBoundsException();
      }
    }

  public  Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    // The array and the wrapper are built fresh on each call and are not linked to the field.
    stratChildren[0] = new VisitableBuiltin<String>(_AstName);
      return stratChildren;
  }

  public  Visitable setChildren(Visitable[] stratChildren) {
      return this;
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T)visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T)visit(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T)visitLight(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public Object visit(Environment envt, Introspector i) throws VisitFailure  {
    // The given environment is bound first because visit(i) reaches it through getEnvironment; on
    // success, its current subject, now the Codomain term, is returned.
    AbstractStrategy.init(this,envt);
    int status = visit(i);
	  if (status == Environment.SUCCESS) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T visit(T any, Introspector i) throws VisitFailure  {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return (T)getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
      return (T) Codomain.make(_AstName);
  }

  public  int visit(Introspector i) {
    
    getEnvironment().setSubject(Codomain.make(_AstName));
        return Environment.SUCCESS;
  }

}
