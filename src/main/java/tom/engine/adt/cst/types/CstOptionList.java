/*
 * Abstract base for lists of option terms in cons/empty form, where a cons node has a CstOption
 * head and a CstOptionList tail. This base throws from its slot accessors, length, reverse and
 * collection view, so callers check isConsConcCstOption() or isEmptyConcCstOption() first.
 * fromTerm converts the term, collects the matches of three recognisers and returns the earliest.
 * getEnumeration builds a recursive enumeration and completes the self-reference through the
 * placeholder tmpenumCstOptionList.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstoptionlist.ConcCstOption;
import tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption;
import tom.engine.adt.cst.types.cstoptionlist.EmptyConcCstOption;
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
public abstract class CstOptionList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstOptionList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstOption */
  public boolean isConsConcCstOption() {return false;}
  /** Is this term an instance of EmptyConcCstOption */
  public boolean isEmptyConcCstOption() {return false;}

  /** get the slot HeadConcCstOption */
  public CstOption getHeadConcCstOption() {
    // Head slot default; the tail getter and setter below throw the same way.
    throw new UnsupportedOperationException("This CstOptionList has no HeadConcCstOption");
  }
  /** Set the slot HeadConcCstOption */
  public CstOptionList setHeadConcCstOption(CstOption _arg) {
    throw new UnsupportedOperationException("This CstOptionList has no HeadConcCstOption");
  }

  /** get the slot TailConcCstOption */
  public CstOptionList getTailConcCstOption() {
    throw new UnsupportedOperationException("This CstOptionList has no TailConcCstOption");
  }
  /** Set the slot TailConcCstOption */
  public CstOptionList setTailConcCstOption(CstOptionList _arg) {
    throw new UnsupportedOperationException("This CstOptionList has no TailConcCstOption");
  }

  /**
   * Identity converter shared by the overloads that take no converter.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstOptionList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstOptionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstOptionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstOptionList fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching runs on the converted term only; the exception message still prints the raw input.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstOptionList> results = new java.util.ArrayList<CstOptionList>();
    CstOptionList tmp = null;
    // Cons, empty and Conc are tried in that order, each returning null on a shape mismatch. The
    // order of results decides ties.
    tmp = ConsConcCstOption.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstOption.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstOption.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // No recogniser accepted the term.
        throw new IllegalArgumentException(trm + " is not a CstOptionList");
      default:
        // Several recognisers matched: the list is logged at WARNING and the earliest entry is
        // returned, e.g. cons over Conc.
        java.util.logging.Logger.getLogger("CstOptionList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstOptionList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstOptionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstOptionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException on any receiver that does not override
    // them.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstOptionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstOption> getCollectionConcCstOption() {
    // Collection view default, which throws UnsupportedOperationException.
    throw new UnsupportedOperationException("This CstOptionList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstOptionList> enumCstOptionList = null;
  /**
   * Final placeholder with a null LazyList. The cons builder below captures it as its tail before
   * enumCstOptionList exists.
   */
  public static final Enumeration<CstOptionList> tmpenumCstOptionList = new Enumeration((LazyList) null);
  public static Enumeration<CstOptionList> getEnumeration() {
    if(enumCstOptionList == null) {
      // The empty case is summed with the cons case. The cons case applies the builder to the
      // CstOption placeholder and then to this sort's own placeholder.
      enumCstOptionList = 
      ((Enumeration)EmptyConcCstOption.funMake().apply(tmpenumCstOptionList))
      .plus((Enumeration)((F)ConsConcCstOption.funMake().apply(CstOption.tmpenumCstOption)).apply(tmpenumCstOptionList));
      // Building CstOption's enumeration links the element placeholder the cons builder already
      // holds.
      CstOption.getEnumeration();
      // The thunk returns enumCstOptionList's parts and reads the field only when forced, after
      // the assignment above.
      tmpenumCstOptionList.p1 = new P1<LazyList<Finite<CstOptionList>>>() {
        public LazyList<Finite<CstOptionList>> _1() { return enumCstOptionList.parts(); }
      };
    }
    return enumCstOptionList;
  }

}
