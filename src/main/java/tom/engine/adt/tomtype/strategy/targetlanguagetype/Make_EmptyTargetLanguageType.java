/*
 * A strategy with no children that, when applied, replaces the subject with
 * EmptyTargetLanguageType.make() and reports success. The public visit overloads route to
 * visit(Environment, Introspector) or visit(T, Introspector), which bind an environment before
 * calling visit(Introspector). visitLight skips the environment and returns the built term
 * directly. The environment field is the shared state: visit(Introspector) reads it through
 * getEnvironment, which throws when none was set.
 */
package tom.engine.adt.tomtype.strategy.targetlanguagetype;

import tom.engine.adt.tomtype.types.targetlanguagetype.EmptyTargetLanguageType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_EmptyTargetLanguageType implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  /**
   * Throws instead of returning null, so running visit(Introspector) before an environment is
   * bound fails at once.
   */
  public Environment getEnvironment() {
    if(environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  public  Make_EmptyTargetLanguageType() {}

    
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
    // Binds envt to this strategy before visit(i) reads getEnvironment; without this step, that
    // call throws when no environment was set earlier.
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
    // A fresh Environment is created for each call and any is set as its root, so the step starts
    // with no state left from earlier runs.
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
      // The input and the introspector are ignored; the result depends only on this strategy.
      return (T) EmptyTargetLanguageType.make();
  }

  public  int visit(Introspector i) {
    
    // The subject is overwritten whatever it was and SUCCESS is returned, so the callers return
    // the new term rather than throwing.
    getEnvironment().setSubject(EmptyTargetLanguageType.make());
        return Environment.SUCCESS;
  }

}
