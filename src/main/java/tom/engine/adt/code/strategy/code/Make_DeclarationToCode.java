/*
 * Wraps the Declaration produced by one child strategy into a DeclarationToCode node. The
 * environment path runs the child on the current subject and checks that the new subject is a
 * Declaration. It then replaces the subject with the wrapped node. The light path calls the
 * child's visitLight on a plain value and returns the node directly. A child failure, or a result
 * of another type, ends in FAILURE or VisitFailure, depending on the path.
 */
package tom.engine.adt.code.strategy.code;

import tom.engine.adt.code.types.code.DeclarationToCode;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_DeclarationToCode implements tom.library.sl.Strategy
{
  protected Environment environment;
/**
 * Single child at index 0, which must leave a Declaration as its result.
 */
private Strategy _AstDeclaration;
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
      // Thrown when visit(Introspector) runs before any environment has been set.
      throw new RuntimeException("environment not initialized");
    }
  }
 public int getChildCount() { return 1; }
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _AstDeclaration;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      case 0: _AstDeclaration=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { return new Visitable[] { _AstDeclaration  }; }
  /**
   * Reads only children[0]. A non-Strategy element throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) { _AstDeclaration = (Strategy)children[0] ;return this; }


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
    // Binds envt so that the child and this strategy share one subject during visit(i).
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
  public Make_DeclarationToCode(Strategy _AstDeclaration)
  {
    this._AstDeclaration= _AstDeclaration ;
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      
      Object tmp_AstDeclaration =  _AstDeclaration.visitLight(any, i);
      // Also catches a null result, since instanceof is false for null.
      if(!(tmp_AstDeclaration instanceof Declaration))
      {
        throw new VisitFailure();
      }
      Declaration new_AstDeclaration =  (Declaration )  tmp_AstDeclaration;
      return (T) DeclarationToCode.make(new_AstDeclaration); 
    }

 public int visit(Introspector i)
 {
  // The child rewrites the shared subject in place. If it fails, this returns FAILURE without
  // further change.
  if(_AstDeclaration.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  // A subject of another type returns FAILURE and stays as the child left it.
  if(!(getEnvironment().getSubject() instanceof Declaration)) { return Environment.FAILURE; }
  Declaration new_AstDeclaration =  (Declaration )  getEnvironment().getSubject();
  // For a child result d, the subject becomes DeclarationToCode(d).
  getEnvironment().setSubject( DeclarationToCode.make(new_AstDeclaration) );
  return Environment.SUCCESS;
 }
}
