/*
 * Builds a Cst_NumEqualTo node from two child strategies that must each yield a CstTerm, the left
 * operand first. visitLight feeds both children the same input and throws VisitFailure if either
 * result is not a CstTerm. visit(Introspector) instead runs the children on the Environment
 * subject it shares with them and reports an int status. The overloads taking an Environment or a
 * bare term install an environment before delegating to it. The children can also be read and
 * replaced by index 0 and 1, like the fields of a term.
 */
package tom.engine.adt.cst.strategy.cstconstraint;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Cst_NumEqualTo implements Strategy 
{
	
	
   /**
    * Null until setEnvironment runs, and getEnvironment throws a RuntimeException in that state.
    */
   protected Environment environment;
	/**
	 * Index 0 holds the left-operand builder and index 1 the right one, and make receives their
	 * results in that order.
	 */
	private tom.library.sl.Strategy _lefthand;
	private tom.library.sl.Strategy _righthand;

	public void setEnvironment(Environment env)
	{
		this.environment = env;
	}

	public Environment getEnvironment()
	{
		if (this.environment != null)
				return this.environment;
		throw new RuntimeException("environment not initialized");
	}

	public int getChildCount()
	{
		return 2;
	}

	/**
	 * Indexes other than 0 and 1 throw IndexOutOfBoundsException.
	 */
	public Visitable getChildAt(int index)
	{
		switch (index)
		{
			default: throw new IndexOutOfBoundsException();
			case 0: return _lefthand;
			case 1: return _righthand;
		}
	}

	/**
	 * Changes this strategy in place and returns it; the cast rejects a child that is not a
	 * Strategy with ClassCastException.
	 */
	public Visitable setChildAt(int index, Visitable child)
	{
		switch (index)
		{
			default: throw new IndexOutOfBoundsException();
			case 0: _lefthand = (tom.library.sl.Strategy) child; return this;
			case 1: _righthand = (tom.library.sl.Strategy) child; return this;
		}
	}

	public Visitable[] getChildren()
	{
		Visitable[] children = new Visitable[getChildCount()];
		children[0] = _lefthand;
		children[1] = _righthand;
		return children;
	}

	/**
	 * Only entries 0 and 1 are read; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children)
	{
		_lefthand = (tom.library.sl.Strategy) children[0];
		_righthand = (tom.library.sl.Strategy) children[1];
		return this;
	}

					/**
					 * These overloads only supply VisitableIntrospector's shared instance; the
					 * cast to T is unchecked.
					 */
					public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T) visit(envt, VisitableIntrospector.getInstance()); }
                    public <T extends Visitable> T visit(T any) throws VisitFailure { return (T) visit(any, VisitableIntrospector.getInstance()); }
                    public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T) visitLight(any, VisitableIntrospector.getInstance()); }

                    /**
                     * envt is attached through AbstractStrategy.init; on SUCCESS its subject holds
                     * the new node and is returned.
                     */
                    public Object visit(Environment envt, Introspector i) throws VisitFailure
                    {
							AbstractStrategy.init(this, envt);
							int status = visit(i);
							if(status == Environment.SUCCESS) return environment.getSubject(); else throw new VisitFailure();
                    }

					/**
					 * Runs on a new Environment rooted at any and returns that root rather than
					 * the subject; FAILURE turns into VisitFailure.
					 */
					public <T> T visit(T any, Introspector i) throws VisitFailure
                    {
						AbstractStrategy.init(this, new Environment());
						getEnvironment().setRoot(any);
						int status = visit(i);
						if(status == Environment.SUCCESS) return (T) getEnvironment().getRoot(); else throw new VisitFailure();
                    }
		
	public Make_Cst_NumEqualTo(tom.library.sl.Strategy _lefthand, tom.library.sl.Strategy _righthand)
	{
		this._lefthand = _lefthand;
		this._righthand = _righthand;
	}
	
	/**
	 * The children run independently on the same input any. With results a and b the output is
	 * Cst_NumEqualTo.make(a, b); a wrong type on the left throws, so the right child is never run.
	 */
	public <T> T  visitLight(T any, Introspector i) throws VisitFailure {
		T result;
		Object tmp_lefthand = _lefthand.visitLight(any,i);
		
		if (!(tmp_lefthand instanceof tom.engine.adt.cst.types.CstTerm)) 
		  throw new VisitFailure();
		tom.engine.adt.cst.types.CstTerm new_lefthand
        = (tom.engine.adt.cst.types.CstTerm) tmp_lefthand;

		Object tmp_righthand = _righthand.visitLight(any,i);
		
		if (!(tmp_righthand instanceof tom.engine.adt.cst.types.CstTerm)) 
		  throw new VisitFailure();
		tom.engine.adt.cst.types.CstTerm new_righthand
        = (tom.engine.adt.cst.types.CstTerm) tmp_righthand;

			result = (T) tom.engine.adt.cst.types.cstconstraint.Cst_NumEqualTo.make(new_lefthand,new_righthand);
			
		return result;
	}

	public int visit(Introspector i) 
	{
		
		// The right child runs on the original subject, put back after the left child. A failing
		// child stops the build; otherwise only the subject's type decides failure.
		Visitable any = getEnvironment().getSubject();
		// A failing child leaves the environment subject as that child left it.
		if (_lefthand.visit(i) != Environment.SUCCESS) return Environment.FAILURE;

		 if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstTerm)) 
          return Environment.FAILURE;
        tom.engine.adt.cst.types.CstTerm new_lefthand
        = (tom.engine.adt.cst.types.CstTerm) getEnvironment().getSubject();

		getEnvironment().setSubject(any);
		if (_righthand.visit(i) != Environment.SUCCESS) return Environment.FAILURE;

		 if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstTerm)) 
          return Environment.FAILURE;
        tom.engine.adt.cst.types.CstTerm new_righthand
        = (tom.engine.adt.cst.types.CstTerm) getEnvironment().getSubject();

		
			
			// The built node takes the place of the original subject in the environment.
			getEnvironment().setSubject(tom.engine.adt.cst.types.cstconstraint.Cst_NumEqualTo.make(new_lefthand,new_righthand));
			
			return Environment.SUCCESS;
	}

}
