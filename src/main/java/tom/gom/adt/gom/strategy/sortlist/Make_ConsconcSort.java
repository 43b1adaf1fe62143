/*
 * Builds a ConsConcSort list cell from two child strategies, both run on the same input term. The
 * first child yields the head Sort and the second yields the tail SortList. The class implements
 * Strategy directly, so it keeps its own environment and exposes both children through the child
 * accessors for traversal and replacement. visitLight works on plain values and exceptions.
 * visit() works on the environment's subject and on status codes, and the two visit overloads wrap
 * it and return the environment root.
 */
package tom.gom.adt.gom.strategy.sortlist;

import tom.gom.adt.gom.types.Sort;
import tom.gom.adt.gom.types.SortList;
import tom.gom.adt.gom.types.sortlist.ConsConcSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcSort implements Strategy  {

  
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
    return 2;
  }

  /**
   * Index 0 is the head strategy and index 1 is the tail. setChildAt, getChildren and setChildren
   * use the same order.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadconcSort;
      case 1: return _TailconcSort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
          _HeadconcSort = (Strategy) child;
      return this;
      case 1:
          _TailconcSort = (Strategy) child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadconcSort;
    children[1] = _TailconcSort;
    return children;
  }

  /**
   * Reads only the first two slots of the array. A shorter array throws, and any element that is
   * not a Strategy fails the cast.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadconcSort = (Strategy) children[0];
    _TailconcSort = (Strategy) children[1];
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
   * Starts from a fresh environment whose root is the given term. It returns that environment's
   * root after visit(), or throws VisitFailure when either child fails.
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


  private Strategy _HeadconcSort;

  private Strategy _TailconcSort;


  public Make_ConsconcSort(Strategy _HeadconcSort,Strategy _TailconcSort){

       this._HeadconcSort = (Strategy)_HeadconcSort;
    
       this._TailconcSort = (Strategy)_TailconcSort;
  
 }

  

  /**
   * A VisitFailure from the head stops the tail from running. A child result of the wrong type
   * fails its cast with ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {  
  
       Sort 
    
         new_HeadconcSort = (Sort) _HeadconcSort.visit(any);
      
       SortList 
    
         new_TailconcSort = (SortList) _TailconcSort.visit(any);
    
    return ConsConcSort.make(new_HeadconcSort,new_TailconcSort);
  }

  public int visit() {
  
    // Order matters. Both children run on the original subject, so the head result must be
    // read and the subject restored before the tail visits.
    Visitable any = getEnvironment().getSubject();
    int status = _HeadconcSort.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
  
       Sort 
    
         new_HeadconcSort = (Sort) getEnvironment().getSubject();
  
    getEnvironment().setSubject(any);
    status = _TailconcSort.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
  
       SortList 
    
         new_TailconcSort = (SortList) getEnvironment().getSubject();
    
    // A failing child status is returned as is; otherwise this reports SUCCESS.
    getEnvironment().setSubject(ConsConcSort.make(new_HeadconcSort,new_TailconcSort));
    return Environment.SUCCESS;
  }

}
