/*
 * Produces the constant EmptyAndConstraint node; it takes no child strategies and ignores whatever
 * it is applied to. visit(i) puts a fresh EmptyAndConstraint.make() result into the environment's
 * subject and returns 0 whenever an environment is set. visitLight returns the same kind of node
 * without touching any environment. The public wrappers install an environment first and convert a
 * nonzero status into VisitFailure, a status this visit(i) never returns.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.constraint.EmptyAndConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyAndConstraint implements Strategy
{

  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  public Environment getEnvironment()
  {
    if (environment != null)
    {
      return environment;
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
    // The switch has only a default branch, so every index throws IndexOutOfBoundsException, in
    // line with getChildCount returning 0.
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[0];
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    // There are no children to store, so the array is ignored whatever its length.
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

	public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == 0) {
			return (Object) environment.getSubject();
		}
    else
    {
			throw new VisitFailure();
		}
  }

	public <T>T visit(T any, Introspector i) throws VisitFailure
  {
    // Wraps any as the root of a fresh Environment and, after visit(i), returns that root rather
    // than the subject visit(i) set.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
			return (T) getEnvironment().getRoot();
		}
    else
    {
			throw new VisitFailure();
		}
  }

  public Make_EmptyAndConstraint() {
  }

  public <T>T visitLight(T any, Introspector i) throws VisitFailure
  {
    // Neither any nor i is used and no child runs, so this never throws VisitFailure.
    return (T) EmptyAndConstraint.make();
  }

  
  public int visit(Introspector i)
  {
    // The previous subject is replaced unconditionally, whatever its type.
    getEnvironment().setSubject(EmptyAndConstraint.make());
    return 0;
  }

}
