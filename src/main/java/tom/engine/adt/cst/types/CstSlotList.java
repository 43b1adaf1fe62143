/*
 * Defines the abstract slot-list type, with cons and empty forms and a ConcCstSlot form that
 * fromTerm also tries. The base accessors for head and tail, getCollectionConcCstSlot, length and
 * reverse all throw. So callers first use isConsConcCstSlot() or isEmptyConcCstSlot(). fromTerm
 * converts a term, tries each form, and returns one match or throws. getEnumeration defines lists
 * recursively: the empty list, plus a slot in front of any list. It closes the loop through
 * tmpenumCstSlotList.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstslotlist.ConcCstSlot;
import tom.engine.adt.cst.types.cstslotlist.ConsConcCstSlot;
import tom.engine.adt.cst.types.cstslotlist.EmptyConcCstSlot;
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
public abstract class CstSlotList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstSlotList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstSlot */
  public boolean isConsConcCstSlot() {return false;}
  /** Is this term an instance of EmptyConcCstSlot */
  public boolean isEmptyConcCstSlot() {return false;}

  /** get the slot HeadConcCstSlot */
  public CstSlot getHeadConcCstSlot() {
    throw new UnsupportedOperationException("This CstSlotList has no HeadConcCstSlot");
  }
  /** Set the slot HeadConcCstSlot */
  public CstSlotList setHeadConcCstSlot(CstSlot _arg) {
    throw new UnsupportedOperationException("This CstSlotList has no HeadConcCstSlot");
  }

  /** get the slot TailConcCstSlot */
  public CstSlotList getTailConcCstSlot() {
    throw new UnsupportedOperationException("This CstSlotList has no TailConcCstSlot");
  }
  /** Set the slot TailConcCstSlot */
  public CstSlotList setTailConcCstSlot(CstSlotList _arg) {
    throw new UnsupportedOperationException("This CstSlotList has no TailConcCstSlot");
  }

  /**
   * Default converter handed on by the overloads that take none.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstSlotList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstSlotList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstSlotList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term is offered to each form in turn; the original trm is only used in the
    // error text.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstSlotList> results = new java.util.ArrayList<CstSlotList>();
    CstSlotList tmp = null;
    // Forms are tried in the order cons, empty, Conc, and that order decides ties. For example, if
    // both ConsConcCstSlot and ConcCstSlot accept a term, results holds two entries. A warning is
    // logged and the cons result is returned.
    tmp = ConsConcCstSlot.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstSlot.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstSlot.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Reached when none of the three forms accepts the term.
        throw new IllegalArgumentException(trm + " is not a CstSlotList");
      default:
        // The log line records every candidate and the chosen one, then the method still returns
        // the first.
        java.util.logging.Logger.getLogger("CstSlotList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstSlotList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstSlotList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstSlotList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstSlotList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstSlot> getCollectionConcCstSlot() {
    // Throws in the base type; a caller holding an unknown CstSlotList checks the list predicates
    // first.
    throw new UnsupportedOperationException("This CstSlotList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstSlotList> enumCstSlotList = null;
  public static final Enumeration<CstSlotList> tmpenumCstSlotList = new Enumeration((LazyList) null);
  public static Enumeration<CstSlotList> getEnumeration() {
    if(enumCstSlotList == null) {
      enumCstSlotList = 
      ((Enumeration)EmptyConcCstSlot.funMake().apply(tmpenumCstSlotList))
      .plus((Enumeration)((F)ConsConcCstSlot.funMake().apply(CstSlot.tmpenumCstSlot)).apply(tmpenumCstSlotList));
      // Links the CstSlot forward reference that the cons case above was built on.
      CstSlot.getEnumeration();
      tmpenumCstSlotList.p1 = new P1<LazyList<Finite<CstSlotList>>>() {
        // Ties tmpenumCstSlotList back to enumCstSlotList. The recursive use above then reaches
        // this same enumeration when its parts are forced.
        public LazyList<Finite<CstSlotList>> _1() { return enumCstSlotList.parts(); }
      };
    }
    return enumCstSlotList;
  }

}
