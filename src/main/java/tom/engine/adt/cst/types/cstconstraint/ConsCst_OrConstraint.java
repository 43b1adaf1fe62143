/*
 * Builds and handles one cell of a hash-shared list of CstConstraint values, with a head element
 * and a tail that is either another such cell or the empty list. Creation always passes through
 * make, which splices nested lists and wraps a non-list tail into a one-element list before
 * calling realMake. realMake loads the single reused prototype and passes it to the shared
 * factory. Comparison, equivalence and hashing are all defined over head and tail. Traversal
 * accessors, ATerm conversion and the enumeration combinator all rebuild cells through make.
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
 * Cells are immutable; every setter creates a new term through make.
 */
public final class ConsCst_OrConstraint extends Cst_OrConstraint implements Visitable  {

  private  ConsCst_OrConstraint() {}
  /**
   * Shared prototype, reset on every realMake call before the factory reads it.
   */
  private static ConsCst_OrConstraint gomProto = new ConsCst_OrConstraint();

  
  /**
   * Cache of flattened elements, computed on the first getChildren call.
   */
  private CstConstraint[] children;
  /**
   * Keeps the invariant that a tail is a cell or the empty list. An empty head returns the tail,
   * and a cell head is spliced recursively. With plain a and b, make(a, b) becomes realMake(a,
   * realMake(b, Empty)).
   */
  public static CstConstraint make(CstConstraint _HeadCst_OrConstraint, CstConstraint _TailCst_OrConstraint) {
    if(_HeadCst_OrConstraint.isEmptyCst_OrConstraint()) {
      return _TailCst_OrConstraint;
    }
    else if(_HeadCst_OrConstraint.isConsCst_OrConstraint()) {
      // Prepends the head list's elements one by one, in order, to the tail.
      return make(_HeadCst_OrConstraint.getHeadCst_OrConstraint(),make(_HeadCst_OrConstraint.getTailCst_OrConstraint(),_TailCst_OrConstraint));
    }
    else if(_TailCst_OrConstraint.isConsCst_OrConstraint() || _TailCst_OrConstraint.isEmptyCst_OrConstraint()) {
      return realMake(_HeadCst_OrConstraint, _TailCst_OrConstraint);
    }
    else {
      // Wraps a non-list tail into a one-element list before linking it.
      return make(_HeadCst_OrConstraint, make(_TailCst_OrConstraint,EmptyCst_OrConstraint.make()));
    }
  }
  /**
   * Fields and hash must be written into the prototype before factory.build uses it.
   */
  private static  ConsCst_OrConstraint realMake(CstConstraint _HeadCst_OrConstraint, CstConstraint _TailCst_OrConstraint) {
    gomProto.initHashCode( _HeadCst_OrConstraint,  _TailCst_OrConstraint);
    return (ConsCst_OrConstraint) factory.build(gomProto);
  }

  /**
   * Takes the hash as given instead of recomputing it.
   */
  private void init(CstConstraint _HeadCst_OrConstraint, CstConstraint _TailCst_OrConstraint, int hashCode) {
    this._HeadCst_OrConstraint = _HeadCst_OrConstraint;
    this._TailCst_OrConstraint = _TailCst_OrConstraint;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstConstraint _HeadCst_OrConstraint, CstConstraint _TailCst_OrConstraint) {
    this._HeadCst_OrConstraint = _HeadCst_OrConstraint;
    this._TailCst_OrConstraint = _TailCst_OrConstraint;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsCst_OrConstraint";
  }

  private int getArity() {
	  return 2;
  }

