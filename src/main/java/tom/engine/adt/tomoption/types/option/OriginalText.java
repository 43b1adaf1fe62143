/*
 * Represents an Option term holding a single TomName child, created only through make, which fills
 * a shared static prototype with the child and its hash and passes it to the inherited factory. No
 * public method alters a term: setAstName, setChildren and setChildAt each return a new term from
 * make. equivalent and duplicate implement SharedObject using the child reference and the cached
 * hash. toATerm and fromTerm map to and from an unquoted ATerm application named OriginalText,
 * while funMake lifts make over enumerations of names.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class OriginalText extends Option implements Visitable {

   /**
    * Read by fromTerm to match term names; it must stay equal to the literal in symbolName() and
    * in toStringBuilder.
    */
   private static String symbolName = "OriginalText";


  private OriginalText() {}
  private int hashCode;
  /**
   * One prototype shared by every make call; each call overwrites its child and hash before
   * passing it to factory.build.
   */
  private static OriginalText gomProto = new OriginalText();
  
  private TomName _AstName;
  /**
   * Constructor that builds a term rooted by OriginalText
   *
   */
  public static OriginalText make(TomName _AstName) {
  gomProto.initHashCode( _AstName);
    return (OriginalText) factory.build(gomProto);

  }

  /**
   * Only duplicate uses this; it copies the cached hash rather than recomputing it.
   */
  private void init(TomName _AstName,int hashCode) {
    this._AstName = _AstName;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _AstName) {
    this._AstName = _AstName;
    // The child is stored first because hashFunction reads _AstName.
    this.hashCode = this.hashFunction();
  }  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getArity()];
    children[0] = _AstName;
    return children;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public int getChildCount() {
    return 1;
  }

  public String symbolName() {
    return "OriginalText";
  }

  public boolean isOriginalText() {
    return true;
  }

  public TomName getAstName() {
    return this._AstName;
  }

  public Option setAstName(TomName set_arg) {
     return  make(set_arg) ;
  }

  private int getArity() {
    return 1;
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof TomName) {
      return make((TomName) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        // An index other than 0 throws IndexOutOfBoundsException; a child that is not a TomName
        // fails the cast instead.
        return make((TomName) child);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public void  toStringBuilder(java.lang.StringBuilder result) {
    result.append("OriginalText(");
    _AstName.toStringBuilder(result);
    result.append(")");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject peer) {
    if (peer instanceof OriginalText) {
        OriginalText termOriginalText = (OriginalText) peer;
      // Identity comparison: two terms are equivalent only when both hold the very same TomName
      // object.
      return this._AstName == termOriginalText._AstName;
    } else {
      return false;
    }

  }
  public SharedObject duplicate() {
    OriginalText clone = new OriginalText();
    clone.init(this._AstName, hashCode);
    return clone;
  }

	public int compareToLPO(Object o) {
		TomOptionAbstractType ao = (TomOptionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Different constructors order by name alone, e.g. against TomNameToOption this gives 'O'
		// minus 'T', that is -5.
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		}
		OriginalText tco = (OriginalText) ao;
		int _AstNameCmp = this._AstName.compareToLPO(tco._AstName);
		if (_AstNameCmp != 0) {
			return _AstNameCmp;
		}
		// Reached when distinct objects have equal symbols and children that compare as 0.
		throw new RuntimeException("Unable to compare");
	}

	public int compareTo(Object o) {
		TomOptionAbstractType ao = (TomOptionAbstractType) o;
		if (ao == this) {
			return 0;
		}
		// Signed hash order comes first, e.g. hash 7 against -2 gives 1, so this order differs
		// from compareToLPO's.
		if (hashCode != ao.hashCode()) {
			return (hashCode < ao.hashCode()) ? -1 : 1;
		}
		int symbCmp = this.symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		}
		OriginalText tco = (OriginalText) ao;
		int _AstNameCmp = this._AstName.compareTo(tco._AstName);
		if (_AstNameCmp != 0) {
			return _AstNameCmp;
		}
		throw new RuntimeException("Unable to compare");
	}

  /**
   * get the term corresponding to this object and add it to the factory (toTerm).
   * @return the ATerm corresponding to this object
   */
  public ATerm toATerm() {
    // A non-null inherited result wins; otherwise a one-argument application is built from the
    // symbol name and the name's own ATerm.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
          getArity(), false), new ATerm[] { getAstName().toATerm() });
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
          return make(TomName.fromTerm(appl.getArgument(0),atConv));

      }
    }
    return null;
  }
  /**
   * Starts c at the arity, adds the child's hash into a, mixes a, b and c through three rounds of
   * subtract and xor-shift steps and returns c; b differs from the value used by MatchingTheory,
   * TomNameToOption and TomTermToOption.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xa08c4c00;
    c =  getArity();

    /*------------------------------------------- handle most of the key */
    a += _AstName.hashCode();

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
	 * Applies make, wrapped as a singleton enumeration of functions, across the name enumeration
	 * so each TomName yields one OriginalText, then calls pay() on the result.
	 */
	public static F<Enumeration<TomName>,Enumeration<Option>> funMake() {
		return new F<Enumeration<TomName>,Enumeration<Option>>() {
		  public Enumeration<Option> apply(Enumeration<TomName> t1) {
		    return Enumeration.apply(Enumeration.singleton(new F<TomName,Option>() {
		      public Option apply(TomName t1) {
		        return (Option) OriginalText.make(t1);
		      }
		    }),t1).pay();
                  }
		};
	}

}
