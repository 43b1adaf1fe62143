/*
 * Defines the abstract term-list type, which declares no constructor forms, list predicates or
 * head and tail accessors. The parsing overloads all pass through fromTerm(ATerm, ATermConverter),
 * which converts the term and checks a list of candidate forms. That list is empty for this type.
 * getEnumeration builds an enumeration from no operators and points tmpenumCstTermList at it.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstTermList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstTermList() {}

  /*predicates*/

  protected static IdConverter idConv;
  static {
    // Default converter for the overloads without an ATermConverter argument.
    idConv = new IdConverter();
  }

  /**
   * Base implementation returns null rather than an ATerm.
   */
  public ATerm toATerm() {
    return null;
  }

  public static CstTermList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstTermList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstTermList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstTermList fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion runs first, so converter failures surface before the match step.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstTermList> results = new java.util.ArrayList<CstTermList>();
    // No forms are tried, so results remains empty and control always goes to case 0.
    CstTermList tmp = null;
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Reports the caller's original term in the exception text.
        throw new IllegalArgumentException(trm + " is not a CstTermList");
      default:
        java.util.logging.Logger.getLogger("CstTermList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstTermList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstTermList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstTermList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // Throws here even though the type name reads as a list.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstTermList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstTermList> enumCstTermList = null;
  public static final Enumeration<CstTermList> tmpenumCstTermList = new Enumeration((LazyList) null);
  public static Enumeration<CstTermList> getEnumeration() {
    if(enumCstTermList == null) {
      // no operator: no term
      enumCstTermList = new Enumeration<CstTermList>(Enumeration.<CstTermList>singleton(null).parts().tail());
      tmpenumCstTermList.p1 = new P1<LazyList<Finite<CstTermList>>>() {
        // Lazy link from the public forward reference to enumCstTermList.
        public LazyList<Finite<CstTermList>> _1() { return enumCstTermList.parts(); }
      };
    }
    return enumCstTermList;
  }

}
