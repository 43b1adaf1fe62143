/*
 * Wraps the Expression produced by a single child strategy into an ExpressionToInstruction node.
 * The child sits at index 0 of the child accessors. visit(Introspector) lets the child rewrite the
 * environment's subject, then replaces that subject with the wrapped node and returns 0, or
 * returns 1 on failure. visitLight applies the child to the value passed in and throws
 * VisitFailure instead.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ExpressionToInstruction implements Strategy  { 
   protected Environment environment ;
   private Strategy _Expr;

   public void setEnvironment(Environment env) {
	   this.environment = env ;
   }

   public Environment getEnvironment() {
	   // Throws when the environment was never set, for example when visit(i) is called without
	   // going through one of the public visit overloads.
	   if(this.environment != null)
		   return this.environment ;
	   throw new RuntimeException("environment not initialized");
   }

   public int getChildCount() {
      return 1;
  }

   public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Expr;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // Only index 0 exists, so setChildAt(1, s) throws IndexOutOfBoundsException.
      case 0: _Expr = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

   public Visitable[] getChildren() {
    return new Visitable[]{_Expr};
  }

   public Visitable setChildren(Visitable[] children) {
    // Reads only element 0, so an empty array throws ArrayIndexOutOfBoundsException.
    _Expr = (Strategy)children[0];
    return this;
  }

  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T)visit(envt,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visit(T any) throws VisitFailure { return (T)visit(any,(Introspector)VisitableIntrospector.getInstance()); }
  @SuppressWarnings("unchecked") public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T)visitLight(any,(Introspector)VisitableIntrospector.getInstance()); }


  public Object visit(Environment envt, Introspector i) throws VisitFailure {
	  AbstractStrategy.init(this, envt);
	    int status = visit(i);
		if(status == 0) {
			return environment.getSubject();
		} else {
	    throw new VisitFailure();
		}
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
		// Each call starts from a new Environment whose root is any; after visit(i) succeeds, the
		// root is returned.
		AbstractStrategy.init(this, new Environment());
		getEnvironment().setRoot(any);
		int status = visit(i);

		if(status == 0) {
			return (T)getEnvironment().getRoot();
		} else {
	    throw new VisitFailure();
		}
  }
   public  Make_ExpressionToInstruction( Strategy  _Expr  )  { 
    this._Expr = _Expr ;
      }


public <T> T visitLight(T any, Introspector i) throws VisitFailure {
		Object tmp_Expr = _Expr.visitLight(any,i);
		// A null or non-Expression result from the child throws VisitFailure.
		if(!( tmp_Expr  instanceof Expression)) {
			throw new VisitFailure();
		}
		Expression  new_Expr = (Expression) tmp_Expr ;


		return (T) ExpressionToInstruction.make( new_Expr );
}

  public int visit(Introspector i) {
		// With one child there is no original subject to save and put back, as the multi-child
		// builders do; the child works on the current subject directly.
		if(_Expr.visit(i) != 0) {
			return 1;
		}
			if(! (getEnvironment().getSubject() instanceof Expression)) {
				return 1;
			}
			Expression  new_Expr = (Expression) getEnvironment().getSubject() ;

		// The wrapped node replaces the subject only after the child succeeded and left an
		// Expression.
		getEnvironment().setSubject(ExpressionToInstruction.make( new_Expr ));
		return 0;
}
 

}
