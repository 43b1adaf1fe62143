/*
 * Builds a fresh repr node from the stored string and ignores the term it is applied to. With no
 * strategy children it is a leaf for traversals. visit() makes the repr the environment's subject
 * and always returns 0, so neither visit wrapper fails on status.
 */
package tom.engine.adt.il.strategy.term;

import tom.engine.adt.il.types.term.repr;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_repr implements Strategy {

  private String _Term;
  public Make_repr(String _Term) {
    this._Term = _Term;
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
   * getChildAt and setChildAt throw IndexOutOfBoundsException for every index, and setChildren
   * returns this without reading the array.
   */
  public int getChildCount() { return 0; }
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    return children; }
  public Visitable setChildren(Visitable[] children) {
    return this; }

	public Visitable visit(Environment envt) throws VisitFailure {
		// Stores envt directly instead of calling AbstractStrategy.init, and on success returns
		// the environment's root.
		setEnvironment(envt);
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
     * The input is unused, and each call makes a new repr from _Term.
     */
    public Visitable visitLight(Visitable any) throws VisitFailure {
    { return repr.make(this._Term); }
  }

  public int visit() {
    
    this.getEnvironment().setSubject(repr.make(this._Term));
    return 0;
  }

}
