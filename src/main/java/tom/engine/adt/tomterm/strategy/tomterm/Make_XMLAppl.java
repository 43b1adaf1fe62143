/*
 * Builds an XMLAppl term by running five child strategies on one input and combining their results
 * as options, name list, attribute list, child list and constraints. visitLight passes the input
 * directly to each child and throws VisitFailure when a result has the wrong type.
 * visit(Introspector) runs the same five steps through the shared Environment: it restores the
 * original subject before each child, returns FAILURE at the first failing step, and on success
 * puts the new XMLAppl in as the subject. The public visit overloads set up the environment and
 * map a FAILURE status to VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.tomterm.XMLAppl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_XMLAppl 
	implements Strategy 
{

	/**
	 * Carries the subject between this strategy and its children; it is null until set, and
	 * getEnvironment then throws RuntimeException.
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
	 * Five children, indexed 0 options, 1 name list, 2 attribute list, 3 child list, 4
	 * constraints; all four accessors use this order, and it matches the constructor.
	 */
	public int getChildCount() {
		return 5;
	}

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0: return this._Options;
			case 1: return this._NameList;
			case 2: return this._AttrList;
			case 3: return this._ChildList;
			case 4: return this._Constraints;
			default: throw new IndexOutOfBoundsException();
		}
	}
	
	/**
	 * Index 2 and index 3 both hold strategies that must yield a TomList, so swapping them
	 * type-checks but exchanges attributes and children in the built term.
	 */
	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {
			case 0: this._Options = (Strategy) child; return this;
			case 1: this._NameList = (Strategy) child; return this;
			case 2: this._AttrList = (Strategy) child; return this;
			case 3: this._ChildList = (Strategy) child; return this;
			case 4: this._Constraints = (Strategy) child; return this;
			default: throw new IndexOutOfBoundsException();
		}
	}
	
	public Visitable[] getChildren() {	
		Visitable[] children = new Visitable[5];
		children[0] = this._Options;
		children[1] = this._NameList;
		children[2] = this._AttrList;
		children[3] = this._ChildList;
		children[4] = this._Constraints;
		return children;		
	}

	/**
	 * Consumes exactly five entries; a four-entry array throws ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children) {	
		this._Options = (Strategy) children[0];
		this._NameList = (Strategy) children[1];
		this._AttrList = (Strategy) children[2];
		this._ChildList = (Strategy) children[3];
		this._Constraints = (Strategy) children[4];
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
	 * Returns the environment's subject after a successful run, which is the XMLAppl that
	 * visit(Introspector) stored there.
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
	 * Each call gets its own Environment rooted at any, and the returned value is that
	 * environment's root after the run.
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
	private Strategy _NameList;
	private Strategy _AttrList;
	private Strategy _ChildList;
	private Strategy _Constraints;

	
	public  Make_XMLAppl(Strategy _Options, Strategy _NameList, Strategy _AttrList, Strategy _ChildList, Strategy _Constraints) {


				
		this._Options = _Options;	

				
		this._NameList = _NameList;	

				
		this._AttrList = _AttrList;	

				
		this._ChildList = _ChildList;	

				
		this._Constraints = _Constraints;	

		

	}


	/**
	 * All five children get the same input. The checks are by type only, so a child returning a
	 * TomList passes in either the attribute or the child slot. A TomNameList slot receiving a
	 * TomList, or any null result, throws VisitFailure and skips the rest.
	 */
	public  <T> T visitLight(T any, Introspector i) throws VisitFailure {

		

		Object tmp_Options = _Options.visitLight(any,i);
		OptionList new_Options = null;

		if (tmp_Options instanceof tom.engine.adt.tomoption.types.OptionList) {
			new_Options = (tom.engine.adt.tomoption.types.OptionList) tmp_Options;
		} else {
			throw new VisitFailure();
		}
		

				
		Object tmp_NameList = _NameList.visitLight(any,i);
		TomNameList new_NameList = null;

		if (tmp_NameList instanceof tom.engine.adt.tomname.types.TomNameList) {
			new_NameList = (tom.engine.adt.tomname.types.TomNameList) tmp_NameList;
		} else {
			throw new VisitFailure();
		}
		

				
		Object tmp_AttrList = _AttrList.visitLight(any,i);
		TomList new_AttrList = null;

		if (tmp_AttrList instanceof tom.engine.adt.tomterm.types.TomList) {
			new_AttrList = (tom.engine.adt.tomterm.types.TomList) tmp_AttrList;
		} else {
			throw new VisitFailure();
		}
		

				
		Object tmp_ChildList = _ChildList.visitLight(any,i);
		TomList new_ChildList = null;

		if (tmp_ChildList instanceof tom.engine.adt.tomterm.types.TomList) {
			new_ChildList = (tom.engine.adt.tomterm.types.TomList) tmp_ChildList;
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
		

		XMLAppl rule = XMLAppl.make(
			 new_Options,  new_NameList,  new_AttrList,  new_ChildList,  new_Constraints		);

		return (T) rule;

	}

	/**
	 * Returns a status instead of throwing. Each step is judged by the child's status and by the
	 * type of the subject it leaves in the environment.
	 */
	public  int visit(Introspector i) {

		

						
		// The original subject is kept so that each of the five children can start from it;
		// results are read back from this environment's subject.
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
						
		// Without this reset, the name-list child would receive the options child's OptionList as
		// its input.
		this.getEnvironment().setSubject(any);
		if (this._NameList.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		TomNameList new_NameList = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomNameList) {
			new_NameList = (TomNameList)environment.getSubject();
		} else {
			return Environment.FAILURE;
		}
						
		this.getEnvironment().setSubject(any);
		if (this._AttrList.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		TomList new_AttrList = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomterm.types.TomList) {
			new_AttrList = (TomList)environment.getSubject();
		} else {
			return Environment.FAILURE;
		}
						
		// The child-list strategy starts from the original input, not from the attribute list just
		// built.
		this.getEnvironment().setSubject(any);
		if (this._ChildList.visit(i) != Environment.SUCCESS) {
			return Environment.FAILURE;
		}
		TomList new_ChildList = null;

		if (this.getEnvironment().getSubject() instanceof tom.engine.adt.tomterm.types.TomList) {
			new_ChildList = (TomList)environment.getSubject();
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
		

		// Runs only after all five steps succeed; on failure the environment keeps whatever
		// subject the failing child left.
		XMLAppl rule = XMLAppl.make(
			 new_Options,  new_NameList,  new_AttrList,  new_ChildList,  new_Constraints		);

		this.getEnvironment().setSubject(rule);

		return Environment.SUCCESS;

	}

}