  /**
   * Creates a new instance carrying the same children and cached hash.
   */
  public SharedObject duplicate() {
    ConsCst_OrConstraint clone = new ConsCst_OrConstraint();
    clone.init( _HeadCst_OrConstraint,  _TailCst_OrConstraint, hashCode);
    return clone;
  }
  /**
   * Symbol name decides first, then head, then tail. Two distinct objects that tie on all of these
   * cause a RuntimeException.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsCst_OrConstraint tco = (ConsCst_OrConstraint) ao;
    int _HeadCst_OrConstraintCmp = _HeadCst_OrConstraint.compareToLPO(tco._HeadCst_OrConstraint);
    if(_HeadCst_OrConstraintCmp != 0) { return _HeadCst_OrConstraintCmp; }
    int _TailCst_OrConstraintCmp = _TailCst_OrConstraint.compareToLPO(tco._TailCst_OrConstraint);
    if(_TailCst_OrConstraintCmp != 0) { return _TailCst_OrConstraintCmp; }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Cached hashes give a cheap first ordering. Symbol name and children are only consulted when
   * the hashes are equal.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsCst_OrConstraint tco = (ConsCst_OrConstraint) ao;
    int _HeadCst_OrConstraintCmp = _HeadCst_OrConstraint.compareTo(tco._HeadCst_OrConstraint);
    if(_HeadCst_OrConstraintCmp != 0) { return _HeadCst_OrConstraintCmp; }
    int _TailCst_OrConstraintCmp = _TailCst_OrConstraint.compareTo(tco._TailCst_OrConstraint);
    if(_TailCst_OrConstraintCmp != 0) { return _TailCst_OrConstraintCmp; }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Equivalence needs the same head and tail references.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsCst_OrConstraint) {
      ConsCst_OrConstraint peer = (ConsCst_OrConstraint) obj;
      return (this._HeadCst_OrConstraint == peer._HeadCst_OrConstraint) && (this._TailCst_OrConstraint == peer._TailCst_OrConstraint);
    }
    return false;
  }

   public boolean isConsCst_OrConstraint() {
    return true;
  }

  /** Accessor to retrieve the field 'Cst_OrConstraint.HeadCst_OrConstraint' */
  public  CstConstraint getHeadCst_OrConstraint() {
    return _HeadCst_OrConstraint;
  }
  /** Returns a new term with the field 'Cst_OrConstraint.HeadCst_OrConstraint' replaced */
  public  CstConstraint setHeadCst_OrConstraint(CstConstraint set_arg) {
      return make(set_arg,_TailCst_OrConstraint);
  }

  /** Accessor to retrieve the field 'Cst_OrConstraint.TailCst_OrConstraint' */
  public  CstConstraint getTailCst_OrConstraint() {
    return _TailCst_OrConstraint;
  }
  /** Returns a new term with the field 'Cst_OrConstraint.TailCst_OrConstraint' replaced */
  public  CstConstraint setTailCst_OrConstraint(CstConstraint set_arg) {
      return make(_HeadCst_OrConstraint,set_arg);
  }

  /**
   * Returns an ATerm representation of this term.
   */
  public ATerm toATerm() {
    // Uses the superclass result when it is non-null; otherwise encodes the symbol with arity 2
    // and both converted children.
    ATerm res =  super.toATerm();
    if(res != null) { return res; }

    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(),getArity(), false),
      new ATerm[]{ (ATerm) getHeadCst_OrConstraint().toATerm(), (ATerm) getTailCst_OrConstraint().toATerm()});
  }

  /**
   * Make a Term from an ATerm.
   * An ATerm does not know anything about the Gom signature.
   * It is necessary to be provided with a function that is able to translate
   * symbol names into constructors.
   */
  public static CstConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion runs before the name test, so the converter can rename or reshape the input.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Accepts only an unquoted application with this name and rebuilds through make. Anything
      // else returns null.
      if(ConsCst_OrConstraint.symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return ConsCst_OrConstraint.make( (CstConstraint) CstConstraint.fromTerm(appl.getArgument(0),atConv), (CstConstraint) CstConstraint.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /**
     * Gives the length of the flattened list, which may exceed 2.
     */
    public int getChildCount() {
    return getChildren().length;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    return (tom.library.sl.Visitable)getChildren()[index];
  }
  /**
   * Changes one element in a typed copy of the list and rebuilds through fromArray. An
   * out-of-range index throws ArrayIndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    CstConstraint[] new_children = new CstConstraint[children.length];
    for(int i=0 ; i<children.length ; i++) { new_children[i] = (CstConstraint) children[i]; }
    new_children[index] = (CstConstraint) v;
    return fromArray(new_children);
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
	  // Throws IndexOutOfBoundsException unless the replacement count equals the current element
	  // count.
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
		// A defensive copy keeps the cache unchanged by callers.
		return java.util.Arrays.copyOf(children, children.length);
	}

  
  /**
   * Same mixing as the other list cell, but with a different second seed. It adds the head hash
   * shifted left by 8 plus the tail hash to a, then runs the subtract, shift and xor rounds and
   * returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 684772096;
    c = (getArity());
    a += _HeadCst_OrConstraint.hashCode() << 8;
    a += _TailCst_OrConstraint.hashCode();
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
   * Set once at construction by initHashCode or init.
   */
  private int hashCode; 
  private  CstConstraint _HeadCst_OrConstraint;
  private  CstConstraint _TailCst_OrConstraint;
  /**
   * Name compared against incoming ATerm applications in fromTerm.
   */
  private static String symbolName = "ConsCst_OrConstraint";
  

	/**
	 * Lifts make to a curried function over two enumerations. It applies a singleton enumeration
	 * of the constructor to the first enumeration and then the second, and finishes by calling pay
	 * on the result.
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
										return ConsCst_OrConstraint.make(t1, t2);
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
