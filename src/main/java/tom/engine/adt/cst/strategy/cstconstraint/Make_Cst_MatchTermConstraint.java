/*
 * Builds a Cst_MatchTermConstraint node from the results of three child strategies, which must
 * produce a CstPattern, a CstBQTerm and a CstType, in that order. visitLight hands the same input
 * straight to each child and throws VisitFailure on a wrong type. visit(Introspector) works
 * through the shared Environment instead, putting the subject back between children and reporting
 * SUCCESS or FAILURE as an int. The overloads taking an Environment or a plain term attach an
 * environment first and then call visit(Introspector). The children are also exposed as indexed
 * children 0 to 2, so the strategy can be walked and rebuilt like a term.
 */
package tom.engine.adt.cst.strategy.cstconstraint;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Cst_MatchTermConstraint implements Strategy 
{
	
	
   /**
    * Null until setEnvironment is called; getEnvironment refuses to return it while null, but
    * visit(Environment, Introspector) reads the field directly.
    */
   protected Environment environment;
	/**
	 * Children 0, 1 and 2 of the indexed view, and both visit paths run them in this same order.
	 */
	private tom.library.sl.Strategy _pattern;
	private tom.library.sl.Strategy _subject;
	private tom.library.sl.Strategy _type;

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
		return 3;
	}

	/**
	 * An index outside 0 to 2 throws IndexOutOfBoundsException; putting default first does not
	 * change which case a valid index selects.
	 */
	public Visitable getChildAt(int index)
	{
		switch (index)
		{
			default: throw new IndexOutOfBoundsException();
			case 0: return _pattern;
			case 1: return _subject;
			case 2: return _type;
		}
	}

	/**
	 * Replaces one child in place and returns this same strategy; a child that is not a Strategy
	 * fails the cast with ClassCastException.
	 */
	public Visitable setChildAt(int index, Visitable child)
	{
		switch (index)
		{
			default: throw new IndexOutOfBoundsException();
			case 0: _pattern = (tom.library.sl.Strategy) child; return this;
			case 1: _subject = (tom.library.sl.Strategy) child; return this;
			case 2: _type = (tom.library.sl.Strategy) child; return this;
		}
	}

	/**
	 * Builds a new array on every call, in the same index order as getChildAt.
	 */
	public Visitable[] getChildren()
	{
		Visitable[] children = new Visitable[getChildCount()];
		children[0] = _pattern;
		children[1] = _subject;
		children[2] = _type;
		return children;
	}

	/**
	 * Reads only the first three entries, so a shorter array throws ArrayIndexOutOfBoundsException
	 * and any extra entries are ignored.
	 */
	public Visitable setChildren(Visitable[] children)
	{
		_pattern = (tom.library.sl.Strategy) children[0];
		_subject = (tom.library.sl.Strategy) children[1];
		_type = (tom.library.sl.Strategy) children[2];
		return this;
	}

					public <T extends Visitable> T visit(Environment envt) throws VisitFailure { return (T) visit(envt, VisitableIntrospector.getInstance()); }
                    public <T extends Visitable> T visit(T any) throws VisitFailure { return (T) visit(any, VisitableIntrospector.getInstance()); }
                    public <T extends Visitable> T visitLight(T any) throws VisitFailure { return (T) visitLight(any, VisitableIntrospector.getInstance()); }

                    /**
                     * Runs with envt attached through AbstractStrategy.init; on success the built
                     * constraint is the environment's subject, which is what gets returned.
                     */
                    public Object visit(Environment envt, Introspector i) throws VisitFailure
                    {
							AbstractStrategy.init(this, envt);
							int status = visit(i);
							if(status == Environment.SUCCESS) return environment.getSubject(); else throw new VisitFailure();
                    }

					/**
					 * Uses a new Environment rooted at any and returns the root rather than the
					 * subject; a failed build becomes a VisitFailure.
					 */
					public <T> T visit(T any, Introspector i) throws VisitFailure
                    {
						AbstractStrategy.init(this, new Environment());
						getEnvironment().setRoot(any);
						int status = visit(i);
						if(status == Environment.SUCCESS) return (T) getEnvironment().getRoot(); else throw new VisitFailure();
                    }
		
	/**
	 * Children are stored as given with no null check, so a null child only fails, with
	 * NullPointerException, once it is visited.
	 */
	public Make_Cst_MatchTermConstraint(tom.library.sl.Strategy _pattern, tom.library.sl.Strategy _subject, tom.library.sl.Strategy _type)
	{
		this._pattern = _pattern;
		this._subject = _subject;
		this._type = _type;
	}
	
	/**
	 * Every child gets the same untouched input, and the first wrong result type throws before the
	 * later children run. For example, if the children return a CstPattern p, a CstBQTerm s and a
	 * CstType t, the result is Cst_MatchTermConstraint.make(p, s, t).
	 */
	public <T> T  visitLight(T any, Introspector i) throws VisitFailure {
		T result;
		Object tmp_pattern = _pattern.visitLight(any,i);
		
		if (!(tmp_pattern instanceof tom.engine.adt.cst.types.CstPattern)) 
		  throw new VisitFailure();
		tom.engine.adt.cst.types.CstPattern new_pattern
        = (tom.engine.adt.cst.types.CstPattern) tmp_pattern;

		Object tmp_subject = _subject.visitLight(any,i);
		
		if (!(tmp_subject instanceof tom.engine.adt.cst.types.CstBQTerm)) 
		  throw new VisitFailure();
		tom.engine.adt.cst.types.CstBQTerm new_subject
        = (tom.engine.adt.cst.types.CstBQTerm) tmp_subject;

		Object tmp_type = _type.visitLight(any,i);
		
		if (!(tmp_type instanceof tom.engine.adt.cst.types.CstType)) 
		  throw new VisitFailure();
		tom.engine.adt.cst.types.CstType new_type
        = (tom.engine.adt.cst.types.CstType) tmp_type;

			result = (T) tom.engine.adt.cst.types.cstconstraint.Cst_MatchTermConstraint.make(new_pattern,new_subject,new_type);
			
		return result;
	}

	public int visit(Introspector i) 
	{
		
		// Each child rewrites the shared subject, so the original subject is put back before the
		// next child runs. A failing child stops the build; otherwise the type of the resulting
		// subject is checked.
		Visitable any = getEnvironment().getSubject();
		// On failure the subject is left as the failing child left it.
		if (_pattern.visit(i) != Environment.SUCCESS) return Environment.FAILURE;

		 if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstPattern)) 
          return Environment.FAILURE;
        tom.engine.adt.cst.types.CstPattern new_pattern
        = (tom.engine.adt.cst.types.CstPattern) getEnvironment().getSubject();

		getEnvironment().setSubject(any);
		if (_subject.visit(i) != Environment.SUCCESS) return Environment.FAILURE;

		 if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstBQTerm)) 
          return Environment.FAILURE;
        tom.engine.adt.cst.types.CstBQTerm new_subject
        = (tom.engine.adt.cst.types.CstBQTerm) getEnvironment().getSubject();

		getEnvironment().setSubject(any);
		if (_type.visit(i) != Environment.SUCCESS) return Environment.FAILURE;

		 if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstType)) 
          return Environment.FAILURE;
        tom.engine.adt.cst.types.CstType new_type
        = (tom.engine.adt.cst.types.CstType) getEnvironment().getSubject();

		
			
			// The new constraint replaces the original subject, and callers read it from the
			// environment rather than from this int.
			getEnvironment().setSubject(tom.engine.adt.cst.types.cstconstraint.Cst_MatchTermConstraint.make(new_pattern,new_subject,new_type));
			
			return Environment.SUCCESS;
	}

}
