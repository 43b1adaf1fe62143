/*
 * Represents the empty Sort list as one shared instance. make returns the object built through the
 * factory when the class loads, duplicate returns this, and every EmptyConcSort is equivalent. It
 * has no children, so only an empty child array is accepted.
 */
package tom.gom.adt.gom.types.sortlist;

import tom.gom.adt.gom.GomAbstractType;

public final class EmptyConcSort extends tom.gom.adt.gom.types.sortlist.ConcSort implements tom.library.sl.Visitable {

  private EmptyConcSort() {}
  private static String symbolName = "EmptyConcSort";

  public String symbolName() {
    return "EmptyConcSort";
  }
  private static int getArity() {
    return 0;
  }

  /**
   * Declared before gomProto because static fields initialize in source order, and building
   * gomProto through the factory reads this hash.
   */
  private static int hashCode = hashFunction();
  private static EmptyConcSort gomProto = (EmptyConcSort) EmptyConcSort.factory.build(new EmptyConcSort());
  public static EmptyConcSort make() {
    return gomProto;
  }
  public shared.SharedObject duplicate() {
    return this;
  }
  /**
   * A different object with an equal symbol name throws, since there are no fields left to
   * compare.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0; 
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  public  int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0; 
    }
    // Orders by hash first, then by symbol name.
    if(this.hashCode != ao.hashCode()) { return (this.hashCode < ao.hashCode() ? -1 : 1) ; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof EmptyConcSort) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyConcSort() {
    return true;
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res= super.toATerm();
    if(res != null) return res;
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {});
  }

  public static tom.gom.adt.gom.types.SortList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make();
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

  /**
   * Always throws, since no index holds a child.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if(children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[0];
  }

  /**
   * Uses the same mixing rounds as the cell hash, but with arity 0, its own seed for b and no
   * children, so the result is a constant computed once.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = (-1640531527);
    b =  207051008;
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

  /**
   * Ignores its argument and returns the enumeration holding only the empty list.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList>,
         tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> > funMake() {
    return new tom.library.enumerator.F<
        tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> ,
        tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> >() {
      public tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> apply(final tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> e) {
        return tom.library.enumerator.Enumeration.singleton(make());
      }
    };
  }
}
