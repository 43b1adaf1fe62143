/*
 * Models one cell of a right-nested list of Expression values under OrConnector, with a head
 * element and a tail that is another cell or EmptyOrConnector. Public construction goes through
 * make, which first normalizes its arguments and then calls realMake. realMake loads the shared
 * static prototype gomProto with the fields and their hash and passes it to factory.build. Since
 * gomProto is overwritten on every build, duplicate hands back a separate object carrying the same
 * children and hash. Setters and child updates leave this object's head and tail alone and return
 * terms rebuilt through make or fromArray.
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

public  final class ConsOrConnector extends OrConnector implements Visitable {
  private static  String symbolName = "ConsOrConnector";


	private ConsOrConnector() {}
	private  int hashCode;
	private static  ConsOrConnector gomProto = new ConsOrConnector();
	private Expression _HeadOrConnector;
	private Expression _TailOrConnector;

		  /**
		   * Keeps the list in normal form. An empty head yields the tail unchanged. A list head is
		   * spliced in front of the tail element by element. A tail that is not a list is first
		   * wrapped as a one-element list. For example, make(x, y) with plain x and y first builds
		   * Cons(y, Empty), then calls realMake(x, that), giving Cons(x, Cons(y, Empty)).
		   * make(Cons(a, Cons(b, Empty)), t) with a list t gives Cons(a, Cons(b, t)). A null head
		   * throws NullPointerException at the first isEmptyOrConnector call.
		   */
		  public static Expression make(Expression head, Expression tail) {
		if (head.isEmptyOrConnector()) {
			return tail;
		} else if (head.isConsOrConnector()){
			return make(head.getHeadOrConnector(), make(head.getTailOrConnector(), tail));
		} else if (!(tail.isConsOrConnector() || tail.isEmptyOrConnector())){
			return make(head, make(tail, EmptyOrConnector.make()));
		}
		return realMake(head, tail);
	}

	/**
	 * Reached only from make after the head is known to be a non-list element and the tail a list,
	 * so every stored cell is in normal form.
	 */
	private static ConsOrConnector realMake(Expression _HeadOrConnector, Expression _TailOrConnector) {
		    // use the proto as a model
		    gomProto.initHashCode( _HeadOrConnector,  _TailOrConnector);
		    return (ConsOrConnector) factory.build(gomProto);
		  }
	private void init(Expression _HeadOrConnector, Expression _TailOrConnector, int hashCode) {
		    this._HeadOrConnector = _HeadOrConnector;
		this._TailOrConnector = _TailOrConnector;
		    this.hashCode = hashCode;
		  }
	private void initHashCode(Expression _HeadOrConnector, Expression _TailOrConnector) {
		this._HeadOrConnector = _HeadOrConnector;
		this._TailOrConnector = _TailOrConnector;
	    this.hashCode = hashFunction();
  }
	public String symbolName() {
		return "ConsOrConnector";
	}

  private int getArity() {
	return 2;
  }
	/**
	* Duplicates this term.
	* @return a duplicate of this term
	*/
  public SharedObject duplicate() {
		ConsOrConnector clone = new ConsOrConnector();
		clone.init(_HeadOrConnector,_TailOrConnector,hashCode);
		return clone;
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
			ConsOrConnector tco = (ConsOrConnector) ao;
			int _HeadOrConnectorCmp = _HeadOrConnector.compareToLPO(tco._HeadOrConnector);
			if (_HeadOrConnectorCmp != 0) {
				return _HeadOrConnectorCmp;
			}
			int _TailOrConnectorCmp = _TailOrConnector.compareToLPO(tco._TailOrConnector);
			if (_TailOrConnectorCmp != 0) {
				return _TailOrConnectorCmp;
			}
			throw new RuntimeException("Unable to compare");
		}
	}

  /**
   * Orders first by stored hash, then by symbol name, then by head and tail; the LPO variant above
   * skips the hash step. If both children compare equal on a distinct object, it throws instead of
   * returning 0. An argument that is not a TomExpressionAbstractType fails the cast.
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
			ConsOrConnector tco = (ConsOrConnector) ao;
			int _HeadOrConnectorCmp = _HeadOrConnector.compareTo(tco._HeadOrConnector);
			if (_HeadOrConnectorCmp != 0) {
				return _HeadOrConnectorCmp;
			}
			int _TailOrConnectorCmp = _TailOrConnector.compareTo(tco._TailOrConnector);
			if (_TailOrConnectorCmp != 0) {
				return _TailOrConnectorCmp;
			}
			throw new RuntimeException("Unable to compare");
		}
	}


  public final int hashCode() {
		return hashCode;
  }

  /**
   * Children are compared with ==, so two cells are equivalent only when they hold the very same
   * head and tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
		if (obj instanceof ConsOrConnector) {
			ConsOrConnector peer = (ConsOrConnector) obj;
			  return _HeadOrConnector==peer._HeadOrConnector && _TailOrConnector==peer._TailOrConnector;
		}
		return false;
	}
  

  
	public boolean isConsOrConnector() {
		return true;
	}
	public Expression getHeadOrConnector() {
		return _HeadOrConnector;
	}	
    
  /**
   * Goes through make, so the result may not be a cell: setting the head to EmptyOrConnector
   * returns just the tail.
   */
  public Expression setHeadOrConnector(Expression set_arg) {
    return  make(set_arg, _TailOrConnector);
  }
	public Expression getTailOrConnector() {
		return _TailOrConnector;
	}	
    
  public Expression setTailOrConnector(Expression set_arg) {
    return  make(_HeadOrConnector, set_arg);
  }
	

	public ATerm toATerm(){
		ATerm res = super.toATerm();
		if(res != null) {
			return res;
		}
    		
		return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadOrConnector().toATerm(), (ATerm) getTailOrConnector().toATerm() });
	}
	
	/**
	 * Returns null unless the converted term is an unquoted application with this symbol name. The
	 * children are rebuilt through make, so the result is normalized.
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

  public Visitable setChildAt(int index, Visitable v) {
		Visitable[] children = getChildren();
		Expression[] new_children = new Expression[children.length];
		for (int i = 0; i<children.length; i++){
			new_children[i] = (Expression) children[i];
		}
		new_children[index] = (Expression) v;
		return  fromArray(new_children);
	}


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

  /**
   * Filled lazily on the first getChildren call. getChildren returns a copy so callers cannot
   * alter the cache.
   */
  private Expression[] children;
  public Visitable[] getChildren() {
		if (children == null) {
			children = toArray(new Expression[0]);
		}
		return Arrays.copyOf(children, children.length);
	}




    /**
     * Folds the head hash, shifted left by 8, and the tail hash into a before the mixing rounds,
     * so swapping head and tail usually changes the result. b starts from this class's own
     * constant and c starts from the arity.
     */
    protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 2004751616;
    c = getArity();
    a += _HeadOrConnector.hashCode() << 8;
a += _TailOrConnector.hashCode() ;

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
  // Curried: given enumerations of heads and tails, it applies a singleton curried make over both
  // and returns the combined enumeration after pay().
  return new  F<Enumeration<Expression>,F<Enumeration<Expression>,Enumeration<Expression>>>() {
	public  F<Enumeration<Expression>,Enumeration<Expression>> apply(final Enumeration<Expression> t1) {
		return new  F<Enumeration<Expression>,Enumeration<Expression>>() {
			public  Enumeration<Expression> apply(final Enumeration<Expression> t2) {
				return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new  F<Expression,F<Expression,Expression>>() {
			public  F<Expression,Expression> apply(final Expression t1) {
				return new  F<Expression,Expression>() {
			public  Expression apply(final Expression t2) {
				return ConsOrConnector.make(t1,t2);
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
