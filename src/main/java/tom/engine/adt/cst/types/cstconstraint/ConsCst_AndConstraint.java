/*
 * Builds and handles one cell of a hash-shared list of CstConstraint values, with a head element
 * and a tail that is either another such cell or the empty list. Every route that creates a cell
 * goes through make, which flattens nested lists and wraps a bare tail, and only then calls
 * realMake. realMake fills a single reused prototype with the fields and hash and hands it to the
 * shared factory. Ordering, equality and hashing all work on the head and tail. The
 * strategy-library child accessors, the ATerm conversions and the enumeration combinator all
 * rebuild cells through make.
 */
package tom.engine.adt.cst.types.cstconstraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable once built; the setters return new terms made through make instead of changing fields.
 */
public final class ConsCst_AndConstraint extends Cst_AndConstraint implements Visitable  {

  private  ConsCst_AndConstraint() {}
  /**
   * Scratch instance that is overwritten on each realMake call before it is handed to
   * factory.build.
   */
  private static ConsCst_AndConstraint gomProto = new ConsCst_AndConstraint();

  
  /**
   * Lazily filled cache of the flattened list elements, shared by getChildren, getChildCount,
   * getChildAt and setChildAt.
   */
  private CstConstraint[] children;
  /**
   * Normalizes the result so that a cell's tail is always a cell or the empty list. An empty head
   * returns the tail unchanged, and a list head is spliced in element by element. For a plain x
   * and a plain y, make(x, y) becomes make(x, make(y, Empty)), which is realMake(x, realMake(y,
   * Empty)).
   */
  public static CstConstraint make(CstConstraint _HeadCst_AndConstraint, CstConstraint _TailCst_AndConstraint) {
    if(_HeadCst_AndConstraint.isEmptyCst_AndConstraint()) {
      return _TailCst_AndConstraint;
    }
    else if(_HeadCst_AndConstraint.isConsCst_AndConstraint()) {
      // Appends the head list's elements in front of the tail, keeping their order.
      return make(_HeadCst_AndConstraint.getHeadCst_AndConstraint(),make(_HeadCst_AndConstraint.getTailCst_AndConstraint(),_TailCst_AndConstraint));
    }
    else if(_TailCst_AndConstraint.isConsCst_AndConstraint() || _TailCst_AndConstraint.isEmptyCst_AndConstraint()) {
      return realMake(_HeadCst_AndConstraint, _TailCst_AndConstraint);
    }
    else {
      // A tail that is not a list is treated as a one-element list.
      return make(_HeadCst_AndConstraint, make(_TailCst_AndConstraint,EmptyCst_AndConstraint.make()));
    }
  }
  /**
   * The prototype fields must be set before build, because the factory sees only the prototype.
   */
  private static  ConsCst_AndConstraint realMake(CstConstraint _HeadCst_AndConstraint, CstConstraint _TailCst_AndConstraint) {
    gomProto.initHashCode( _HeadCst_AndConstraint,  _TailCst_AndConstraint);
    return (ConsCst_AndConstraint) factory.build(gomProto);
  }

  /**
   * Copies a precomputed hash, so duplicate does not call hashFunction again.
   */
  private void init(CstConstraint _HeadCst_AndConstraint, CstConstraint _TailCst_AndConstraint, int hashCode) {
    this._HeadCst_AndConstraint = _HeadCst_AndConstraint;
    this._TailCst_AndConstraint = _TailCst_AndConstraint;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstConstraint _HeadCst_AndConstraint, CstConstraint _TailCst_AndConstraint) {
    this._HeadCst_AndConstraint = _HeadCst_AndConstraint;
    this._TailCst_AndConstraint = _TailCst_AndConstraint;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsCst_AndConstraint";
  }

  private int getArity() {
	  return 2;
  }

  /**
   * Produces a fresh instance with the same children and hash, leaving the shared prototype
   * untouched.
   */
  public SharedObject duplicate() {
    ConsCst_AndConstraint clone = new ConsCst_AndConstraint();
    clone.init( _HeadCst_AndConstraint,  _TailCst_AndConstraint, hashCode);
    return clone;
  }
  /**
   * Orders by symbol name first, then head, then tail. It throws if every part compares equal but
   * the objects are not the same reference.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsCst_AndConstraint tco = (ConsCst_AndConstraint) ao;
    int _HeadCst_AndConstraintCmp = _HeadCst_AndConstraint.compareToLPO(tco._HeadCst_AndConstraint);
    if(_HeadCst_AndConstraintCmp != 0) { return _HeadCst_AndConstraintCmp; }
    int _TailCst_AndConstraintCmp = _TailCst_AndConstraint.compareToLPO(tco._TailCst_AndConstraint);
    if(_TailCst_AndConstraintCmp != 0) { return _TailCst_AndConstraintCmp; }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Compares cached hashes first to avoid recursion. It falls back to symbol name, head and tail
   * only when the hashes collide.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsCst_AndConstraint tco = (ConsCst_AndConstraint) ao;
    int _HeadCst_AndConstraintCmp = _HeadCst_AndConstraint.compareTo(tco._HeadCst_AndConstraint);
    if(_HeadCst_AndConstraintCmp != 0) { return _HeadCst_AndConstraintCmp; }
    int _TailCst_AndConstraintCmp = _TailCst_AndConstraint.compareTo(tco._TailCst_AndConstraint);
    if(_TailCst_AndConstraintCmp != 0) { return _TailCst_AndConstraintCmp; }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Compares children by reference, not by deep equality.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsCst_AndConstraint) {
      ConsCst_AndConstraint peer = (ConsCst_AndConstraint) obj;
      return (this._HeadCst_AndConstraint == peer._HeadCst_AndConstraint) && (this._TailCst_AndConstraint == peer._TailCst_AndConstraint);
    }
    return false;
  }

   public boolean isConsCst_AndConstraint() {
    return true;
  }

  /** Accessor to retrieve the field 'Cst_AndConstraint.HeadCst_AndConstraint' */
  public  CstConstraint getHeadCst_AndConstraint() {
    return _HeadCst_AndConstraint;
  }
  /** Returns a new term with the field 'Cst_AndConstraint.HeadCst_AndConstraint' replaced */
  public  CstConstraint setHeadCst_AndConstraint(CstConstraint set_arg) {
      return make(set_arg,_TailCst_AndConstraint);
  }

