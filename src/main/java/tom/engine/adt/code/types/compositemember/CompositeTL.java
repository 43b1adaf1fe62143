package tom.engine.adt.code.types.compositemember;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.CompositeMember;
import tom.engine.adt.code.types.TargetLanguage;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable term with one TargetLanguage child, built only through make() so that equal terms
 * share one instance from the factory.
 */
public final class CompositeTL extends CompositeMember implements Visitable   {
  
  private static String symbolName = "CompositeTL";



  private int hashCode;    
  private CompositeTL() {}
  /* Prototype filled in by make() to look up the shared instance */
  private static CompositeTL gomProto = new CompositeTL();

  private TargetLanguage _Tl;

   public static CompositeTL make( TargetLanguage _Tl) {
    CompositeTL concrete;
    // The shared prototype is overwritten on each call and handed to the factory, which returns an
    // existing equal instance or a copy made by duplicate(); the prototype must never escape.
    gomProto.initHashCode( _Tl);  
    concrete = (CompositeTL) factory.build(gomProto);
    return concrete;
  }

  private void init(TargetLanguage _Tl, int hashCode) {
        this._Tl = _Tl;
    this.hashCode = hashCode;
  }
  
  private void initHashCode(TargetLanguage _Tl) {
    this._Tl = _Tl;
    this.hashCode = hashFunction();
  }
  
  @Override
  public /*inline*/ String symbolName() {
    return "CompositeTL";
  }

  private /*inline*/ int getArity() {
    return 1;
  }

  /**
   * Copies the child and the precomputed hash so the stored instance is distinct from the reused
   * prototype.
   */
  public SharedObject duplicate() {
    CompositeTL clone = new CompositeTL();
    clone.init( _Tl, hashCode);
    return clone;
  }

  /**
   * Print the object to a StringBuilder
   */
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CompositeTL(");
    _Tl.toStringBuilder(buffer);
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
    CompositeTL tco = (CompositeTL) ao;
    // compare the TargetLanguage Tl 
    int _TlCmp = _Tl.compareToLPO(tco._Tl);
    if(_TlCmp != 0) {
      return _TlCmp;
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
    
    CompositeTL tco = (CompositeTL) ao;
    // compare the TargetLanguage Tl 
    int _TlCmp = _Tl.compareTo(tco._Tl);
    if(_TlCmp != 0) {
      return _TlCmp;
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
    
    if(obj instanceof CompositeTL) {
      CompositeTL peer = (CompositeTL) obj;
      
      // Reference equality on the child is enough because children are shared, so equal subterms
      // are the same object.
      return 
        _Tl == peer._Tl &&

true;
        
    } else {
      
      return false;
    }
  }
  
  /** Checks whether the term is built on the given Symbol */
  @Override
  public boolean isCompositeTL() {
    return true;
  }
   
  /** Returns the _Tl argument of the current term. */
  @Override
  public  TargetLanguage getTl() {
     TargetLanguage arg = _Tl;
    
    return arg;
  }
   
  /** Returns a copy of this with the slot _Tl
    * set to the given TargetLanguage argument.
    */
  @Override
  public   CompositeMember setTl(TargetLanguage set_arg) {
    return (CompositeTL) make(set_arg);
  }
  
  
  

  /**
   * Returns an ATerm representation of this term.
   */
  @Override
  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is, so the plain application is built
    // only when it gives nothing.
    ATerm res = super.toATerm();
    if (res != null) { return res; }
    res = atermFactory.makeAppl(atermFactory.makeAFun(
      symbolName(), getArity(), false),
      new ATerm[] { getTl().toATerm() });
    
    return res;
  }
  
  /**
   * Returns a CompositeTL from an ATerm.
   */
  public static  CompositeMember fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named after this symbol is accepted; anything else yields
      // null so callers can try other constructors.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (CompositeTL) make(TargetLanguage.fromTerm(appl.getArgument(0),atConv) );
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
      case 0: return _Tl;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a copy of this term where the ith child is the given child.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: 
        return make(((TargetLanguage) v));
      
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a copy of this term with its children set to the given children.
   */
  public Visitable setChildren(Visitable[] children) {
    // Both the length and the child type are checked, so a wrong array gives
    // IndexOutOfBoundsException rather than ClassCastException.
    if (children.length == getChildCount() && children[0] instanceof TargetLanguage) {
      return make( (TargetLanguage) children[0]);
    }
    else
      throw new IndexOutOfBoundsException();
  }
  
  /**
   * Returns an array of children of this.
   */
  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    
    stratChildren[0] = _Tl;
    
    return stratChildren;
  }

  


  
  /**
   * Mixes the arity and the child's hash code into a hash code
   */
  protected int hashFunction() {
    // Same mix as the other constructors, but the constant in b differs so that terms with equal
    // children hash apart.
    int a, b, c;
   /* Set up the internal state */
    a = 0x9e3779b9;      /* the golden ratio; an arbitrary value */
    b = -1603060224;
    c = getArity();
    /* handle most of the key */
    a += _Tl.hashCode();     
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

    public static F<Enumeration<TargetLanguage>,Enumeration<CompositeMember>> funMake()
	{
	    return
		new F<Enumeration<TargetLanguage>,Enumeration<CompositeMember>>() {
			@Override
			public Enumeration<CompositeMember> apply(
				Enumeration<TargetLanguage> languages)
			{
			    // Lifts make over an enumeration of languages, paying one size unit per composite
			    // level.
			    return Enumeration.<TargetLanguage,CompositeMember>apply
				(Enumeration.singleton(new F<TargetLanguage,CompositeMember>() {
					@Override
					public /*inline*/ CompositeMember apply(TargetLanguage language) {
					return CompositeTL.make(language);
				    }
				}),languages).<CompositeMember>pay();
			}
		    };
	}
}
