/*
 * Empty CstBQTerm list, kept as one shared instance that make always returns. The instance and its
 * hash are created when the class is initialized, and any two empty lists are equivalent.
 * Comparisons, conversions and the Visitable methods all treat it as a leaf with no children.
 */
package tom.engine.adt.cst.types.cstbqtermlist;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBQTermList;
import tom.library.sl.Visitable;

public final class EmptyConcCstBQTerm extends ConcCstBQTerm implements tom.library.sl.Visitable  {

  private static String symbolName = "EmptyConcCstBQTerm";

  private EmptyConcCstBQTerm() {}

  /**
   * Static initializers run in textual order, so this hash is already computed when the instance
   * below goes through factory.build; placing it after gomProto would leave it 0 during that call.
   */
  private static int hashCode = hashFunction();
  private static EmptyConcCstBQTerm gomProto = (EmptyConcCstBQTerm) factory.build(new EmptyConcCstBQTerm( ));

  public static EmptyConcCstBQTerm make() {
    return gomProto;
  }

  
  public String symbolName() {
    return "EmptyConcCstBQTerm";
  }

   private static int getArity() {
    return 0;
  }

  public shared.SharedObject duplicate() {
    // All fields are static, so there is no per-instance state to copy and the same object is
    // returned.
    return this;
  }

  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
 }

  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) {
      return 0;
    } 
    // Another term is ordered by hash first, then by symbol name; an equal name on a different
    // object reaches the exception below.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
 }



  /**
   * Hash function
   */
  public final int hashCode() {
    return hashCode;
  }


  public final boolean equivalent(shared.SharedObject obj) {
    // Any empty list matches, as the class has no fields to compare.
    if (obj instanceof EmptyConcCstBQTerm) {
      return true;
    }
    return false;
  }


  /**
   * Checks a term is built from the 'EmptyConcCstBQTerm' constructor
   *
   * @return true if the top symbol of this term is 'EmptyConcCstBQTerm'
   */
  public boolean isEmptyConcCstBQTerm() {
    return true;
  }

  public aterm.ATerm toATerm() {
    // The empty list encoding from ConcCstBQTerm is used first; the application form below is
    // built only when that returns null.
    aterm.ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new aterm.ATerm[]{});
  } 

  public static CstBQTermList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm=atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

        return make();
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
    // Only an empty array is accepted, and the same instance is returned.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    return (tom.library.sl.Visitable[]) new Visitable[0];
  }

  /**
   * Hash function
   * 
   * @return a hash value
   */
  protected static int hashFunction() {
    int a, b, c;

    // Same mixing sequence as the cons cell, but c starts at arity 0 and no child hashes are
    // added, so the result is a constant.
    a = 0x9e3779b9;
    b = -938822400;
    c = getArity();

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


  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTermList>, tom.library.enumerator.Enumeration<CstBQTermList>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTermList>, tom.library.enumerator.Enumeration<CstBQTermList>>() {

        public tom.library.enumerator.Enumeration<CstBQTermList> apply(tom.library.enumerator.Enumeration<CstBQTermList> e) {
          // Ignores e and always yields the singleton enumeration of the empty list.
          return tom.library.enumerator.Enumeration.singleton(EmptyConcCstBQTerm.make());
        }

      };
  }

}
