/*
 * Abstract sort for lists of CstVisit, with the forms ConsConcCstVisit and EmptyConcCstVisit plus
 * a ConcCstVisit reader. Slot accessors, length, reverse and getCollectionConcCstVisit all throw
 * in this base, so code checks isConsConcCstVisit() or isEmptyConcCstVisit() first. Parsing runs
 * three readers over one converted term and keeps the first that matches. getEnumeration defines
 * lists recursively through this sort's own placeholder tmpenumCstVisitList.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstvisitlist.ConcCstVisit;
import tom.engine.adt.cst.types.cstvisitlist.ConsConcCstVisit;
import tom.engine.adt.cst.types.cstvisitlist.EmptyConcCstVisit;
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
public abstract class CstVisitList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstVisitList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstVisit */
  public boolean isConsConcCstVisit() {return false;}
  /** Is this term an instance of EmptyConcCstVisit */
  public boolean isEmptyConcCstVisit() {return false;}

  /** get the slot HeadConcCstVisit */
  public CstVisit getHeadConcCstVisit() {
    throw new UnsupportedOperationException("This CstVisitList has no HeadConcCstVisit");
  }
  /** Set the slot HeadConcCstVisit */
  public CstVisitList setHeadConcCstVisit(CstVisit _arg) {
    throw new UnsupportedOperationException("This CstVisitList has no HeadConcCstVisit");
  }

  /** get the slot TailConcCstVisit */
  public CstVisitList getTailConcCstVisit() {
    throw new UnsupportedOperationException("This CstVisitList has no TailConcCstVisit");
  }
  /** Set the slot TailConcCstVisit */
  public CstVisitList setTailConcCstVisit(CstVisitList _arg) {
    throw new UnsupportedOperationException("This CstVisitList has no TailConcCstVisit");
  }

  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstVisitList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstVisitList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstVisitList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Readers are tried in the order Cons, Empty, Conc, and each null result is skipped. When more
   * than one accepts the term, a warning is logged and the earliest in this order wins, so
   * reordering these calls changes which form comes back. No match at all gives
   * IllegalArgumentException.
   */
  public static CstVisitList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstVisitList> results = new java.util.ArrayList<CstVisitList>();
    CstVisitList tmp = null;
    tmp = ConsConcCstVisit.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstVisit.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstVisit.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstVisitList");
      default:
        java.util.logging.Logger.getLogger("CstVisitList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstVisitList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstVisitList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstVisitList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Throws IllegalArgumentException, unlike the slot accessors, which throw
   * UnsupportedOperationException; catch clauses must tell the two apart.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstVisitList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstVisit> getCollectionConcCstVisit() {
    throw new UnsupportedOperationException("This CstVisitList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstVisitList> enumCstVisitList = null;
  public static final Enumeration<CstVisitList> tmpenumCstVisitList = new Enumeration((LazyList) null);
  public static Enumeration<CstVisitList> getEnumeration() {
    if(enumCstVisitList == null) {
      // Enumerates the empty list plus Cons of a CstVisit head and a tail drawn from this sort's
      // own placeholder. Lists of length 0, 1, 2 and so on arise from that self-reference. The
      // placeholder keeps the recursion from being evaluated while the expression is built.
      enumCstVisitList = 
      ((Enumeration)EmptyConcCstVisit.funMake().apply(tmpenumCstVisitList))
      .plus((Enumeration)((F)ConsConcCstVisit.funMake().apply(CstVisit.tmpenumCstVisit)).apply(tmpenumCstVisitList));
      // Sets CstVisit's placeholder p1 before any list part is forced; otherwise the head
      // enumeration used above would not be wired.
      CstVisit.getEnumeration();
      // Assigned only after enumCstVisitList exists, so the tail placeholder's deferred parts()
      // call finds the finished enumeration.
      tmpenumCstVisitList.p1 = new P1<LazyList<Finite<CstVisitList>>>() {
        public LazyList<Finite<CstVisitList>> _1() { return enumCstVisitList.parts(); }
      };
    }
    return enumCstVisitList;
  }

}
