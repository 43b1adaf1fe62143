/*
 * A childless strategy whose every application sets the subject to EmptyType.make() and succeeds.
 * The visit overloads attach an environment, either the caller's or a new one rooted at the input,
 * then delegate to visit(Introspector); visitLight returns the same kind of term directly and
 * ignores its input.
 */
package tom.engine.adt.tomtype.strategy.tomtype;

import tom.engine.adt.tomtype.types.tomtype.EmptyType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_EmptyType implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  public Environment getEnvironment() {
    if(environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public  Make_EmptyType() {}

    
    /**
     * With zero children, getChildren returns an empty array and both child accessors throw
     * IndexOutOfBoundsException for every index.
     */
    public  int getChildCount() {
      return 0;
    }
  
    public  Visitable getChildAt(int index) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();
      }
    }
  
    public  Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();
      }
    }

  public  Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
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
    // Must run before visit(i), which reads the environment through getEnvironment and would throw
    // if none were bound.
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
    // A fresh Environment is used, so no state from an earlier call is carried over; the input
    // becomes the root.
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
      return (T) EmptyType.make();
  }

  public  int visit(Introspector i) {
    
    // The previous subject is discarded and SUCCESS is returned in every case, so the callers
    // yield the new term rather than throwing.
    getEnvironment().setSubject(EmptyType.make());
        return Environment.SUCCESS;
  }

}
