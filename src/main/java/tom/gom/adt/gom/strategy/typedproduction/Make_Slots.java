/*
 * Wraps the SlotList produced by one child strategy in a Slots node. The child sits at index 0 of
 * the child accessors, so traversals can read or replace it. visitLight calls the child on the
 * input term and builds the node directly. visit() runs the child on the environment's subject and
 * then replaces that subject with the new node. The two visit overloads drive visit() and either
 * return the environment root or throw VisitFailure.
 */
package tom.gom.adt.gom.strategy.typedproduction;

import tom.gom.adt.gom.types.SlotList;
import tom.gom.adt.gom.types.typedproduction.Slots;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Slots implements Strategy  {

  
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
      case 0: return _Slots;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
          _Slots = (Strategy) child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _Slots;
    return children;
  }

  /**
   * Reads only the first element. An empty array throws, and a non-Strategy element fails the
   * cast.
   */
  public Visitable setChildren(Visitable[] children) {
    _Slots = (Strategy) children[0];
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


  private Strategy _Slots;


  public Make_Slots(Strategy _Slots){

       this._Slots = (Strategy)_Slots;
  
 }

  

  /**
   * A child failure propagates as VisitFailure. A child result that is not a SlotList fails the
   * cast with ClassCastException.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {  
  
       SlotList 
    
         new_Slots = (SlotList) _Slots.visit(any);
    
    return Slots.make(new_Slots);
  }

  public int visit() {
  
    // A failing child's status is returned. Otherwise its result is read back from the subject,
    // and SUCCESS is returned.
    int status = _Slots.visit();
    if(status != Environment.SUCCESS) {
      return status;
    }
  
       SlotList 
    
         new_Slots = (SlotList) getEnvironment().getSubject();
    
    getEnvironment().setSubject(Slots.make(new_Slots));
    return Environment.SUCCESS;
  }

}
