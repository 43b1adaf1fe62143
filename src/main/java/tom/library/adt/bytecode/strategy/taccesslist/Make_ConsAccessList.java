/*
 * Builds a ConsAccessList from the results of two child strategies, one producing the head TAccess
 * and one the tail TAccessList. Both children are applied to the same input: visitLight passes the
 * argument to each, and visit() runs each on the environment's subject, restoring the original
 * subject between them. The child accessors expose them as index 0 (head) and 1 (tail), so generic
 * traversals can inspect or replace them. For example, with a Make_VOLATILE head and a
 * Make_EmptyAccessList tail, any subject becomes ConsAccessList(VOLATILE, EmptyAccessList).
 */
package tom.library.adt.bytecode.strategy.taccesslist;

import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.taccesslist.ConsAccessList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class  Make_ConsAccessList  implements Strategy {
  protected Environment environment=null;
  public void setEnvironment(Environment env) { this.environment=env; }
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadAccessList;
      case 1: return this._TailAccessList;
      default: throw new IndexOutOfBoundsException();
    }
  }
    
  /**
   * Replacing a child requires a Strategy; any other Visitable fails the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._HeadAccessList = (Strategy) child; return this;
      case 1: this._TailAccessList = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = this._HeadAccessList;
    children[1] = this._TailAccessList;
    return children;
  }

  /**
   * Reads only indices 0 and 1, so the array must hold at least two strategies.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadAccessList = (Strategy) children[0];
    this._TailAccessList = (Strategy) children[1];
    return this;
  }
  
  public Visitable visit(Environment envt) throws VisitFailure {
  	  // Unlike the leaf strategies, this goes through AbstractStrategy.init: visit() reads each
  	  // child's result back from this environment's subject after the child runs, so the children
  	  // must work on this same environment.
  	  AbstractStrategy.init(this, envt);
      int status = visit();
      if(status == 0) {
      	return environment.getRoot();
      } else {
      	throw new VisitFailure();
      }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(); 
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
 }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }
  private Strategy _HeadAccessList;
  private Strategy _TailAccessList;
  public  Make_ConsAccessList (Strategy t0, Strategy t1) {
    this._HeadAccessList = t0;
    this._TailAccessList = t1;

  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    // The casts throw ClassCastException if a child returns a term of another sort; a VisitFailure
    // from the head stops the tail from running at all.
    TAccess new_HeadAccessList = (TAccess) _HeadAccessList.visit(any);
    TAccessList new_TailAccessList = (TAccessList) _TailAccessList.visit(any);
    return ConsAccessList.make(new_HeadAccessList, new_TailAccessList);
  }

  /**
   * Order matters. The head's result is taken from the subject before the tail runs on the original
   * subject and overwrites it. A failing child's status is returned; otherwise this reports 0.
   */
  public int visit() {
    Visitable any = getEnvironment().getSubject();
    int status = _HeadAccessList.visit();
    if(status != 0) {
      return status;
    }
    	tom.library.adt.bytecode.types.TAccess  new_HeadAccessList = (tom.library.adt.bytecode.types.TAccess ) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _TailAccessList.visit();
    if(status != 0) {
      return status;
    }
    	tom.library.adt.bytecode.types.TAccessList  new_TailAccessList = (tom.library.adt.bytecode.types.TAccessList ) getEnvironment().getSubject();
    	getEnvironment().setSubject(tom.library.adt.bytecode.types.taccesslist.ConsAccessList.make(new_HeadAccessList, new_TailAccessList));
    return 0;
  }

}
