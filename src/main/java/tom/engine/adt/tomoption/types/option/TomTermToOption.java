/*
 * Represents an Option term wrapping one TomTerm, created only through make, which fills a shared
 * static prototype with the child and its hash and passes it to the inherited factory. No public
 * method alters a term: setAstTerm, setChildren and setChildAt each return a new term from make.
 * equivalent and duplicate implement SharedObject using the child reference and the cached hash.
 * toATerm and fromTerm map to and from an unquoted ATerm application named TomTermToOption, and
 * funMake lifts make over enumerations of terms.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class TomTermToOption extends Option implements Visitable {

   /**
    * Read by fromTerm to match term names; it must stay equal to the literal in symbolName() and
    * in toStringBuilder.
    */
   private static String symbolName = "TomTermToOption";


  private TomTermToOption() {}
  private int hashCode;
  /**
   * One prototype shared by every make call; each call overwrites its child and hash before
   * passing it to factory.build.
   */
  private static TomTermToOption gomProto = new TomTermToOption();
  
  private TomTerm _AstTerm;
  /**
   * Constructor that builds a term rooted by TomTermToOption
   *
   */
  public static TomTermToOption make(TomTerm _AstTerm) {
  gomProto.initHashCode( _AstTerm);
    return (TomTermToOption) factory.build(gomProto);

  }

  /**
   * Only duplicate uses this; it copies the cached hash rather than recomputing it.
   */
  private void init(TomTerm _AstTerm,int hashCode) {
    this._AstTerm = _AstTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomTerm _AstTerm) {
    this._AstTerm = _AstTerm;
    // The child is stored first because hashFunction reads _AstTerm.
    this.hashCode = this.hashFunction();
  }  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getArity()];
    children[0] = _AstTerm;
    return children;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public int getChildCount() {
    return 1;
  }

  public String symbolName() {
    return "TomTermToOption";
  }

  public boolean isTomTermToOption() {
    return true;
  }

  public TomTerm getAstTerm() {
    return this._AstTerm;
  }

  public Option setAstTerm(TomTerm set_arg) {
     return  make(set_arg) ;
  }

  private int getArity() {
    return 1;
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong array length and a child that is not a TomTerm both raise IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof TomTerm) {
      return make((TomTerm) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        // An index other than 0 throws IndexOutOfBoundsException; a child that is not a TomTerm
        // fails the cast instead.
        return make((TomTerm) child);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public void  toStringBuilder(java.lang.StringBuilder result) {
    result.append("TomTermToOption(");
    _AstTerm.toStringBuilder(result);
    result.append(")");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject peer) {
    if (peer instanceof TomTermToOption) {
        TomTermToOption termTomTermToOption = (TomTermToOption) peer;
      // Identity comparison: two terms are equivalent only when both hold the very same TomTerm
      // object.
      return this._AstTerm == termTomTermToOption._AstTerm;
    } else {
      return false;
    }

  }
  public SharedObject duplicate() {
    TomTermToOption clone = new TomTermToOption();
    clone.init(this._AstTerm, hashCode);
    return clone;
  }

	public int compareToLPO(Object o) {
		TomOptionAbstractType ao = (TomOptionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Different constructors order by name alone, e.g. against MatchingTheory this gives 'T'
		// minus 'M', that is 7.
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		}
		TomTermToOption tco = (TomTermToOption) ao;
		int _AstTermCmp = this._AstTerm.compareToLPO(tco._AstTerm);
		if (_AstTermCmp != 0) {
			return _AstTermCmp;
		}
		// Reached when distinct objects have equal symbols and children that compare as 0.
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		TomOptionAbstractType ao = (TomOptionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Signed hash order comes first, e.g. hash -8 against 8 gives -1, so this order differs
		// from compareToLPO's.
		if (hashCode != ao.hashCode()) {
			return (hashCode < ao.hashCode()) ? -1 : 1;
		}
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		}
		TomTermToOption tco = (TomTermToOption) ao;
		int _AstTermCmp = this._AstTerm.compareTo(tco._AstTerm);
		if (_AstTermCmp != 0) {
			return _AstTermCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

  /**
   * get the term corresponding to this object and add it to the factory (toTerm).
   * @return the ATerm corresponding to this object
   */
  public ATerm toATerm() {
    // A non-null inherited result wins; otherwise a one-argument application is built from the
    // symbol name and the child term's own ATerm.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
          getArity(), false), new ATerm[] { getAstTerm().toATerm() });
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
          return make(TomTerm.fromTerm(appl.getArgument(0),atConv));

      }
    }
    return null;
  }
  /**
   * Starts c at the arity, adds the child's hash into a, mixes a, b and c through three rounds of
   * subtract and xor-shift steps and returns c; b differs from the value used by MatchingTheory,
   * OriginalText and TomNameToOption.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x2155a000;
    c =  getArity();

    /*------------------------------------------- handle most of the key */
    a += _AstTerm.hashCode();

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
	 * Applies make, wrapped as a singleton enumeration of functions, across the term enumeration
	 * so each TomTerm yields one TomTermToOption, then calls pay() on the result.
	 */
	public static F<Enumeration<TomTerm>,Enumeration<Option>> funMake() {
		return new F<Enumeration<TomTerm>,Enumeration<Option>>() {
		  public Enumeration<Option> apply(Enumeration<TomTerm> t1) {
		    return Enumeration.apply(Enumeration.singleton(new F<TomTerm,Option>() {
		      public Option apply(TomTerm t1) {
		        return (Option) TomTermToOption.make(t1);
		      }
		    }),t1).pay();
                  }
		};
	}

}
