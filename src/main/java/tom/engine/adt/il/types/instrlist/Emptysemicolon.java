/*
 * Represents the empty semicolon instruction list as one shared instance. A static hash is
 * computed in the static block before that instance is built through the sharing factory, and make
 * always returns it. Because every Emptysemicolon is equivalent and duplicate returns itself, the
 * factory keeps only this one object.
 */
package tom.engine.adt.il.types.instrlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.InstrList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Emptysemicolon extends semicolon implements Visitable  {
  private Emptysemicolon() {}
  /**
   * Static because all empty lists share one hash; it has to be set before gomProto is built
   * below.
   */
  private static int hashCode;
  private static String symbolName = "Emptysemicolon";
  public String symbolName() {
    return "Emptysemicolon";
  }

  private static int getArity() {
    return 0;
  }
  /**
   * With no fields to copy, the object serves as its own duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }
  @Override
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Uses the same ordering as the cons cell: stored hash first, then symbol name; two distinct
   * empty objects with equal hash and name make it throw.
   */
  @Override
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Any Emptysemicolon matches, whatever its identity.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Emptysemicolon) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isEmptysemicolon() {
    return true;
  }
  
  /* Name and Annotation Management */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  /**
   * Accepts an unquoted application named Emptysemicolon without checking its argument count and
   * returns the shared instance; any other term yields null.
   */
  public static InstrList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  /* Visitable methods */
  public int getChildCount() {
    return getChildren().length;
  }
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  public Visitable setChildAt(int index, Visitable v) {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and this is returned unchanged.
    if(children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[0];
    return childs;
  }

  
  /**
   * Returns a hash code value for the objet.
   * This hash code is based only on:
   * <ul>
   *   <li> The symbol name
   *   <li> The symbol arity (i.e. the number of subterms)
   *   <li> The hash codes of the direct subterms
   * </ul>
   */
  protected static int hashFunction() {
  // With arity 0 and no children, the result depends only on the fixed seeds, so it is computed
  // once for the class.
  int a, b, c;
    
  /* Set up the internal state */
  a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
  b = 1042605056;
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
} /* end hashFunction */

  public static F<Enumeration<InstrList>,Enumeration<InstrList>> funMake() {
    // Ignores the given enumeration and yields only the shared empty list.
    return new F<Enumeration<InstrList>,Enumeration<InstrList>>() {
      public Enumeration<InstrList> apply(Enumeration<InstrList> e) {
        return Enumeration.singleton(make());
      }
    };
  }

  static {
    // Static initializers run in text order, so this hash is ready when the factory builds the
    // instance on the line below.
    hashCode = hashFunction();
  }
  /**
   * Built once through the factory; make returns it directly without another lookup.
   */
  private static Emptysemicolon gomProto = (Emptysemicolon) Emptysemicolon.factory.build(new Emptysemicolon());
  public static Emptysemicolon make() {
    return gomProto;
  }
            
}
