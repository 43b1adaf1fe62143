/*
 * Defines the abstract list sort whose elements are CstPairSlotBQTerm, with cons and empty
 * predicates and with head, tail and collection accessors that throw unless a list subclass
 * overrides them. Input is parsed into an ATerm by atermFactory and passed to fromTerm. fromTerm
 * applies the converter and tries ConsConcCstPairSlotBQTerm, EmptyConcCstPairSlotBQTerm and
 * ConcCstPairSlotBQTerm in that order. getEnumeration combines an empty-list branch with a cons
 * branch over the element placeholder and this sort's own placeholder, then wires that placeholder
 * to the result.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstpairslotbqtermlist.ConcCstPairSlotBQTerm;
import tom.engine.adt.cst.types.cstpairslotbqtermlist.ConsConcCstPairSlotBQTerm;
import tom.engine.adt.cst.types.cstpairslotbqtermlist.EmptyConcCstPairSlotBQTerm;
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
public abstract class CstPairSlotBQTermList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstPairSlotBQTermList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstPairSlotBQTerm */
  public boolean isConsConcCstPairSlotBQTerm() {return false;}
  /** Is this term an instance of EmptyConcCstPairSlotBQTerm */
  public boolean isEmptyConcCstPairSlotBQTerm() {return false;}

  /** get the slot HeadConcCstPairSlotBQTerm */
  public CstPairSlotBQTerm getHeadConcCstPairSlotBQTerm() {
    throw new UnsupportedOperationException("This CstPairSlotBQTermList has no HeadConcCstPairSlotBQTerm");
  }
  /** Set the slot HeadConcCstPairSlotBQTerm */
  public CstPairSlotBQTermList setHeadConcCstPairSlotBQTerm(CstPairSlotBQTerm _arg) {
    throw new UnsupportedOperationException("This CstPairSlotBQTermList has no HeadConcCstPairSlotBQTerm");
  }

  /** get the slot TailConcCstPairSlotBQTerm */
  public CstPairSlotBQTermList getTailConcCstPairSlotBQTerm() {
    throw new UnsupportedOperationException("This CstPairSlotBQTermList has no TailConcCstPairSlotBQTerm");
  }
  /** Set the slot TailConcCstPairSlotBQTerm */
  public CstPairSlotBQTermList setTailConcCstPairSlotBQTerm(CstPairSlotBQTermList _arg) {
    throw new UnsupportedOperationException("This CstPairSlotBQTermList has no TailConcCstPairSlotBQTerm");
  }

  /**
   * One shared instance, created in the static block and used by the converter-free fromTerm,
   * fromString and fromStream.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstPairSlotBQTermList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstPairSlotBQTermList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstPairSlotBQTermList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstPairSlotBQTermList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once, and its output is offered unchanged to each constructor below.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstPairSlotBQTermList> results = new java.util.ArrayList<CstPairSlotBQTermList>();
    CstPairSlotBQTermList tmp = null;
    // Each constructor's fromTerm returns null on a mismatch, so a non-null value means that form
    // accepted the term.
    tmp = ConsConcCstPairSlotBQTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstPairSlotBQTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstPairSlotBQTerm.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Reached when none of the three forms accepted the term. The message includes the term as
        // passed in, before conversion.
        throw new IllegalArgumentException(trm + " is not a CstPairSlotBQTermList");
      default:
        // With more than one match, all of them are logged and the earliest in the order Cons,
        // Empty, Conc is returned.
        java.util.logging.Logger.getLogger("CstPairSlotBQTermList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstPairSlotBQTermList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstPairSlotBQTermList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstPairSlotBQTermList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Throws IllegalArgumentException at this level, so callers should check the cons and empty
   * predicates before asking for a length or a reversal.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstPairSlotBQTermList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstPairSlotBQTerm> getCollectionConcCstPairSlotBQTerm() {
    // Throws at this level. A Collection view is available only where a subclass overrides this
    // method.
    throw new UnsupportedOperationException("This CstPairSlotBQTermList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstPairSlotBQTermList> enumCstPairSlotBQTermList = null;
  /**
   * Final and created with a null lazy list. It stands in for this sort in the cons tail until p1
   * is assigned.
   */
  public static final Enumeration<CstPairSlotBQTermList> tmpenumCstPairSlotBQTermList = new Enumeration((LazyList) null);
  public static Enumeration<CstPairSlotBQTermList> getEnumeration() {
    if(enumCstPairSlotBQTermList == null) {
      // The cons branch first receives the element placeholder and then this sort's placeholder,
      // both still unwired when they are captured here.
      enumCstPairSlotBQTermList = 
      ((Enumeration)EmptyConcCstPairSlotBQTerm.funMake().apply(tmpenumCstPairSlotBQTermList))
      .plus((Enumeration)((F)ConsConcCstPairSlotBQTerm.funMake().apply(CstPairSlotBQTerm.tmpenumCstPairSlotBQTerm)).apply(tmpenumCstPairSlotBQTermList));
      // Wires the element sort's placeholder that the cons branch has already captured.
      CstPairSlotBQTerm.getEnumeration();
      // The thunk defers reading parts until a consumer forces it, and by then the field holds the
      // combined enumeration.
      tmpenumCstPairSlotBQTermList.p1 = new P1<LazyList<Finite<CstPairSlotBQTermList>>>() {
        public LazyList<Finite<CstPairSlotBQTermList>> _1() { return enumCstPairSlotBQTermList.parts(); }
      };
    }
    return enumCstPairSlotBQTermList;
  }

}
