/*
 * Builds an AbsVar from an int fixed at construction and ignores the term it is applied to. The
 * int is exposed as the only child, wrapped in a VisitableBuiltin, so generic traversal code can
 * read it and setChildAt can replace it. visit(Introspector) stores the result as the subject of
 * an environment that setEnvironment or AbstractStrategy.init must supply first. visitLight
 * returns the result directly, and the public visit methods turn a non-SUCCESS status into
 * VisitFailure.
 */
package tom.engine.adt.tomname.strategy.tomnumber;

import tom.engine.adt.tomname.types.tomnumber.AbsVar;

/**
 *
 * SL strategy that builds an AbsVar from its integer value.
 */

public class Make_AbsVar  implements tom.library.sl.Strategy
{
  
  /**
   * Null until setEnvironment or AbstractStrategy.init runs; getEnvironment throws
   * RuntimeException while it is null.
   */
  protected tom.library.sl.Environment environment;

  @Override
  public void setEnvironment(tom.library.sl.Environment env) { this.environment = env; }

  @Override
  public tom.library.sl.Environment getEnvironment() {
    if (this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * The number put into every AbsVar built; only the constructor and setChildAt(0, ...) write it.
   */
  private int value;

  @Override
  public int getChildCount() { return 1; }

  @Override
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      // Each call wraps value in a new VisitableBuiltin, so two calls give distinct wrappers of
      // the same int.
      case 0: return new tom.library.sl.VisitableBuiltin<>(value);
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      // The child must be a VisitableBuiltin wrapping an Integer, or a ClassCastException is
      // thrown. For example, setChildAt(0, new VisitableBuiltin<>(7)) makes later builds give
      // AbsVar.make(7).
      case 0: this.value = (Integer)((tom.library.sl.VisitableBuiltin) child).getBuiltin(); return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[1];
    children[0] = new tom.library.sl.VisitableBuiltin<Integer>(value);
    return children;
  }

  @Override
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    return this;
  }

  @Override
  public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    return (T)visit(envt, tom.library.sl.VisitableIntrospector.getInstance() );
  }

  @Override
  public <T extends tom.library.sl.Visitable> T visit(T any) throws tom.library.sl.VisitFailure {
    return (T)visit(any, tom.library.sl.VisitableIntrospector.getInstance() );
  }
  
  @Override
  public <T extends tom.library.sl.Visitable> T visitLight(T any) throws tom.library.sl.VisitFailure {
    return (T) visitLight(any, tom.library.sl.VisitableIntrospector.getInstance());
  }

  @Override
  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    tom.library.sl.AbstractStrategy.init(this, envt);
    int status = visit(introspector);
    if (status== tom.library.sl.Environment.SUCCESS) {
      return this.environment.getSubject();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  @Override
  public <T> T visit(T any, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    // A fresh Environment rooted at any is used, so the caller's environment is untouched; on
    // success the root is returned.
    tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(introspector);
    if (status== tom.library.sl.Environment.SUCCESS) {
      return (T)this.getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  public Make_AbsVar( int value)   {
    this.value = value;
  }

  @Override
  public <T> T visitLight(T any, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    // For example, new Make_AbsVar(3).visitLight(t) returns AbsVar.make(3) whatever t is.
    return (T)AbsVar.make( value) ;
  }
  
  /** Build ADT */
  public int visit(tom.library.sl.Introspector introspector) {
    // Returns SUCCESS unconditionally, so the wrapping visit methods fail here only through a
    // missing environment.
    this.getEnvironment().setSubject(AbsVar.make( value) ) ;
    return tom.library.sl.Environment.SUCCESS;
  }

}
