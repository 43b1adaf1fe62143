/*
 * Wraps the AbsTerm produced by its single child strategy in a tau node. visitLight applies _Abst
 * to the input and wraps the returned value. visit() runs _Abst on the environment's subject and
 * wraps whatever subject it leaves, with no save and restore since there is no second child to
 * feed. A nonzero status from _Abst is passed up, and the visit wrappers turn it into
 * VisitFailure.
 */
package tom.engine.adt.il.strategy.term;

import tom.engine.adt.il.types.term.tau;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_tau implements Strategy {

  private Strategy _Abst;
  public Make_tau(Strategy _Abst) {
    this._Abst = _Abst;
  }
    
	protected Environment environment;
	public void setEnvironment(Environment env) { this.environment = env; }
	public Environment getEnvironment() {
		if(environment!=null) {
			return environment;
		} else {
			throw new RuntimeException("environment not initialized");
		}
	}
  /**
   * One child, _Abst, sits at index 0, and any other index throws IndexOutOfBoundsException.
   */
  public int getChildCount() { return 1; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Abst;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Abst = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _Abst;
    return children; }
  /**
   * Reads only element 0: an empty array throws ArrayIndexOutOfBoundsException, and a non-Strategy
   * element throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
        this._Abst = (Strategy)children[0];
    return this; }

	public Visitable visit(Environment envt) throws VisitFailure {
		// Passes the shared environment to AbstractStrategy.init, then returns the environment's
		// root on status 0.
		AbstractStrategy.init(this, envt);
		int status = visit();
		if(status == 0) {
			return this.environment.getRoot();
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
    public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }


    /**
     * If _Abst returns something that is not an AbsTerm, the cast throws ClassCastException
     * instead of VisitFailure.
     */
    public Visitable visitLight(Visitable any) throws VisitFailure {
    { return tau.make(((tom.engine.adt.il.types.AbsTerm) this._Abst.visit(any))); }
  }

  /**
   * A failing child's status code is returned; otherwise the subject it leaves is cast and wrapped,
   * and this returns 0.
   */
  public int visit() {
    int status = this._Abst.visit();
    if(status != 0) {
      return status;
    }
    tom.engine.adt.il.types.AbsTerm new_Abst = (tom.engine.adt.il.types.AbsTerm) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(tau.make(new_Abst));
    return 0;
  }

}
