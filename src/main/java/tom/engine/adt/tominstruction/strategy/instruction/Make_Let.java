/*
 * Builds a Let node from three child strategies, which produce a BQTerm, an Expression and an
 * Instruction in that order. The child accessors map indices 0, 1 and 2 to the variable, source
 * and body children. visit(Introspector) runs the children one after another on a shared
 * Environment and replaces the subject with the Let node when all three succeed with the expected
 * types; otherwise it returns 1. visitLight applies the children directly to a value and throws
 * VisitFailure on any bad result.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.instruction.Let;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Let implements Strategy  { 
   protected Environment environment ;
   private Strategy _Variable;
   private Strategy _Source;
   private Strategy _AstInstruction;

   public void setEnvironment(Environment env) {
	   this.environment = env ;
   }

   /**
    * Throws when visit(i) is reached without an environment from setEnvironment or
    * AbstractStrategy.init.
    */
   public Environment getEnvironment() {
	   if(this.environment != null)
		   return this.environment ;
	   throw new RuntimeException("environment not initialized");
   }

   public int getChildCount() {
      return 3;
  }

   public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Variable;
      case 1: return _Source;
      case 2: return _AstInstruction;
      // For example, getChildAt(1) returns the source child, and getChildAt(3) throws.
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _Variable = (Strategy)child; return this;
      case 1: _Source = (Strategy)child; return this;
      // A child that is not a Strategy fails the cast with ClassCastException.
      case 2: _AstInstruction = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable[] getChildren() {
    return new Visitable[]{_Variable,_Source,_AstInstruction};
  }

   public Visitable setChildren(Visitable[] children) {
    // Exactly elements 0 to 2 are read; an array shorter than three throws
    // ArrayIndexOutOfBoundsException.
    _Variable = (Strategy)children[0];
    _Source = (Strategy)children[1];
    _AstInstruction = (Strategy)children[2];
    return this;
  }

  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T)visit(envt,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(T any) throws VisitFailure { return (T)visit(any,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T)visitLight(any,(Introspector)VisitableIntrospector.getInstance()); }


  public Object visit(Environment envt, Introspector i) throws VisitFailure {
	  // The children report results through the environment installed here, so this has to precede
	  // visit(i).
	  AbstractStrategy.init(this, envt);
	    int status = visit(i);
		if(status == 0) {
			return environment.getSubject();
		} else {
	    throw new VisitFailure();
		}
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
		// A new Environment rooted at any is made for each call; on success, the root is returned
		// after the subject was replaced.
		AbstractStrategy.init(this, new Environment());
		getEnvironment().setRoot(any);
		int status = visit(i);

		if(status == 0) {
			return (T)getEnvironment().getRoot();
		} else {
	    throw new VisitFailure();
		}
  }
   public  Make_Let( Strategy  _Variable ,  Strategy  _Source ,  Strategy  _AstInstruction  )  { 
    this._Variable = _Variable ;
    this._Source = _Source ;
    this._AstInstruction = _AstInstruction ;
      }


public <T> T visitLight(T any, Introspector i) throws VisitFailure {
		// Every child receives the same any, in variable, source, body order. A null result fails
		// the instanceof test and throws VisitFailure.
		Object tmp_Variable = _Variable.visitLight(any,i);
		if(!( tmp_Variable  instanceof BQTerm)) {
			throw new VisitFailure();
		}
		BQTerm  new_Variable = (BQTerm) tmp_Variable ;
		Object tmp_Source = _Source.visitLight(any,i);
		if(!( tmp_Source  instanceof Expression)) {
			throw new VisitFailure();
		}
		Expression  new_Source = (Expression) tmp_Source ;
		Object tmp_AstInstruction = _AstInstruction.visitLight(any,i);
		if(!( tmp_AstInstruction  instanceof Instruction)) {
			throw new VisitFailure();
		}
		Instruction  new_AstInstruction = (Instruction) tmp_AstInstruction ;


		// The node is built from the three checked results, never from the strategy fields.
		return (T) Let.make( new_Variable, new_Source, new_AstInstruction );
}

  public int visit(Introspector i) {
		Visitable any = getEnvironment().getSubject();
		// A failure in the variable child returns before the source and body children run.
		if(_Variable.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof BQTerm)) {
				return 1;
			}
			BQTerm  new_Variable = (BQTerm) getEnvironment().getSubject() ;
		// The source child and the body child both start from the original subject, put back once
		// the previous result is read.
		getEnvironment().setSubject(any);
		if(_Source.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Expression)) {
				return 1;
			}
			Expression  new_Source = (Expression) getEnvironment().getSubject() ;
		getEnvironment().setSubject(any);
		if(_AstInstruction.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Instruction)) {
				return 1;
			}
			Instruction  new_AstInstruction = (Instruction) getEnvironment().getSubject() ;

		// On success the Let node replaces the subject; on any earlier return of 1, the subject
		// stays as the failing child left it.
		getEnvironment().setSubject(Let.make( new_Variable, new_Source, new_AstInstruction ));
		return 0;
}
 

}
