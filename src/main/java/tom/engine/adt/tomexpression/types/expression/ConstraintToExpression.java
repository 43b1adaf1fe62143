/*
 * Wraps a single Constraint so it can be used where an Expression is expected. make loads the
 * field into the static prototype gomProto, computes its hash and passes the prototype to
 * factory.build. duplicate gives a separate copy with the same constraint and hash. Unlike the
 * list cells there is no normalization, and the one child is reached directly at index 0 by the
 * visitor methods.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class ConstraintToExpression extends Expression implements Visitable {
  private static  String symbolName = "ConstraintToExpression";


	private ConstraintToExpression() {}
	private  int hashCode;
	private static  ConstraintToExpression gomProto = new ConstraintToExpression();
	private Constraint _cons;

    /**
     * make(null) throws NullPointerException, since hashFunction calls _cons.hashCode() while
     * filling the prototype.
     */
    public static ConstraintToExpression make( Constraint _cons) {
    // use the proto as a model
    gomProto.initHashCode( _cons);
    return (ConstraintToExpression) factory.build(gomProto);
  }
	private void init( Constraint _cons, int hashCode) {
		    this._cons = _cons;
		this.hashCode = hashCode;
	  }
	private void initHashCode( Constraint _cons) {
		this._cons = _cons;
	    this.hashCode = hashFunction();
  }
	public String symbolName() {
		return "ConstraintToExpression";
	}

  private int getArity() {
	return 1;
  }
	/**
	* Duplicates this term.
	* @return a duplicate of this term
	*/
  public SharedObject duplicate() {
		ConstraintToExpression clone = new ConstraintToExpression();
		clone.init(_cons,hashCode);
		return clone;
	}

	  /**
	   * Writes the symbol name and then the constraint in parentheses, e.g.
	   * ConstraintToExpression(c), where c is whatever the constraint writes for itself.
	   */
	  public void toStringBuilder(java.lang.StringBuilder buffer) {
			buffer.append("ConstraintToExpression");
		buffer.append('(');
		_cons.toStringBuilder(buffer);
		buffer.append(')');
	}
  
  public int compareToLPO(Object o) {
		TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		} else {
			ConstraintToExpression tco = (ConstraintToExpression) ao;
			int _consCmp = _cons.compareToLPO(tco._cons);
			if (_consCmp != 0) {
				return _consCmp;
			}
			throw new RuntimeException("Unable to compare");
		}
	}

  /**
   * Hash order decides first. Only equal hashes fall through to the symbol name and then the
   * constraint, and equal constraints on different objects throw.
   */
  public int compareTo(Object o) {
		TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		if(hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode()?-1:1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		} else {
			ConstraintToExpression tco = (ConstraintToExpression) ao;
			int _consCmp = _cons.compareTo(tco._cons);
			if (_consCmp != 0) {
				return _consCmp;
			}
			throw new RuntimeException("Unable to compare");
		}
	}


  public final int hashCode() {
		return hashCode;
  }

  /**
   * True only for another ConstraintToExpression holding the same Constraint object, compared by
   * reference.
   */
  public final boolean equivalent(SharedObject obj) {
		if (obj instanceof ConstraintToExpression) {
			ConstraintToExpression peer = (ConstraintToExpression) obj;
			  return _cons==peer._cons;
		}
		return false;
	}
  

  
	public boolean isConstraintToExpression() {
		return true;
	}
	public Constraint getcons() {
		return _cons;
	}	
    
	public Expression setcons(Constraint set_arg) {
		return  make(set_arg);
	}
	

	public ATerm toATerm(){
		ATerm res = super.toATerm();
		if(res != null) {
			return res;
		}
		  // The one-element array holds the converted constraint and becomes the argument of an
		  // unquoted unary application.
		  ATerm[] array = null;
    
		{
			array = new ATerm[1];
    		
			array[0] = getcons().toATerm();
		}

		return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), array);
		}
	
	/**
	 * Returns null when the converted term is not an unquoted application named
	 * ConstraintToExpression. Otherwise its first argument is read as a Constraint and wrapped.
	 */
	public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
		trm = atConv.convert(trm);
		if(trm instanceof ATermAppl) {
			ATermAppl appl = (ATermAppl) trm;
			if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
				return make((Constraint.fromTerm(appl.getArgument(0),atConv)));
			}
		}
		return null;
	}
  
  public int getChildCount() {
		return 1;
	}
  public Visitable getChildAt(int index) {
		switch (index){
			case 0: return _cons;
		
			default: throw new IndexOutOfBoundsException();
		}
	}

  /**
   * Index 0 replaces the constraint by building a new node, and a value that is not a Constraint
   * fails the cast. Any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
		switch (index){
			case 0: return  make((Constraint) v);
		
			default: throw new IndexOutOfBoundsException();
		}
	}

  /**
   * A wrong length and a first element that is not a Constraint both throw
   * IndexOutOfBoundsException rather than a cast error.
   */
  public Visitable setChildren(Visitable[] children) {
		if(children.length == getChildCount()  && children[0] instanceof Constraint) {
			return  make((Constraint) children[0]);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
  public Visitable[] getChildren() {
  	return new Visitable[] {_cons};
  }




    /**
     * With only one child, a receives the constraint hash unshifted; the mixing rounds then spread
     * it into c, which is returned.
     */
    protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -414176768;
    c = getArity();
    a += _cons.hashCode() ;

  /*-------------------------------------- mix the bits */
  a -= b; a -= c; a ^= (c>>13);
  b -= c; b -= a; b ^= (a<< 8);
  c -= a; c -= b; c ^= (b>>13);
  a -= b; a -= c; a ^= (c>>12);
  b -= c; b -= a; b ^= (a<<16);
  c -= a; c -= b; c ^= (b>> 5);
  a -= b; a -= c; a ^= (c>> 3);
  b -= c; b -= a; b ^= (a<<10);
  c -= a; c -= b; c ^= (b>>15);

    /*-------------------------------------------- report the result */
    return c;
  }public static F<Enumeration<Constraint>,Enumeration<Expression>> funMake() {
  // Maps an enumeration of constraints to one of wrapped expressions through make, with pay()
  // applied to the result.
  return new  F<Enumeration<Constraint>,Enumeration<Expression>>() {
	public  Enumeration<Expression> apply(final Enumeration<Constraint> t1) {
		return Enumeration.apply(Enumeration.singleton(new  F<Constraint,Expression>() {
			public  Expression apply(final Constraint t1) {
				return ConstraintToExpression.make(t1);
			}
		}
			), t1).pay();
	}
}
;
}  
}
