/*
 * Builds an If node from three child strategies: a condition that yields an Expression, and a
 * success branch and a failure branch that each yield an Instruction. Indices 0, 1 and 2 of the
 * child accessors map to condition, success branch and failure branch. visit(Introspector) runs
 * the three children in that order on one shared Environment and swaps the subject for the new
 * node. visitLight does the same on direct values, using exceptions instead of a status. For a
 * subject s where the children yield e, a and b, the result is If(e, a, b).
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.If;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_If implements Strategy  { 
   protected Environment environment ;
   private Strategy _Condition;
   private Strategy _SuccesInst;
   private Strategy _FailureInst;

   public void setEnvironment(Environment env) {
	   this.environment = env ;
   }

   public Environment getEnvironment() {
	   // Throws when the environment is still null, which happens if visit(i) runs before
	   // setEnvironment or init.
	   if(this.environment != null)
		   return this.environment ;
	   throw new RuntimeException("environment not initialized");
   }

   public int getChildCount() {
      return 3;
  }

   public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Condition;
      case 1: return _SuccesInst;
      // getChildAt(2) returns the failure child; getChildAt(3), or any negative index, throws.
      case 2: return _FailureInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _Condition = (Strategy)child; return this;
      case 1: _SuccesInst = (Strategy)child; return this;
      // The cast makes each slot accept only a Strategy; anything else throws ClassCastException.
      case 2: _FailureInst = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable[] getChildren() {
    return new Visitable[]{_Condition,_SuccesInst,_FailureInst};
  }

   public Visitable setChildren(Visitable[] children) {
    // Requires at least three elements; elements beyond index 2 are ignored.
    _Condition = (Strategy)children[0];
    _SuccesInst = (Strategy)children[1];
    _FailureInst = (Strategy)children[2];
    return this;
  }

  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T)visit(envt,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(T any) throws VisitFailure { return (T)visit(any,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T)visitLight(any,(Introspector)VisitableIntrospector.getInstance()); }


  public Object visit(Environment envt, Introspector i) throws VisitFailure {
	  // init has to run before visit(i) so that this strategy and its children read and write the
	  // same environment.
	  AbstractStrategy.init(this, envt);
	    int status = visit(i);
		if(status == 0) {
			return environment.getSubject();
		} else {
	    throw new VisitFailure();
		}
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
		// Each call creates its own Environment rooted at any, so a previous visit's subject never
		// leaks into this one.
		AbstractStrategy.init(this, new Environment());
		getEnvironment().setRoot(any);
		int status = visit(i);

		if(status == 0) {
			return (T)getEnvironment().getRoot();
		} else {
	    throw new VisitFailure();
		}
  }
   public  Make_If( Strategy  _Condition ,  Strategy  _SuccesInst ,  Strategy  _FailureInst  )  { 
    this._Condition = _Condition ;
    this._SuccesInst = _SuccesInst ;
    this._FailureInst = _FailureInst ;
      }


public <T> T visitLight(T any, Introspector i) throws VisitFailure {
		// The children run in the order condition, success, failure, all on the same any. The
		// first wrong or null result throws, and the later children are not run.
		Object tmp_Condition = _Condition.visitLight(any,i);
		if(!( tmp_Condition  instanceof Expression)) {
			throw new VisitFailure();
		}
		Expression  new_Condition = (Expression) tmp_Condition ;
		Object tmp_SuccesInst = _SuccesInst.visitLight(any,i);
		if(!( tmp_SuccesInst  instanceof Instruction)) {
			throw new VisitFailure();
		}
		Instruction  new_SuccesInst = (Instruction) tmp_SuccesInst ;
		Object tmp_FailureInst = _FailureInst.visitLight(any,i);
		if(!( tmp_FailureInst  instanceof Instruction)) {
			throw new VisitFailure();
		}
		Instruction  new_FailureInst = (Instruction) tmp_FailureInst ;


		return (T) If.make( new_Condition, new_SuccesInst, new_FailureInst );
}

  /**
   * Each child runs on the original subject, which is put back before the next one. A failing
   * child or a subject of the wrong type returns 1.
   */
  public int visit(Introspector i) {
		Visitable any = getEnvironment().getSubject();
		if(_Condition.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Expression)) {
				return 1;
			}
			Expression  new_Condition = (Expression) getEnvironment().getSubject() ;
		// Without this reset, the success child would start from the condition's Expression rather
		// than from the original subject.
		getEnvironment().setSubject(any);
		if(_SuccesInst.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Instruction)) {
				return 1;
			}
			Instruction  new_SuccesInst = (Instruction) getEnvironment().getSubject() ;
		// The same reset gives the failure child the original subject, not the success branch's
		// result.
		getEnvironment().setSubject(any);
		if(_FailureInst.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Instruction)) {
				return 1;
			}
			Instruction  new_FailureInst = (Instruction) getEnvironment().getSubject() ;

		// Reached only when all three children succeeded with the expected types; otherwise the
		// subject is left as the failing child set it.
		getEnvironment().setSubject(If.make( new_Condition, new_SuccesInst, new_FailureInst ));
		return 0;
}
 

}
