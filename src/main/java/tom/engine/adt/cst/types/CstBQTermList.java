/*
 * Decodes and enumerates the CstBQTermList sort, whose forms are ConsConcCstBQTerm,
 * EmptyConcCstBQTerm and ConcCstBQTerm. fromTerm converts the input once, asks each form's
 * fromTerm in a fixed order, and returns the single hit or the first of several, or throws when
 * none accepts. getEnumeration builds the enumeration of empty and cons lists lazily, using this
 * sort's own placeholder for the tail and CstBQTerm's placeholder for the head. The base
 * predicates return false, and the slot, list and collection methods throw.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstbqtermlist.ConcCstBQTerm;
import tom.engine.adt.cst.types.cstbqtermlist.ConsConcCstBQTerm;
import tom.engine.adt.cst.types.cstbqtermlist.EmptyConcCstBQTerm;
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
public abstract class CstBQTermList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstBQTermList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstBQTerm */
  public boolean isConsConcCstBQTerm() {return false;}
  /** Is this term an instance of EmptyConcCstBQTerm */
  public boolean isEmptyConcCstBQTerm() {return false;}

  /** get the slot HeadConcCstBQTerm */
  public CstBQTerm getHeadConcCstBQTerm() {
    // Base default for any CstBQTermList subclass that does not override it; the same holds for
    // the setter and for the tail pair below.
    throw new UnsupportedOperationException("This CstBQTermList has no HeadConcCstBQTerm");
  }
  /** Set the slot HeadConcCstBQTerm */
  public CstBQTermList setHeadConcCstBQTerm(CstBQTerm _arg) {
    throw new UnsupportedOperationException("This CstBQTermList has no HeadConcCstBQTerm");
  }

  /** get the slot TailConcCstBQTerm */
  public CstBQTermList getTailConcCstBQTerm() {
    throw new UnsupportedOperationException("This CstBQTermList has no TailConcCstBQTerm");
  }
  /** Set the slot TailConcCstBQTerm */
  public CstBQTermList setTailConcCstBQTerm(CstBQTermList _arg) {
    throw new UnsupportedOperationException("This CstBQTermList has no TailConcCstBQTerm");
  }

  protected static IdConverter idConv;
  static {
    // One converter for the whole class, made at class load and used by the one-argument fromTerm,
    // fromString and fromStream.
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstBQTermList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstBQTermList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstBQTermList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstBQTermList fromTerm(ATerm trm, ATermConverter atConv) {
    // Each form receives the converted term and the same converter, but the failure message below
    // prints the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstBQTermList> results = new java.util.ArrayList<CstBQTermList>();
    CstBQTermList tmp = null;
    // Order fixes precedence: Cons is tried first, then Empty, then Conc, and the default branch
    // returns the earliest match.
    tmp = ConsConcCstBQTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstBQTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstBQTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstBQTermList");
      // More than one form accepted the term. The warning lists all results and the first is kept,
      // so a term accepted by both Cons and Conc yields the Cons result.
      default:
        java.util.logging.Logger.getLogger("CstBQTermList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstBQTermList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstBQTermList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstBQTermList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // Throws IllegalArgumentException, whereas getCollectionConcCstBQTerm throws
    // UnsupportedOperationException, so catching one type does not cover the other.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstBQTermList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstBQTerm> getCollectionConcCstBQTerm() {
    throw new UnsupportedOperationException("This CstBQTermList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstBQTermList> enumCstBQTermList = null;
  public static final Enumeration<CstBQTermList> tmpenumCstBQTermList = new Enumeration((LazyList) null);
  public static Enumeration<CstBQTermList> getEnumeration() {
    if(enumCstBQTermList == null) {
      // The cons alternative applies funMake first to the head placeholder and then to this sort's
      // own placeholder, which makes the definition refer to itself. It works because that
      // placeholder is linked lazily, after this assignment.
      enumCstBQTermList = 
      ((Enumeration)EmptyConcCstBQTerm.funMake().apply(tmpenumCstBQTermList))
      .plus((Enumeration)((F)ConsConcCstBQTerm.funMake().apply(CstBQTerm.tmpenumCstBQTerm)).apply(tmpenumCstBQTermList));
      // Links CstBQTerm's placeholder, as its getEnumeration sets p1 on the first call, so the
      // head enumeration has parts when it is read.
      CstBQTerm.getEnumeration();
      // Set after enumCstBQTermList is assigned, so the self-reference in the tail resolves to the
      // finished enumeration.
      tmpenumCstBQTermList.p1 = new P1<LazyList<Finite<CstBQTermList>>>() {
        public LazyList<Finite<CstBQTermList>> _1() { return enumCstBQTermList.parts(); }
      };
    }
    return enumCstBQTermList;
  }

}
