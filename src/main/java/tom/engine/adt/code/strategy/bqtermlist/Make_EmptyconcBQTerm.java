/*
 * A strategy with no children that always produces an empty BQTerm list, whatever its input.
 * visit(Introspector) overwrites the environment subject with EmptyconcBQTerm.make() and reports
 * success. visitLight returns the same kind of value without touching any environment. The other
 * entry points wrap these two and turn the status into a value or a VisitFailure.
 */
package tom.engine.adt.code.strategy.bqtermlist;

import tom.engine.adt.code.types.bqtermlist.EmptyconcBQTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyconcBQTerm implements tom.library.sl.Strategy
{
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
 /**
  * With no children, getChildAt and setChildAt throw IndexOutOfBoundsException for every index.
  */
 public int getChildCount() { return 0; }
  public Visitable getChildAt(int index)
  {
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
  public Visitable[] getChildren() { return new Visitable[] { }; }
  /**
   * Accepts any array, even null, because it never reads it, and returns this unchanged.
   */
  public Visitable setChildren(Visitable[] children) { return this;}


  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  { 
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visit(T any) throws VisitFailure
  { 
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
  
  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt,Introspector i) throws VisitFailure
  {
    // visit(i) always returns SUCCESS, so this returns the new empty list and does not throw
    // VisitFailure.
    AbstractStrategy.init(this, envt); 
    int status = visit(i);
    if(status == Environment.SUCCESS)
    {
      return environment.getSubject();
    }
    else
    {
      throw new VisitFailure(); 
    }
  }
  
  public <T> T visit(T any,Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS)
    {
      return (T) getEnvironment().getRoot();
    }
    else
    {
      throw new VisitFailure();
    }
  }
 
  /* Constructor */
  public Make_EmptyconcBQTerm()
  {
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      // Ignores any, so the result never depends on the input.
      return (T) EmptyconcBQTerm.make();
    }

 public int visit(Introspector i)
 {
  // Never fails: whatever subject was present is replaced.
  getEnvironment().setSubject( EmptyconcBQTerm.make() );
  return Environment.SUCCESS;
 }
}
