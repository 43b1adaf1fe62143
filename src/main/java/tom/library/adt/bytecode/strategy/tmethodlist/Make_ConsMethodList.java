/*
 * Builds a ConsMethodList from the results of two sub-strategies, one giving the head method and
 * one giving the tail list. Both run against the same input term. Their results are cast to
 * TMethod and TMethodList before ConsMethodList.make joins them. The two sub-strategies are
 * children 0 and 1, so generic traversal code can read or replace them in place.
 */
package tom.library.adt.bytecode.strategy.tmethodlist;

import tom.library.adt.bytecode.types.TMethod;
import tom.library.adt.bytecode.types.TMethodList;
import tom.library.adt.bytecode.types.tmethodlist.ConsMethodList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsMethodList implements Strategy {
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * Throws a RuntimeException if no environment has been stored yet.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadMethodList;
      case 1: return this._TailMethodList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // Replaces the child in place and returns this same instance. A child that is not a Strategy
      // fails with ClassCastException.
      case 0: this._HeadMethodList = (Strategy) child; return this;
      case 1: this._TailMethodList = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = this._HeadMethodList;
    children[1] = this._TailMethodList;
    return children;
  }

  /**
   * Needs at least two entries. Index 0 becomes the head strategy and index 1 the tail, and any
   * further entries are ignored.
   */
  public Visitable setChildren(Visitable children[]) {
    this._HeadMethodList = (Strategy) children[0];
    this._TailMethodList = (Strategy) children[1];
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
   * Runs against a fresh Environment rooted at any, so no environment from an earlier call is
   * reused. A status other than SUCCESS becomes a VisitFailure.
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

  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }

  private Strategy _HeadMethodList;
  private Strategy _TailMethodList;
  
  public Make_ConsMethodList(Strategy _HeadMethodList, Strategy _TailMethodList) {
    this._HeadMethodList = _HeadMethodList;
    this._TailMethodList = _TailMethodList;
    
  }


  
    public Visitable visitLight(Visitable any) throws VisitFailure {
      // Both children see the same input here, as in visit(), where the tail also runs on the
      // original subject.
      TMethod new_HeadMethodList = (TMethod) _HeadMethodList.visit(any);
      TMethodList new_TailMethodList = (TMethodList) _TailMethodList.visit(any);

      return ConsMethodList.make(new_HeadMethodList, new_TailMethodList);
    }

    public int visit() {
      // The original subject is kept because the head's visit replaces the subject with its own
      // result, and the tail must start from the same term the head saw.
      Visitable any = getEnvironment().getSubject();
      int status = _HeadMethodList.visit();
      // If the head fails, its status is returned at once, the tail never runs, and the subject is
      // not reset to any.
      if(status != Environment.SUCCESS) {
        return status;
      }
      TMethod new_HeadMethodList = (TMethod) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      status = _TailMethodList.visit();
      if(status != Environment.SUCCESS) {
        return status;
      }
      TMethodList new_TailMethodList = (TMethodList) getEnvironment().getSubject();

      // On success the built cons cell becomes the subject, and that is how the caller receives
      // the result.
      getEnvironment().setSubject(ConsMethodList.make(new_HeadMethodList, new_TailMethodList));
      return Environment.SUCCESS;
    }
    
}
