/*
 * Provides the shared base of the SortList sort, whose operator classes are in the sortlist
 * package. Variant tests answer false, and the head, tail, length, reverse and collection methods
 * throw until an operator overrides them. The fromTerm family reads an ATerm, a string or a stream
 * by trying ConsConcSort, EmptyConcSort and ConcSort in that order on the converted term.
 * getEnumeration builds the list enumeration once, with heads from Sort.tmpenumSort and tails from
 * tmpenumSortList, and then sets tmpenumSortList's p1 to return the result's parts.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort SortList: ConsConcSort, EmptyConcSort. Variant queries default to false, and field
 * accessors default to throwing.
 */
public abstract class SortList extends tom.gom.adt.gom.GomAbstractType
{
  protected SortList()
  {
  }

  public boolean isConsConcSort()
  {
    return false;
  }

  public boolean isEmptyConcSort()
  {
    return false;
  }

  /**
   * Accessors throw UnsupportedOperationException, but length and reverse throw
   * IllegalArgumentException.
   */
  public Sort getHeadConcSort()
  {
    throw new UnsupportedOperationException("This SortList has no HeadConcSort");
  }

  public SortList setHeadConcSort(Sort _arg)
  {
    throw new UnsupportedOperationException("This SortList has no HeadConcSort");
  }

  public SortList getTailConcSort()
  {
    throw new UnsupportedOperationException("This SortList has no TailConcSort");
  }

  public SortList setTailConcSort(SortList _arg)
  {
    throw new UnsupportedOperationException("This SortList has no TailConcSort");
  }

  /**
   * The overloads without a converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static SortList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static SortList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static SortList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Converts trm once and collects the non-null answer of each operator's fromTerm.
   */
  public static SortList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<SortList> results = new java.util.ArrayList<SortList>();

    SortList tmp;

    tmp = tom.gom.adt.gom.types.sortlist.ConsConcSort.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.sortlist.EmptyConcSort.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.sortlist.ConcSort.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // No match throws with the unconverted trm. Several matches log a warning on the logger named
    // SortList and return the earliest, so the order ConsConcSort, EmptyConcSort, ConcSort decides
    // the winner.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a SortList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("SortList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.SortList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static SortList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static SortList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public SortList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public java.util.Collection<Sort> getCollectionConcSort()
  {
    throw new UnsupportedOperationException("This SortList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort SortList
  protected static tom.library.enumerator.Enumeration<SortList> enumSortList = null;
  public static final tom.library.enumerator.Enumeration<SortList> tmpenumSortList =
      new tom.library.enumerator.Enumeration<SortList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<SortList>>) null);
  public static
      tom.library.enumerator.Enumeration<SortList> getEnumeration()
  {
    // Built on the first call only, and later calls return the same object.
    if (enumSortList == null) {
      // The empty case receives tmpenumSortList. The cons case receives Sort.tmpenumSort for heads
      // and tmpenumSortList for tails, and plus combines the two.
      enumSortList = tom.gom.adt.gom.types.sortlist.EmptyConcSort.funMake().apply(tom.gom.adt.gom.types.SortList.tmpenumSortList).
          plus(
          tom.gom.adt.gom.types.sortlist.ConsConcSort.funMake().apply(tom.gom.adt.gom.types.Sort.tmpenumSort).apply(tom.gom.adt.gom.types.SortList.tmpenumSortList));

      // Makes Sort set the p1 of Sort.tmpenumSort, which the cons case above already holds.
      tom.gom.adt.gom.types.Sort.getEnumeration();

      // This must come after enumSortList is set, since _1 reads it on each call. The P1 makes
      // tmpenumSortList return the parts of the finished enumeration, so the cons tail refers back
      // to the whole list enumeration.
      tmpenumSortList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<SortList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<SortList>> _1() {
            return enumSortList.parts();
          }
        };
    }
    return enumSortList;
  }

} // SortList
