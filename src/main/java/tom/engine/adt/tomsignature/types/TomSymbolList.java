/*
 * Defines the abstract sort for lists of TomSymbol values, with cons, empty and conc variant
 * classes behind it. The static fromTerm, fromString and fromStream methods run a converter over
 * an ATerm and then let each variant try to decode the result. The accessors and list operations
 * here are defaults that answer false or throw, so callers test isConsconcTomSymbol or
 * isEmptyconcTomSymbol before reading a head or tail. getEnumeration builds one cached,
 * self-referential enumeration of all such lists.
 */
package tom.engine.adt.tomsignature.types;

public abstract class TomSymbolList extends tom.engine.adt.tomsignature.TomSignatureAbstractType {

  protected TomSymbolList() {}

  public tom.engine.adt.tomsignature.TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch: the visitor's TomSymbolList-specific method receives this node, and its
    // result is returned unchanged.
    return v.visit_TomSymbolList(this);
  }

  /**
   * The default is false, so only an override reports a constructor; the head and tail accessors
   * below are only usable after one of these answers true.
   */
  public boolean isConsconcTomSymbol() { return false;}
  public boolean isEmptyconcTomSymbol() { return false;}

  /**
   * Throws on any receiver that does not override it, so check isConsconcTomSymbol first.
   */
  public  TomSymbol getHeadconcTomSymbol() { 
     throw new UnsupportedOperationException("This TomSymbolList has no HeadconcTomSymbol");}
  public TomSymbolList setHeadconcTomSymbol( TomSymbol _arg) { 
     throw new UnsupportedOperationException("This TomSymbolList has no HeadconcTomSymbol");}

  public  TomSymbolList getTailconcTomSymbol() { 
     throw new UnsupportedOperationException("This TomSymbolList has no TailconcTomSymbol");}
  public TomSymbolList setTailconcTomSymbol( TomSymbolList _arg) { 
     throw new UnsupportedOperationException("This TomSymbolList has no TailconcTomSymbol");}

  /**
   * Shared converter passed by every overload that takes no converter of its own.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  /**
   * The base version yields null rather than an encoding.
   */
  public aterm.ATerm toATerm() {return null;}

  public static TomSymbolList fromTerm(aterm.ATerm trm) {
    return TomSymbolList.fromTerm(trm,TomSymbolList.idConv);
  }

  public static TomSymbolList fromString(String s) {
    return TomSymbolList.fromTerm(atermFactory.parse(s),TomSymbolList.idConv);
  }

  public static TomSymbolList fromStream(java.io.InputStream stream)
      throws java.io.IOException {
    return TomSymbolList.fromTerm(atermFactory.readFromFile(stream),TomSymbolList.idConv);
  }

  public static TomSymbolList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once, and every variant decodes convertedTerm, while the error message
    // below quotes the unconverted trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TomSymbolList> results = new java.util.ArrayList<TomSymbolList>();
    TomSymbolList tmp;
      // Variants are tried in the fixed order Cons, Empty, conc; a variant that cannot decode the
      // term returns null and is skipped.
      tmp = tom.engine.adt.tomsignature.types.tomsymbollist.ConsconcTomSymbol.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }
      tmp = tom.engine.adt.tomsignature.types.tomsymbollist.EmptyconcTomSymbol.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }
      tmp = tom.engine.adt.tomsignature.types.tomsymbollist.concTomSymbol.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }

    // No match throws, and one match is returned. If, say, both Cons and conc decode the term, a
    // warning lists both and the Cons result wins, because it was added first.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm+" is not a TomSymbolList");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("TomSymbolList").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",new Object[]{results.toString(),"tom.engine.adt.tomsignature.types.TomSymbolList",results.get(0).toString()});
        return results.get(0);
    }
  }

  public static TomSymbolList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return TomSymbolList.fromTerm(atermFactory.parse(s),atConv);
  }

  public static TomSymbolList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv)
      throws java.io.IOException {
    return TomSymbolList.fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Throws IllegalArgumentException, not UnsupportedOperationException; a list variant must
   * override it to give a length.
   */
  public int length() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  public TomSymbolList reverse() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  public java.util.Collection<TomSymbol> getCollectionconcTomSymbol()  {
    throw new UnsupportedOperationException("This TomSymbolList cannot be converted into a Collection");
  }

  /* 
   * ENUMERATION
   */
  protected static tom.library.enumerator.Enumeration<TomSymbolList> enumTomSymbolList = null;
  /**
   * Created with null parts so the constructor enumerations can refer to it before
   * enumTomSymbolList exists; getEnumeration gives it its parts afterwards.
   */
  public final static tom.library.enumerator.Enumeration<TomSymbolList> tmpenumTomSymbolList = new tom.library.enumerator.Enumeration<TomSymbolList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomSymbolList>>) null);
  /**
   * Built on the first call and cached in enumTomSymbolList, so later calls return the same
   * object.
   */
  public static tom.library.enumerator.Enumeration<TomSymbolList> getEnumeration () {
    if(enumTomSymbolList==null) {
      // Lists are enumerated as the empty list plus a cons of a TomSymbol head and a tail drawn
      // from tmpenumTomSymbolList, which makes the definition recursive through that field.
      enumTomSymbolList = ((tom.library.enumerator.Enumeration)tom.engine.adt.tomsignature.types.tomsymbollist.EmptyconcTomSymbol.funMake().apply(tmpenumTomSymbolList))
        .plus((tom.library.enumerator.Enumeration)((tom.library.enumerator.F)tom.engine.adt.tomsignature.types.tomsymbollist.ConsconcTomSymbol.funMake().apply(tom.engine.adt.tomsignature.types.TomSymbol.tmpenumTomSymbol)).apply(tmpenumTomSymbolList));
      // Runs after enumTomSymbolList is assigned, so a call from the TomSymbol side back into this
      // method fails the null check and returns at once instead of recursing.
      tom.engine.adt.tomsignature.types.TomSymbol.getEnumeration();
      // Ties the knot: from now on, asking tmpenumTomSymbolList for its parts returns those of the
      // finished enumeration, read from the static field only when they are requested.
      tmpenumTomSymbolList.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomSymbolList>>>() { 
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TomSymbolList>> _1() {
            return enumTomSymbolList.parts();
        }
      };
    }
    return enumTomSymbolList;
  }


}
