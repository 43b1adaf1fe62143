/*
 * A strategy holding one String that, when applied, replaces the subject with TLType.make of that
 * string and succeeds. The string is exposed as the single child, boxed in a VisitableBuiltin, so
 * generic traversals can read and replace it through getChildAt and setChildAt. The visit
 * overloads bind an environment and then call visit(Introspector); visitLight builds the term
 * without any environment.
 */
package tom.engine.adt.tomtype.strategy.targetlanguagetype;

import tom.engine.adt.tomtype.types.targetlanguagetype.TLType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public  class Make_TLType implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public  Make_TLType(String _String) {
    this._String = _String;
  }
  /**
   * The only state that shapes the built term; it is read at each visit, so a change made through
   * setChildAt affects later runs.
   */
  private String _String;

    
    public  int getChildCount() {
      return 1;
    }
  
    public  Visitable getChildAt(int index) {
      switch(index) {
        // A new wrapper is made on each call, so changing the returned wrapper leaves the field
        // untouched; use setChildAt to update it.
        case 0: return new VisitableBuiltin<String>(_String);
        default: throw new IndexOutOfBoundsException();
      }
    }
  
    public  Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        // The child must be a VisitableBuiltin holding a String; otherwise the cast or the
        // assignment throws ClassCastException.
        case 0: _String = ((VisitableBuiltin<String>)child).getBuiltin();
          return this;
        default: throw new IndexOutOfBoundsException();
      }
    }

  public  Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    stratChildren[0] = new VisitableBuiltin<String>(_String);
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
    // Starts from a new Environment rooted at any; the result is whatever the environment holds as
    // root after visit(i).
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
      return (T) TLType.make(_String);
  }

  public  int visit(Introspector i) {
    
    getEnvironment().setSubject(TLType.make(_String));
        return Environment.SUCCESS;
  }

}
