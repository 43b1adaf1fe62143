/*
 * A strategy holding a String and an int that, when applied, sets the subject to TypeVar.make of
 * the two and succeeds. Both values are exposed as children boxed in VisitableBuiltin, the int as
 * an Integer, so traversals can read and replace them through getChildAt and setChildAt. The visit
 * overloads bind an environment and delegate to visit(Introspector); visitLight returns the term
 * without one.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.tomtype.types.tomtype.TypeVar;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public  class Make_TypeVar implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public  Make_TypeVar(String _TomType, int _Index) {
    this._TomType = _TomType;
    this._Index = _Index;
  }
  private String _TomType;
  /**
   * Kept as a primitive, so it is boxed to Integer when exposed as a child and unboxed when set
   * back.
   */
  private int _Index;

    
    public  int getChildCount() {
      return 2;
    }
  
    public  Visitable getChildAt(int index) {
      switch(index) {
        case 0: return new VisitableBuiltin<String>(_TomType);
        // Autoboxing turns the int into an Integer inside a new wrapper on each call; for example,
        // 3 comes back as a wrapper holding Integer 3.
        case 1: return new VisitableBuiltin<Integer>(_Index);
        default: throw new IndexOutOfBoundsException();
      }
    }
  
    public  Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        case 0: _TomType = ((VisitableBuiltin<String>)child).getBuiltin();
          return this;
        // Unboxes the builtin: a wrapper holding null throws NullPointerException, and one holding
        // a non-Integer throws ClassCastException.
        case 1: _Index = ((VisitableBuiltin<Integer>)child).getBuiltin();
          return this;
        default: throw new IndexOutOfBoundsException();
      }
    }

  public  Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    stratChildren[0] = new VisitableBuiltin<String>(_TomType);
    stratChildren[1] = new VisitableBuiltin<Integer>(_Index);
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
    // Each call starts from a new Environment with any as root; the value returned is that root
    // after visit(i) has run.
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
      return (T) TypeVar.make(_TomType, _Index);
  }

  public  int visit(Introspector i) {
    
    // Both fields are read at this moment, so any values set through setChildAt before the run are
    // the ones used.
    getEnvironment().setSubject(TypeVar.make(_TomType, _Index));
        return Environment.SUCCESS;
  }

}
