/*
 * Builds a ConsconcBQTerm node from two child strategies: one yields a BQTerm head and the other a
 * BQTermList tail. visit(Introspector) runs the head child on the environment's current subject,
 * then puts that subject back and runs the tail child on it. It then replaces the subject with the
 * new node. visitLight passes the same input to both children and returns the node without using
 * any environment. If either child fails or yields a value of the wrong type, the whole strategy
 * fails. Both children are exposed at indexes 0 and 1 so that generic traversals can read or
 * replace them.
 */
package tom.engine.adt.code.strategy.bqtermlist;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.bqtermlist.ConsconcBQTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsconcBQTerm implements tom.library.sl.Strategy
{
  /**
   * Read through getEnvironment. It is set by setEnvironment or by AbstractStrategy.init in the
   * entry points, and it must be non-null before visit(Introspector) runs.
   */
  protected Environment environment;
/**
 * Child at index 0, whose result becomes the head. The tail child is at index 1.
 */
private Strategy _HeadconcBQTerm;
private Strategy _TailconcBQTerm;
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
 public int getChildCount() { return 2; }
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return _HeadconcBQTerm;
      case 1: return _TailconcBQTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      case 0: _HeadconcBQTerm=(Strategy)child; return this;
      case 1: _TailconcBQTerm=(Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() { return new Visitable[] { _HeadconcBQTerm ,  _TailconcBQTerm  }; }
  /**
   * Needs an array of at least two elements. A shorter array throws
   * ArrayIndexOutOfBoundsException, extra elements are ignored, and a non-Strategy element throws
   * ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) { _HeadconcBQTerm = (Strategy)children[0] ; _TailconcBQTerm = (Strategy)children[1] ;return this; }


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
    // Binds envt to this strategy, so visit(i) below reads and writes envt's subject.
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
      // Returns the root of the fresh environment, whereas visit(envt, i) above returns the
      // subject.
      return (T) getEnvironment().getRoot();
    }
    else
    {
      throw new VisitFailure();
    }
  }
 
  /* Constructor */
  public Make_ConsconcBQTerm(Strategy _HeadconcBQTerm, Strategy _TailconcBQTerm)
  {
    this._HeadconcBQTerm= _HeadconcBQTerm ;
    this._TailconcBQTerm= _TailconcBQTerm ;
  }

    public <T> T visitLight(T any, Introspector i) throws VisitFailure
    {
      
      // Both children get the same input, any, as in visit(Introspector).
      Object tmp_HeadconcBQTerm =  _HeadconcBQTerm.visitLight(any, i);
      // instanceof is false for null, so a null head result also throws VisitFailure.
      if(!(tmp_HeadconcBQTerm instanceof BQTerm))
      {
        throw new VisitFailure();
      }
      BQTerm new_HeadconcBQTerm =  (BQTerm )  tmp_HeadconcBQTerm;

      Object tmp_TailconcBQTerm =  _TailconcBQTerm.visitLight(any, i);
      if(!(tmp_TailconcBQTerm instanceof BQTermList))
      {
        throw new VisitFailure();
      }
      BQTermList new_TailconcBQTerm =  (BQTermList )  tmp_TailconcBQTerm;
      return (T) ConsconcBQTerm.make(new_HeadconcBQTerm, new_TailconcBQTerm); 
    }

 public int visit(Introspector i)
 {
  Visitable any = getEnvironment().getSubject();
  // A failing head, or a head result that is not a BQTerm, returns FAILURE at once without putting
  // any back as the subject.
  if(_HeadconcBQTerm.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
  BQTerm new_HeadconcBQTerm =  (BQTerm )  getEnvironment().getSubject();
  // The tail strategy runs on the original subject, put back after the head strategy.
  getEnvironment().setSubject(any);
  if(_TailconcBQTerm.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
  if(!(getEnvironment().getSubject() instanceof BQTermList)) { return Environment.FAILURE; }
  BQTermList new_TailconcBQTerm =  (BQTermList )  getEnvironment().getSubject();
  // For a head result b and a tail result L, the subject becomes ConsconcBQTerm(b, L).
  getEnvironment().setSubject( ConsconcBQTerm.make(new_HeadconcBQTerm, new_TailconcBQTerm) );
  return Environment.SUCCESS;
 }
}
