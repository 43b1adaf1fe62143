/*
 * Immutable node holding a left and a right Term, built through make: make fills a static
 * prototype with the two terms and their hash, and factory.build returns an equal shared node or a
 * copy made by duplicate. No node is changed after construction; setLt, setRt and the Visitable
 * setters produce new nodes through make. Ordering, hashing, ATerm conversion and enumeration all
 * work over the pair of terms in left-then-right order.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;

public final class eq extends Expr implements Visitable  {
  private static String symbolName = "eq";

	private eq() {}
	private int hashCode;
	/**
	 * Reused by all make calls; between calls its fields hold only the arguments of the last make.
	 */
	private static eq gomProto = new eq();
	private  Term _Lt;
	private  Term _Rt;

	public static eq make(Term _Lt, Term _Rt) {
		// use the proto as a model
		gomProto.initHashCode( _Lt,  _Rt);
		// The cast holds because build matches only nodes that equivalent accepts, which are eq
		// instances, or returns duplicate's eq copy.
		return (eq) factory.build(gomProto);
	}

	private void init(Term _Lt, Term _Rt, int hashCode) {
		this._Lt = _Lt;
		this._Rt = _Rt;
		this.hashCode = hashCode;
	}
	private void initHashCode(Term _Lt, Term _Rt) {
		this._Lt = _Lt;
		this._Rt = _Rt;
		this.hashCode = hashFunction();
	}

  public String symbolName() {
	  return "eq";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    eq clone = new eq();
    clone.init( _Lt,  _Rt, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
			buffer.append("eq(");
			_Lt.toStringBuilder(buffer); buffer.append(",");
			_Rt.toStringBuilder(buffer); buffer.append(")");
  }

	public int compareToLPO(Object o) {
		IlAbstractType ao = (IlAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Symbol names decide first; for two eq nodes the left terms are compared, then the right
		// ones, each by compareToLPO.
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) { return symbCmp; }
eq tco = (eq) ao;
		int _LtCmp = _Lt.compareToLPO(tco._Lt); if(_LtCmp !=0) {return _LtCmp; }
		int _RtCmp = _Rt.compareToLPO(tco._Rt); if(_RtCmp !=0) {return _RtCmp; } 
		// Thrown when both terms compare as 0 yet the two nodes are different objects.
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		IlAbstractType ao = (IlAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Nodes with different cached hashes are ordered by hash alone, e.g. 7 before 12, so this
		// order does not follow the terms' content.
		if (hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode() ? -1 : 1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) { return symbCmp; }
eq tco = (eq) ao;
		int _LtCmp = _Lt.compareTo(tco._Lt); if(_LtCmp !=0) {return _LtCmp; }
		int _RtCmp = _Rt.compareTo(tco._Rt); if(_RtCmp !=0) {return _RtCmp; } 
		throw new RuntimeException("Unable to compare");
	}

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof eq) {
	eq peer = (eq) obj;
      // Identity of the two terms stands in for structural equality, which relies on the terms
      // also being shared through make.
      return (_Lt == peer._Lt && _Rt == peer._Rt);
    }
    return false;
  }

  public  boolean iseq(){
    return true;
  }
  
  public Term getLt() {
    return _Lt;
  }
  
  public Expr setLt(Term set_arg) {
    return  make(set_arg, _Rt) ;
  }
  
  public Term getRt() {
    return _Rt;
  }
  
  public Expr setRt(Term set_arg) {
    return  make(_Lt, set_arg) ;
  }
  
  public ATerm toATerm() {
    // The superclass result takes precedence when it is non-null; otherwise an unquoted
    // application named eq with two arguments is built over the converted terms.
    ATerm res = super.toATerm();
    if(res != null) {
return res;
}
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getLt().toATerm(), getRt().toATerm() });
  }

  public static Expr fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Returns null for any term that, after conversion, is not an unquoted application named eq;
    // otherwise both arguments are decoded with Term.fromTerm.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
return make(Term.fromTerm(appl.getArgument(0), atConv), Term.fromTerm(appl.getArgument(1), atConv));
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
			case 0: return _Lt;
			case 1: return _Rt;
			default: throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Both indexes expect a Term, so a wrong type fails on the cast; an index other than 0 or 1
	 * throws IndexOutOfBoundsException.
	 */
	public Visitable setChildAt(int index, Visitable v) {
		switch (index) {
			case 0: return make((Term) v, _Rt);
			case 1: return make(_Lt, (Term) v);
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildren(Visitable[] children) {
		if (children.length == getChildCount() && children[0] instanceof Term && children[1] instanceof Term) { 
			return make((Term) children[0],(Term) children[1]);
		} else  {throw new IndexOutOfBoundsException();
}
	}

	public Visitable[] getChildren() {
		return new Visitable[]{ _Lt,  _Rt};
	}

  /**
   * Seeded in b with a constant specific to eq; shifting the left hash by 8 before adding the
   * right one makes eq(x,y) and eq(y,x) usually differ. Example: left hash 1 and right hash 2 give
   * a = 0x9e377abb before mixing.
   */
  protected int hashFunction() {
		int a, b, c;
		a = 0x9e3779b9;
		b = 0x68d33e00;
		c = getArity();
		a += (_Lt.hashCode() << 8);
		a += (_Rt.hashCode() );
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
 * Lifts make to enumerations: applied to an enumeration of left terms and then to one of right
 * terms, it yields an enumeration of eq nodes, with pay applied to the result.
 */
public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Term>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<Term>, tom.library.enumerator.Enumeration<Expr>>> funMake() {
return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Term>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<Term>, tom.library.enumerator.Enumeration<Expr>>>() { 
public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Term>, tom.library.enumerator.Enumeration<Expr>> apply(tom.library.enumerator.Enumeration<Term> t1) { 
return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Term>, tom.library.enumerator.Enumeration<Expr>>() { 
public tom.library.enumerator.Enumeration<Expr> apply(tom.library.enumerator.Enumeration<Term> t2) { 
return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<Term, tom.library.enumerator.F<Term, Expr>>() { 
public tom.library.enumerator.F<Term, Expr> apply(Term t1) { 
return new tom.library.enumerator.F<Term, Expr>() { 
public Expr apply(Term t2) {  return  eq.make(t1,t2) ; }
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
