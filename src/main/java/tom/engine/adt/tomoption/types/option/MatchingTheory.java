/*
 * Represents an Option term with one Theory child, created only through make, which loads a shared
 * static prototype with the child and its hash and hands it to the inherited factory. No public
 * method changes a term: setTheory, setChildren and setChildAt each build a new one through make.
 * equivalent and duplicate implement SharedObject, and both rest on the child reference and the
 * cached hash. toATerm and fromTerm convert to and from an unquoted ATerm application named
 * MatchingTheory, and funMake lifts make over enumerations of theories.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class MatchingTheory extends Option implements Visitable {

   /**
    * Read by fromTerm to match term names; it must stay equal to the literal in symbolName() and
    * in toStringBuilder.
    */
   private static String symbolName = "MatchingTheory";


  private MatchingTheory() {}
  private int hashCode;
  /**
   * One prototype shared by every make call; each call overwrites its child and hash before
   * passing it to factory.build.
   */
  private static MatchingTheory gomProto = new MatchingTheory();
  
  private Theory _Theory;
  /**
   * Constructor that builds a term rooted by MatchingTheory
   *
   */
  public static MatchingTheory make(Theory _Theory) {
  gomProto.initHashCode( _Theory);
    return (MatchingTheory) factory.build(gomProto);

  }

  /**
   * Only duplicate uses this; it copies the cached hash rather than recomputing it.
   */
  private void init(Theory _Theory,int hashCode) {
    this._Theory = _Theory;
    this.hashCode = hashCode;
  }
  private void initHashCode(Theory _Theory) {
    this._Theory = _Theory;
    // The child is stored first because hashFunction reads _Theory.
    this.hashCode = this.hashFunction();
  }  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getArity()];
    children[0] = _Theory;
    return children;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Theory;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public int getChildCount() {
    return 1;
  }

  public String symbolName() {
    return "MatchingTheory";
  }

  public boolean isMatchingTheory() {
    return true;
  }

  public Theory getTheory() {
    return this._Theory;
  }

  public Option setTheory(Theory set_arg) {
     return  make(set_arg) ;
  }

  private int getArity() {
    return 1;
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof Theory) {
      return make((Theory) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        // An index other than 0 throws IndexOutOfBoundsException; a child that is not a Theory
        // fails the cast instead.
        return make((Theory) child);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public void  toStringBuilder(java.lang.StringBuilder result) {
    result.append("MatchingTheory(");
    _Theory.toStringBuilder(result);
    result.append(")");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject peer) {
    if (peer instanceof MatchingTheory) {
        MatchingTheory termMatchingTheory = (MatchingTheory) peer;
      // Identity comparison: two terms are equivalent only when both hold the very same Theory
      // object.
      return this._Theory == termMatchingTheory._Theory;
    } else {
      return false;
    }

  }
  public SharedObject duplicate() {
    MatchingTheory clone = new MatchingTheory();
    clone.init(this._Theory, hashCode);
    return clone;
  }

	public int compareToLPO(Object o) {
		TomOptionAbstractType ao = (TomOptionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Different constructors order by name alone, e.g. against OriginalText this gives 'M'
		// minus 'O', that is -2.
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		}
		MatchingTheory tco = (MatchingTheory) ao;
		int _TheoryCmp = this._Theory.compareToLPO(tco._Theory);
		if (_TheoryCmp != 0) {
			return _TheoryCmp;
		}
		// Reached when distinct objects have equal symbols and children that compare as 0.
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		TomOptionAbstractType ao = (TomOptionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Signed hash order comes first, e.g. hash -3 against 4 gives -1, so this order differs
		// from compareToLPO's.
		if (hashCode != ao.hashCode()) {
			return (hashCode < ao.hashCode()) ? -1 : 1;
		}
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		}
		MatchingTheory tco = (MatchingTheory) ao;
		int _TheoryCmp = this._Theory.compareTo(tco._Theory);
		if (_TheoryCmp != 0) {
			return _TheoryCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

  /**
   * get the term corresponding to this object and add it to the factory (toTerm).
   * @return the ATerm corresponding to this object
   */
  public ATerm toATerm() {
    // A non-null inherited result wins; otherwise a one-argument application is built from the
    // symbol name and the theory's own ATerm.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
          getArity(), false), new ATerm[] { getTheory().toATerm() });
    }
  }

  /**
   * Builds an object from the term given as argument.
   * 
   * @param trm The ATerm that must be converted to an ATermAppl in order to
   * see if it is rooted by the good symbol.
   * @return the new object if the conversion is possible, else null
   */
  public static Option fromTerm(ATerm trm,ATermConverter atConv) {
      trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with this name matches; argument 0 alone is read, and any
      // other term yields null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return make(Theory.fromTerm(appl.getArgument(0),atConv));

      }
    }
    return null;
  }
  /**
   * Starts c at the arity, adds the child's hash into a, mixes a, b and c through three rounds of
   * subtract and xor-shift steps and returns c; b differs from the value used by OriginalText,
   * TomNameToOption and TomTermToOption.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xeaf08400;
    c =  getArity();

    /*------------------------------------------- handle most of the key */
    a += _Theory.hashCode();

    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    /*-------------------------------------------- report the result */
    return c;
   }


	/**
	 * Applies make, wrapped as a singleton enumeration of functions, across the theory enumeration
	 * so each theory yields one MatchingTheory, then calls pay() on the result.
	 */
	public static F<Enumeration<Theory>,Enumeration<Option>> funMake() {
		return new F<Enumeration<Theory>,Enumeration<Option>>() {
		  public Enumeration<Option> apply(Enumeration<Theory> t1) {
		    return Enumeration.apply(Enumeration.singleton(new F<Theory,Option>() {
		      public Option apply(Theory t1) {
		        return (Option) MatchingTheory.make(t1);
		      }
		    }),t1).pay();
                  }
		};
	}

}
