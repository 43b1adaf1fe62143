/*
 * Defines the abstract term type, which declares no constructor forms and no predicates or slot
 * accessors. Its fromTerm, fromString and fromStream overloads follow the same path as the other
 * types: convert the term, collect matching forms, then return one or throw. Here there is nothing
 * to collect. getEnumeration gives an enumeration built from no operators and links tmpenumCstTerm
 * to it.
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

public abstract class CstTerm extends tom.engine.adt.cst.CSTAbstractType {

  protected CstTerm() {}

  /*predicates*/

  protected static IdConverter idConv;
  static {
    // Default converter used when a caller passes none.
    idConv = new IdConverter();
  }

  /**
   * Base implementation returns null rather than an ATerm.
   */
  public ATerm toATerm() {
    return null;
  }

  public static CstTerm fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstTerm fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstTerm fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The conversion still runs, so any exception the converter throws surfaces before the match
    // step.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstTerm> results = new java.util.ArrayList<CstTerm>();
    // No form is tried, so results stays empty and every call reaches the case 0 throw below.
    CstTerm tmp = null;
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // The message quotes the original trm, not the converted one.
        throw new IllegalArgumentException(trm + " is not a CstTerm");
      default:
        java.util.logging.Logger.getLogger("CstTerm").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstTerm", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstTerm fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstTerm fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstTerm reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstTerm> enumCstTerm = null;
  public static final Enumeration<CstTerm> tmpenumCstTerm = new Enumeration((LazyList) null);
  public static Enumeration<CstTerm> getEnumeration() {
    if(enumCstTerm == null) {
      // no operator: no term
      enumCstTerm = new Enumeration<CstTerm>(Enumeration.<CstTerm>singleton(null).parts().tail());
      tmpenumCstTerm.p1 = new P1<LazyList<Finite<CstTerm>>>() {
        // Reads enumCstTerm lazily, linking tmpenumCstTerm to the enumeration just built.
        public LazyList<Finite<CstTerm>> _1() { return enumCstTerm.parts(); }
      };
    }
    return enumCstTerm;
  }

}
