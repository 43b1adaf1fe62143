package tom.engine.adt.tomtype.types.typeoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * An tom.engine.adt.tomtype.types.typeoptionlist represents a list containing type options
 */
public final  class EmptyconcTypeOption extends concTypeOption implements Visitable
 {

  /**
   * Constructor that builds a term rooted by EmptyconcTypeOption
   *
   */
  private  EmptyconcTypeOption() {}

  /**
   * Constructor that builds a term rooted by EmptyconcTypeOption
   *
   */
   public static EmptyconcTypeOption make()  {
  // There is only one empty list; every call returns the same shared instance.
  return gomProto;
  }

  /*
   * this term does not have any slot
   */
  public String symbolName() {
    return "EmptyconcTypeOption";
  }
    
  private static int getArity() {
    return 0;
  }

  /**
   * Copy the object and returns a fresh object
   *
   */
  public SharedObject duplicate() {
    // The single shared instance is returned because the empty list has no state to copy.
    return this;
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType peer = (TomTypeAbstractType) o;
    if(peer == this) { return 0; }

    int symbCmp = symbolName().compareTo(peer.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Two distinct empty-list instances are not expected, because make always returns the single
    // prototype.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType peer = (TomTypeAbstractType) o;
    if(peer == this) { return 0; }
    if (hashCode != peer.hashCode()) { 
      return (hashCode<peer.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(peer.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcTypeOption) {
      // All empty lists are equivalent since the constructor has no slots.
      return true;}
    return false;}

  public boolean isEmptyconcTypeOption() {
    return true;
  }

  /**
   * Returns an ATerm representation of this term.
   *
   * @return the ATerm representation of this term
   */
  public ATerm toATerm() {
    {
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
  }
  private static String symbolName = "EmptyconcTypeOption";
    
  /**
   * Returns a EmptyconcTypeOption from an ATerm
   *
   * @return a EmptyconcTypeOption
   */
  public static TypeOptionList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make()  ;
      }
    }
    return null;
  }
    

  /**
   * getChildCount method
   * @return the number of childs of the term
   */
  public int getChildCount() {
     return getChildren().length;
   }

  /**
   * getChildAt method
   * @param index the index of the child to return
   * @return the child at the given index, if any
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * setChildAt method
   * @param index the index of the child to replace
   * @param v the new subterm to set at the given index
   * @return a new term where the given child has been replaced
   */
  public Visitable setChildAt(int index, Visitable v) {
    // The empty list has no children, so any index is out of range.
    throw new IndexOutOfBoundsException();
  }

  /**
   * setChildren method
   * @param children the array of new subterms to substitute the current subterms
   * @return an array of Visitable containing the old subterms replaced by the new ones
   */
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and then the empty list itself is returned.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * getChildren method
   * @return an array of Visitable containing all children
   */
  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[0];
    return result;
  }

   /* ---- storage management ---- */
private static int hashCode;

  /**
  * Apply hashfunction
  *
  * @return a hash value
  */
   protected static int hashFunction() { 
     int a = 0x9e3779b9, b = (int) 0x0FF43B00,
     c = getArity();
    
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
    * A globally shared prototype instance
    */
     static private EmptyconcTypeOption gomProto;
   
   /* the hash code must be ready before the prototype is shared by the factory */
   static {
     // The hash must be computed before factory.build, which uses it to look up and store the
     // shared instance.
     hashCode = hashFunction();
     gomProto = (EmptyconcTypeOption) factory.build(new EmptyconcTypeOption());
   }

  /**
   * Returns an Enumeration on EmptyconcTypeOption
   *
   * @return an Enumeration on EmptyconcTypeOption
   */
  public static F<Enumeration<TypeOptionList>,Enumeration<TypeOptionList>> funMake(){
    // The argument enumeration is ignored; the result enumerates only the empty list.
    return new F<Enumeration<TypeOptionList>,Enumeration<TypeOptionList>>() { public Enumeration<TypeOptionList> apply(Enumeration<TypeOptionList> e){ return Enumeration.singleton(make()) ; } };
  
  }}
