/*
 * Represents a list of CstName values as an abstract base for its list variants, and builds those
 * variants from ATerms read from text, streams or existing terms. Each reader funnels into
 * fromTerm(ATerm, ATermConverter), which tries the Cons, Empty and Conc forms in that order and
 * keeps the first that accepts. Head, tail, length, reverse and the collection view all fail at
 * this level, so callers check isConsConcCstName or isEmptyConcCstName first. getEnumeration
 * lazily defines lists recursively through the placeholder tmpenumCstNameList and relies on
 * CstName having bound its own placeholder.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstnamelist.ConcCstName;
import tom.engine.adt.cst.types.cstnamelist.ConsConcCstName;
import tom.engine.adt.cst.types.cstnamelist.EmptyConcCstName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstNameList extends tom.engine.adt.cst.CSTAbstractType {

  protected CstNameList() {}

  /*predicates*/
  /** Is this term an instance of ConsconcCstName */
  public boolean isConsConcCstName() {return false;}
  /** Is this term an instance of EmptyconcCstName */
  public boolean isEmptyConcCstName() {return false;}

  /** get the slot TailconcCstName */
  public CstNameList getTailConcCstName() {
    // Every head and tail accessor throws here; only an overriding list variant supplies the slot.
    throw new UnsupportedOperationException("This CstNameList has no TailConcCstName");
  }
  /** Set the slot TailconcCstName */
  public CstNameList setTailConcCstName(CstNameList _arg) {
    throw new UnsupportedOperationException("This CstNameList has no TailConcCstName");
  }

  /** get the slot HeadconcCstName */
  public CstName getHeadConcCstName() {
    throw new UnsupportedOperationException("This CstNameList has no HeadConcCstName");
  }
  /** Set the slot HeadconcCstName */
  public CstNameList setHeadConcCstName(CstName _arg) {
    throw new UnsupportedOperationException("This CstNameList has no HeadConcCstName");
  }

  /**
   * Single converter reused by the overloads that take no ATermConverter; the static block sets it
   * at class initialisation.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstNameList fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstNameList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstNameList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstNameList fromTerm(ATerm trm, ATermConverter atConv) {
    // The caller's converter is applied once, and the result is what every variant parser
    // receives. The error path still reports the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstNameList> results = new java.util.ArrayList<CstNameList>();
    CstNameList tmp = null;
    // A null from a variant parser means "not this form". Because Cons is tried before Empty and
    // Conc, it wins any tie.
    tmp = ConsConcCstName.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyConcCstName.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConcCstName.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // With no accepting form, the caller gets an IllegalArgumentException rather than null.
        throw new IllegalArgumentException(trm + " is not a CstNameList");
      default:
        // For example, if a term were accepted by both ConsConcCstName and ConcCstName, both would
        // be logged and the Cons result returned.
        java.util.logging.Logger.getLogger("CstNameList").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstNameList", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstNameList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstNameList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // IllegalArgumentException here, unlike the UnsupportedOperationException of the accessors, so
    // callers catching only one type miss the other.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstNameList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstName> getCollectionConcCstName() {
    // No collection view exists at this level; a list variant has to provide it.
    throw new UnsupportedOperationException("This CstNameList cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstNameList> enumCstNameList = null;
  /**
   * Empty placeholder so the definition below can refer to name lists before the real enumeration
   * exists.
   */
  public static final Enumeration<CstNameList> tmpenumCstNameList = new Enumeration((LazyList) null);
  public static Enumeration<CstNameList> getEnumeration() {
    if(enumCstNameList == null) {
      // A list is the empty form plus the Cons form, whose heads come from CstName's placeholder
      // and whose tails come from this sort's own placeholder, making the definition recursive.
      enumCstNameList = ((Enumeration)EmptyConcCstName.funMake().apply(tmpenumCstNameList))
      .plus((Enumeration)((F)ConsConcCstName.funMake().apply(CstName.tmpenumCstName)).apply(tmpenumCstNameList));
      // Building CstName's enumeration binds CstName.tmpenumCstName, which supplied the heads
      // above. Without this call those heads would draw from a placeholder that has no parts
      // unless other code had bound it.
      CstName.getEnumeration();
      // Bound after enumCstNameList is assigned. The supplier reads the field when it is called,
      // so it hands out the finished enumeration's parts.
      tmpenumCstNameList.p1 = new P1<LazyList<Finite<CstNameList>>>() {
        public LazyList<Finite<CstNameList>> _1() { return enumCstNameList.parts(); }
      };
    }
    return enumCstNameList;
  }

}
