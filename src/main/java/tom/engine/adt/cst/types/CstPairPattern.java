/*
 * Defines the abstract sort for a pair pattern, with getters and setters for slotName and pattern
 * that throw unless a subclass overrides them. fromString and fromStream parse the input into an
 * ATerm with atermFactory and pass it to fromTerm. fromTerm converts the term and asks
 * Cst_PairPattern to recognise it. getEnumeration builds the enumeration once, from a string
 * enumeration and CstPattern's placeholder. It then points this sort's own placeholder at the
 * result, so that recursive sorts can refer to the placeholder before the enumeration exists.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstpairpattern.Cst_PairPattern;
import tom.library.enumerator.Combinators;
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
public abstract class CstPairPattern extends tom.engine.adt.cst.CSTAbstractType {

  protected CstPairPattern() {}

  /*predicates*/
  /** Is this term an instance of Cst_PairPattern */
  public boolean isCst_PairPattern() {return false;}

  /** get the slot slotName */
  public String getslotName() {
    throw new UnsupportedOperationException("This CstPairPattern has no slotName");
  }
  /** Set the slot slotName */
  public CstPairPattern setslotName(String _arg) {
    throw new UnsupportedOperationException("This CstPairPattern has no slotName");
  }

  /** get the slot pattern */
  public CstPattern getpattern() {
    throw new UnsupportedOperationException("This CstPairPattern has no pattern");
  }
  /** Set the slot pattern */
  public CstPairPattern setpattern(CstPattern _arg) {
    throw new UnsupportedOperationException("This CstPairPattern has no pattern");
  }

  /**
   * Created once in the static block and passed by every overload that takes no converter, so all
   * those calls share one instance.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstPairPattern fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstPairPattern fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstPairPattern fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstPairPattern fromTerm(ATerm trm, ATermConverter atConv) {
    // The constructor sees the converted term, but the error message below prints the term as it
    // was given.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstPairPattern> results = new java.util.ArrayList<CstPairPattern>();
    CstPairPattern tmp = null;
    // A null from the constructor's fromTerm means the term did not take that form, so only
    // non-null results are kept.
    tmp = Cst_PairPattern.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a CstPairPattern");
      default:
        java.util.logging.Logger.getLogger("CstPairPattern").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstPairPattern", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstPairPattern fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstPairPattern fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstPairPattern reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<CstPairPattern> enumCstPairPattern = null;
  /**
   * Final placeholder created with no lazy list. Other sorts capture it by reference, and it only
   * has contents once its p1 is set below.
   */
  public static final Enumeration<CstPairPattern> tmpenumCstPairPattern = new Enumeration((LazyList) null);
  public static Enumeration<CstPairPattern> getEnumeration() {
    if(enumCstPairPattern == null) {
      enumCstPairPattern = 
      ((Enumeration)((F)Cst_PairPattern.funMake().apply(Combinators.makeString())).apply(CstPattern.tmpenumCstPattern));
      // Called after the field is assigned. CstPattern's builder reaches back here through
      // CstPairPatternList, and the non-null field ends that recursion instead of looping.
      CstPattern.getEnumeration();
      // The thunk reads parts only when a consumer forces it, and by then enumCstPairPattern is
      // already set.
      tmpenumCstPairPattern.p1 = new P1<LazyList<Finite<CstPairPattern>>>() {
        public LazyList<Finite<CstPairPattern>> _1() { return enumCstPairPattern.parts(); }
      };
    }
    return enumCstPairPattern;
  }

}
