/*
 * Represents the childless Declaration constant EmptyDeclaration as one shared object. The hash is
 * computed once in a static block, and the single instance is registered with the factory when the
 * class loads. make, setChildren, fromTerm and funMake all hand back that instance. Because the
 * term has no fields, duplicate returns itself and any EmptyDeclaration counts as equivalent.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Constant EmptyDeclaration of sort Declaration; exactly one shared instance exists.
 */
public final class EmptyDeclaration extends tom.engine.adt.tomdeclaration.types.Declaration implements Visitable {
  private static String symbolName = "EmptyDeclaration";

  private EmptyDeclaration() {}
  /**
   * Static because there is only one instance; it is computed from the arity alone.
   */
  private static int hashCode;
  static {
    // Must run before gomProto is built below, since the factory reads hashCode when storing it.
    hashCode = hashFunction();
  }
  /**
   * Built once when the class loads and returned by every make call.
   */
  private static EmptyDeclaration gomProto = (EmptyDeclaration) factory.build(new EmptyDeclaration());

  public static EmptyDeclaration make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyDeclaration";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * There are no fields to copy, so the stored term is this same object.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("EmptyDeclaration(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) { return 0; }
    // The other object is distinct, so it is another constructor; its hash decides first, and the
    // symbol name only on a tie.
    if(hashCode != ao.hashCode()){
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Reached only when a different object has both the same hash and the same symbol name.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    // Holds for any EmptyDeclaration, since the constant carries no children to compare.
    return obj instanceof EmptyDeclaration;
  }

  public boolean isEmptyDeclaration() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{});
  }

  public static tom.engine.adt.tomdeclaration.types.Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The argument list is not inspected; an unquoted name match alone yields the shared
      // constant.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() { return 0; }

  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and it yields the shared instance.
    if(children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1669722880;
    // With no children, the hash depends only on the starting b and the arity 0, so it is the same
    // on every run.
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
   * The enumeration holding the single EmptyDeclaration term; the argument is ignored.
   */
  public static F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>,Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>> funMake() {
    return new F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>,Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>() {
      public Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> apply(final Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> e) {
        return Enumeration.singleton((tom.engine.adt.tomdeclaration.types.Declaration) make());
      }
    };
  }

}
