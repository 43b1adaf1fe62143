/*
 * Builds a DoWhile node from two child strategies: the body child must produce an Instruction and
 * the condition child an Expression. The child accessors use index 0 for the body and index 1 for
 * the condition. visit(Introspector) runs the body child and then the condition child on one
 * Environment, with each child starting from the original subject. When both succeed, it replaces
 * that subject with the new node. The public visit overloads turn its status of 1 into
 * VisitFailure.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.DoWhile;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_DoWhile implements Strategy  { 
   protected Environment environment ;
   private Strategy _DoInst;
   private Strategy _Condition;

   public void setEnvironment(Environment env) {
	   this.environment = env ;
   }

   public Environment getEnvironment() {
	   // Throws when neither setEnvironment nor AbstractStrategy.init has supplied an environment.
	   if(this.environment != null)
		   return this.environment ;
	   throw new RuntimeException("environment not initialized");
   }

   public int getChildCount() {
      return 2;
  }

   public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _DoInst;
      case 1: return _Condition;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // For example, setChildAt(0, s) swaps the body child and setChildAt(1, s) swaps the
      // condition child. A non-Strategy child fails the cast.
      case 0: _DoInst = (Strategy)child; return this;
      case 1: _Condition = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable[] getChildren() {
    return new Visitable[]{_DoInst,_Condition};
  }

   public Visitable setChildren(Visitable[] children) {
    // Reads exactly elements 0 and 1, so an array shorter than two throws
    // ArrayIndexOutOfBoundsException.
    _DoInst = (Strategy)children[0];
    _Condition = (Strategy)children[1];
    return this;
  }

  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T)visit(envt,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(T any) throws VisitFailure { return (T)visit(any,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T)visitLight(any,(Introspector)VisitableIntrospector.getInstance()); }


  public Object visit(Environment envt, Introspector i) throws VisitFailure {
	  // init must come before visit(i), because the children report their results through the
	  // environment that init sets up here.
	  AbstractStrategy.init(this, envt);
	    int status = visit(i);
		if(status == 0) {
			return environment.getSubject();
		} else {
	    throw new VisitFailure();
		}
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
		// A new Environment rooted at any is created for every call, so an earlier visit leaves no
		// state behind.
		AbstractStrategy.init(this, new Environment());
		getEnvironment().setRoot(any);
		int status = visit(i);

		if(status == 0) {
			return (T)getEnvironment().getRoot();
		} else {
	    throw new VisitFailure();
		}
  }
   public  Make_DoWhile( Strategy  _DoInst ,  Strategy  _Condition  )  { 
    this._DoInst = _DoInst ;
    this._Condition = _Condition ;
      }


/**
 * As in visit(Introspector), both children here receive the original any. A wrong or null result
 * throws VisitFailure instead of returning a status.
 */
public <T> T visitLight(T any, Introspector i) throws VisitFailure {
		Object tmp_DoInst = _DoInst.visitLight(any,i);
		if(!( tmp_DoInst  instanceof Instruction)) {
			throw new VisitFailure();
		}
		Instruction  new_DoInst = (Instruction) tmp_DoInst ;
		Object tmp_Condition = _Condition.visitLight(any,i);
		if(!( tmp_Condition  instanceof Expression)) {
			throw new VisitFailure();
		}
		Expression  new_Condition = (Expression) tmp_Condition ;


		// The node is built from the two checked results, never from the strategy fields.
		return (T) DoWhile.make( new_DoInst, new_Condition );
}

  public int visit(Introspector i) {
		Visitable any = getEnvironment().getSubject();
		// The body child runs before the condition child. A nonzero status from either returns
		// before any node is built.
		if(_DoInst.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Instruction)) {
				return 1;
			}
			Instruction  new_DoInst = (Instruction) getEnvironment().getSubject() ;
		// The condition child runs on the original subject, put back once the body result is read.
		getEnvironment().setSubject(any);
		if(_Condition.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Expression)) {
				return 1;
			}
			Expression  new_Condition = (Expression) getEnvironment().getSubject() ;

		// On success the new DoWhile replaces the subject, and the callers return it.
		getEnvironment().setSubject(DoWhile.make( new_DoInst, new_Condition ));
		return 0;
}
 

}
