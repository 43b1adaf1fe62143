/*
 * Wraps the TargetLanguage produced by one child strategy into a TargetLanguageToCode node.
 * visit(Introspector) runs the child on the shared environment subject, checks the type of the
 * result, and stores the wrapped node as the new subject. visitLight applies the child to a plain
 * value and returns the wrapped node, throwing VisitFailure on a wrong type. The Environment and
 * object entry points both run visit(Introspector) and turn FAILURE into VisitFailure.
 */
package tom.engine.adt.code.strategy.code;

import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.code.types.code.TargetLanguageToCode;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TargetLanguageToCode implements tom.library.sl.Strategy
{
  protected Environment environment;
/**
 * Single child at index 0, whose result must be a TargetLanguage.
 */
private Strategy _Tl;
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
      // Reached if visit(Introspector) runs with no environment set.
      throw new RuntimeException("environment not initialized");
    }
  }
 public int getChildCount() { return 1; }
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _Tl;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      case 0: _Tl=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { return new Visitable[] { _Tl  }; }
  /**
   * Reads children[0] only and casts it to Strategy. A wrong type throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) { _Tl = (Strategy)children[0] ;return this; }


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
    // Binds envt before visit(i), so the child sees envt's subject.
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
  public Make_TargetLanguageToCode(Strategy _Tl)
  {
    this._Tl= _Tl ;
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      
      Object tmp_Tl =  _Tl.visitLight(any, i);
      // Rejects null and any value that is not a TargetLanguage.
      if(!(tmp_Tl instanceof TargetLanguage))
      {
        throw new VisitFailure();
      }
      TargetLanguage new_Tl =  (TargetLanguage )  tmp_Tl;
      return (T) TargetLanguageToCode.make(new_Tl); 
    }

 public int visit(Introspector i)
 {
  // The child rewrites the subject. Its failure is passed on as FAILURE.
  if(_Tl.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  // A subject left by the child that is not a TargetLanguage also returns FAILURE.
  if(!(getEnvironment().getSubject() instanceof TargetLanguage)) { return Environment.FAILURE; }
  TargetLanguage new_Tl =  (TargetLanguage )  getEnvironment().getSubject();
  // For a child result t, the subject becomes TargetLanguageToCode(t).
  getEnvironment().setSubject( TargetLanguageToCode.make(new_Tl) );
  return Environment.SUCCESS;
 }
}
