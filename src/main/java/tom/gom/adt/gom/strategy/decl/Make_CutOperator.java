/*
 * Wraps the OperatorDecl produced by one child strategy in a CutOperator. visitLight gives a term
 * directly to the child and wraps what comes back. visit() runs the child on the environment's
 * current subject, then overwrites that subject with the wrapped value. The two visit overloads
 * either adopt the caller's environment or create one rooted at a term, call visit(), and return
 * the root or throw VisitFailure.
 */
package tom.gom.adt.gom.strategy.decl;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Make_CutOperator implements Strategy  {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * Calling visit() before any environment is set fails here with RuntimeException.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  
  
    public int getChildCount() {
      return 1;
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        case 0:
          return _ODecl;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    /**
     * Any child stored here must be a Strategy, or the cast throws ClassCastException.
     */
    public Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        case 0:
          _ODecl = (Strategy) child;
          return this;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    public Visitable[] getChildren() {
      Visitable[] children = new Visitable[1];
      children[0] = _ODecl;
      return children;
    }

    /**
     * Only children[0] is read: an empty array throws ArrayIndexOutOfBoundsException and further
     * entries are dropped.
     */
    public Visitable setChildren(Visitable[] children) {
      _ODecl = (Strategy) children[0];
      return this;
    }



    /**
     * Runs on the caller's environment and returns its root on success; a non-success status is
     * turned into a message-less VisitFailure.
     */
    public Visitable visit(Environment envt) throws VisitFailure {
      AbstractStrategy.init(this,envt);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return environment.getRoot();
      } else {
        throw new VisitFailure();
      }
    }

    /**
     * A new Environment is created for every call with the term as root, and that root is returned
     * on success.
     */
    public Visitable visit(Visitable any) throws VisitFailure {
      AbstractStrategy.init(this,new tom.library.sl.Environment());
      getEnvironment().setRoot(any);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return getEnvironment().getRoot();
      } else {
        throw new VisitFailure();
      }
    }

    /**
     * Passes this strategy to the visitor's visit_Strategy and casts the answer back to Strategy.
     */
    public Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws VisitFailure {
        return (Strategy) v.visit_Strategy(this);
    }
  
  private Strategy _ODecl;

  public  Make_CutOperator(Strategy _ODecl) {
    this._ODecl = _ODecl;
  }

  /**
   * Works without an environment. A child VisitFailure propagates, and a result other than an
   * OperatorDecl throws ClassCastException. Example: child result o gives CutOperator(o).
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
      tom.gom.adt.gom.types.OperatorDecl new_ODecl = (tom.gom.adt.gom.types.OperatorDecl)_ODecl.visit(any);
      return tom.gom.adt.gom.types.decl.CutOperator.make(new_ODecl);
    }

  public int visit() {
    // If the child fails, its status is returned and the subject is left unwrapped.
    int status_ODecl = _ODecl.visit();
    if(status_ODecl != tom.library.sl.Environment.SUCCESS) {
      return status_ODecl;
    }
    // The subject now holds what the child produced, and it must be an OperatorDecl for this cast
    // to succeed.
    tom.gom.adt.gom.types.OperatorDecl new_ODecl = (tom.gom.adt.gom.types.OperatorDecl)getEnvironment().getSubject();
    getEnvironment().setSubject(tom.gom.adt.gom.types.decl.CutOperator.make(new_ODecl));
    return tom.library.sl.Environment.SUCCESS;
  }
}
