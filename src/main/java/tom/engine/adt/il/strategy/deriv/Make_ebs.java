/*
 * Builds an ebs term from the results of two sub-strategies, Lhs and Rhs, each applied to the same
 * subject. visitLight calls each child's visit(any) directly and passes both results to ebs.make.
 * visit() instead works through the shared sl Environment. It runs Lhs, reads the result, puts the
 * original subject back and runs Rhs, then replaces the subject with the new ebs. getChildAt and
 * setChildAt expose the two children at indices 0 and 1, so generic traversals can read and
 * rebuild the strategy.
 */
package tom.engine.adt.il.strategy.deriv;

import tom.engine.adt.il.types.deriv.ebs;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ebs  implements Strategy { 

	  /**
	   * The environment is bound by setEnvironment or AbstractStrategy.init. getEnvironment throws
	   * a RuntimeException while it is null, so visit() must be reached through one of the two
	   * visit entry points or after setEnvironment.
	   */
	  protected Environment environment;

	  	    private Strategy _Lhs;
	    private Strategy _Rhs;
	  
  public void setEnvironment(Environment env) { environment = env; }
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
            case 0: return _Lhs;
            case 1: return _Rhs;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
          // The cast throws ClassCastException when the child is not a Strategy, and any index
          // other than 0 or 1 throws IndexOutOfBoundsException.
          case 0: _Lhs = (Strategy) child; return this;
          case 1: _Rhs = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
        children[0] = _Lhs;
        children[1] = _Rhs;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
        // The array needs at least two entries, otherwise ArrayIndexOutOfBoundsException is
        // thrown. Any entries beyond index 1 are ignored.
        _Lhs = (Strategy) children[0];
        _Rhs = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
      // On success the result is read from the root, not from the subject that visit() replaced.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Each direct call creates a fresh Environment rooted at the input, so no position or subject
    // carries over from an earlier call.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_ebs(Strategy _Lhs,Strategy _Rhs) {
            this._Lhs = _Lhs;
            this._Rhs = _Rhs;
    }

    public Visitable visitLight(Visitable any) throws VisitFailure {
      	// Both children receive the same input any. The casts throw ClassCastException if a child
      	// returns something other than an il Environment term.
      	tom.engine.adt.il.types.Environment new_Lhs=(tom.engine.adt.il.types.Environment) _Lhs.visit(any);
      	tom.engine.adt.il.types.Environment new_Rhs=(tom.engine.adt.il.types.Environment) _Rhs.visit(any);
        
        return ebs.make(new_Lhs, new_Rhs);
    }

    public int visit() {
	// Both sub-strategies share one environment, so each subject is read right after its call and
	// before the original subject is put back for the next call. A failing call's status is returned.
	Visitable any = getEnvironment().getSubject();
	int status = _Lhs.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.Environment new_Lhs =  (tom.engine.adt.il.types.Environment) getEnvironment().getSubject();
	getEnvironment().setSubject(any);
	status = _Rhs.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.Environment new_Rhs =  (tom.engine.adt.il.types.Environment) getEnvironment().getSubject();
      
        // The new ebs replaces the subject at the current position, and that replacement is what
        // the caller later reads through the root.
        getEnvironment().setSubject(ebs.make( new_Lhs, new_Rhs));
      
      // Both sub-strategies succeeded; a cast failure still comes as an exception.
      return 0;
    }
  
}
