/*
 * The empty CstSymbol list, which exists as one instance built through the factory when the class
 * loads and returned by every make call. It has no children, so its hash is fixed, any two empty
 * lists are equivalent, and duplicate returns itself. The visitor methods accept only an empty
 * child array.
 */
package tom.engine.adt.cst.types.cstsymbollist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstSymbolList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class EmptyConcCstSymbol extends ConcCstSymbol implements Visitable {
  private static String symbolName = "EmptyConcCstSymbol";

  private  EmptyConcCstSymbol() {}
  /**
   * Declared before gomProto so that the hash is already set when the prototype goes through
   * factory.build during class loading.
   */
  private  static int hashCode = hashFunction();
  private static EmptyConcCstSymbol gomProto = (EmptyConcCstSymbol) factory.build(new EmptyConcCstSymbol()); 
  public static EmptyConcCstSymbol make() {
    return gomProto;
  }
  public String symbolName() {
    return "EmptyConcCstSymbol";
  }

  private static int getArity() { 
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }

  /**
   * Only identity or a different symbol name decides the result; another object with the same name
   * throws.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
      
  /**
   * Compares hash first and then symbol name, in the same order as the cons cell.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
      
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcCstSymbol) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyConcCstSymbol() {
    return true;
  }

  /**
   * Fallback when the inherited list encoding is null: an application with no arguments.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {} );
  }

  /**
   * Matches only an unquoted application named EmptyConcCstSymbol; anything else gives null.
   */
  public static CstSymbolList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if (!appl.getAFun().isQuoted()) {
          return make();
        }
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
   * There is no child slot, so every index is out of range.
   */
  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Only an empty array is accepted, and it returns this same instance.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Same mixing as the cons cell but with no children to fold in. Only constants and arity 0 go
   * in, so the result is the same on every load.
   */
  protected static int hashFunction() {
    int a, b, c;
    {
      a =  -1640531527;
      b =  7673344;
      c = getArity();
    }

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

  /**
   * Ignores its argument and always returns the singleton enumeration of the empty list.
   */
  public static F<Enumeration<CstSymbolList>, Enumeration<CstSymbolList >>   funMake() {
    return new F<Enumeration<CstSymbolList>, Enumeration<CstSymbolList>>() {
      public Enumeration<CstSymbolList> apply(Enumeration<CstSymbolList> e) {
        return Enumeration.<CstSymbolList>singleton( EmptyConcCstSymbol.make());
      }
    };
  }

}
