/*
 * Builds a CompiledPattern node from the results of two child strategies, one producing a
 * Constraint and one producing an Instruction. The child accessors use index 0 for the constraint
 * child and index 1 for the instruction child. visit(Introspector) works through a shared
 * Environment and returns a status code. visitLight passes a value straight to each child and
 * throws VisitFailure instead. The public visit overloads set up an environment and turn a nonzero
 * status into VisitFailure.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.CompiledPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_CompiledPattern implements Strategy  { 
   protected Environment environment ;
   private Strategy _Contraint;
   private Strategy _AutomataInst;

   public void setEnvironment(Environment env) {
	   this.environment = env ;
   }

   public Environment getEnvironment() {
	   // Reading the environment before setEnvironment or AbstractStrategy.init has run ends in
	   // the RuntimeException below.
	   if(this.environment != null)
		   return this.environment ;
	   throw new RuntimeException("environment not initialized");
   }

   public int getChildCount() {
      return 2;
  }

   public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Contraint;
      case 1: return _AutomataInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // The cast rejects a child that is not a Strategy with ClassCastException. For example,
      // setChildAt(1, s) replaces the instruction child, while setChildAt(2, s) throws.
      case 0: _Contraint = (Strategy)child; return this;
      case 1: _AutomataInst = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable[] getChildren() {
    // Each call returns a fresh array, so writing into it does not change the fields.
    return new Visitable[]{_Contraint,_AutomataInst};
  }

   public Visitable setChildren(Visitable[] children) {
    // Only the first two elements are read: any extra elements are ignored, and a shorter array
    // throws ArrayIndexOutOfBoundsException.
    _Contraint = (Strategy)children[0];
    _AutomataInst = (Strategy)children[1];
    return this;
  }

  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T)visit(envt,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(T any) throws VisitFailure { return (T)visit(any,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T)visitLight(any,(Introspector)VisitableIntrospector.getInstance()); }


  public Object visit(Environment envt, Introspector i) throws VisitFailure {
	  // visit(i) reads the children's results from this object's environment, so init has to run
	  // first; otherwise getEnvironment throws.
	  AbstractStrategy.init(this, envt);
	    int status = visit(i);
		if(status == 0) {
			return environment.getSubject();
		} else {
	    throw new VisitFailure();
		}
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
		// Each call gets a new Environment whose root is any, so nothing carries over from an
		// earlier visit. The result is read back from the root after visit(i) has replaced the
		// subject.
		AbstractStrategy.init(this, new Environment());
		getEnvironment().setRoot(any);
		int status = visit(i);

		if(status == 0) {
			return (T)getEnvironment().getRoot();
		} else {
	    throw new VisitFailure();
		}
  }
   public  Make_CompiledPattern( Strategy  _Contraint ,  Strategy  _AutomataInst  )  { 
    this._Contraint = _Contraint ;
    this._AutomataInst = _AutomataInst ;
      }


public <T> T visitLight(T any, Introspector i) throws VisitFailure {
		// Both children receive the same any. A null result also fails the instanceof test and
		// becomes VisitFailure.
		Object tmp_Contraint = _Contraint.visitLight(any,i);
		if(!( tmp_Contraint  instanceof Constraint)) {
			throw new VisitFailure();
		}
		Constraint  new_Contraint = (Constraint) tmp_Contraint ;
		Object tmp_AutomataInst = _AutomataInst.visitLight(any,i);
		if(!( tmp_AutomataInst  instanceof Instruction)) {
			throw new VisitFailure();
		}
		Instruction  new_AutomataInst = (Instruction) tmp_AutomataInst ;


		return (T) CompiledPattern.make( new_Contraint, new_AutomataInst );
}

  /**
   * Returns 0 on success and 1 on failure. Success is judged by each child's status and by the type
   * of the subject it leaves.
   */
  public int visit(Introspector i) {
		Visitable any = getEnvironment().getSubject();
		// On failure the subject is not restored; it stays as the failing child left it.
		if(_Contraint.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Constraint)) {
				return 1;
			}
			Constraint  new_Contraint = (Constraint) getEnvironment().getSubject() ;
		// This child starts from the original subject, not from the subject the first child left.
		getEnvironment().setSubject(any);
		if(_AutomataInst.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Instruction)) {
				return 1;
			}
			Instruction  new_AutomataInst = (Instruction) getEnvironment().getSubject() ;

		// The node is built only after both type checks pass, and it becomes the subject that the
		// public visit overloads hand back.
		getEnvironment().setSubject(CompiledPattern.make( new_Contraint, new_AutomataInst ));
		return 0;
}
 

}
