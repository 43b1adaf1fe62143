/*
 * Abstract sort CstType, whose one constructor reader here is Cst_TypeUnknown. Static readers take
 * an ATerm, a string or a stream and all funnel into fromTerm(ATerm, ATermConverter), which hands
 * the converted term to the constructor reader. getEnumeration builds a cached lazy enumeration
 * and ties it to the public placeholder tmpenumCstType, so enumerations of other sorts can hold
 * this one before it exists.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.csttype.Cst_TypeUnknown;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstType extends tom.engine.adt.cst.CSTAbstractType {

  protected CstType() {}

  /*predicates*/
  /** Is this term an instance of Cst_TypeUnknown */
  public boolean isCst_TypeUnknown() {return false;}

  /**
   * Default converter passed by every reader overload that takes no ATermConverter.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstType fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstType fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Collects each constructor reader that accepts the converted term. With only Cst_TypeUnknown
   * tried, the result is that match, or an IllegalArgumentException naming the unconverted input
   * when the reader returns null.
   */
  public static CstType fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstType> results = new java.util.ArrayList<CstType>();
    CstType tmp = null;
    tmp = Cst_TypeUnknown.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstType");
      default:
        java.util.logging.Logger.getLogger("CstType").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstType", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstType fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstType fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstType reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstType> enumCstType = null;
  /**
   * Placeholder handed out before enumCstType is built; its p1 is filled in later to defer to
   * enumCstType.parts(), so references to this sort resolve only when parts are forced.
   */
  public static final Enumeration<CstType> tmpenumCstType = new Enumeration((LazyList) null);
  public static Enumeration<CstType> getEnumeration() {
    // Built on the first call only; later calls return the cached enumeration and leave the
    // placeholder as already wired.
    if(enumCstType == null) {
      enumCstType = 
      ((Enumeration)Cst_TypeUnknown.funMake().apply(tmpenumCstType));
      // Set after enumCstType is assigned, so the deferred parts() call always finds the finished
      // enumeration.
      tmpenumCstType.p1 = new P1<LazyList<Finite<CstType>>>() {
        public LazyList<Finite<CstType>> _1() { return enumCstType.parts(); }
      };
    }
    return enumCstType;
  }

}
