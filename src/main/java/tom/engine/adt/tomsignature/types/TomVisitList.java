/*
 * Defines the abstract sort for lists of TomVisit values, with cons, empty and conc variant
 * classes behind it. The static from* methods convert an ATerm, string or stream and keep
 * whichever variants decode it, preferring the first. The accessors, length, reverse and
 * collection view are defaults that answer false or throw, so callers test isConsconcTomVisit or
 * isEmptyconcTomVisit first. getEnumeration builds a cached, recursive enumeration of all visit
 * lists.
 */
package tom.engine.adt.tomsignature.types;

public abstract class TomVisitList extends tom.engine.adt.tomsignature.TomSignatureAbstractType {

  protected TomVisitList() {}

  public tom.engine.adt.tomsignature.TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch to the visitor's TomVisitList method, whose result is returned unchanged.
    return v.visit_TomVisitList(this);
  }

  /**
   * The default is false; only an overriding variant reports its constructor, and the head and
   * tail accessors are meant for receivers where this answers true.
   */
  public boolean isConsconcTomVisit() { return false;}
  public boolean isEmptyconcTomVisit() { return false;}

  /**
   * Throws unless overridden; an empty list has no head to return.
   */
  public  TomVisit getHeadconcTomVisit() { 
     throw new UnsupportedOperationException("This TomVisitList has no HeadconcTomVisit");}
  public TomVisitList setHeadconcTomVisit( TomVisit _arg) { 
     throw new UnsupportedOperationException("This TomVisitList has no HeadconcTomVisit");}

  public  TomVisitList getTailconcTomVisit() { 
     throw new UnsupportedOperationException("This TomVisitList has no TailconcTomVisit");}
  public TomVisitList setTailconcTomVisit( TomVisitList _arg) { 
     throw new UnsupportedOperationException("This TomVisitList has no TailconcTomVisit");}

  /**
   * Shared converter for the overloads without a converter argument.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  public aterm.ATerm toATerm() {return null;}

  public static TomVisitList fromTerm(aterm.ATerm trm) {
    return TomVisitList.fromTerm(trm,TomVisitList.idConv);
  }

  public static TomVisitList fromString(String s) {
    return TomVisitList.fromTerm(atermFactory.parse(s),TomVisitList.idConv);
  }

  public static TomVisitList fromStream(java.io.InputStream stream)
      throws java.io.IOException {
    return TomVisitList.fromTerm(atermFactory.readFromFile(stream),TomVisitList.idConv);
  }

  public static TomVisitList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Converted once; every variant below decodes the same convertedTerm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TomVisitList> results = new java.util.ArrayList<TomVisitList>();
    TomVisitList tmp;
      // Tried in the order Cons, Empty, conc, and a variant that returns null is skipped, so the
      // order decides which match wins.
      tmp = tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }
      tmp = tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }
      tmp = tom.engine.adt.tomsignature.types.tomvisitlist.concTomVisit.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }

    // With zero matches it throws. With one match it returns it. With two, for example Cons and
    // conc, it logs a warning listing both and returns the Cons result.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm+" is not a TomVisitList");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("TomVisitList").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",new Object[]{results.toString(),"tom.engine.adt.tomsignature.types.TomVisitList",results.get(0).toString()});
        return results.get(0);
    }
  }

  public static TomVisitList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return TomVisitList.fromTerm(atermFactory.parse(s),atConv);
  }

  public static TomVisitList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv)
      throws java.io.IOException {
    return TomVisitList.fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Throws IllegalArgumentException; only a list variant that overrides it gives a length.
   */
  public int length() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  public TomVisitList reverse() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  /**
   * The base version refuses with UnsupportedOperationException; a variant must override it to
   * expose its elements.
   */
  public java.util.Collection<TomVisit> getCollectionconcTomVisit()  {
    throw new UnsupportedOperationException("This TomVisitList cannot be converted into a Collection");
  }

  /* ENUMERATION */
  protected static tom.library.enumerator.Enumeration<TomVisitList> enumTomVisitList = null;
  /**
   * Starts with null parts so the cons enumeration can take its tail from it before
   * enumTomVisitList exists.
   */
  public final static tom.library.enumerator.Enumeration<TomVisitList> tmpenumTomVisitList = new tom.library.enumerator.Enumeration<TomVisitList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomVisitList>>) null);
  public static tom.library.enumerator.Enumeration<TomVisitList> getEnumeration () {
    if(enumTomVisitList==null) {
      // Visit lists are enumerated as the empty list plus a cons of a TomVisit head and a tail
      // from tmpenumTomVisitList, which makes the enumeration recursive.
      enumTomVisitList = ((tom.library.enumerator.Enumeration)tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit.funMake().apply(tmpenumTomVisitList))
        .plus((tom.library.enumerator.Enumeration)((tom.library.enumerator.F)tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit.funMake().apply(tom.engine.adt.tomsignature.types.TomVisit.tmpenumTomVisit)).apply(tmpenumTomVisitList));
      // Runs after enumTomVisitList is assigned, so if TomVisit's enumeration calls back here, the
      // null check returns the cached value.
      tom.engine.adt.tomsignature.types.TomVisit.getEnumeration();
      // Closes the recursion: tmpenumTomVisitList now defers its parts to enumTomVisitList, read
      // only when they are requested.
      tmpenumTomVisitList.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomVisitList>>>() { 
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomVisitList>> _1() {
            return enumTomVisitList.parts();
        }
      };
    }
    return enumTomVisitList;
  }


}
