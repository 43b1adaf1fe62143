package tom.engine.adt.code.types.compositemember;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.CompositeMember;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable term with one BQTerm child, built only through make() so that equal terms share one
 * instance from the factory.
 */
public final class CompositeBQTerm extends CompositeMember implements Visitable   {
  
  private static String symbolName = "CompositeBQTerm";



  private int hashCode;    
  private CompositeBQTerm() {}
  /* Prototype filled in by make() to look up the shared instance */
  private static CompositeBQTerm gomProto = new CompositeBQTerm();

  private BQTerm _term;

   public static CompositeBQTerm make( BQTerm _term) {
    CompositeBQTerm concrete;
    // The shared prototype is overwritten on each call and handed to the factory, which returns an
    // existing equal instance or a copy made by duplicate(); the prototype itself must never
    // escape.
    gomProto.initHashCode( _term);  
    concrete = (CompositeBQTerm) factory.build(gomProto);
    return concrete;
  }

  private void init(BQTerm _term, int hashCode) {
        this._term = _term;
    this.hashCode = hashCode;
  }
  
  private void initHashCode(BQTerm _term) {
    this._term = _term;
    this.hashCode = hashFunction();
  }
  
  @Override
  public /*inline*/ String symbolName() {
    return "CompositeBQTerm";
  }

  private /*inline*/ int getArity() {
    return 1;
  }

  /**
   * Copies the child and the already computed hash so the factory can store a fresh instance
   * distinct from the reused prototype.
   */
  public SharedObject duplicate() {
    CompositeBQTerm clone = new CompositeBQTerm();
    clone.init( _term, hashCode);
    return clone;
  }

  /**
   * Print the object to a StringBuilder
   */
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CompositeBQTerm(");
    _term.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Accept a Comparable following a Lexicographic Path Order
   * @param o The object to compare to
   * @return a negative value if this < o, 0 if this == o, a positive value if this > o
   */
  @Override
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    // compare the Symbol symbols 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0 ) {
      return symbCmp;
    }
    
    // The cast holds because equal symbol names mean the same constructor class.
    CompositeBQTerm tco = (CompositeBQTerm) ao;
    // compare the BQTerm term 
    int _termCmp = _term.compareToLPO(tco._term);
    if(_termCmp != 0) {
      return _termCmp;
    }
    
    
    
    // Reached only when symbol and child both compare equal yet the objects differ, which sharing
    // should rule out.
    throw new RuntimeException("Unable to compare");
  }
        
  /**
   * Accept a Comparable
   * @param o The object to compare to
   * @return a negative value if this < o, 0 if this == o, a positive value if this > o
   */
  @Override
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    //compare the hashcodes
    if ( this.hashCode != ao.hashCode() ) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    
    // compare the Symbol symbols 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0 ) {
      return symbCmp;
    }
    
    CompositeBQTerm tco = (CompositeBQTerm) ao;
    // compare the BQTerm term 
    int _termCmp = _term.compareTo(tco._term);
    if(_termCmp != 0) {
      return _termCmp;
    }
    
    
    
    throw new RuntimeException("Unable to compare");
  }
  
  
  /**
   * Returns the hashcode
   */
    @Override
   public final int hashCode() {
    return hashCode;
  }
  /**
   * Returns true if the obj argument is considered as equivalent to this
   */
  public final boolean equivalent(SharedObject obj) {
    
    if(obj instanceof CompositeBQTerm) {
      CompositeBQTerm peer = (CompositeBQTerm) obj;
      
      // Reference equality on the child is enough because children are themselves shared, so equal
      // subterms are the same object.
      return 
        _term == peer._term &&

true;
        
    } else {
      
      return false;
    }
  }
  
  /** Checks whether the term is built on the given Symbol */
  @Override
  public boolean isCompositeBQTerm() {
    return true;
  }
   
  /** Returns the _term argument of the current term. */
  @Override
  public  BQTerm getterm() {
     BQTerm arg = _term;
    
    return arg;
  }
   
  /** Returns a copy of this with the slot _term
    * set to the given BQTerm argument.
    */
  @Override
  public   CompositeMember setterm(BQTerm set_arg) {
    return (CompositeBQTerm) make(set_arg);
  }
  
  
  

  /**
   * Returns an ATerm representation of this term.
   */
  @Override
  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is, so the plain application below is
    // built only when it gives nothing.
    ATerm res = super.toATerm();
    if (res != null) { return res; }
    res = atermFactory.makeAppl(atermFactory.makeAFun(
      symbolName(), getArity(), false),
      new ATerm[] { getterm().toATerm() });
    
    return res;
  }
  
  /**
   * Returns a CompositeBQTerm from an ATerm.
   */
  public static  CompositeMember fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named after this symbol is accepted; any other term yields
      // null so callers can try other constructors.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (CompositeBQTerm) make(BQTerm.fromTerm(appl.getArgument(0),atConv) );
      }
    }
    return null;
  }
  
  /**
   * Returns the number of children of this.
   */
  public int getChildCount() {
    return 1;
  }

  /**
   * Returns a child of this.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _term;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a copy of this term where the ith child is the given child.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: 
        return make(((BQTerm) v));
      
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a copy of this term with its children set to the given children.
   */
  public Visitable setChildren(Visitable[] children) {
    // Both the length and the child type are checked, so a wrong array gives
    // IndexOutOfBoundsException rather than ClassCastException.
    if (children.length == getChildCount() && children[0] instanceof BQTerm) {
      return make( (BQTerm) children[0]);
    }
    else
      throw new IndexOutOfBoundsException();
  }
  
  /**
   * Returns an array of children of this.
   */
  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    
    stratChildren[0] = _term;
    
    return stratChildren;
  }

  


  
  /**
   * Mixes the arity and the child's hash code into a hash code
   */
  protected int hashFunction() {
    // Jenkins-style mix of the arity, a per-constructor constant and the child's hash; all
    // arithmetic wraps on int overflow.
    int a, b, c;
   /* Set up the internal state */
    a = 0x9e3779b9;      /* the golden ratio; an arbitrary value */
    b = -545916416;
    c = getArity();
    /* handle most of the key */
    a += _term.hashCode();     
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8); 
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5); 
    a -= b; a -= c; a ^= (c >> 3); 
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    /* report the result */
    return c;
  }

    public static F<Enumeration<BQTerm>,Enumeration<CompositeMember>> funMake()
	{
	    return
		new F<Enumeration<BQTerm>,Enumeration<CompositeMember>>() {
			@Override
			public Enumeration<CompositeMember> apply(
				Enumeration<BQTerm> terms)
			{
			    // Lifts make over an enumeration of children, paying one size unit so each
			    // composite sits one level deeper than its child.
			    return Enumeration.<BQTerm,CompositeMember>apply(Enumeration.singleton(new F<BQTerm,CompositeMember>() {
				    @Override
					public /*inline*/ CompositeMember apply(BQTerm term) {
					return CompositeBQTerm.make(term);
				    }
				}),terms).<CompositeMember>pay();
			}
		    };
	}
}
