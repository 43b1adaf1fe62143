/*
 * Abstract base for lists of operator terms in cons/empty form, where a cons node has a
 * CstOperator head and a CstOperatorList tail. Slot accessors, length, reverse and the collection
 * view all throw in this base, so callers test isConsConcCstOperator() first. fromString and
 * fromStream parse through atermFactory and feed fromTerm, which collects the matches of three
 * recognisers and keeps the earliest one. getEnumeration combines an empty case with a cons case
 * that reuses this sort's placeholder as the tail.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstoperatorlist.ConcCstOperator;
import tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator;
import tom.engine.adt.cst.types.cstoperatorlist.EmptyConcCstOperator;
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
public abstract class CstOperatorList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstOperatorList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstOperator */
  public boolean isConsConcCstOperator() {return false;}
  /** Is this term an instance of EmptyConcCstOperator */
  public boolean isEmptyConcCstOperator() {return false;}

  /** get the slot HeadConcCstOperator */
  public CstOperator getHeadConcCstOperator() {
    // Head slot default; the tail getter and setter below throw the same way.
    throw new UnsupportedOperationException("This CstOperatorList has no HeadConcCstOperator");
  }
  /** Set the slot HeadConcCstOperator */
  public CstOperatorList setHeadConcCstOperator(CstOperator _arg) {
    throw new UnsupportedOperationException("This CstOperatorList has no HeadConcCstOperator");
  }

  /** get the slot TailConcCstOperator */
  public CstOperatorList getTailConcCstOperator() {
    throw new UnsupportedOperationException("This CstOperatorList has no TailConcCstOperator");
  }
  /** Set the slot TailConcCstOperator */
  public CstOperatorList setTailConcCstOperator(CstOperatorList _arg) {
    throw new UnsupportedOperationException("This CstOperatorList has no TailConcCstOperator");
  }

  /**
   * Identity converter used when the caller passes none.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstOperatorList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstOperatorList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstOperatorList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstOperatorList fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens once, up front, and every recogniser receives the same converted term.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstOperatorList> results = new java.util.ArrayList<CstOperatorList>();
    CstOperatorList tmp = null;
    // Tried in order: cons, empty, Conc. The position in results fixes which match wins when
    // several recognisers accept the term.
    tmp = ConsConcCstOperator.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstOperator.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstOperator.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Nothing matched. The message prints the term as given, before conversion.
        throw new IllegalArgumentException(trm + " is not a CstOperatorList");
      default:
        // With several matches only a WARNING is logged and the first is returned. If the empty
        // and Conc recognisers both match, the empty result is returned.
        java.util.logging.Logger.getLogger("CstOperatorList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstOperatorList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstOperatorList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstOperatorList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException on any receiver that does not override
    // them.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstOperatorList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstOperator> getCollectionConcCstOperator() {
    // Collection view default; no elements are reachable from this base.
    throw new UnsupportedOperationException("This CstOperatorList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstOperatorList> enumCstOperatorList = null;
  /**
   * Final placeholder that starts with a null LazyList; it receives its p1 thunk inside
   * getEnumeration.
   */
  public static final Enumeration<CstOperatorList> tmpenumCstOperatorList = new Enumeration((LazyList) null);
  public static Enumeration<CstOperatorList> getEnumeration() {
    if(enumCstOperatorList == null) {
      // The empty case is summed with the cons case. The curried cons builder takes the
      // CstOperator placeholder, then this sort's own placeholder for the tail.
      enumCstOperatorList = 
      ((Enumeration)EmptyConcCstOperator.funMake().apply(tmpenumCstOperatorList))
      .plus((Enumeration)((F)ConsConcCstOperator.funMake().apply(CstOperator.tmpenumCstOperator)).apply(tmpenumCstOperatorList));
      // Building the CstOperator enumeration links the element placeholder already captured by the
      // cons builder.
      CstOperator.getEnumeration();
      // The thunk returns the finished enumeration's parts. It runs only when forced, after
      // enumCstOperatorList has been assigned.
      tmpenumCstOperatorList.p1 = new P1<LazyList<Finite<CstOperatorList>>>() {
        public LazyList<Finite<CstOperatorList>> _1() { return enumCstOperatorList.parts(); }
      };
    }
    return enumCstOperatorList;
  }

}
