/*
 * Wraps the ModuleDecl produced by one child strategy in a CutModule. visitLight hands a term
 * straight to the child and wraps the value it returns. visit() instead works on the shared
 * Environment: it runs the child on the current subject, then replaces that subject with the
 * wrapped value. Both visit overloads set up an environment and call visit(), then return the root
 * or throw VisitFailure.
 */
package tom.gom.adt.gom.strategy.decl;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Make_CutModule implements Strategy  {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * visit() reads the environment through here, so calling it before an environment is set throws
   * RuntimeException.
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
          return _MDecl;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    /**
     * A child that is not a Strategy fails the cast with ClassCastException.
     */
    public Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        case 0:
          _MDecl = (Strategy) child;
          return this;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    public Visitable[] getChildren() {
      Visitable[] children = new Visitable[1];
      children[0] = _MDecl;
      return children;
    }

    /**
     * Only element 0 is read, so an empty array throws ArrayIndexOutOfBoundsException and extra
     * elements are ignored.
     */
    public Visitable setChildren(Visitable[] children) {
      _MDecl = (Strategy) children[0];
      return this;
    }



    /**
     * On success the environment's root, not its subject, is returned; any other status becomes a
     * VisitFailure with no message.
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
     * Each call builds a fresh Environment rooted at the given term, so no subject carries over
     * between calls.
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

    public Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws VisitFailure {
        return (Strategy) v.visit_Strategy(this);
    }
  
  /**
   * Its result must be a ModuleDecl, since both visitLight and visit() cast it.
   */
  private Strategy _MDecl;

  public  Make_CutModule(Strategy _MDecl) {
    this._MDecl = _MDecl;
  }

  /**
   * No environment is used here. A child failure propagates as VisitFailure, and a result that is
   * not a ModuleDecl throws ClassCastException. Example: if the child returns declaration m, the
   * result is CutModule(m).
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
      tom.gom.adt.gom.types.ModuleDecl new_MDecl = (tom.gom.adt.gom.types.ModuleDecl)_MDecl.visit(any);
      return tom.gom.adt.gom.types.decl.CutModule.make(new_MDecl);
    }

  public int visit() {
    // A failing child status is returned as is; otherwise the current subject is wrapped and
    // success is reported.
    int status = _MDecl.visit();
    if(status != tom.library.sl.Environment.SUCCESS) {
      return status;
    }
    // The child's result is read back from the subject, and this cast requires a ModuleDecl.
    tom.gom.adt.gom.types.ModuleDecl new_MDecl = (tom.gom.adt.gom.types.ModuleDecl)getEnvironment().getSubject();
    getEnvironment().setSubject(tom.gom.adt.gom.types.decl.CutModule.make(new_MDecl));
    return tom.library.sl.Environment.SUCCESS;
  }
}
