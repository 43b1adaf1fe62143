/*
 * Builds an appSubsT node from the results of two child strategies, one yielding a
 * SubstitutionList and one a Term. Both children are applied to the same input: visitLight passes
 * the input to each, and visit() saves the environment's subject, runs _Subs, restores the
 * subject, then runs _T. The two outputs are cast and combined with appSubsT.make, and the result
 * becomes the new subject. Any nonzero child status stops the build, and the visit wrappers turn
 * it into VisitFailure.
 */
package tom.engine.adt.il.strategy.term;

import tom.engine.adt.il.types.term.appSubsT;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_appSubsT implements Strategy {

  private Strategy _Subs;
  private Strategy _T;
  public Make_appSubsT(Strategy _Subs, Strategy _T) {
    this._Subs = _Subs;
    this._T = _T;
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
   * Children are _Subs at index 0 and _T at index 1, and getChildren, setChildAt and setChildren
   * all keep this order.
   */
  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Subs;
      case 1: return this._T;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // The child must be a Strategy, or the cast throws ClassCastException.
      case 0: this._Subs = (Strategy)child; return this;
      case 1: this._T = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Subs;
    children[1] = _T;
    return children; }
  /**
   * Expects at least two elements: a shorter array throws ArrayIndexOutOfBoundsException, and
   * extra elements are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
        this._Subs = (Strategy)children[0];
        this._T = (Strategy)children[1];
    return this; }

	public Visitable visit(Environment envt) throws VisitFailure {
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
     * _Subs runs first, so if it throws, _T never runs and the VisitFailure passes to the caller.
     */
    public Visitable visitLight(Visitable any) throws VisitFailure {
    { return appSubsT.make(((tom.engine.adt.il.types.SubstitutionList) this._Subs.visit(any)), ((tom.engine.adt.il.types.Term) this._T.visit(any))); }
  }

  /**
   * _T runs on the original subject, put back after _Subs. A failing child's status code is
   * returned, and nothing is built.
   */
  public int visit() {
    Visitable any = this.getEnvironment().getSubject();
    int status = this._Subs.visit();
    if(status != 0) {
      return status;
    }
    // Read before the reset below, which would otherwise lose the substitution list.
    tom.engine.adt.il.types.SubstitutionList new_Subs = (tom.engine.adt.il.types.SubstitutionList) this.getEnvironment().getSubject();
      this.getEnvironment().setSubject(any);
      status = this._T.visit();
      if(status != 0) {
        return status;
      }
      tom.engine.adt.il.types.Term new_T = (tom.engine.adt.il.types.Term) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(appSubsT.make(new_Subs,new_T));
    return 0;
  }

}
