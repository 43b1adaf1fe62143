/*
 * Wraps the SortDecl produced by one child strategy in a Variadic node. The child sits at index 0
 * of the child accessors, so traversals can read or replace it. visitLight calls the child on the
 * input term and builds the node directly. visit() runs the child on the environment's subject and
 * then replaces that subject with the new node. The two visit overloads drive visit() and either
 * return the environment root or throw VisitFailure.
 */
package tom.gom.adt.gom.strategy.typedproduction;

import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.typedproduction.Variadic;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Variadic implements Strategy  {

  
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  /**
   * Throws a RuntimeException when no environment has been set, instead of returning null.
   */
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
          _Sort = (Strategy) child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _Sort;
    return children;
  }

  /**
   * Reads only the first element. An empty array throws, and a non-Strategy element fails the
   * cast.
   */
  public Visitable setChildren(Visitable[] children) {
    _Sort = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Starts from a fresh environment whose root is the given term and returns that root after
   * visit().
   */
  public Visitable visit(Visitable any) throws VisitFailure {
     AbstractStrategy.init(this,new Environment());
     getEnvironment().setRoot(any);
     int status = visit();
     if(status == Environment.SUCCESS) {
       return getEnvironment().getRoot();
     } else {
       throw new VisitFailure();
     }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return (Strategy) v.visit_Strategy(this);
  }


  private Strategy _Sort;


  public Make_Variadic(Strategy _Sort){

       this._Sort = (Strategy)_Sort;
  
 }

  

  /**
   * A child failure propagates as VisitFailure. A child result that is not a SortDecl fails the
   * cast with ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {  
  
       SortDecl 
    
         new_Sort = (SortDecl) _Sort.visit(any);
    
    return Variadic.make(new_Sort);
  }

  public int visit() {
  
    // A failing child's status is returned. Otherwise its result is read back from the subject,
    // and SUCCESS is returned.
    int status = _Sort.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
  
       SortDecl 
    
         new_Sort = (SortDecl) getEnvironment().getSubject();
    
    getEnvironment().setSubject(Variadic.make(new_Sort));
    return Environment.SUCCESS;
  }

}
