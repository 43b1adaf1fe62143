/*
 * Builds a ConsConcProduction from two child strategies applied to the same input term: one
 * computes the head Production and the other the tail ProductionList. visitLight works on plain
 * terms and throws VisitFailure on failure. visit works through the shared environment subject and
 * returns a status, which the two visit overloads turn into the root or a VisitFailure. The
 * children sit at indexes 0 and 1 so generic traversal code can read and replace them.
 */
package tom.gom.adt.gom.strategy.productionlist;

import tom.gom.adt.gom.types.Production;
import tom.gom.adt.gom.types.ProductionList;
import tom.gom.adt.gom.types.productionlist.ConsConcProduction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcProduction implements Strategy {

  /**
   * Null until setEnvironment or AbstractStrategy.init runs, and getEnvironment throws a
   * RuntimeException before that, so visit() can only run after one of the entry points.
   */
  protected Environment environment;
  private Strategy _HeadconcProduction;
  private Strategy _TailconcProduction;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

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

  public Visitable getChildAt(int index) {
    switch(index) {
       case 0: return _HeadconcProduction;
       case 1: return _TailconcProduction;
       default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
       case 0: _HeadconcProduction = (Strategy) child ; return this;
       case 1: _TailconcProduction = (Strategy) child ; return this;
       default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadconcProduction;
    children[1] = _TailconcProduction;
    return children;
  }

  /**
   * Needs at least two entries, taken head then tail. A shorter array throws
   * ArrayIndexOutOfBoundsException, and a non-strategy entry throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadconcProduction = (Strategy) children[0];
    _TailconcProduction = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Each call creates a fresh Environment rooted at the argument, so no subject from a previous
   * visit carries over.
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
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

  public Make_ConsconcProduction(Strategy _HeadconcProduction, Strategy _TailconcProduction) {
    super();

    this._HeadconcProduction = _HeadconcProduction;
    this._TailconcProduction = _TailconcProduction;
  }

  /**
   * Both children see the same input: if the head yields p and the tail yields list L, the result
   * is the cons node of p and L. A child's VisitFailure propagates, and a result of the wrong sort
   * fails the cast.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {

    Production new_HeadconcProduction = (Production) _HeadconcProduction.visit(any);
    ProductionList new_TailconcProduction = (ProductionList) _TailconcProduction.visit(any);
  
    return ConsConcProduction.make(new_HeadconcProduction, new_TailconcProduction);
   
  }

  public int visit() {

    // The subject is read right after each child runs, so the head's result is captured before the
    // tail overwrites it. The tail runs on the original subject; a failing child's status is
    // returned.
    Visitable any = getEnvironment().getSubject();
    int status = _HeadconcProduction.visit();
    if(status != 0) {
      return status;
    }
    Production new_HeadconcProduction = (Production) getEnvironment().getSubject();
  
    getEnvironment().setSubject(any);
    status = _TailconcProduction.visit();
    if(status != 0) {
      return status;
    }
    ProductionList new_TailconcProduction = (ProductionList) getEnvironment().getSubject();
  
    getEnvironment().setSubject(ConsConcProduction.make(new_HeadconcProduction, new_TailconcProduction));
  
    return 0;
   
  }

}
