/*
 * Represents a list of CstConstraint values as an abstract base for its list variants, and turns
 * ATerms into those variants. Every parsing entry point ends in fromTerm(ATerm, ATermConverter):
 * fromString and fromStream first read text or a stream with the inherited atermFactory, and the
 * one-argument overloads pass the shared idConv. Slot accessors, length, reverse and the
 * collection view all throw at this level, so callers test a predicate such as
 * isConsConcCstConstraint before using them. getEnumeration lazily builds a recursive enumeration
 * of lists whose tails come back through a placeholder.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstconstraintlist.ConcCstConstraint;
import tom.engine.adt.cst.types.cstconstraintlist.ConsConcCstConstraint;
import tom.engine.adt.cst.types.cstconstraintlist.EmptyConcCstConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstConstraintList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstConstraintList() {}

  /*predicates*/
  /** Is this term an instance of ConsconcCstConstraint */
  public boolean isConsConcCstConstraint() {return false;}
  /** Is this term an instance of EmptyconcCstConstraint */
  public boolean isEmptyConcCstConstraint() {return false;}

  /** get the slot HeadconcCstConstraint */
  public CstConstraint getHeadConcCstConstraint() {
    // Each slot accessor and setter fails here; only a variant that overrides it holds the slot,
    // so check the matching predicate first.
    throw new UnsupportedOperationException("This CstConstraintList has no HeadConcCstConstraint");
  }
  /** Set the slot HeadconcCstConstraint */
  public CstConstraintList setHeadConcCstConstraint(CstConstraint _arg) {
    throw new UnsupportedOperationException("This CstConstraintList has no HeadConcCstConstraint");
  }

  /** get the slot TailconcCstConstraint */
  public CstConstraintList getTailConcCstConstraint() {
    throw new UnsupportedOperationException("This CstConstraintList has no TailConcCstConstraint");
  }
  /** Set the slot TailconcCstConstraint */
  public CstConstraintList setTailConcCstConstraint(CstConstraintList _arg) {
    throw new UnsupportedOperationException("This CstConstraintList has no TailConcCstConstraint");
  }

  /**
   * Converter shared by the one-argument fromTerm, fromString and fromStream overloads. It is
   * assigned in the static block, so it exists before any static factory can run.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstConstraintList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstConstraintList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstConstraintList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted before any form is tried, so every variant parser sees the converted
    // term, while the error message below still prints the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstConstraintList> results = new java.util.ArrayList<CstConstraintList>();
    CstConstraintList tmp = null;
    // Each variant parser is tried in turn, and a null result means that form did not accept the
    // term. The order Cons, Empty, Conc is also the priority used when more than one form accepts.
    tmp = ConsConcCstConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // When no form accepts the term, parsing fails with an unchecked exception instead of
        // returning null.
        throw new IllegalArgumentException(trm + " is not a CstConstraintList");
      default:
        // Ambiguity is not an error. For example, if both the Cons and the Conc form accept a
        // term, both are logged and the Cons result, being first in results, is returned.
        java.util.logging.Logger.getLogger("CstConstraintList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstConstraintList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstConstraintList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstConstraintList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // This throws IllegalArgumentException, not UnsupportedOperationException as the slot
    // accessors do, so a caller catching only one of them misses the other.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstConstraintList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstConstraint> getCollectionConcCstConstraint() {
    throw new UnsupportedOperationException("This CstConstraintList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstConstraintList> enumCstConstraintList = null;
  /**
   * Placeholder built with no parts so the definition below can name lists of this sort before the
   * real enumeration exists; its p1 is bound afterwards.
   */
  public static final Enumeration<CstConstraintList> tmpenumCstConstraintList = new Enumeration((LazyList) null);
  public static Enumeration<CstConstraintList> getEnumeration() {
    if(enumCstConstraintList == null) {
      // A list is either the empty form or the Cons form, built from CstConstraint's placeholder
      // for heads and this sort's own placeholder for tails, joined with plus. The tail reference
      // is what makes the definition recursive.
      enumCstConstraintList = ((Enumeration)EmptyConcCstConstraint.funMake().apply(tmpenumCstConstraintList))
      .plus((Enumeration)((F)ConsConcCstConstraint.funMake().apply(CstConstraint.tmpenumCstConstraint)).apply(tmpenumCstConstraintList));
      // Builds CstConstraint's enumeration, whose placeholder supplied the heads above.
      CstConstraint.getEnumeration();
      // p1 is bound only after enumCstConstraintList is assigned, and the supplier reads that
      // field when it is called, so the placeholder yields the finished enumeration's parts. The
      // null check above means this binding happens on the first call only.
      tmpenumCstConstraintList.p1 = new P1<LazyList<Finite<CstConstraintList>>>() {
        public LazyList<Finite<CstConstraintList>> _1() { return enumCstConstraintList.parts(); }
      };
    }
    return enumCstConstraintList;
  }

}
