/*
 * Defines an abstract sort that declares no constructors, so it offers no predicates or slot
 * accessors. fromString and fromStream parse the input with atermFactory and then call fromTerm.
 * fromTerm has no forms to try, so every call throws IllegalArgumentException. getEnumeration
 * fills its value from the tail of a singleton's parts and wires this sort's placeholder to it.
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

public abstract class CstPairSlotBQTerm extends tom.engine.adt.cst.CSTAbstractType {

  protected CstPairSlotBQTerm() {}

  /*predicates*/

  protected static IdConverter idConv;
  static {
    // Set once when the class loads, and used by the overloads that take no converter.
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstPairSlotBQTerm fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstPairSlotBQTerm fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstPairSlotBQTerm fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstPairSlotBQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstPairSlotBQTerm> results = new java.util.ArrayList<CstPairSlotBQTerm>();
    CstPairSlotBQTerm tmp = null;
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstPairSlotBQTerm");
      default:
        java.util.logging.Logger.getLogger("CstPairSlotBQTerm").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstPairSlotBQTerm", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstPairSlotBQTerm fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstPairSlotBQTerm fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstPairSlotBQTerm reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstPairSlotBQTerm> enumCstPairSlotBQTerm = null;
  /**
   * The list sort of this element captures this placeholder when it builds its cons branch.
   */
  public static final Enumeration<CstPairSlotBQTerm> tmpenumCstPairSlotBQTerm = new Enumeration((LazyList) null);
  public static Enumeration<CstPairSlotBQTerm> getEnumeration() {
    if(enumCstPairSlotBQTerm == null) {
      // no operator: no term
      enumCstPairSlotBQTerm = new Enumeration<CstPairSlotBQTerm>(Enumeration.<CstPairSlotBQTerm>singleton(null).parts().tail());
      // No other sort needs to be built first, because the value above depends on none of them.
      tmpenumCstPairSlotBQTerm.p1 = new P1<LazyList<Finite<CstPairSlotBQTerm>>>() {
        public LazyList<Finite<CstPairSlotBQTerm>> _1() { return enumCstPairSlotBQTerm.parts(); }
      };
    }
    return enumCstPairSlotBQTerm;
  }

}
