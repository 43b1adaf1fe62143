/*
 * Models the empty or-list of constraints as one shared instance, the terminator that
 * Cst_OrConstraint's walks, iterator and isEmpty stop on. The private constructor is called once,
 * that object goes through factory.build, and make returns the kept result every time. Its hash is
 * fixed at class load from two seeds and arity 0, and with no children the comparisons decide by
 * identity, hash and symbol name alone, while the visitor methods accept or return only empty
 * child arrays. fromTerm maps an unquoted application with the matching name back to the shared
 * instance, and funMake supplies it as a one-element enumeration.
 */
package tom.engine.adt.cst.types.cstconstraint;

import aterm.ATerm;

import tom.engine.adt.cst.types.CstConstraint;
import tom.library.enumerator.Enumeration;

public final class EmptyCst_OrConstraint extends Cst_OrConstraint implements tom.library.sl.Visitable {


  private EmptyCst_OrConstraint() {}
  /**
   * Static fields initialize in textual order, so this hash is already set when factory.build
   * receives the new instance below.
   */
  private static int hashCode = hashFunction();
  private static EmptyCst_OrConstraint gomProto = (EmptyCst_OrConstraint) factory.build(new EmptyCst_OrConstraint());
  public static EmptyCst_OrConstraint make() {
    return gomProto;
  }

  /**
   * Name of the variadic operator
   */
  private static String symbolName = "EmptyCst_OrConstraint";

  /**
   * Return the symbol name 
   *
   * @return the symbol name corresponding to the operator
   */
  public String symbolName() {
    // Returns a literal rather than the symbolName field, which is declared after gomProto and so
    // is still null while gomProto is being built.
    return "EmptyCst_OrConstraint";
  }

  /**
   * Returns the arity of this operator
   *
   * @return the arity 
   */
  private static int getArity() {
    return 0;
  }







  public shared.SharedObject duplicate() {
    // With a single shared instance there is nothing to copy.
    return this;
  }
  public int compareToLPO( Object o) {
    // Orders by symbol name only; a distinct object with the same name reaches the throw, since
    // there are no children to break the tie. An argument that is not a CSTAbstractType fails the
    // cast with ClassCastException.
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;

    if (ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Comparison of children (lpo) 
    // --- No children 

    throw new RuntimeException("Unable to compare");
  }
  public int compareTo( Object o) {
    // Hash order decides first, then symbol name; equal hash and name on a distinct object reach
    // the throw.
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;

    if (ao == this) { return 0; }

    // Comparison of hashcode 
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1; 

    }


    // Comparison of symbols 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }


    // Comparison of children (lexicographic) 
    // --- No children 

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent( shared.SharedObject o) {
    // True for any instance of this class and false for null, since instanceof rejects null.
    if (o instanceof EmptyCst_OrConstraint) { return true; }
    return false;
  }
  /**
   * Cst_OrConstraint.isEmpty and its iterator's hasNext end on this answer.
   */
  public boolean isEmptyCst_OrConstraint() { return true; }

  /**
   * Cst_OrConstraint.toATerm encodes the empty or-list as the application Cst_OrConstraint with no
   * arguments, never null, so the nullary application below is not reached.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
    }
  }

  public static CstConstraint fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Matches on the name and an unquoted function symbol only; any other term gives null. This is
    // a different name from the Cst_OrConstraint application that toATerm produces.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        {
          return EmptyCst_OrConstraint.make();
        }}}
        return null;
  }


  public int getChildCount() { 
    // Always 0, as getChildren returns a new empty array.
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    // Any index throws ArrayIndexOutOfBoundsException on the empty array.
    return getChildren()[index];
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and the result is this unchanged.
    if(children.length == this.getChildCount()) {
      return this;
    } else { 
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[]{};
  }

  // mixes two fixed seeds with the arity
  protected static int hashFunction() {
    // With arity 0 the result is the same constant on every run; this function differs from
    // EmptyCst_AndConstraint's only in the second seed.
    int a = 0x9e3779b9, b = -1580299008, c = getArity();
    a = a - b; a = a - c; a = a ^ (c >> 13);
    b = b - c; b = b - a; b = b ^ (a << 8);
    c = c - a; c = c - b; c = c ^ (b >> 13);
    a = a - b; a = a - c; a = a ^ (c >> 12);
    b = b - c; b = b - a; b = b ^ (a << 16);
    c = c - a; c = c - b; c = c ^ (b >> 5);
    a = a - b; a = a - c; a = a ^ (c >> 3);
    b = b - c; b = b - a; b = b ^ (a << 10);
    c = c - a; c = c - b; c = c ^ (b >> 15);
    return c;
  }

  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstConstraint>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstConstraint>> funMake() {
    // Ignores the enumeration it is given and always yields the single empty or-list, serving as a
    // constant case for building enumerations.
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstConstraint>,tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstConstraint>>() {
      public tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstConstraint>apply(tom.library.enumerator.Enumeration<tom.engine.adt.cst.types.CstConstraint>f) {
        return Enumeration.singleton(EmptyCst_OrConstraint.make());
      }
    };
  }
} // end class EmptyCst_OrConstraint
