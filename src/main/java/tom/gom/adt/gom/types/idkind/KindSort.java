/*
 * Represents the KindSort constant of the kind type as a single canonical object. Its hash is
 * computed once from a fixed seed mixed with arity 0, and the object is then registered through
 * factory.build. make, fromTerm, setChildren and funMake all return that one object. Equivalence
 * is a pure type test, and ordering uses hash then name (compareTo) or name alone (compareToLPO).
 */
package tom.gom.adt.gom.types.idkind;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Leaf with no fields: one shared instance stands for every KindSort term.
 */
public final class KindSort extends tom.gom.adt.gom.types.IdKind implements Visitable {
  
  private static String symbolName = "KindSort";

  private KindSort() {}
  /**
   * Must stay above gomProto so the static hash is initialised before factory.build receives the
   * prototype; in the other order it would still be 0 at that moment.
   */
  private static int hashCode = hashFunction();
  /**
   * The private constructor is used only on this line, so make() can return the stored object
   * without building again.
   */
  private static KindSort gomProto = (KindSort) tom.gom.adt.gom.types.idkind.KindSort.factory.build(new KindSort());

    
  private  static int getArity() {
    return 0;
  }

  public static KindSort make() {
    return gomProto;
  }

  /**
   * Returns the symbol
   */
  public String symbolName() {
    return "KindSort";
  }

  /**
   * A field-less term needs no copy, so duplicate returns itself.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("KindSort(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Terms of a different constructor are ordered by their symbol names; equal names on distinct
    // objects reach the exception.
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      throw new RuntimeException("Unable to compare");
    }
  }

  public int compareTo(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;

    if(ao == this) {
      return 0;
    }

    // Hash comparison decides first: a term whose hash is smaller than this fixed value sorts
    // before KindSort regardless of name.
    if(this.hashCode != ao.hashCode())  {
      return this.hashCode < ao.hashCode()?-1:1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {

      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode()  {
    return hashCode;
  }

  /**
   * Any KindSort is equivalent to any other, since there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj)  {
    if(obj instanceof KindSort) {
      return true;
    } else {
      return false;
    }
  }

  public  boolean isKindSort()  {
    return true;
  }

  public  ATerm toATerm()  {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Used only when the superclass returns null; the symbol is unquoted, has arity 0 and gets no
    // arguments.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(), false), new ATerm[0]);
  }

  public  static tom.gom.adt.gom.types.IdKind fromTerm(ATerm trm,ATermConverter atConv)  {
    // Conversion happens before the name test; quoted symbols and other names give null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

      /**
       * Returns the number of children
       */
      public  int getChildCount() { return 0; }

    /**
     * Returns the ith child
     */
    public Visitable getChildAt(int index) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();
      }
    }

    /**
     * Replace the ith child 
     */ 
    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        default: throw new IndexOutOfBoundsException();
      }
    }
      public Visitable setChildren(Visitable[] children) {
        // Accepts only a zero-length array and returns the shared instance.
        if(children.length == getChildCount()) {
          return tom.gom.adt.gom.types.idkind.KindSort.make();
        } else {
          throw new IndexOutOfBoundsException();
        }
      }
      /**
       * Return an array of the children.
       */

      public Visitable[] getChildren() {
        return new Visitable[0];
     }

  /**
   * Calculates a hash code using the Bob Jenkins mix function.
   * @return a hash code value
   */

  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe796b600;
    c = KindSort.getArity();

    /* final mix */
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

  public static F<Enumeration<tom.gom.adt.gom.types.IdKind>, Enumeration<tom.gom.adt.gom.types.IdKind>> funMake() {
    return new F<Enumeration<tom.gom.adt.gom.types.IdKind>, Enumeration<tom.gom.adt.gom.types.IdKind>>() {
      @Override
      public Enumeration<tom.gom.adt.gom.types.IdKind> apply(Enumeration<tom.gom.adt.gom.types.IdKind> e) {
        // The incoming enumeration is unused, and the result enumerates exactly one value.
        return Enumeration.singleton(make());
      }
    };
  }
}
