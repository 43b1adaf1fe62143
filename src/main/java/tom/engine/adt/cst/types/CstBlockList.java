/*
 * The CstBlockList sort has no constructor forms. fromTerm tries no decoders and throws
 * IllegalArgumentException for every input, length and reverse throw, and getEnumeration yields an
 * enumeration with no terms. Its placeholder tmpenumCstBlockList is still linked on the first
 * getEnumeration call, so enumerations built over it can be read.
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

public abstract class CstBlockList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstBlockList() {}

  /*predicates*/

  protected static IdConverter idConv;
  static {
    // Class-wide converter made at load time for the overloads that have no ATermConverter
    // argument.
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstBlockList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstBlockList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstBlockList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    // With no form tried, results stays empty, so case 0 always throws, quoting the term as it was
    // before conversion.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstBlockList> results = new java.util.ArrayList<CstBlockList>();
    CstBlockList tmp = null;
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstBlockList");
      default:
        java.util.logging.Logger.getLogger("CstBlockList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstBlockList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstBlockList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstBlockList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstBlockList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstBlockList> enumCstBlockList = null;
  /**
   * Placeholder with no parts, available before enumCstBlockList exists; getEnumeration links it.
   */
  public static final Enumeration<CstBlockList> tmpenumCstBlockList = new Enumeration((LazyList) null);
  public static Enumeration<CstBlockList> getEnumeration() {
    // The enumeration is built only on the first call; later calls return the cached field.
    if(enumCstBlockList == null) {
      // no operator: no term
      enumCstBlockList = new Enumeration<CstBlockList>(Enumeration.<CstBlockList>singleton(null).parts().tail());
      // Assigned after enumCstBlockList, so the link's parts() call finds the finished
      // enumeration.
      tmpenumCstBlockList.p1 = new P1<LazyList<Finite<CstBlockList>>>() {
        public LazyList<Finite<CstBlockList>> _1() { return enumCstBlockList.parts(); }
      };
    }
    return enumCstBlockList;
  }

}
