/*
 * Immutable node pairing a SubstitutionList with an Expr, created only through make, which loads a
 * static prototype and passes it to factory.build so equal nodes can be shared. Setters and the
 * Visitable child methods never modify a node; each calls make again and returns another node.
 * Equivalence compares children by reference, and compareTo orders by the cached hash first, so
 * both expect children that were built through make as well.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.sl.Visitable;

public final class appSubsE extends Expr implements Visitable  {
  private static String symbolName = "appSubsE";

	private appSubsE() {}
	private int hashCode;
	/**
	 * Shared by every make call, which overwrites its children and hash each time before handing
	 * it to the factory.
	 */
	private static appSubsE gomProto = new appSubsE();
	private  SubstitutionList _Subs;
	private  Expr _E;

	public static appSubsE make(SubstitutionList _Subs, Expr _E) {
		// use the proto as a model
		gomProto.initHashCode( _Subs,  _E);
		return (appSubsE) factory.build(gomProto);
	}

	private void init(SubstitutionList _Subs, Expr _E, int hashCode) {
		this._Subs = _Subs;
		this._E = _E;
		this.hashCode = hashCode;
	}
	/**
	 * Children are assigned before hashFunction runs because it reads their hash codes, so a null
	 * child fails here with NullPointerException.
	 */
	private void initHashCode(SubstitutionList _Subs, Expr _E) {
		this._Subs = _Subs;
		this._E = _E;
		this.hashCode = hashFunction();
	}

  public String symbolName() {
	  return "appSubsE";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Moves the prototype's current children and hash into a new instance, so the returned node
   * stays valid after the next make overwrites the prototype.
   */
  public SharedObject duplicate() {
    appSubsE clone = new appSubsE();
    clone.init( _Subs,  _E, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
			buffer.append("appSubsE(");
			_Subs.toStringBuilder(buffer); buffer.append(",");
			_E.toStringBuilder(buffer); buffer.append(")");
  }

	/**
	 * Orders by symbol name, then child by child with compareToLPO, without the hash shortcut that
	 * compareTo takes; the cast below assumes an equal symbol name means the other node is also
	 * appSubsE.
	 */
	public int compareToLPO(Object o) {
		IlAbstractType ao = (IlAbstractType) o;
		if (ao == this) {
			return 0;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) { return symbCmp; }
appSubsE tco = (appSubsE) ao;
		int _SubsCmp = _Subs.compareToLPO(tco._Subs); if(_SubsCmp !=0) {return _SubsCmp; }
		int _ECmp = _E.compareToLPO(tco._E); if(_ECmp !=0) {return _ECmp; } 
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		IlAbstractType ao = (IlAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Differing cached hashes settle the order without looking at content, e.g. hash 5 against
		// 9 gives -1; only equal hashes fall through to names and children.
		if (hashCode != ao.hashCode()) {
			return hashCode < ao.hashCode() ? -1 : 1;
		}
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if(symbCmp != 0) { return symbCmp; }
appSubsE tco = (appSubsE) ao;
		int _SubsCmp = _Subs.compareTo(tco._Subs); if(_SubsCmp !=0) {return _SubsCmp; }
		int _ECmp = _E.compareTo(tco._E); if(_ECmp !=0) {return _ECmp; } 
		throw new RuntimeException("Unable to compare");
	}

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof appSubsE) {
	appSubsE peer = (appSubsE) obj;
      // Reference comparison is enough when children come from make, since equal subterms are then
      // the same shared object.
      return (_Subs == peer._Subs && _E == peer._E);
    }
    return false;
  }

  public  boolean isappSubsE(){
    return true;
  }
  
  public SubstitutionList  getSubs() {
    return _Subs;
  }
  
  public  Expr  setSubs(SubstitutionList set_arg) {
    return  make(set_arg, _E) ;
  }
  
  public Expr getE() {
    return _E;
  }
  
  public Expr setE(Expr set_arg) {
    return  make(_Subs, set_arg) ;
  }
  
  public ATerm toATerm() {
    // A non-null superclass result wins; otherwise an unquoted application of arity 2 is built
    // over the converted children, in constructor order.
    ATerm res = super.toATerm();
    if(res != null) {
return res;
}
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getSubs().toATerm(), getE().toATerm() });
  }

  public static Expr fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first, so terms it rewrites are matched too; anything that is not an
    // unquoted application named appSubsE yields null rather than an exception.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
return make(SubstitutionList.fromTerm(appl.getArgument(0), atConv), Expr.fromTerm(appl.getArgument(1), atConv));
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
			case 0: return _Subs;
			case 1: return _E;
			default: throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Index 0 must hold a SubstitutionList and index 1 an Expr, or the cast throws
	 * ClassCastException; any other index throws IndexOutOfBoundsException.
	 */
	public Visitable setChildAt(int index, Visitable v) {
		switch (index) {
			case 0: return make((SubstitutionList) v, _E);
			case 1: return make(_Subs, (Expr) v);
			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildren(Visitable[] children) {
		if (children.length == getChildCount() && children[0] instanceof SubstitutionList && children[1] instanceof Expr) { 
			return make((SubstitutionList) children[0],(Expr) children[1]);
		} else  {throw new IndexOutOfBoundsException();
}
	}

	public Visitable[] getChildren() {
		return new Visitable[]{ _Subs,  _E};
	}

  /**
   * Mixes both child hashes with a seed in b that is specific to this class and with the arity in
   * c; the first child is shifted left by 8, so swapping children usually changes the hash.
   * Example: child hashes 1 and 2 start a at 0x9e3779b9 + 0x100 + 0x2 = 0x9e377abb.
   */
  protected int hashFunction() {
		int a, b, c;
		a = 0x9e3779b9;
		b = 0x1d138700;
		c = getArity();
		a += (_Subs.hashCode() << 8);
		a += (_E.hashCode() );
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
 * Curried make lifted to enumerations: a singleton of the curried constructor is applied to the
 * list enumeration, then to the expression enumeration, and pay is called on the result.
 */
public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<SubstitutionList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>>> funMake() {
return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<SubstitutionList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>>>() { 
public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>> apply(tom.library.enumerator.Enumeration<SubstitutionList> t1) { 
return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expr>, tom.library.enumerator.Enumeration<Expr>>() { 
public tom.library.enumerator.Enumeration<Expr> apply(tom.library.enumerator.Enumeration<Expr> t2) { 
return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<SubstitutionList, tom.library.enumerator.F<Expr, Expr>>() { 
public tom.library.enumerator.F<Expr, Expr> apply(SubstitutionList t1) { 
return new tom.library.enumerator.F<Expr, Expr>() { 
public Expr apply(Expr t2) {  return  appSubsE.make(t1,t2) ; }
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
