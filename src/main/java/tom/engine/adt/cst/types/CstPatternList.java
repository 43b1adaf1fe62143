/*
 * Defines the abstract list sort of patterns, with cons and empty predicates and with head, tail
 * and collection accessors that throw unless a list subclass overrides them. fromString and
 * fromStream parse input with atermFactory. fromTerm converts the resulting term and tries
 * ConsConcCstPattern, EmptyConcCstPattern and ConcCstPattern. getEnumeration adds an empty-list
 * branch to a cons branch, with CstPattern's placeholder as the head and this sort's placeholder
 * as the tail. It then wires the placeholder to the sum.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstpatternlist.ConcCstPattern;
import tom.engine.adt.cst.types.cstpatternlist.ConsConcCstPattern;
import tom.engine.adt.cst.types.cstpatternlist.EmptyConcCstPattern;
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
public abstract class CstPatternList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstPatternList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstPattern */
  public boolean isConsConcCstPattern() {return false;}
  /** Is this term an instance of EmptyConcCstPattern */
  public boolean isEmptyConcCstPattern() {return false;}

  /** get the slot HeadConcCstPattern */
  public CstPattern getHeadConcCstPattern() {
    throw new UnsupportedOperationException("This CstPatternList has no HeadConcCstPattern");
  }
  /** Set the slot HeadConcCstPattern */
  public CstPatternList setHeadConcCstPattern(CstPattern _arg) {
    throw new UnsupportedOperationException("This CstPatternList has no HeadConcCstPattern");
  }

  /** get the slot TailConcCstPattern */
  public CstPatternList getTailConcCstPattern() {
    throw new UnsupportedOperationException("This CstPatternList has no TailConcCstPattern");
  }
  /** Set the slot TailConcCstPattern */
  public CstPatternList setTailConcCstPattern(CstPatternList _arg) {
    throw new UnsupportedOperationException("This CstPatternList has no TailConcCstPattern");
  }

  /**
   * Set once at class load and reused by every overload that takes no converter.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstPatternList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstPatternList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstPatternList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstPatternList fromTerm(ATerm trm, ATermConverter atConv) {
    // All three candidate forms receive the same converted term.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstPatternList> results = new java.util.ArrayList<CstPatternList>();
    CstPatternList tmp = null;
    // The checks run Cons, Empty, then Conc. That order fixes which result is returned when more
    // than one form matches.
    tmp = ConsConcCstPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Raised when no form accepts the term. The text shows the term before conversion.
        throw new IllegalArgumentException(trm + " is not a CstPatternList");
      default:
        // Multiple matches are logged together, and the earliest one is returned.
        java.util.logging.Logger.getLogger("CstPatternList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstPatternList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstPatternList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstPatternList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not overridden here, so calling length or reverse on this base type throws
   * IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstPatternList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstPattern> getCollectionConcCstPattern() {
    // Throws here. Only a subclass that overrides this method offers the Collection view.
    throw new UnsupportedOperationException("This CstPatternList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstPatternList> enumCstPatternList = null;
  /**
   * Final placeholder with no lazy list yet. The cons branch captures it as the tail before the
   * real enumeration exists.
   */
  public static final Enumeration<CstPatternList> tmpenumCstPatternList = new Enumeration((LazyList) null);
  public static Enumeration<CstPatternList> getEnumeration() {
    if(enumCstPatternList == null) {
      // Both branches capture the still-empty placeholder, so the list can refer to itself through
      // its tail.
      enumCstPatternList = 
      ((Enumeration)EmptyConcCstPattern.funMake().apply(tmpenumCstPatternList))
      .plus((Enumeration)((F)ConsConcCstPattern.funMake().apply(CstPattern.tmpenumCstPattern)).apply(tmpenumCstPatternList));
      // Called after the field is set. CstPattern's builder calls back into this method, and the
      // non-null field stops the cycle.
      CstPattern.getEnumeration();
      // Forwards the placeholder to the parts of the finished enumeration, so the tail has
      // contents once it is forced.
      tmpenumCstPatternList.p1 = new P1<LazyList<Finite<CstPatternList>>>() {
        public LazyList<Finite<CstPatternList>> _1() { return enumCstPatternList.parts(); }
      };
    }
    return enumCstPatternList;
  }

}
