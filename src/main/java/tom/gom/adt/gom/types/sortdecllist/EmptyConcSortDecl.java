/*
 * Empty SortDeclList, built once as a single shared instance gomProto that make always returns.
 * The static fields are set up in declaration order: the hash first, then the prototype passed
 * through factory.build, then the symbol name. Because only one instance is ever handed out,
 * duplicate returns this and equivalent accepts any EmptyConcSortDecl.
 */
package tom.gom.adt.gom.types.sortdecllist;

import aterm.ATerm;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyConcSortDecl extends ConcSortDecl implements Visitable  {
  
  private EmptyConcSortDecl() {}
  /**
   * Declared before gomProto, so hashCode() already returns this value while the prototype goes
   * through factory.build.
   */
  private static int hashCode = hashFunction();
  private static EmptyConcSortDecl gomProto = (EmptyConcSortDecl) factory.build(new EmptyConcSortDecl());
  
  /**
   * Accessor to retrieve the implementation symbol for the EmptyConcSortDecl constructor
   */
  private static String symbolName = "EmptyConcSortDecl";

  /**
   * Constructor that builds a term conform to the EmptyConcSortDecl constructor
   */
   public static EmptyConcSortDecl make() {
    return gomProto;
  }

  

  public String symbolName() {
    return "EmptyConcSortDecl";
  }


  private static int getArity() {
    return 0;
  }

  /**
   * Returning this keeps gomProto the only instance instead of producing a copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp;}

    // Checks if there is any unexpected case
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash, then symbol name. The throw is reached only by a different object with
   * the same hash and the symbol EmptyConcSortDecl.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }

    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp;}

    // Checks if there is any unexpected case
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyConcSortDecl) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyConcSortDecl()  {
    return true;
  }

  
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Encoded as an unquoted constant of arity 0 named EmptyConcSortDecl, unless super.toATerm
    // supplies a term.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});}

  /**
   * Conversion from Term to Gom data structure
   */
  public static SortDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv ) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only an unquoted application named EmptyConcSortDecl maps to the shared instance. Any
      // other term gives null.
      if(symbolName.equals(appl.getName()) && !appl. getAFun().isQuoted())
      return  make();
    }
    return null;
  }

  
  
  /********* Methods implementing the visitable interface ***/
  
  public int getChildCount() {
    return getChildren().length;
  }
  
  public tom.library.sl.Visitable getChildAt(int index) {
    tom.library.sl.Visitable[] children = getChildren();
    return children[index];
  }
  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only a zero-length array is accepted, and it gives back this same instance.
    if(children.length == getChildCount()) {
      return this;}
    else {
      throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // Each call allocates a new empty array, so nothing shared can be changed through it.
    tom.library.sl.Visitable[] children  = new tom.library.sl.Visitable[0];
    return children;
  }

  /**
   * Hash function
   * @return a hash value
   */
  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x99174f00;
    // c starts at 0 (the arity) and no key is added, so the result depends only on the constants
    // and is the same every run.
    c = getArity();
    //------------------------------------
    //  handle most of the key
    //------------------------------------
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

  

  // Enumeration builder
  public static F<Enumeration<SortDeclList>,Enumeration<SortDeclList>> funMake() {
    // The argument enumeration is ignored; the builder always yields a one-element enumeration
    // holding the empty list.
    return new F<Enumeration<SortDeclList>,Enumeration<SortDeclList>>(){
      public Enumeration<SortDeclList> apply(Enumeration<tom.gom.adt.gom.types.SortDeclList> e) {
        return Enumeration.<tom.gom.adt.gom.types.SortDeclList>singleton(tom.gom.adt.gom.types.sortdecllist.EmptyConcSortDecl.make());
      }
    };
  }
}
