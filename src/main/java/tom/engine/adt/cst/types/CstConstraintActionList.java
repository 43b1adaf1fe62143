/*
 * Abstract base for lists of constraint-action terms in cons/empty form, told apart by the two
 * predicates. The head and tail slots are typed CstConstraintAction and CstConstraintActionList.
 * Those accessors, length, reverse and the collection view all throw in this base. fromTerm
 * converts the input, runs three recognisers in a fixed order and returns the earliest hit.
 * getEnumeration builds a recursive enumeration whose cons case refers back to this sort through
 * its own placeholder.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstconstraintactionlist.ConcCstConstraintAction;
import tom.engine.adt.cst.types.cstconstraintactionlist.ConsConcCstConstraintAction;
import tom.engine.adt.cst.types.cstconstraintactionlist.EmptyConcCstConstraintAction;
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
public abstract class CstConstraintActionList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstConstraintActionList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstConstraintAction */
  public boolean isConsConcCstConstraintAction() {return false;}
  /** Is this term an instance of EmptyConcCstConstraintAction */
  public boolean isEmptyConcCstConstraintAction() {return false;}

  /** get the slot HeadConcCstConstraintAction */
  public CstConstraintAction getHeadConcCstConstraintAction() {
    // Head slot default. Read the head only after isConsConcCstConstraintAction() returns true;
    // the tail accessors below follow the same rule.
    throw new UnsupportedOperationException("This CstConstraintActionList has no HeadConcCstConstraintAction");
  }
  /** Set the slot HeadConcCstConstraintAction */
  public CstConstraintActionList setHeadConcCstConstraintAction(CstConstraintAction _arg) {
    throw new UnsupportedOperationException("This CstConstraintActionList has no HeadConcCstConstraintAction");
  }

  /** get the slot TailConcCstConstraintAction */
  public CstConstraintActionList getTailConcCstConstraintAction() {
    throw new UnsupportedOperationException("This CstConstraintActionList has no TailConcCstConstraintAction");
  }
  /** Set the slot TailConcCstConstraintAction */
  public CstConstraintActionList setTailConcCstConstraintAction(CstConstraintActionList _arg) {
    throw new UnsupportedOperationException("This CstConstraintActionList has no TailConcCstConstraintAction");
  }

  /**
   * Identity converter shared by the overloads that take no converter, set once in the static
   * block.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstConstraintActionList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstConstraintActionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstConstraintActionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstConstraintActionList fromTerm(ATerm trm, ATermConverter atConv) {
    // Matching works on the converted term, but the exception message below still reports the
    // original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstConstraintActionList> results = new java.util.ArrayList<CstConstraintActionList>();
    CstConstraintActionList tmp = null;
    // The recognisers run in the order cons, empty, then the Conc form, and each returns null on a
    // shape mismatch. All hits are collected rather than stopping at the first.
    tmp = ConsConcCstConstraintAction.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstConstraintAction.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstConstraintAction.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // None of the three recognisers accepted the term.
        throw new IllegalArgumentException(trm + " is not a CstConstraintActionList");
      // Two or more matches: a warning lists them and the earliest in try order wins. For example,
      // hits from the cons and Conc recognisers yield the cons result.
      default:
        java.util.logging.Logger.getLogger("CstConstraintActionList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstConstraintActionList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstConstraintActionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstConstraintActionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException for any receiver that does not override
    // them.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstConstraintActionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstConstraintAction> getCollectionConcCstConstraintAction() {
    // The base has no elements to expose, so the collection view throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("This CstConstraintActionList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstConstraintActionList> enumCstConstraintActionList = null;
  /**
   * Final placeholder with a null LazyList. The cons builder below takes it as its tail argument
   * before the real enumeration exists.
   */
  public static final Enumeration<CstConstraintActionList> tmpenumCstConstraintActionList = new Enumeration((LazyList) null);
  public static Enumeration<CstConstraintActionList> getEnumeration() {
    if(enumCstConstraintActionList == null) {
      // The enumeration is the sum of two cases. One is the empty builder applied to this sort's
      // placeholder. The other is the cons builder applied first to the element placeholder and
      // then to this same placeholder, which makes the tail recursive.
      enumCstConstraintActionList = 
      ((Enumeration)EmptyConcCstConstraintAction.funMake().apply(tmpenumCstConstraintActionList))
      .plus((Enumeration)((F)ConsConcCstConstraintAction.funMake().apply(CstConstraintAction.tmpenumCstConstraintAction)).apply(tmpenumCstConstraintActionList));
      // Builds the element sort's enumeration, which also links the element placeholder already
      // passed to the cons builder.
      CstConstraintAction.getEnumeration();
      // Closes the self-reference: once forced, the placeholder's parts come from the finished
      // list enumeration, which is assigned by then.
      tmpenumCstConstraintActionList.p1 = new P1<LazyList<Finite<CstConstraintActionList>>>() {
        public LazyList<Finite<CstConstraintActionList>> _1() { return enumCstConstraintActionList.parts(); }
      };
    }
    return enumCstConstraintActionList;
  }

}
