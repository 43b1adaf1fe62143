/*
 * Immutable binary node over two Expr operands, left and right, created only through make, which
 * writes the operands and their mixed hash into a static prototype and lets factory.build return a
 * shared equal node or a duplicate. Every setter and setChildAt returns a new node from make,
 * leaving the receiver untouched. compareTo orders by cached hash before content, while
 * compareToLPO orders by symbol name and then by the operands recursively. toATerm, fromTerm and
 * funMake translate the same two operands to ATerm form, back from it, and into enumerations.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.library.sl.Visitable;

public final class iland extends Expr implements Visitable  {
  private static String symbolName = "iland";

	private iland() {}
	private int hashCode;
	/**
	 * Mutable template reused by every make call; its operand fields change on each call.
	 */
	private static iland gomProto = new iland();
	private  Expr _Left;
	private  Expr _Right;

	public static iland make(Expr _Left, Expr _Right) {
		// use the proto as a model
		gomProto.initHashCode( _Left,  _Right);
		return (iland) factory.build(gomProto);
	}

	private void init(Expr _Left, Expr _Right, int hashCode) {
		this._Left = _Left;
		this._Right = _Right;
		this.hashCode = hashCode;
	}
	/**
	 * Operands must be set before hashFunction runs because it reads their hash codes; a null
	 * operand throws NullPointerException here.
	 */
	private void initHashCode(Expr _Left, Expr _Right) {
		this._Left = _Left;
		this._Right = _Right;
		this.hashCode = hashFunction();
	}

  public String symbolName() {
	  return "iland";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the operands and the already computed hash into a fresh node, so the result no longer
   * depends on the prototype.
   */
  public SharedObject duplicate() {
    iland clone = new iland();
    clone.init( _Left,  _Right, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
			buffer.append("iland(");
			_Left.toStringBuilder(buffer); buffer.append(",");
			_Right.toStringBuilder(buffer); buffer.append(")");
  }

	public int compareToLPO(Object o) {
		IlAbstractType ao = (IlAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Different node types are ordered by symbol name; two iland nodes are compared left
		// operand first and then right operand.
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) { return symbCmp; }
iland tco = (iland) ao;
		int _LeftCmp = _Left.compareToLPO(tco._Left); if(_LeftCmp !=0) {return _LeftCmp; }
		int _RightCmp = _Right.compareToLPO(tco._Right); if(_RightCmp !=0) {return _RightCmp; } 
		// Reached only when both operands compare as 0 although the two nodes are distinct
		// objects.
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		IlAbstractType ao = (IlAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Hash order comes first, e.g. a node hashing to -3 sorts before one hashing to 4 whatever
		// their operands are.
		if (hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode() ? -1 : 1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) { return symbCmp; }
iland tco = (iland) ao;
		int _LeftCmp = _Left.compareTo(tco._Left); if(_LeftCmp !=0) {return _LeftCmp; }
		int _RightCmp = _Right.compareTo(tco._Right); if(_RightCmp !=0) {return _RightCmp; } 
		throw new RuntimeException("Unable to compare");
	}

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof iland) {
	iland peer = (iland) obj;
      // Operands are compared by reference, so only shared operands built through make count as
      // equal.
      return (_Left == peer._Left && _Right == peer._Right);
    }
    return false;
  }

  public  boolean isiland(){
    return true;
  }
  
  public Expr getLeft() {
    return _Left;
  }
  
  public Expr setLeft(Expr set_arg) {
    // Produces a new node through make; this node keeps its left operand.
    return  make(set_arg, _Right) ;
  }
  
  public Expr getRight() {
    return _Right;
  }
  
  public Expr setRight(Expr set_arg) {
    return  make(_Left, set_arg) ;
  }
  
  public ATerm toATerm() {
    // A non-null superclass term is returned as is; otherwise an unquoted iland application with
    // two arguments is built over the converted operands.
    ATerm res = super.toATerm();
    if(res != null) {
return res;
}
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getLeft().toATerm(), getRight().toATerm() });
  }

  /**
   * Conversion happens before the name check, so a converter can turn other terms into matching
   * ones; non-matching terms give null.
   */
  public static Expr fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
return make(Expr.fromTerm(appl.getArgument(0), atConv), Expr.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  /*
   * Implementation of Visitable
   */

  public int getChildCount() {
		return 2;
	}

	public Visitable getChildAt(int index) {
		switch (index) {
			case 0: return _Left;
			case 1: return _Right;
			default: throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Either index takes an Expr; a non-Expr fails on the cast, and an index other than 0 or 1
	 * throws IndexOutOfBoundsException.
	 */
	public Visitable setChildAt(int index, Visitable v) {
		switch (index) {
			case 0: return make((Expr) v, _Right);
			case 1: return make(_Left, (Expr) v);
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildren(Visitable[] children) {
		if (children.length == getChildCount() && children[0] instanceof Expr && children[1] instanceof Expr) { 
			return make((Expr) children[0],(Expr) children[1]);
		} else  {throw new IndexOutOfBoundsException();
}
	}

	public Visitable[] getChildren() {
		// A new array on each call, so changing it leaves this node's operands unchanged.
		return new Visitable[]{ _Left,  _Right};
	}

  /**
   * The left hash is shifted by 8 before the right is added, so operand order affects the hash.
   * Example: left hash 1 and right hash 2 start a at 0x9e377abb; b holds a seed specific to iland.
   */
  protected int hashFunction() {
		int a, b, c;
		a = 0x9e3779b9;
		b = 0xbb224b00;
		c = getArity();
		a += (_Left.hashCode() << 8);
		a += (_Right.hashCode() );
		a -= b; a -= c; a ^= (c >> 13);
		b -= c; b -= a; b ^= (a << 8);
		c -= a; c -= b; c ^= (b >> 13);
		a -= b; a -= c; a ^= (c >> 12);
		b -= c; b -= a; b ^= (a << 16);
		c -= a; c -= b; c ^= (b >> 5);
		a -= b; a -= c; a ^= (c >> 3);
		b -= c; b -= a; b ^= (a << 10);
		c -= a; c -= b; c ^= (b >> 15);
		return c;
  }

/**
 * Returns the curried make over enumerations: a singleton enumeration of the constructor is
 * applied to the left-operand enumeration, then the right one, and pay is called on the result.
 */
public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>>> funMake() {
return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>>>() { 
public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>> apply(tom.library.enumerator.Enumeration<Expr> t1) { 
return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>>() { 
public tom.library.enumerator.Enumeration<Expr> apply(tom.library.enumerator.Enumeration<Expr> t2) { 
return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<Expr, tom.library.enumerator.F<Expr, Expr>>() { 
public tom.library.enumerator.F<Expr, Expr> apply(Expr t1) { 
return new tom.library.enumerator.F<Expr, Expr>() { 
public Expr apply(Expr t2) {  return  iland.make(t1,t2) ; }
}
 ; }
}
), t1), t2).pay(); }
}
; }
}
;
}

}
