/*
 * Defines the abstract base for a list of PairNameDecl values, with cons, empty and conc variants.
 * Static factories turn a string, stream or ATerm into a converted ATerm and let each variant's
 * fromTerm try to match it. Instance accessors here only throw or return false, so a caller must
 * test the variant before reading head or tail. getEnumeration builds, once, a recursive
 * enumeration of these lists on top of the element enumeration.
 */
package tom.engine.adt.tomslot.types;

import java.util.Collection;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.engine.adt.tomslot.types.pairnamedecllist.ConsconcPairNameDecl;
import tom.engine.adt.tomslot.types.pairnamedecllist.EmptyconcPairNameDecl;
import tom.engine.adt.tomslot.types.pairnamedecllist.concPairNameDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.IdConverter;

public abstract class PairNameDeclList extends tom.engine.adt.tomslot.TomSlotAbstractType {

  protected PairNameDeclList() {}

  /**
   * Double dispatch: hands this node to the visitor's list-specific method, which may throw
   * VisitFailure.
   */
  public TomSlotAbstractType accept(TomSlotVisitor v) throws VisitFailure {
    return v.visit_PairNameDeclList(this);
  }


  
  /**
   * Both tests are false here; only a variant that overrides one reports true.
   */
  public boolean isConsconcPairNameDecl() {return false;}
  public boolean isEmptyconcPairNameDecl() {return false;}

  /**
   * Head and tail accessors and setters throw here, so they work only on a variant that overrides
   * them.
   */
  public PairNameDecl getHeadconcPairNameDecl() {
     throw new UnsupportedOperationException("This PairNameDeclList has no HeadconcPairNameDecl");
  }
  public PairNameDeclList setHeadconcPairNameDecl(PairNameDecl _arg) {
    throw new UnsupportedOperationException("This PairNameDeclList has no HeadconcPairNameDecl");
  }


  public PairNameDeclList getTailconcPairNameDecl() {
     throw new UnsupportedOperationException("This PairNameDeclList has no TailconcPairNameDecl");
  }
  public PairNameDeclList setTailconcPairNameDecl(PairNameDeclList _arg) {
    throw new UnsupportedOperationException("This PairNameDeclList has no TailconcPairNameDecl");
  }



  /**
  * Returns the ATerm corresponding to a PairNameDeclList
  */
  @Override
  public aterm.ATerm toATerm() {
    return null;
  }

  /**
   * Shared converter used by the overloads that take no ATermConverter argument.
   */
  protected static IdConverter idConv = new IdConverter(); 

  /**
  * Returns the PairNameDeclList corresponding to an aterm
  */
  public static PairNameDeclList fromTerm(aterm.ATerm trm) {
    return PairNameDeclList.fromTerm(trm, idConv);
  }

  /**
  * Returns the PairNameDeclList contained in a string
  */
  public static PairNameDeclList fromString(String s) {
    return PairNameDeclList.fromTerm(atermFactory.parse(s), idConv);
  }

  /**
  * Returns the PairNameDeclList contained in a stream
  */
  public static PairNameDeclList fromStream(java.io.InputStream stream) 
    throws java.io.IOException {
    return PairNameDeclList.fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
  * Returns the PairNameDeclList corresponding to an aterm
  * Conversion is done using an ATermConverter
  */
  public static PairNameDeclList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Variants match against the converted term, while the error message below quotes the original
    // trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<PairNameDeclList> results = new java.util.ArrayList<tom.engine.adt.tomslot.types.PairNameDeclList>();
    PairNameDeclList tmp;

    // Each variant is tried in turn, cons then empty then conc, and every non-null match is kept;
    // this order decides which reading wins when several match.
    tmp = ConsconcPairNameDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }

    tmp = EmptyconcPairNameDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }

    tmp = concPairNameDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }


    // No match throws; exactly one match is returned; two or more, e.g. a term accepted by both
    // cons and conc, log a warning listing all candidates and return the first, here the cons
    // reading.
    switch(results.size()) {
      case 0: 
        throw new IllegalArgumentException(trm + " is not a PairNameDeclList");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("PairNameDeclList").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomslot.types.PairNameDeclList", results.get(0).toString()});
        return results.get(0);
    }
  }

  /**
  * Returns the PairNameDeclList contained in a string
  * Conversion is done using an ATermConverter
  */
  public static PairNameDeclList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return PairNameDeclList.fromTerm(atermFactory.parse(s), atConv);
  }

  /**
  * Returns the PairNameDeclList contained in a stream
  * Conversion is done using an ATermConverter
  */
  public static PairNameDeclList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) 
    throws java.io.IOException {
    return PairNameDeclList.fromTerm(atermFactory.readFromFile(stream), atConv);
  }


  /** 
   * Returns the length of the list
   */
  public int length() {
    // Throws IllegalArgumentException unless overridden, unlike the accessors above, which throw
    // UnsupportedOperationException.
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  /** Returns the reversed list */
  public PairNameDeclList reverse() { 
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }


  /** converts the list into a Collection<PairNameDecl> */
  public Collection<PairNameDecl> getCollectionconcPairNameDecl() {
    throw new UnsupportedOperationException("This PairNameDeclList cannot be converted into a Collection");
  }



  /**
   * Filled lazily by getEnumeration; null means it has not been built yet.
   */
  protected static Enumeration<PairNameDeclList> enumPairNameDeclList = null;
  /**
   * Placeholder created with no parts so the recursive definition can refer to the list
   * enumeration before it exists; getEnumeration later sets its p1.
   */
  public static final Enumeration<PairNameDeclList> tmpenumPairNameDeclList = new Enumeration<PairNameDeclList>((LazyList) null);


  /**
  * Returns the enumeration on PairNameDeclList
  */
  public static Enumeration<PairNameDeclList> getEnumeration() {
    if(enumPairNameDeclList == null) {
      
      // A list is either empty or a PairNameDecl followed by a list; both branches use
      // placeholders rather than finished enumerations, which lets the definition refer to itself.
      enumPairNameDeclList = ((Enumeration)EmptyconcPairNameDecl.funMake().apply(tmpenumPairNameDeclList))
        .plus((Enumeration)((F)ConsconcPairNameDecl.funMake().apply(PairNameDecl.tmpenumPairNameDecl)).apply(tmpenumPairNameDeclList));
      // Makes sure the element placeholder used in the cons branch gets its parts before any list
      // is enumerated.
      PairNameDecl.getEnumeration();
      
      // Ties the knot: the placeholder now yields the finished enumeration's parts only when
      // asked, so the cons branch recurses into the whole list enumeration.
      PairNameDeclList.tmpenumPairNameDeclList.p1 = new P1<LazyList<Finite<PairNameDeclList>>>() {
          @Override
          public LazyList<Finite<PairNameDeclList>> _1() { return PairNameDeclList.enumPairNameDeclList.parts(); }
        };
      
    }
    return enumPairNameDeclList;
  }

}
