/*
 * Roots the Future sort, with the FutureCons and FutureNil variants and no fields exposed here.
 * fromTerm converts the term once and tries FutureCons before FutureNil. It keeps the non-null
 * replies, throwing when there are none, returning a single one, and logging a warning then
 * returning the first when both match. getEnumeration builds the sort once from both variants,
 * each applied to Future's own placeholder. It then links that placeholder to the built
 * enumeration, so the recursion resolves lazily.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Future: FutureCons, FutureNil. Variant queries default to false, and field
 * accessors default to throwing.
 */
public abstract class Future extends tom.gom.adt.gom.GomAbstractType
{
  /**
   * Only subclasses construct a Future.
   */
  protected Future()
  {
  }

  public boolean isFutureCons()
  {
    return false;
  }

  public boolean isFutureNil()
  {
    return false;
  }

  /**
   * Converter given to fromTerm by overloads that take none.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Future fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Future fromString(String s)
  {
    // Parsed by the shared atermFactory; failures occur before matching.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Future fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Both variants see the same converted term; null from a variant means no match.
   */
  public static Future fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Future> results = new java.util.ArrayList<Future>();

    Future tmp;

    // FutureCons is tried first, so it is the one returned when both accept a term.
    tmp = tom.gom.adt.gom.types.future.FutureCons.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.future.FutureNil.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Example: a term accepted by FutureNil only gives size 1, and that value is returned.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Future");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Future").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Future",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Future fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Future fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    // Throws IllegalArgumentException, not UnsupportedOperationException.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Future reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Future
  protected static tom.library.enumerator.Enumeration<Future> enumFuture = null;
  public static final tom.library.enumerator.Enumeration<Future> tmpenumFuture =
      new tom.library.enumerator.Enumeration<Future>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Future>>) null);
  public static
      tom.library.enumerator.Enumeration<Future> getEnumeration()
  {
    // Built once; subsequent calls return enumFuture directly.
    if (enumFuture == null) {
      // Both variants take tmpenumFuture, a placeholder for this sort. It has no parts of its own
      // until p1 is set just below.
      enumFuture = tom.gom.adt.gom.types.future.FutureCons.funMake().apply(tom.gom.adt.gom.types.Future.tmpenumFuture).
          plus(
          tom.gom.adt.gom.types.future.FutureNil.funMake().apply(tom.gom.adt.gom.types.Future.tmpenumFuture));
      // Set after enumFuture is assigned, closing the self-reference so the placeholder returns
      // enumFuture.parts().
      tmpenumFuture.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Future>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Future>> _1() {
            return enumFuture.parts();
          }
        };
    }
    return enumFuture;
  }

} // Future
