/*
 * Wraps the CodeList produced by one child strategy into a Tom node. visit(Introspector) runs the
 * child on the environment subject, requires the new subject to be a CodeList, and replaces it
 * with the wrapped node. visitLight applies the child to a plain value and wraps the result,
 * throwing VisitFailure on a wrong type. The Environment and object entry points call
 * visit(Introspector) and convert a FAILURE status into VisitFailure.
 */
package tom.engine.adt.code.strategy.code;

import tom.engine.adt.code.types.CodeList;
import tom.engine.adt.code.types.code.Tom;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Tom implements tom.library.sl.Strategy
{
  protected Environment environment;
/**
 * Single child at index 0, which must yield a CodeList.
 */
private Strategy _CodeList;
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
      // Thrown when visit(Introspector) is called before any environment has been set.
      throw new RuntimeException("environment not initialized");
    }
  }
 public int getChildCount() { return 1; }
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _CodeList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      case 0: _CodeList=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { return new Visitable[] { _CodeList  }; }
  /**
   * Only children[0] is read. An empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) { _CodeList = (Strategy)children[0] ;return this; }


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
    // Each call starts from a new Environment whose root is any.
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
  public Make_Tom(Strategy _CodeList)
  {
    this._CodeList= _CodeList ;
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      
      Object tmp_CodeList =  _CodeList.visitLight(any, i);
      // A null or non-CodeList result throws VisitFailure.
      if(!(tmp_CodeList instanceof CodeList))
      {
        throw new VisitFailure();
      }
      CodeList new_CodeList =  (CodeList )  tmp_CodeList;
      return (T) Tom.make(new_CodeList); 
    }

 public int visit(Introspector i)
 {
  // The child acts on the shared subject. If it fails, this returns FAILURE.
  if(_CodeList.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  // A subject of another type returns FAILURE, left as the child set it.
  if(!(getEnvironment().getSubject() instanceof CodeList)) { return Environment.FAILURE; }
  CodeList new_CodeList =  (CodeList )  getEnvironment().getSubject();
  // For a child result L, the subject becomes Tom(L).
  getEnvironment().setSubject( Tom.make(new_CodeList) );
  return Environment.SUCCESS;
 }
}
