/*
 * Represents the Seq node with no children as one shared instance. Static initialization computes
 * the hash, then builds the prototype once through factory.build, and make returns that object on
 * every call. Because there is no child, equivalent accepts any seq, duplicate returns the node
 * itself, and the Visitable methods expose an empty child list.
 */
package tom.engine.adt.il.types.seq;

public  final class seq extends tom.engine.adt.il.types.Seq implements tom.library.sl.Visitable  {
  
  private static String symbolName = "seq";

  private  seq() {}
  // computed before the shared prototype is built
  private static int hashCode = hashFunction();
  /**
   * Static fields initialize in textual order; if these two lines were swapped, any hashCode()
   * call made during this build would see 0 instead of the computed hash.
   */
  private static seq gomProto = (seq) seq.factory.build(new seq());
  
  /**
   * Constructor that builds a term rooted by seq
   *
   * @return a term rooted by seq
   */

  public static seq make() {
    // use the proto as a model
    return gomProto;
  }

  

  public String symbolName() {
    return "seq";
  }

  private static int getArity() {
    return 0;
  }

  public shared.SharedObject duplicate() {
    // There are no fields to copy, so the node itself serves as its duplicate.
    return this;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
      buffer.append("seq(");
      buffer.append(")");
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Two distinct seq objects share a name and have nothing else to compare, so they end here.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) { return 0; }
    if(this.hashCode() != ao.hashCode()) { return this.hashCode()<ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // A hash tie between two distinct seq objects falls through the name check to this throw.
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Returns the hashcode associated to the root symbol
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the two root symbols are equivalent
   * The annotations are not taken into account
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof seq) {
      // With no child, any seq instance is equivalent to any other.
      return true;
    }
    return false;
  }

  /** gom builtin: true if this symbol is seq */
  public boolean isseq() { return true; }

  


  /** gom builtin: returns the generic representation of this symbol as an ATerm */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    
    // Builds an unquoted application named seq of arity 0 with an empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { });
  }

  public static tom.engine.adt.il.types.Seq fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName())&& !appl.getAFun().isQuoted() ) {
        // The match checks only the name and quoting, and returns the shared instance.
        return make(); }
    }
    return null;
  }
  
  public int getChildCount() {
    return 0;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      // No index is valid because the node has no children, so every call throws.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and it yields the shared instance.
    if (children.length == this.getChildCount())  {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[this.getChildCount()];
    return children;
  }


  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x81aa7a00;
    // c starts at arity 0 and no child hash is added, so the result depends only on the fixed
    // constants and is the same on every run.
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
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq>,tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq>,tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq>>() {
      public tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq> apply(tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq> e) {
        // The argument e is ignored; the result is a singleton holding the shared instance.
        return tom.library.enumerator.Enumeration.singleton(tom.engine.adt.il.types.seq.seq.make());
      }
    };
  }
}
