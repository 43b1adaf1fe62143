/*
 * Holds one cell of a right-nested list of Expression values under OrExpressionDisjunction: a head
 * element and a tail that is another cell or EmptyOrExpressionDisjunction. make normalizes its
 * arguments into that shape. realMake then fills the reused static prototype gomProto, computes
 * its hash, passes it to factory.build and returns the result. Head, tail and hash are set only by
 * init and initHashCode, so the setters and child updates return new terms instead of changing
 * this one. The ATerm and enumeration helpers build through make, so their results share the same
 * normal form.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class ConsOrExpressionDisjunction extends OrExpressionDisjunction implements Visitable {
  private static  String symbolName = "ConsOrExpressionDisjunction";


	private ConsOrExpressionDisjunction() {}
	private  int hashCode;
	private static  ConsOrExpressionDisjunction gomProto = new ConsOrExpressionDisjunction();
	private Expression _HeadOrExpressionDisjunction;
	private Expression _TailOrExpressionDisjunction;

		  /**
		   * Three cases are handled before a cell is built. An EmptyOrExpressionDisjunction head
		   * contributes nothing, so the tail is returned. A head that is itself a cell is
		   * unrolled, with its tail appended to the new tail first. A tail that is neither a cell
		   * nor empty becomes a one-element list. So make(p, q) gives Cons(p, Cons(q, Empty)),
		   * while make(Empty, q) returns q itself, not a list.
		   */
		  public static Expression make(Expression head, Expression tail) {
		if (head.isEmptyOrExpressionDisjunction()) {
			return tail;
		} else if (head.isConsOrExpressionDisjunction()){
			return make(head.getHeadOrExpressionDisjunction(), make(head.getTailOrExpressionDisjunction(), tail));
		} else if (!(tail.isConsOrExpressionDisjunction() || tail.isEmptyOrExpressionDisjunction())){
			return make(head, make(tail, EmptyOrExpressionDisjunction.make()));
		}
		return realMake(head, tail);
	}

	/**
	 * gomProto is static and refilled on each call, so it serves only as a template for the build,
	 * and its fields change with every make.
	 */
	private static ConsOrExpressionDisjunction realMake(Expression _HeadOrExpressionDisjunction, Expression _TailOrExpressionDisjunction) {
		    // use the proto as a model
		    gomProto.initHashCode( _HeadOrExpressionDisjunction,  _TailOrExpressionDisjunction);
		    return (ConsOrExpressionDisjunction) factory.build(gomProto);
		  }
	private void init(Expression _HeadOrExpressionDisjunction, Expression _TailOrExpressionDisjunction, int hashCode) {
		    this._HeadOrExpressionDisjunction = _HeadOrExpressionDisjunction;
		this._TailOrExpressionDisjunction = _TailOrExpressionDisjunction;
		    this.hashCode = hashCode;
		  }
	private void initHashCode(Expression _HeadOrExpressionDisjunction, Expression _TailOrExpressionDisjunction) {
		this._HeadOrExpressionDisjunction = _HeadOrExpressionDisjunction;
		this._TailOrExpressionDisjunction = _TailOrExpressionDisjunction;
	    this.hashCode = hashFunction();
  }
	public String symbolName() {
		return "ConsOrExpressionDisjunction";
	}

  private int getArity() {
	return 2;
  }
	/**
	* Duplicates this term.
	* @return a duplicate of this term
	*/
  public SharedObject duplicate() {
		// Needed because the prototype is mutated on each build: the copy keeps the current head,
		// tail and hash in an object of its own.
		ConsOrExpressionDisjunction clone = new ConsOrExpressionDisjunction();
		clone.init(_HeadOrExpressionDisjunction,_TailOrExpressionDisjunction,hashCode);
		return clone;
	}
  
  /**
   * Orders by symbol name first, then by head, then by tail, using the same ordering on the
   * children; unlike compareTo it does not consult the hash.
   */
  public int compareToLPO(Object o) {
		TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		} else {
			ConsOrExpressionDisjunction tco = (ConsOrExpressionDisjunction) ao;
			int _HeadOrExpressionDisjunctionCmp = _HeadOrExpressionDisjunction.compareToLPO(tco._HeadOrExpressionDisjunction);
			if (_HeadOrExpressionDisjunctionCmp != 0) {
				return _HeadOrExpressionDisjunctionCmp;
			}
			int _TailOrExpressionDisjunctionCmp = _TailOrExpressionDisjunction.compareToLPO(tco._TailOrExpressionDisjunction);
			if (_TailOrExpressionDisjunctionCmp != 0) {
				return _TailOrExpressionDisjunctionCmp;
			}
			throw new RuntimeException("Unable to compare");
		}
	}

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
			ConsOrExpressionDisjunction tco = (ConsOrExpressionDisjunction) ao;
			int _HeadOrExpressionDisjunctionCmp = _HeadOrExpressionDisjunction.compareTo(tco._HeadOrExpressionDisjunction);
			if (_HeadOrExpressionDisjunctionCmp != 0) {
				return _HeadOrExpressionDisjunctionCmp;
			}
			int _TailOrExpressionDisjunctionCmp = _TailOrExpressionDisjunction.compareTo(tco._TailOrExpressionDisjunction);
			if (_TailOrExpressionDisjunctionCmp != 0) {
				return _TailOrExpressionDisjunctionCmp;
			}
			throw new RuntimeException("Unable to compare");
		}
	}


  public final int hashCode() {
		return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
		if (obj instanceof ConsOrExpressionDisjunction) {
			ConsOrExpressionDisjunction peer = (ConsOrExpressionDisjunction) obj;
			  return _HeadOrExpressionDisjunction==peer._HeadOrExpressionDisjunction && _TailOrExpressionDisjunction==peer._TailOrExpressionDisjunction;
		}
		return false;
	}
  

  
	public boolean isConsOrExpressionDisjunction() {
		return true;
	}
	public Expression getHeadOrExpressionDisjunction() {
		return _HeadOrExpressionDisjunction;
	}	
    
  public Expression setHeadOrExpressionDisjunction(Expression set_arg) {
    return  make(set_arg, _TailOrExpressionDisjunction);
  }
	public Expression getTailOrExpressionDisjunction() {
		return _TailOrExpressionDisjunction;
	}	
    
  /**
   * Rebuilt through make, so a non-list argument is wrapped: setTailOrExpressionDisjunction(q) on
   * Cons(p, ...) yields Cons(p, Cons(q, Empty)).
   */
  public Expression setTailOrExpressionDisjunction(Expression set_arg) {
    return  make(_HeadOrExpressionDisjunction, set_arg);
  }
	

	/**
	 * A non-null superclass result takes precedence. Otherwise the node becomes a two-argument
	 * unquoted application of the symbol name over the converted head and tail.
	 */
	public ATerm toATerm(){
		ATerm res = super.toATerm();
		if(res != null) {
			return res;
		}
    		
		return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadOrExpressionDisjunction().toATerm(), (ATerm) getTailOrExpressionDisjunction().toATerm() });
	}
	
	/**
	 * Runs atConv on the term before matching. A non-application, another name or a quoted
	 * function gives null; otherwise both arguments are read back with Expression.fromTerm.
	 */
	public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
		trm = atConv.convert(trm);
		if(trm instanceof ATermAppl) {
			ATermAppl appl = (ATermAppl) trm;
			if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
				return make(Expression.fromTerm(appl.getArgument(0),atConv),Expression.fromTerm(appl.getArgument(1),atConv));
			}
		}
		return null;
	}
  

  public int getChildCount() {
		return getChildren().length;
	}

  public Visitable getChildAt(int index) {
		return getChildren()[index];		
	}

  /**
   * Copies the current children, replaces the one at index and rebuilds through fromArray. An
   * index outside the array throws ArrayIndexOutOfBoundsException, and a non-Expression value
   * fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
		Visitable[] children = getChildren();
		Expression[] new_children = new Expression[children.length];
		for (int i = 0; i<children.length; i++){
			new_children[i] = (Expression) children[i];
		}
		new_children[index] = (Expression) v;
		return  fromArray(new_children);
	}


  /**
   * Accepts only an array of the same length as getChildCount and throws IndexOutOfBoundsException
   * otherwise; every element must be an Expression.
   */
  public Visitable setChildren(Visitable[] children) {
		if(children.length == getChildCount()) {
	     		Expression[] typed_children = new Expression[children.length];
			  for (int i = 0; i<children.length; i++){
				  typed_children[i] = (Expression) children[i];
			  }
			  return fromArray(typed_children);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

  private Expression[] children;
  public Visitable[] getChildren() {
		if (children == null) {
			children = toArray(new Expression[0]);
		}
		return Arrays.copyOf(children, children.length);
	}




    /**
     * Uses the same mixing scheme as the other node classes here, with this class's own constant
     * in b. All arithmetic wraps on int overflow, and a null head or tail throws
     * NullPointerException here, during make.
     */
    protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 485180160;
    c = getArity();
    a += _HeadOrExpressionDisjunction.hashCode() << 8;
a += _TailOrExpressionDisjunction.hashCode() ;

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
  }public static F<Enumeration<Expression>,F<Enumeration<Expression>,Enumeration<Expression>>> funMake() {
  // Returns a curried function: the first enumeration supplies heads and the second supplies
  // tails. Each pair is combined by make, so enumerated values are normalized too.
  return new  F<Enumeration<Expression>,F<Enumeration<Expression>,Enumeration<Expression>>>() {
	public  F<Enumeration<Expression>,Enumeration<Expression>> apply(final Enumeration<Expression> t1) {
		return new  F<Enumeration<Expression>,Enumeration<Expression>>() {
			public  Enumeration<Expression> apply(final Enumeration<Expression> t2) {
				return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new  F<Expression,F<Expression,Expression>>() {
			public  F<Expression,Expression> apply(final Expression t1) {
				return new  F<Expression,Expression>() {
			public  Expression apply(final Expression t2) {
				return ConsOrExpressionDisjunction.make(t1,t2);
			}
		}
			;
			}
		}
			), t1), t2).pay();
			}
		}
			;
	}
}
;
}  
}