  /** Accessor to retrieve the field 'Cst_AndConstraint.TailCst_AndConstraint' */
  public  CstConstraint getTailCst_AndConstraint() {
    return _TailCst_AndConstraint;
  }
  /** Returns a new term with the field 'Cst_AndConstraint.TailCst_AndConstraint' replaced */
  public  CstConstraint setTailCst_AndConstraint(CstConstraint set_arg) {
      return make(_HeadCst_AndConstraint,set_arg);
  }

  /**
   * Returns an ATerm representation of this term.
   */
  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence; only otherwise is the binary
    // application with two converted children built.
    ATerm res =  super.toATerm();
    if(res != null) { return res; }

    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(),getArity(), false),
      new ATerm[]{ (ATerm) getHeadCst_AndConstraint().toATerm(), (ATerm) getTailCst_AndConstraint().toATerm()});
  }

  /**
   * Make a Term from an ATerm.
   * An ATerm does not know anything about the Gom signature.
   * It is necessary to be provided with a function that is able to translate
   * symbol names into constructors.
   */
  public static CstConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the term before its symbol is checked.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Matches only an unquoted application with this exact name. Its two arguments are decoded
      // recursively and re-normalized by make; any other input yields null.
      if(ConsCst_AndConstraint.symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return ConsCst_AndConstraint.make( (CstConstraint) CstConstraint.fromTerm(appl.getArgument(0),atConv), (CstConstraint) CstConstraint.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /**
     * Counts the flattened list elements, not the constructor's two fields.
     */
    public int getChildCount() {
    return getChildren().length;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    return (tom.library.sl.Visitable)getChildren()[index];
  }
  /**
   * Replaces one element of a copy of the flattened list and rebuilds the whole list with
   * fromArray. An index outside the list throws ArrayIndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    CstConstraint[] new_children = new CstConstraint[children.length];
    for(int i=0 ; i<children.length ; i++) { new_children[i] = (CstConstraint) children[i]; }
    new_children[index] = (CstConstraint) v;
    return fromArray(new_children);
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
	  // The new array must have exactly as many elements as the current list.
	  if (children.length == getChildCount()) {
	  CstConstraint[] typed_children = new CstConstraint[children.length];
  	for(int i=0 ; i<children.length ; i++) { typed_children[i] = (CstConstraint) children[i]; }
		return fromArray(typed_children);
	  } else {
		  throw new IndexOutOfBoundsException();
	  }
  }

  public tom.library.sl.Visitable[] getChildren() {
		if (children==null) {
			children = toArray(new CstConstraint[0]);
		}
		// Returns a copy so callers cannot change the cached array.
		return java.util.Arrays.copyOf(children, children.length);
	}

  
  /**
   * Seeds a, b and c with fixed constants and the arity 2. It folds in the head hash shifted left
   * by 8 and then the tail hash, and scrambles the three words with the subtract, shift and xor
   * rounds below, returning c. This hash drives both hashCode and the first step of compareTo.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1544428288;
    c = (getArity());
    a += _HeadCst_AndConstraint.hashCode() << 8;
    a += _TailCst_AndConstraint.hashCode();
    /* -------------------------------------- mix -------------------------------------- */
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
   * Computed once in initHashCode, or copied in init, and never recomputed.
   */
  private int hashCode; 
  private  CstConstraint _HeadCst_AndConstraint;
  private  CstConstraint _TailCst_AndConstraint;
  /**
   * Read by fromTerm to recognize this constructor's name.
   */
  private static String symbolName = "ConsCst_AndConstraint";
  

	/**
	 * Curried lifting of make to enumerations. Given two enumerations, it applies a singleton
	 * enumeration of the two-argument constructor to each in turn. It then calls pay on the
	 * combined enumeration before returning it.
	 */
	public static F<Enumeration<CstConstraint>, F<Enumeration<CstConstraint>, Enumeration<CstConstraint>>> funMake() {
		return new F<Enumeration<CstConstraint>, F<Enumeration<CstConstraint>, Enumeration<CstConstraint>>> () {
			@Override
			public F<Enumeration<CstConstraint>, Enumeration<CstConstraint>> apply(final Enumeration<CstConstraint> t1)  {
				return new F<Enumeration<CstConstraint>, Enumeration<CstConstraint>> () {
					@Override
					public Enumeration<CstConstraint> apply(final Enumeration<CstConstraint> t2)  {
						return Enumeration.apply(Enumeration.apply(Enumeration.<F<CstConstraint, F<CstConstraint, CstConstraint>>>singleton(new F<CstConstraint, F<CstConstraint, CstConstraint>> () {
							@Override
							public F<CstConstraint, CstConstraint> apply(final CstConstraint t1)  {
								return new F<CstConstraint, CstConstraint> () {
									@Override
									public CstConstraint apply(final CstConstraint t2)  {
										return ConsCst_AndConstraint.make(t1, t2);
									}
								};
							}
						}), t1), t2).pay();
					}
				};
			}
		};
	}
}
