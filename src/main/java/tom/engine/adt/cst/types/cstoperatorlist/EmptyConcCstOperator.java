/*
 * Represents the empty CstOperator list as one shared object: it is built once during class
 * initialization, and make always returns it. Its hash is a constant computed from the arity and
 * fixed seeds, it has no children, and it converts to an unquoted zero-arity ATerm application.
 */
package tom.engine.adt.cst.types.cstoperatorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final 
class EmptyConcCstOperator extends ConcCstOperator implements
   Visitable
 {

  private static String symbolName = "EmptyConcCstOperator";

  private EmptyConcCstOperator() {}
  /**
   * Declared before gomProto because static fields initialize in textual order, and the factory
   * build below reads hashCode(), which would still be 0 if this line came later.
   */
  private static int hashCode = hashFunction();
  private static EmptyConcCstOperator gomProto = (EmptyConcCstOperator) factory.build(new EmptyConcCstOperator());

  public static EmptyConcCstOperator make() {
    return gomProto;
  }

  
  public String symbolName() {
    return "EmptyConcCstOperator";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returns itself, since the single instance has no fields to copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * Different symbols order by name; two distinct empty-list objects reaching the else branch
   * throw.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Compares hashes first, as ConsConcCstOperator does. Equal hashes and names mean another empty
    // list, which throws.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcCstOperator) {  
      // All empty lists are interchangeable, so any EmptyConcCstOperator matches.
      return  true;
    } else {
      return false;
    }
  }
  public boolean isEmptyConcCstOperator() {
      return true;
  }

  /**
   * Unless the superclass supplies a term, returns an application named by symbolName with an
   * empty argument array.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
                                     new ATerm[]{});
  }

  /**
   * Matches only an unquoted application with this name, ignores its arguments and returns the
   * shared instance; any other term gives null.
   */
  public static CstOperatorList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && 
          !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  /**
   * An empty list has no child slot, so every index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }
  
  /**
   * Only an empty array is accepted, and it returns this unchanged.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length==getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }
  public Visitable[] getChildren() {
    return new Visitable[0];
  }
  /**
   * Calculate the hashCode for the current term
   */
  protected static int hashFunction() {
    // Runs once, during class initialization, with only the arity and fixed seeds as input, so
    // every empty list has the same hash.
    int a, b, c;

    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = -810112512;
    c = getArity();

    /* Mix the bits */
    a -= b; a -= c; a ^=  (c>>13); 
    b -= c; b -= a; b ^=  (a<<8); 
    c -= a; c -= b; c ^=  (b>>13); 
    a -= b; a -= c; a ^=  (c>>12);  
    b -= c; b -= a; b ^=  (a<<16); 
    c -= a; c -= b; c ^=  (b>>5); 
    a -= b; a -= c; a ^=  (c>>3);  
    b -= c; b -= a; b ^=  (a<<10); 
    c -= a; c -= b; c ^=  (b>>15); 
    
    return c;
  }

   
    /**
     * The argument enumeration is ignored; the result enumerates exactly the one empty list.
     */
    public static F<Enumeration<CstOperatorList>, Enumeration<CstOperatorList>> funMake() {
      return new F<Enumeration<CstOperatorList>, Enumeration<CstOperatorList>>() {
        public Enumeration<CstOperatorList> apply(Enumeration<CstOperatorList> e) {
          return Enumeration.singleton(EmptyConcCstOperator.make());
      }
    };}
  
}
