package tom.engine.adt.tomtype.types.typeoption;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TypeOption;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * A WithSymbol option defines the root symbol of a type
 */
public final  class WithSymbol extends TypeOption implements Visitable
 {

  /**
   * Constructor that builds a term rooted by WithSymbol
   *
   */
  private  WithSymbol() {}

  /**
   * Shared prototype used to build new terms
   */
  private static WithSymbol gomProto = new WithSymbol();

  /*
   * Declare all slots
   */
  /* name and methods of the 'RootSymbolName' slot */
  private  TomName _RootSymbolName;
  /**
   * Constructor that builds a term rooted by WithSymbol
   *
   * @param _RootSymbolName TomName to be used to initialize slot 'RootSymbolName'
   */
   public static WithSymbol make( TomName _RootSymbolName)  {
    // The shared prototype is filled in place, so make is not reentrant; the factory is expected
    // to return an existing equal term or a copy of the prototype, never the prototype itself.
    gomProto.initHashCode( _RootSymbolName);
    return (WithSymbol) factory.build(gomProto);
  }
    
  /**
   * Initializes a term rooted by WithSymbol
   * This constructor can be used as an initializer with
   * a prototype instance of that class
   * @param _RootSymbolName TomName to be used to initialize slot 'RootSymbolName'
   */
  private void init( TomName _RootSymbolName,int hashCode) {
     this._RootSymbolName = _RootSymbolName;
    
    // The hash code is copied rather than recomputed because the slots are identical to those it
    // was computed from.
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the term being built
   */
  private void initHashCode( TomName _RootSymbolName) {

     this._RootSymbolName = _RootSymbolName;
    // The hash must be set before factory.build, since the factory looks up existing terms by hash
    // code and equivalent.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "WithSymbol";
  }
    
  private int getArity() {
    return 1;
  }

  /**
   * Copy the object and returns a fresh object
   *
   */
  public SharedObject duplicate() {
    // A fresh instance is needed here because the prototype is overwritten by the next make call.
    WithSymbol clone = new WithSymbol();
    clone.init(_RootSymbolName,hashCode);
    return clone;
  }

  /**
   * Prints a WithSymbol to a StringBuilder
   * @param buffer to print on
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("WithSymbol(");
    _RootSymbolName.toStringBuilder(buffer);
            
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType peer = (TomTypeAbstractType) o;
    if(peer == this) { return 0; }

    // Terms of different constructors are ordered by constructor name first, so the cast below
    // only runs when the peer has the same symbol name.
    int symbCmp = symbolName().compareTo(peer.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    WithSymbol tco = (WithSymbol) peer;
    int _RootSymbolNameCmp = _RootSymbolName.compareToLPO(tco._RootSymbolName);
    if ( _RootSymbolNameCmp != 0) { return  _RootSymbolNameCmp; }
    // Reached only when two distinct instances have equal fields, which maximal sharing should
    // rule out.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType peer = (TomTypeAbstractType) o;
    if(peer == this) { return 0; }
    // Ordering by hash code first is cheap but means this order is not lexicographic; compareToLPO
    // gives the structural order.
    if (hashCode != peer.hashCode()) { 
      return (hashCode<peer.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(peer.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    WithSymbol tco = (WithSymbol) peer;
    int _RootSymbolNameCmp = _RootSymbolName.compareTo(tco._RootSymbolName);
    if ( _RootSymbolNameCmp != 0) { return  _RootSymbolNameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof WithSymbol) {
      WithSymbol peer = (WithSymbol) obj;
      return 
        _RootSymbolName == peer._RootSymbolName;}
    return false;}

  public boolean isWithSymbol() {
    return true;
  }

  /**
   * Get the tom.engine.adt.tomname.types.TomName term of the 'RootSymbolName' slot
   *
   * @return the requested term
   */
  public  TomName getRootSymbolName()  { 
     return _RootSymbolName;
   }

  /**
   * Set the tom.engine.adt.tomname.types.TomName to be used in the 'RootSymbolName' slot
   * @param set_arg tom.engine.adt.tomname.types.TomName to store in the 'RootSymbolName' slot
   * @return a copy of the entire term with the 'RootSymbolName' slot set to 'set_arg'
   */
  public  TypeOption setRootSymbolName(TomName set_arg)  { 
     // Terms are immutable; this builds a new term rather than changing this one.
     return  make(set_arg) ;
  }

  /**
   * Returns an ATerm representation of this term.
   *
   * @return the ATerm representation of this term
   */
  public ATerm toATerm() {
    {
      ATerm res = super.toATerm();
      // A non-null result from the superclass takes precedence over the generic constructor form
      // built below.
      if (res != null) {
        return res;
      }
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) getRootSymbolName().toATerm()});
  }
  private static String symbolName = "WithSymbol";
    
  /**
   * Returns a WithSymbol from an ATerm
   *
   * @return a WithSymbol
   */
  public static TypeOption fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Quoted function symbols are rejected so that a string constant with the same text is not
      // read as this constructor.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(TomName.fromTerm(appl.getArgument(0), atConv))  ;
      }
    }
    // Null signals that the term does not match this constructor, letting callers try other
    // constructors.
    return null;
  }
    


  /**
   * getChildCount method
   * @return the number of childs of the term
   */
  public int getChildCount() {
     return 1;
   }

  /**
   * getChildAt method
   * @param index the index of the child to return
   * @return the child at the given index, if any
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _RootSymbolName;
      default: throw new IndexOutOfBoundsException();
    }
    }

  /**
   * setChildAt method
   * @param index the index of the child to replace
   * @param v the new subterm to set at the given index
   * @return a new term where the given child has been replaced
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child that is not a TomName fails here with a ClassCastException.
      case 0: return  make(((TomName)v)) ;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * setChildren method
   * @param children the array of new subterms to substitute the current subterms
   * @return an array of Visitable containing the old subterms replaced by the new ones
   */
  public Visitable setChildren(Visitable[] children) {
    // Exactly one TomName child is accepted; any other count or type raises
    // IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof TomName)
     {
       return  make((TomName) children[0]) ;
    } else {
      throw new IndexOutOfBoundsException();
  }
  }

  /**
   * getChildren method
   * @return an array of Visitable containing all children
   */
  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[getChildCount()];
     result[0]=_RootSymbolName;
    return result;
  }

  /* ---- storage management ---- */
  private int hashCode;

      /**
      * Apply hashfunction
      *
      * @return a hash value
      */
   protected int hashFunction() { 
     // The seed b differs between constructors so that terms with equal children but different
     // constructors tend to get different hashes.
     int a = 0x9e3779b9, b = (int) 0x80CC5D00,
     c = getArity();
     // The child hash is mixed in so that structurally equal terms always hash alike, which
     // sharing depends on.
     a += _RootSymbolName.hashCode();
    
     a -= b; a -= c; a ^= c >> 13;
     b -= c; b -= a; b ^= a << 8;
     c -= a; c -= b; c ^= b >> 13;
     a -= b; a -= c; a ^= c >> 12;
     b -= c; b -= a; b ^= a << 16;
     c -= a; c -= b; c ^= b >> 5;
     a -= b; a -= c; a ^= c >> 3;
     b -= c; b -= a; b ^= a << 10;
     c -= a; c -= b; c ^= b >> 15;
     return c;
   }

  /**
   * Returns an Enumeration on WithSymbol
   *
   * @return an Enumeration on WithSymbol
   */
  public static F<Enumeration<TomName>,Enumeration<TypeOption>> funMake(){
    // The enumeration applies make to every TomName in the argument enumeration; pay marks one
    // more constructor step in the size ordering.
    return new F<Enumeration<TomName>,Enumeration<TypeOption>>() { public Enumeration<TypeOption> apply(Enumeration<TomName> t1){ return Enumeration.apply(Enumeration.singleton(new F<TomName,TypeOption>() { public TypeOption apply(TomName t1){ return make(t1) ; } }), t1).pay() ; } };
  
  }}
