/*
 * Wraps the BQTerm produced by one child strategy into a BQTermToCode node. visit(Introspector)
 * lets the child rewrite the environment subject, checks that the subject is then a BQTerm, and
 * replaces it with the wrapped node. visitLight does the same on a plain value and reports failure
 * by throwing VisitFailure. The Environment and object entry points bind an environment, call
 * visit(Introspector), and turn a FAILURE status into VisitFailure.
 */
package tom.engine.adt.code.strategy.code;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.code.BQTermToCode;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BQTermToCode implements tom.library.sl.Strategy
{
  protected Environment environment;
/**
 * Single child at index 0. Its result is the BQTerm that gets wrapped.
 */
private Strategy _Bq;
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
      // Reached when visit(Introspector) is called directly before setEnvironment or
      // AbstractStrategy.init.
      throw new RuntimeException("environment not initialized");
    }
  }
 public int getChildCount() { return 1; }
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _Bq;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      case 0: _Bq=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { return new Visitable[] { _Bq  }; }
  /**
   * Only children[0] is read, so an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) { _Bq = (Strategy)children[0] ;return this; }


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
    // Each call builds a new Environment and binds this strategy to it before setting any as the
    // root.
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
  public Make_BQTermToCode(Strategy _Bq)
  {
    this._Bq= _Bq ;
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      
      Object tmp_Bq =  _Bq.visitLight(any, i);
      // A null or non-BQTerm result from the child throws VisitFailure.
      if(!(tmp_Bq instanceof BQTerm))
      {
        throw new VisitFailure();
      }
      BQTerm new_Bq =  (BQTerm )  tmp_Bq;
      return (T) BQTermToCode.make(new_Bq); 
    }

 public int visit(Introspector i)
 {
  // The child runs on the current subject, and its FAILURE is passed on unchanged.
  if(_Bq.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  // A subject that is not a BQTerm returns FAILURE and stays in place.
  if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
  BQTerm new_Bq =  (BQTerm )  getEnvironment().getSubject();
  // For a child result b, the subject becomes BQTermToCode(b).
  getEnvironment().setSubject( BQTermToCode.make(new_Bq) );
  return Environment.SUCCESS;
 }
}
