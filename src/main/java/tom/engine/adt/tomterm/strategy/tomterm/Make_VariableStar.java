/*
 * Builds a VariableStar term from the results of four child strategies, each run on the same
 * input, which become its options, name, type and constraints. visitLight calls each child's
 * visitLight directly and throws VisitFailure on a wrong result type. visit(Introspector) drives
 * the children through the shared Environment and reports success or failure as a status. The
 * public visit overloads install an environment, call visit(Introspector), and turn a FAILURE
 * status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.types.tomterm.VariableStar;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_VariableStar 
	implements Strategy 
{

	/**
	 * Shared with the child strategies through their subject; getEnvironment refuses a null value
	 * by throwing RuntimeException, so visit(Introspector) needs it set first.
	 */
	protected Environment environment;

	public void setEnvironment(Environment env) {
		this.environment = env;
	}

	public Environment getEnvironment() {
		if(environment != null) {
			return environment;
		} else {
			throw new RuntimeException("environment not initialized");
		}
	}
	

	/**
	 * The four children are indexed 0 options, 1 name, 2 type, 3 constraints, matching the
	 * constructor and every accessor below.
	 */
	public int getChildCount() {
		return 4;
	}

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0: return this._Options;
			case 1: return this._AstName;
			case 2: return this._AstType;
			case 3: return this._Constraints;
			default: throw new IndexOutOfBoundsException();
		}
	}
	
	/**
	 * Mutates this strategy and returns it rather than a copy; non-Strategy children fail the
	 * cast, and indices other than 0 to 3 throw IndexOutOfBoundsException.
	 */
	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {
			case 0: this._Options = (Strategy) child; return this;
			case 1: this._AstName = (Strategy) child; return this;
			case 2: this._AstType = (Strategy) child; return this;
			case 3: this._Constraints = (Strategy) child; return this;
			default: throw new IndexOutOfBoundsException();
		}
	}
	
	public Visitable[] getChildren() {	
		Visitable[] children = new Visitable[4];
		children[0] = this._Options;
		children[1] = this._AstName;
		children[2] = this._AstType;
		children[3] = this._Constraints;
		return children;		
	}

	/**
	 * Takes the first four entries in index order; fewer than four raises
	 * ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children) {	
		this._Options = (Strategy) children[0];
		this._AstName = (Strategy) children[1];
		this._AstType = (Strategy) children[2];
		this._Constraints = (Strategy) children[3];
		return this;
	}


	@SuppressWarnings("unchecked") public <T extends Visitable> T visit(Environment envt) throws VisitFailure {

		return (T) this.visit(envt, VisitableIntrospector.getInstance()); 

  }

@SuppressWarnings("unchecked") public <T extends Visitable> T visit(T any) throws VisitFailure {

		return (T) this.visit(any, VisitableIntrospector.getInstance()); 

  }

@SuppressWarnings("unchecked") public <T extends Visitable> T visitLight(T any) throws VisitFailure {

		return (T) this.visitLight(any, VisitableIntrospector.getInstance()); 

	}

	
	/**
	 * On success the result is the environment's subject, which visit(Introspector) has replaced
	 * with the new VariableStar.
	 */
	public  Object visit(Environment envt, Introspector i) throws VisitFailure {

		AbstractStrategy.init(this, envt);
		int status = this.visit(i); 
		if(status==Environment.SUCCESS) {
			return environment.getSubject();
		} else {
			throw new VisitFailure();
		}
		
	}

	/**
	 * Uses a new Environment per call with any as root, then returns the root found there after a
	 * successful run.
	 */
	public  <T> T visit(T any, Introspector i) throws VisitFailure {

		AbstractStrategy.init(this, new Environment());
		this.getEnvironment().setRoot(any);
		int status = this.visit(i);
		if(status==Environment.SUCCESS) {
			return (T) this.getEnvironment().getRoot();
		} else {
			throw new VisitFailure();
		}
		
	}


	private Strategy _Options;
	private Strategy _AstName;
	private Strategy _AstType;
	private Strategy _Constraints;

	
	public  Make_VariableStar(Strategy _Options, Strategy _AstName, Strategy _AstType, Strategy _Constraints) {


				
		this._Options = _Options;	

				
		this._AstName = _AstName;	

				
		this._AstType = _AstType;	

				
		this._Constraints = _Constraints;	

		

	}


	/**
	 * The input is passed unchanged to all four children. A child that returns null or a term of
	 * another sort, such as a TomType in the name slot, stops the build with VisitFailure, and the
	 * remaining children are not run.
	 */
	public  <T> T visitLight(T any, Introspector i) throws VisitFailure {

		

		Object tmp_Options = _Options.visitLight(any,i);
		OptionList new_Options = null;

		if (tmp_Options instanceof tom.engine.adt.tomoption.types.OptionList) {
			new_Options = (tom.engine.adt.tomoption.types.OptionList) tmp_Options;
		} else {
			throw new VisitFailure();
		}
		

				
		Object tmp_AstName = _AstName.visitLight(any,i);
		TomName new_AstName = null;

		if (tmp_AstName instanceof tom.engine.adt.tomname.types.TomName) {
			new_AstName = (tom.engine.adt.tomname.types.TomName) tmp_AstName;
		} else {
			throw new VisitFailure();
		}
		

				
		Object tmp_AstType = _AstType.visitLight(any,i);
		TomType new_AstType = null;

		if (tmp_AstType instanceof tom.engine.adt.tomtype.types.TomType) {
			new_AstType = (tom.engine.adt.tomtype.types.TomType) tmp_AstType;
		} else {
			throw new VisitFailure();
		}
		

				
		Object tmp_Constraints = _Constraints.visitLight(any,i);
		ConstraintList new_Constraints = null;

		if (tmp_Constraints instanceof tom.engine.adt.tomconstraint.types.ConstraintList) {
			new_Constraints = (tom.engine.adt.tomconstraint.types.ConstraintList) tmp_Constraints;
		} else {
			throw new VisitFailure();
		}
		

		VariableStar rule = VariableStar.make(
			 new_Options,  new_AstName,  new_AstType,  new_Constraints		);

		return (T) rule;

	}

	/**
	 * Returns a status instead of throwing. Each step is judged by the child's status and by the
	 * type of the subject it leaves in the environment.
	 */
	public  int visit(Introspector i) {

		

						
		// Keeps the incoming subject, because each child overwrites the subject with its own
		// result and the next child must start from the original again.
		Visitable any = this.getEnvironment().getSubject();
		if (this._Options.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		OptionList new_Options = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomoption.types.OptionList) {
			new_Options = (OptionList)environment.getSubject();
		} else {
			return Environment.FAILURE;
		}
						
		// Resetting here makes the name child independent of what the options child produced.
		this.getEnvironment().setSubject(any);
		if (this._AstName.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		TomName new_AstName = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName) {
			new_AstName = (TomName)environment.getSubject();
		} else {
			return Environment.FAILURE;
		}
						
		this.getEnvironment().setSubject(any);
		if (this._AstType.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		TomType new_AstType = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomtype.types.TomType) {
			new_AstType = (TomType)environment.getSubject();
		} else {
			return Environment.FAILURE;
		}
						
		this.getEnvironment().setSubject(any);
		if (this._Constraints.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		ConstraintList new_Constraints = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomconstraint.types.ConstraintList) {
			new_Constraints = (ConstraintList)environment.getSubject();
		} else {
			return Environment.FAILURE;
		}
		

		// Only reached after all four type checks pass; a failure earlier leaves the failing
		// child's subject in the environment.
		VariableStar rule = VariableStar.make(
			 new_Options,  new_AstName,  new_AstType,  new_Constraints		);

		this.getEnvironment().setSubject(rule);

		return Environment.SUCCESS;

	}

}
