/*
 * Produces the empty CstOptionList and never reads what it is applied to. It has no child
 * strategies: the child accessors report zero children and throw on every index, and setChildren
 * leaves the node unchanged. visit(Introspector) overwrites the subject with the empty list and
 * always reports SUCCESS. visitLight returns the empty list without using any environment. The
 * Environment and term overloads set up the environment through AbstractStrategy.init and return
 * the subject or root.
 */
package tom.engine.adt.cst.strategy.cstoptionlist;

import tom.engine.adt.cst.types.cstoptionlist.EmptyConcCstOption;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcCstOption implements Strategy
{

  protected Environment environment;

  public  void  setEnvironment(Environment env)
  {
     this.environment = env;
  }
  public  Environment  getEnvironment()
  {
    if (environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount()
  {
    return 0;
  }

  public Visitable getChildAt(int index)
  {
    switch (index)
    {

      // No index is valid, because this node has no children.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  { switch (index)
    {

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] {  };
  }

  public Visitable setChildren(Visitable[] children)
  {
    // The argument is never read, so any array, even null or non-empty, is accepted and ignored.
    return this;
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (this.environment.getSubject()); }
    else { throw new VisitFailure(); }
  }

  public<T> T visit(T any, Introspector i) throws VisitFailure 
  {
    // Since visit(Introspector) always reports SUCCESS, the VisitFailure branch below is never
    // reached on this path.
    AbstractStrategy.init(this,new Environment());
    ((Strategy) this).getEnvironment().setRoot(any);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (T) (((Strategy) this).getEnvironment().getRoot()); }
    else { throw new VisitFailure(); }
  }

  public Make_EmptyConcCstOption(  )
  {

  }

  public<T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The argument any is not read, so every input, null included, gives the empty list.
    return (T)(EmptyConcCstOption.make());

  }

  public int visit(Introspector i)
  {
    // The previous subject is discarded whatever its type, which is why this step cannot fail.
    getEnvironment().setSubject(EmptyConcCstOption.make());
    return Environment.SUCCESS;
  }

}
