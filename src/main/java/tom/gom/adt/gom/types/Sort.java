/*
 * Provides the base of the Sort sort, which declares no variant test or field accessor of its own.
 * fromTerm converts the term and then offers it to no operator, so results stays empty and every
 * call throws IllegalArgumentException unless atConv.convert throws first. getEnumeration builds
 * its enumeration once from a singleton enumeration's parts without their first part. It then
 * points tmpenumSort at that enumeration, and SortList's cons case takes its heads from
 * tmpenumSort.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Sort. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class Sort extends tom.gom.adt.gom.GomAbstractType
{
  protected Sort()
  {
  }

  /**
   * The overloads that take no converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Sort fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Sort fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Sort fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * atConv.convert still runs, so its own effects or exceptions happen before the result check.
   */
  public static Sort fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Sort> results = new java.util.ArrayList<Sort>();

    // results is never filled in this method, so case 0 is the branch taken, and its message shows
    // the unconverted trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Sort");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Sort").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Sort",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Sort fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Sort fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * These throw IllegalArgumentException, not the UnsupportedOperationException used by the
   * accessors of the list sorts.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Sort reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Sort
  protected static tom.library.enumerator.Enumeration<Sort> enumSort = null;
  public static final tom.library.enumerator.Enumeration<Sort> tmpenumSort =
      new tom.library.enumerator.Enumeration<Sort>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Sort>>) null);
  public static
      tom.library.enumerator.Enumeration<Sort> getEnumeration()
  {
    // Built once, and later calls return the same object.
    if (enumSort == null) {
      // No operator builds a Sort: the enumeration has no part.
      enumSort = new tom.library.enumerator.Enumeration<Sort>(
          tom.library.enumerator.Enumeration.<Sort>singleton(null).parts().tail());
      // This must come after enumSort is assigned, since _1 reads enumSort on each call.
      // SortList.getEnumeration calls this method, so the tmpenumSort that it hands to its cons
      // case gets this P1.
      tmpenumSort.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Sort>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Sort>> _1() {
            return enumSort.parts();
          }
        };
    }
    return enumSort;
  }

} // Sort
