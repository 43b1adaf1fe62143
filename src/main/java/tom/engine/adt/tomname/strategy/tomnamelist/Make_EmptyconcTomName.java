/*
 * Builds an empty TomName list, EmptyconcTomName, without reading its input; it has no children.
 * Both the environment path and the light path produce EmptyconcTomName.make(). The environment
 * path, visit(Introspector), writes the result as the subject of the environment set by
 * setEnvironment or AbstractStrategy.init, and it returns SUCCESS unless that environment is
 * missing. So the public visit methods that wrap it throw VisitFailure only when that status is
 * not SUCCESS.
 */
package tom.engine.adt.tomname.strategy.tomnamelist;

import tom.engine.adt.tomname.types.tomnamelist.EmptyconcTomName;

/**
 *
 * SL strategy that builds an EmptyconcTomName.
 */

public class Make_EmptyconcTomName  implements tom.library.sl.Strategy
{
  
  /**
   * Null until setEnvironment or AbstractStrategy.init runs; visit(Introspector) goes through
   * getEnvironment, so it throws RuntimeException while this is still null.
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

  @Override
  public int getChildCount() { return 0; }

  @Override
  public tom.library.sl.Visitable getChildAt(int index) {
    // With no children, every index, 0 included, throws IndexOutOfBoundsException.
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[0];
    return children;
  }

  @Override
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // There are no children to replace, so any array, even null, is accepted without being read.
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
    // A fresh Environment rooted at any keeps the caller's environment untouched; the root, not
    // the subject written by visit(Introspector), is what gets returned.
    tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(introspector);
    if (status== tom.library.sl.Environment.SUCCESS) {
      return (T)this.getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  @Override
  public <T> T visitLight(T any, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    // The argument is ignored: visitLight on any term returns EmptyconcTomName.make().
    return (T)EmptyconcTomName.make() ;
  }
  
  /** Build ADT */
  public int visit(tom.library.sl.Introspector introspector) {
    // The previous subject is simply overwritten; nothing of it is kept in the result.
    this.getEnvironment().setSubject(EmptyconcTomName.make() ) ;
    return tom.library.sl.Environment.SUCCESS;
  }

}
