/*
 * Defines the abstract slot node, whose one form, Cst_Slot, pairs a CstName slotName with a
 * CstType slotTypeName. The base getters and setters throw, so callers check isCst_Slot() before
 * reading either field. All the parsing overloads end in fromTerm(ATerm, ATermConverter), which
 * converts the term and lets Cst_Slot try to match it. getEnumeration builds slots from the name
 * and type enumerations, first by their forward references and then by linking them.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstslot.Cst_Slot;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Slot accessors throw here; test the matching is...() predicate first.
 */
public abstract class CstSlot extends tom.engine.adt.cst.CSTAbstractType {

  protected CstSlot() {}

  /*predicates*/
  /** Is this term an instance of Cst_Slot */
  public boolean isCst_Slot() {return false;}

  /** get the slot slotName */
  public CstName getslotName() {
    throw new UnsupportedOperationException("This CstSlot has no slotName");
  }
  /** Set the slot slotName */
  public CstSlot setslotName(CstName _arg) {
    throw new UnsupportedOperationException("This CstSlot has no slotName");
  }

  /** get the slot slotTypeName */
  public CstType getslotTypeName() {
    throw new UnsupportedOperationException("This CstSlot has no slotTypeName");
  }
  /** Set the slot slotTypeName */
  public CstSlot setslotTypeName(CstType _arg) {
    throw new UnsupportedOperationException("This CstSlot has no slotTypeName");
  }

  /**
   * Shared default converter; the one-argument fromTerm, fromString and fromStream pass it on.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstSlot fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstSlot fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstSlot fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstSlot fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens once, and the result is what Cst_Slot.fromTerm sees; trm itself is kept
    // only for the error message.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstSlot> results = new java.util.ArrayList<CstSlot>();
    CstSlot tmp = null;
    // A null return means the term does not have the Cst_Slot shape, and results then stays empty.
    tmp = Cst_Slot.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // With no matching form the method throws IllegalArgumentException rather than returning
        // null.
        throw new IllegalArgumentException(trm + " is not a CstSlot");
      default:
        java.util.logging.Logger.getLogger("CstSlot").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstSlot", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstSlot fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstSlot fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    // Same path as the one-argument stream overload, but with the caller's converter.
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstSlot reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstSlot> enumCstSlot = null;
  public static final Enumeration<CstSlot> tmpenumCstSlot = new Enumeration((LazyList) null);
  public static Enumeration<CstSlot> getEnumeration() {
    if(enumCstSlot == null) {
      enumCstSlot = 
      ((Enumeration)((F)Cst_Slot.funMake().apply(CstName.tmpenumCstName)).apply(CstType.tmpenumCstType));
      // These calls link the CstName and CstType forward references used just above, so their
      // parts can be drawn.
      CstName.getEnumeration();
      CstType.getEnumeration();
      tmpenumCstSlot.p1 = new P1<LazyList<Finite<CstSlot>>>() {
        // Evaluated lazily on each call, so enumerations that captured tmpenumCstSlot see
        // enumCstSlot once it is set.
        public LazyList<Finite<CstSlot>> _1() { return enumCstSlot.parts(); }
      };
    }
    return enumCstSlot;
  }

}
