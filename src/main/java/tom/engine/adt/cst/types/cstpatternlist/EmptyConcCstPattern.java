/*
 * Represents the empty CstPatternList as one instance that the factory builds when the class
 * loads, and make returns that instance. Its hash is computed once from the arity alone. It has no
 * children, and it converts to and from ATerm as an unquoted zero-argument application named
 * EmptyConcCstPattern.
 */
package tom.engine.adt.cst.types.cstpatternlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPatternList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class EmptyConcCstPattern extends ConcCstPattern implements Visitable {

  /**
   * Declared before gomProto, so static initialization computes it first and it is already set
   * when the factory builds the instance.
   */
  private static int hashCode = hashFunction();
  private  EmptyConcCstPattern() {}

  /**
   * Built once at class load; make returns this object, so every caller gets the same reference.
   */
  private static EmptyConcCstPattern gomProto = (EmptyConcCstPattern) EmptyConcCstPattern.factory.build(new EmptyConcCstPattern());

  /* creator */
  public static EmptyConcCstPattern make() {
    return gomProto;
  }

  /* name and arity */
  private static String symbolName = "EmptyConcCstPattern";
  public String symbolName() {
    return "EmptyConcCstPattern";
  }

  /* arity */
  private static final int getArity() {
    return 0;
  }

  /* duplicate */
  public SharedObject duplicate() {
    // Returns this rather than a copy, since there are no fields that could differ.
    return this;
  }

  /* compare */
  public int compareToLPO(Object o) {
    CSTAbstractType ao =  (CSTAbstractType) o;
    if(ao == this) { return 0; }
    // A term with a different symbol name is ordered by name; two distinct objects both named
    // EmptyConcCstPattern reach the exception.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CSTAbstractType ao =  (CSTAbstractType) o;
    if(ao == this) { return 0; }
    // The hash decides first, as in the non-empty cell; the hash here is a constant, so another
    // empty list gets past this check.
    if(this.hashCode != ao.hashCode()) { return this.hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /* maximal sharing */
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyConcCstPattern) {
      // Any EmptyConcCstPattern is equivalent to this one, since it has no children to compare.
      return    
         true;
    } else {
      return false;
    }
  }

  /*isSort*/
  public boolean isEmptyConcCstPattern() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null superclass result wins; otherwise the encoding is an unquoted application with no
    // arguments.
    if(res != null) { return res; }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] { });
  }

  public static CstPatternList fromTerm(ATerm trm, ATermConverter atConv) {
    // After conversion, a matching name alone returns the shared instance and any arguments are
    // not read; anything else yields null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) { // to enable transformation
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())  && !appl.getAFun().isQuoted() ) {
        return make();
      }
    }
    return null;
  }

  /* Visitors */
  public int getChildCount() {
    return getChildren().length;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // There are no children to replace, so every index is out of bounds.
    throw new IndexOutOfBoundsException();
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and it returns this same instance.
    if(children.length == getChildCount()) {
      return this;
    } else { throw new IndexOutOfBoundsException(); }
  }
  public tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[0];
  }

  /* hashCode function */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x0af10300;
    // With arity 0, c starts at zero and the mix depends only on the two constants, so the result
    // never varies.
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

  public static F<Enumeration<CstPatternList>,Enumeration<CstPatternList>> funMake() {
    return new F<Enumeration<CstPatternList>,Enumeration<CstPatternList>>() {
      public Enumeration<CstPatternList> apply(Enumeration<CstPatternList> e) {
        // The argument enumeration is ignored; the result always holds just the shared empty list.
        return Enumeration.singleton(make());
      }
    };
  }
} // EmptyConcCstPattern
