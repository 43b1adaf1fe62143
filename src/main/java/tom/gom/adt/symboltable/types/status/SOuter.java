/*
 * Holds the single shared instance of SOuter, a Status constructor with no arguments, and make()
 * is the only way to obtain it because the constructor is private. toATerm writes it as an
 * unquoted application without arguments, and fromTerm reads such an application back into the
 * same instance. It has no children for Visitable traversal, so any indexed access throws.
 * compareTo orders it by a hash computed once at class load, then by symbol name.
 */
package tom.gom.adt.symboltable.types.status;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.symboltable.types.Status;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class SOuter extends tom.gom.adt.symboltable.types.Status implements Visitable { 

  /**
   * The name fromTerm expects on the converted term; symbolName() returns the same text.
   */
  private static String symbolName = "SOuter";

  private  SOuter() {}

  /**
   * Set before the next field so the hash is ready when the prototype reaches the factory; in
   * reverse order hashCode() would still be 0 there.
   */
  private static int hashCode = hashFunction(); 
  /**
   * The factory's result is the instance returned by every make() call.
   */
  private static SOuter gomProto = (SOuter) SOuter.factory.build(new SOuter());

  public  static SOuter make() {
    return gomProto;
  }

  public String symbolName() {
    return "SOuter";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returns itself, since an object with no fields has nothing to duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SOuter(");
    buffer.append(")");
  }

  /**
   * Orders by symbol name only; an object other than this one that is also named SOuter cannot be
   * ranked and hits the exception.
   */
  public int compareToLPO(Object o) {
    tom.gom.adt.symboltable.SymbolTableAbstractType ao = (tom.gom.adt.symboltable.SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }

    // Compare symbols first
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash values come first: if the other term's hashCode() is smaller than this class's, 1 is
   * returned without comparing names.
   */
  public int compareTo(Object o) {
    tom.gom.adt.symboltable.SymbolTableAbstractType ao = (tom.gom.adt.symboltable.SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Compare the hash code
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    // Compare symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // Thrown when another object has the same hash and the same name but is not this instance.
    throw new RuntimeException("Unable to compare");
  }

  public  final int hashCode() {
    return hashCode;
  }

  /**
   * True for any SOuter, as the type holds no data to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof SOuter) {
      return true;
    }

    return false;
  }

  public boolean isSOuter() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Only when the superclass yields null: builds an unquoted SOuter symbol of arity 0 applied to
    // an empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }

  /**
   * Builds a SOuter from its ATerm representation
   *
   * @return the shared SOuter, or null if the term does not represent one
   */
  public static Status fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before matching, so it can change which term is checked.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The name and the unquoted flag are checked; the arity of the symbol is not.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    // The switch has no cases, so every index throws.
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Zero children return the shared instance; any other length throws, and a null array gives
    // NullPointerException.
    if(children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh empty array is returned each time.
    return new Visitable[] {};
  }

  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    // Per-class seed for the mix; c begins at the arity, 0, so this constant alone sets the
    // outcome.
    b = 1486719232;
    c = getArity(); 

    // ------------------------------------------- handle most of the key
    a -= b; a -= c; a ^= (c >> 13);
    // Subtractions and shifted xors over three rounds mix a, b and c; c after the last line is the
    // hash.
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    // ------------------------------------------- report the result
    return c;
  }

  public static F<Enumeration<tom.gom.adt.symboltable.types.Status>,Enumeration<tom.gom.adt.symboltable.types.Status>> funMake() {
    return new F<Enumeration<tom.gom.adt.symboltable.types.Status>,Enumeration<tom.gom.adt.symboltable.types.Status>>() {
      public Enumeration<tom.gom.adt.symboltable.types.Status> apply(Enumeration<tom.gom.adt.symboltable.types.Status> e) {
        // e is ignored because SOuter has no subterm, so the enumeration holds only the shared
        // instance.
        return Enumeration.<tom.gom.adt.symboltable.types.Status>singleton(tom.gom.adt.symboltable.types.status.SOuter.make());
      }
    };
  }

}
