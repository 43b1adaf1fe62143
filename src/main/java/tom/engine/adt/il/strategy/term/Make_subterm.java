/*
 * Builds a subterm node from a Symbol, a Term and an int index. Two child strategies compute the
 * Symbol and the Term from the same input, and the index is a fixed field given to the
 * constructor. visit() runs _Symbol, puts the saved subject back, runs _T, then sets the subject
 * to subterm.make of both results. A nonzero child status ends it early, and the wrappers turn
 * that into VisitFailure.
 */
package tom.engine.adt.il.strategy.term;

import tom.engine.adt.il.types.term.subterm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_subterm implements Strategy {

  private Strategy _Symbol;
  private Strategy _T;
  /**
   * Not a child: traversal through getChildren or setChildAt reaches only _Symbol and _T, so this
   * value stays as constructed.
   */
  private int _Index;
  public Make_subterm(Strategy _Symbol, Strategy _T, int _Index) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Index = _Index;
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
  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Symbol;
      case 1: return this._T;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // Replacing a child needs a Strategy, and anything else throws ClassCastException.
      case 0: this._Symbol = (Strategy)child; return this;
      case 1: this._T = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Symbol;
    children[1] = _T;
    return children; }
  /**
   * Reads indices 0 and 1 only, and fewer than two elements throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
        this._Symbol = (Strategy)children[0];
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
     * Both children are applied to the same input, _Symbol first, and a VisitFailure from either
     * propagates with no node made.
     */
    public Visitable visitLight(Visitable any) throws VisitFailure {
    { return subterm.make(((tom.engine.adt.il.types.Symbol) this._Symbol.visit(any)),((tom.engine.adt.il.types.Term) this._T.visit(any)), this._Index); }
  }

  /**
   * _T runs on the original subject, put back after _Symbol. A failing child's status code is
   * returned; otherwise this reports success once the casts pass.
   */
  public int visit() {
    Visitable any = this.getEnvironment().getSubject();
    int status = this._Symbol.visit();
    if(status != 0) {
      return status;
    }
    // Captured before the subject is reset below, since that reset would discard _Symbol's result.
    tom.engine.adt.il.types.Symbol new_Symbol = (tom.engine.adt.il.types.Symbol) this.getEnvironment().getSubject();
      this.getEnvironment().setSubject(any);
      status = this._T.visit();
      if(status != 0) {
        return status;
      }
      tom.engine.adt.il.types.Term new_T = (tom.engine.adt.il.types.Term) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subterm.make(new_Symbol,new_T, this._Index));
    return 0;
  }

}
