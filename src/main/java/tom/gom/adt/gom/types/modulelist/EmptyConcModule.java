package tom.gom.adt.gom.types.modulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ModuleList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * The empty ModuleList. A single instance is built once when the class loads.
 */
public final class EmptyConcModule extends ConcModule implements tom.library.sl.Visitable  {
  
  
  
  
  private EmptyConcModule() {}
  /**
   * Hash-code of the term, computed once by the hash function.
   * Enables the sharing.
   */
  private static int hashCode = hashFunction();
  /**
   * Static fields initialise in textual order, so hashCode must stay above this line. The factory
   * then sees the computed hash rather than 0.
   */
  private static EmptyConcModule gomProto = (EmptyConcModule) factory.build(new EmptyConcModule());
  private static String symbolName = "EmptyConcModule";
  
  public String symbolName() {
    return "EmptyConcModule";
  }
  
  public static EmptyConcModule make() {
    // Always returns the same instance.
    return gomProto;
  }
  
  /**
   * Returns the number of subterms.
   */
  private static int getArity() {
    return 0;
  }
  
  /**
   * Duplicates a term.
   * The duplicated term is structurally equal to the original term.
   *
   * Since terms are maximally shared, this method should
   * never be used by a client
   *
   * @return a term which is structurally equal to the visited term.
   */
  public shared.SharedObject duplicate() {
    // Only one instance exists, so the copy is this.
    return this;
  }
  
  /**
   * Compares 2 terms.
   * The symbol names are compared.
   *
   * @param o the second term
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    // Another object with the same symbol is not expected; this is reported as an error, not as 0.
    throw new RuntimeException("Unable to compare");
  }
  
  
  /**
   * Compares 2 terms.
   * The hashCodes are compared first, then the symbol names.
   *
   * @param o the second term
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    // Hash codes decide first, as in ConsConcModule, so the order does not follow structure.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Returns the hashCode.
   * @return the hashCode of the term, precomputed by the hashFunction
   */
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Returns true if the object is shared with the obj term.
   * @param obj the shared object to compare
   * @return true if this and obj are shared -- false otherwise (also false if obj is not an EmptyConcModule)
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof EmptyConcModule) {
      // Every EmptyConcModule is equivalent, having no children.
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Returns true if the term is built from the symbol "EmptyConcModule".
   *
   * @return true if the top symbol is "EmptyConcModule"
   */
  public boolean isEmptyConcModule() {
    return true;
  }
  
  /**
   * Returns the ATerm representation of the term.
   *
   * @see ATerm
   * @return The ATerm representation of the term.
   */
  public ATerm toATerm() {
    ATerm res;
    // ConcModule.toATerm turns the empty list into an empty ATermList.
    if( (res = super.toATerm()) != null) { return res; }
    
    return atermFactory.makeAppl(
        atermFactory.makeAFun((String) symbolName(), getArity(), false),
        new ATerm[] {   } );
  }
  
  /**
   * Returns a ModuleList from the ATerm trm.
   *
   * @see ATerm
   * @param trm The ATerm to parse.
   * @return A parsed ModuleList.
   */
  public static ModuleList fromTerm(ATerm trm, ATermConverter atConv) {
    ATermAppl appl;
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      appl = (ATermAppl) trm;
      
      // A quoted symbol is a string literal, not this constant.
      if(EmptyConcModule.symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted())) {
        return EmptyConcModule.make( );
      } else {
        return null;
      }
    }
    return null;
  }
  
  
  public int getChildCount() {
    return getChildren().length;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted.
    if (children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array  = new tom.library.sl.Visitable[0];
    return array;
  }
  
  /**
   * Static because the hash is needed before any instance exists. It uses the same rounds as
   * ConsConcModule, with no child input and its own seed in b.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -348403712;
    c = getArity();
    
    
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
  
  
  public static F<Enumeration<ModuleList>, Enumeration<ModuleList>> funMake() {
    return 
        new F<Enumeration<ModuleList>, Enumeration<ModuleList>>() {
      public Enumeration<ModuleList> apply(final Enumeration<ModuleList> e) {
        // The argument is ignored; the result is always the one-element enumeration of the empty
        // list.
        return Enumeration.<ModuleList>singleton(EmptyConcModule.make());
      }
    };
  }
  
  
  
}
