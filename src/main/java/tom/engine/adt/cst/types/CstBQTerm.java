/*
 * The CstBQTerm sort has no constructor forms. fromTerm tries no decoders and so throws
 * IllegalArgumentException for every input, the list operations throw, and getEnumeration builds
 * an enumeration of this sort that holds no terms. Other sorts still build on its placeholder
 * tmpenumCstBQTerm, so that placeholder gets its lazy link the first time getEnumeration runs.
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

public abstract class CstBQTerm extends tom.engine.adt.cst.CSTAbstractType {

  protected CstBQTerm() {}

  /*predicates*/

  protected static IdConverter idConv;
  static {
    // Shared converter used by the overloads that take no ATermConverter.
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstBQTerm fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstBQTerm fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstBQTerm fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * No decoder is tried, so results stays empty, the switch always lands in case 0, and the
   * message shows the term as passed in, before conversion.
   */
  public static CstBQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstBQTerm> results = new java.util.ArrayList<CstBQTerm>();
    CstBQTerm tmp = null;
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstBQTerm");
      default:
        java.util.logging.Logger.getLogger("CstBQTerm").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstBQTerm", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstBQTerm fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstBQTerm fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstBQTerm reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstBQTerm> enumCstBQTerm = null;
  /**
   * Placeholder created with no parts, so other sorts can refer to it before this enumeration
   * exists; its p1 is filled in below.
   */
  public static final Enumeration<CstBQTerm> tmpenumCstBQTerm = new Enumeration((LazyList) null);
  public static Enumeration<CstBQTerm> getEnumeration() {
    // Built once; later calls return the cached value.
    if(enumCstBQTerm == null) {
      // no operator: no term
      enumCstBQTerm = new Enumeration<CstBQTerm>(Enumeration.<CstBQTerm>singleton(null).parts().tail());
      // The supplier reads enumCstBQTerm only when asked, so the placeholder reports the real
      // parts once that field is set.
      tmpenumCstBQTerm.p1 = new P1<LazyList<Finite<CstBQTerm>>>() {
        public LazyList<Finite<CstBQTerm>> _1() { return enumCstBQTerm.parts(); }
      };
    }
    return enumCstBQTerm;
  }

}
