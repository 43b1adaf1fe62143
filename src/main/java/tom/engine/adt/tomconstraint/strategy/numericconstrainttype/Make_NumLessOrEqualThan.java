/*
 * Acts as a leaf strategy without children that produces NumLessOrEqualThan.make() whatever it
 * visits. visitLight returns that value directly. visit(Introspector) writes it into the
 * environment as the subject and always reports 0, so the entry points' VisitFailure path is
 * unreachable from this class's own logic.
 */
package tom.engine.adt.tomconstraint.strategy.numericconstrainttype;

import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessOrEqualThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_NumLessOrEqualThan implements Strategy
{
  /**
   * Null until assigned by setEnvironment; getEnvironment throws a RuntimeException while it is
   * null.
   */
  protected Environment environment;

  
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }

  public Environment getEnvironment()
  {
    if(this.environment != null)
    {
      return this.environment;
    }
    else
    {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount()
  {
    return 0;
  }

  public Visitable getChildAt(int index)
  {
    // Every index throws IndexOutOfBoundsException, since the strategy has no children.
    switch(index)
    {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    Visitable[] childArray = new Visitable[0];
    return childArray;
  }

  public Visitable setChildren(Visitable[] childArray)
  {
    // The array is not looked at, and the strategy is returned unchanged.
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T)visit(envt,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T)visit(any,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T)visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    final int status = visit(i);
    if(status == 0)
    {
      return environment.getSubject();
    }
    else
    {
      throw new VisitFailure();
    }
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    // Roots a new Environment at the argument and returns that root, not the subject set by
    // visit(Introspector).
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    final int status = visit(i);
    if(status == 0)
    {
      return (T)getEnvironment().getRoot();
    }
    else
    {
      throw new VisitFailure();
    }
  }

  public Make_NumLessOrEqualThan()
  {
    super();
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The input is not consulted; the output is the same for every argument.
    return (T)NumLessOrEqualThan.make();
  }

  public int visit(Introspector i)
  {
    // The previous subject is replaced unconditionally, so the status is always 0.
    getEnvironment().setSubject(NumLessOrEqualThan.make());
    return 0;
  }

}
