/*
 * Builds a fresh fsymbol from the stored name and ignores whatever term it is applied to. It has
 * no strategy children, so traversals treat it as a leaf. visit() puts the new fsymbol in the
 * environment as the subject and always returns 0, so the visit wrappers never throw VisitFailure
 * from a status check.
 */
package tom.engine.adt.il.strategy.symbol;

import tom.engine.adt.il.types.symbol.fsymbol;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_fsymbol implements Strategy {

  private String _Name;
  public Make_fsymbol(String _Name) {
    this._Name = _Name;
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
   * No children: getChildAt and setChildAt throw IndexOutOfBoundsException for every index, and
   * setChildren ignores its argument.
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
		// Only stores envt here, with no AbstractStrategy.init call, then returns the
		// environment's root on success.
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


    public Visitable visitLight(Visitable any) throws VisitFailure {
    { return fsymbol.make(this._Name); }
  }

  /**
   * Overwrites the subject whatever it held, passing the stored name to fsymbol.make unchanged.
   */
  public int visit() {
    
    this.getEnvironment().setSubject(fsymbol.make(this._Name));
    return 0;
  }

}
