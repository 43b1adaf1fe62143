/*
 * Abstract sort CstVisit, whose one constructor Cst_VisitTerm carries a CstType, a
 * CstConstraintActionList and a CstOptionList. Slot getters and setters in this base throw
 * UnsupportedOperationException, so callers check isCst_VisitTerm() before using them. Readers
 * parse ATerms, strings or streams through fromTerm(ATerm, ATermConverter). getEnumeration
 * composes the enumerations of the three slot sorts through their placeholders, so the order in
 * which sorts are first enumerated does not matter.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstvisit.Cst_VisitTerm;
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
public abstract class CstVisit extends tom.engine.adt.cst.CSTAbstractType {

  protected CstVisit() {}

  /*predicates*/
  /** Is this term an instance of Cst_VisitTerm */
  public boolean isCst_VisitTerm() {return false;}

  /** get the slot type */
  public CstType gettype() {
    throw new UnsupportedOperationException("This CstVisit has no type");
  }
  /** Set the slot type */
  public CstVisit settype(CstType _arg) {
    throw new UnsupportedOperationException("This CstVisit has no type");
  }

  /** get the slot constraintActionList */
  public CstConstraintActionList getconstraintActionList() {
    throw new UnsupportedOperationException("This CstVisit has no constraintActionList");
  }
  /** Set the slot constraintActionList */
  public CstVisit setconstraintActionList(CstConstraintActionList _arg) {
    throw new UnsupportedOperationException("This CstVisit has no constraintActionList");
  }

  /** get the slot optionList */
  public CstOptionList getoptionList() {
    throw new UnsupportedOperationException("This CstVisit has no optionList");
  }
  /** Set the slot optionList */
  public CstVisit setoptionList(CstOptionList _arg) {
    throw new UnsupportedOperationException("This CstVisit has no optionList");
  }

  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstVisit fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstVisit fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstVisit fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Only Cst_VisitTerm is tried. A null from it leaves the list empty and raises
   * IllegalArgumentException with the original term in the message. The default branch logs a
   * warning and keeps the first match.
   */
  public static CstVisit fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstVisit> results = new java.util.ArrayList<CstVisit>();
    CstVisit tmp = null;
    tmp = Cst_VisitTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstVisit");
      default:
        java.util.logging.Logger.getLogger("CstVisit").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstVisit", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstVisit fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstVisit fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstVisit reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstVisit> enumCstVisit = null;
  public static final Enumeration<CstVisit> tmpenumCstVisit = new Enumeration((LazyList) null);
  public static Enumeration<CstVisit> getEnumeration() {
    if(enumCstVisit == null) {
      // Applies the curried Cst_VisitTerm maker to the placeholders of its three slot sorts, one
      // argument at a time in slot order. This lets it be built even when those sorts have no
      // enumerations of their own yet.
      enumCstVisit = 
      ((Enumeration)((F)((F)Cst_VisitTerm.funMake().apply(CstType.tmpenumCstType)).apply(CstConstraintActionList.tmpenumCstConstraintActionList)).apply(CstOptionList.tmpenumCstOptionList));
      // These three calls build the slot sorts' enumerations now. That sets each placeholder's p1
      // before any part of enumCstVisit is forced, so slot values can be produced later.
      CstType.getEnumeration();
      CstConstraintActionList.getEnumeration();
      CstOptionList.getEnumeration();
      // Closes the loop: forcing tmpenumCstVisit now yields enumCstVisit's parts.
      // CstVisitList.getEnumeration uses this placeholder for its list heads.
      tmpenumCstVisit.p1 = new P1<LazyList<Finite<CstVisit>>>() {
        public LazyList<Finite<CstVisit>> _1() { return enumCstVisit.parts(); }
      };
    }
    return enumCstVisit;
  }

}
