/*
 * Defines the abstract list sort of pair patterns, with cons and empty predicates and with head,
 * tail and collection accessors that throw unless a list subclass overrides them. Input text or a
 * stream becomes an ATerm through atermFactory. fromTerm converts that term and offers it in turn
 * to ConsConcCstPairPattern, EmptyConcCstPairPattern and ConcCstPairPattern. getEnumeration joins
 * an empty-list branch and a cons branch. The cons branch takes CstPairPattern's placeholder for
 * the head and this sort's own placeholder for the tail, and that placeholder is wired to the
 * finished result.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstpairpatternlist.ConcCstPairPattern;
import tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern;
import tom.engine.adt.cst.types.cstpairpatternlist.EmptyConcCstPairPattern;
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
public abstract class CstPairPatternList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstPairPatternList() {}

  /*predicates*/
  /** Is this term an instance of ConsConcCstPairPattern */
  public boolean isConsConcCstPairPattern() {return false;}
  /** Is this term an instance of EmptyConcCstPairPattern */
  public boolean isEmptyConcCstPairPattern() {return false;}

  /** get the slot HeadConcCstPairPattern */
  public CstPairPattern getHeadConcCstPairPattern() {
    throw new UnsupportedOperationException("This CstPairPatternList has no HeadConcCstPairPattern");
  }
  /** Set the slot HeadConcCstPairPattern */
  public CstPairPatternList setHeadConcCstPairPattern(CstPairPattern _arg) {
    throw new UnsupportedOperationException("This CstPairPatternList has no HeadConcCstPairPattern");
  }

  /** get the slot TailConcCstPairPattern */
  public CstPairPatternList getTailConcCstPairPattern() {
    throw new UnsupportedOperationException("This CstPairPatternList has no TailConcCstPairPattern");
  }
  /** Set the slot TailConcCstPairPattern */
  public CstPairPatternList setTailConcCstPairPattern(CstPairPatternList _arg) {
    throw new UnsupportedOperationException("This CstPairPatternList has no TailConcCstPairPattern");
  }

  /**
   * Shared by the overloads without a converter argument. It is set up once when the class loads.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstPairPatternList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstPairPatternList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstPairPatternList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstPairPatternList fromTerm(ATerm trm, ATermConverter atConv) {
    // Every candidate constructor below is given the same converted term.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstPairPatternList> results = new java.util.ArrayList<CstPairPatternList>();
    CstPairPatternList tmp = null;
    // The order of these three checks decides which result wins when more than one constructor
    // accepts the term, because the default case returns the first.
    tmp = ConsConcCstPairPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstPairPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstPairPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Thrown when no form matched. The message shows the unconverted input.
        throw new IllegalArgumentException(trm + " is not a CstPairPatternList");
      default:
        // Several matches are not an error: they are all logged at WARNING, and the first in the
        // order tried above is returned.
        java.util.logging.Logger.getLogger("CstPairPatternList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstPairPatternList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstPairPatternList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstPairPatternList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * At this level length and reverse throw IllegalArgumentException, unlike the slot accessors,
   * which throw UnsupportedOperationException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstPairPatternList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstPairPattern> getCollectionConcCstPairPattern() {
    throw new UnsupportedOperationException("This CstPairPatternList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstPairPatternList> enumCstPairPatternList = null;
  /**
   * This placeholder is read as the tail of the cons branch before the real enumeration exists,
   * which is how the list refers to itself.
   */
  public static final Enumeration<CstPairPatternList> tmpenumCstPairPatternList = new Enumeration((LazyList) null);
  public static Enumeration<CstPairPatternList> getEnumeration() {
    if(enumCstPairPatternList == null) {
      enumCstPairPatternList = 
      ((Enumeration)EmptyConcCstPairPattern.funMake().apply(tmpenumCstPairPatternList))
      .plus((Enumeration)((F)ConsConcCstPairPattern.funMake().apply(CstPairPattern.tmpenumCstPairPattern)).apply(tmpenumCstPairPatternList));
      // Wires CstPairPattern's placeholder, which the cons branch already captured. That builder
      // goes on to CstPattern, which calls back here and stops on the field that was just
      // assigned.
      CstPairPattern.getEnumeration();
      // Forwards to the parts of the finished enumeration, so the placeholder and the real
      // enumeration yield the same parts.
      tmpenumCstPairPatternList.p1 = new P1<LazyList<Finite<CstPairPatternList>>>() {
        public LazyList<Finite<CstPairPatternList>> _1() { return enumCstPairPatternList.parts(); }
      };
    }
    return enumCstPairPatternList;
  }

}
