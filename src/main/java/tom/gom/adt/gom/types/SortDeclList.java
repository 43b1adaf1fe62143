/*
 * Provides the shared base of the SortDeclList sort, whose operator classes are in the
 * sortdecllist package. Here variant tests answer false, and the head, tail, length, reverse and
 * collection methods throw, so each operator overrides what it supports. The fromTerm family turns
 * an ATerm, a string or a stream into a SortDeclList by offering the converted term to
 * ConsConcSortDecl, EmptyConcSortDecl and ConcSortDecl in that order. getEnumeration assembles the
 * list enumeration once, with heads from SortDecl.tmpenumSortDecl and tails from
 * tmpenumSortDeclList, whose p1 is then made to return the finished enumeration's parts.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort SortDeclList: ConsConcSortDecl, EmptyConcSortDecl. Variant queries default to
 * false, and field accessors default to throwing.
 */
public abstract class SortDeclList extends tom.gom.adt.gom.GomAbstractType
{
  protected SortDeclList()
  {
  }

  public boolean isConsConcSortDecl()
  {
    return false;
  }

  public boolean isEmptyConcSortDecl()
  {
    return false;
  }

  /**
   * Head and tail accessors throw UnsupportedOperationException. length and reverse throw
   * IllegalArgumentException, so catch both if a value's variant is unknown.
   */
  public SortDecl getHeadConcSortDecl()
  {
    throw new UnsupportedOperationException("This SortDeclList has no HeadConcSortDecl");
  }

  public SortDeclList setHeadConcSortDecl(SortDecl _arg)
  {
    throw new UnsupportedOperationException("This SortDeclList has no HeadConcSortDecl");
  }

  public SortDeclList getTailConcSortDecl()
  {
    throw new UnsupportedOperationException("This SortDeclList has no TailConcSortDecl");
  }

  public SortDeclList setTailConcSortDecl(SortDeclList _arg)
  {
    throw new UnsupportedOperationException("This SortDeclList has no TailConcSortDecl");
  }

  /**
   * The overloads that take no converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  /**
   * Shortcut that uses idConv as the converter.
   */
  public static SortDeclList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static SortDeclList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static SortDeclList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Converts trm a single time. Each operator's fromTerm then gets the converted term, and a
   * non-null answer counts as a match.
   */
  public static SortDeclList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<SortDeclList> results = new java.util.ArrayList<SortDeclList>();

    SortDeclList tmp;

    tmp = tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.sortdecllist.EmptyConcSortDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.sortdecllist.ConcSortDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Zero matches throw IllegalArgumentException with the unconverted trm. More than one logs a
    // warning on the logger named SortDeclList and returns the first. For example, if
    // EmptyConcSortDecl and ConcSortDecl both accept a term, the EmptyConcSortDecl result wins.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a SortDeclList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("SortDeclList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.SortDeclList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static SortDeclList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  /**
   * Reads the term with atermFactory.readFromFile, and any IOException from the stream propagates
   * to the caller.
   */
  public static SortDeclList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public SortDeclList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public java.util.Collection<SortDecl> getCollectionConcSortDecl()
  {
    throw new UnsupportedOperationException("This SortDeclList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort SortDeclList
  protected static tom.library.enumerator.Enumeration<SortDeclList> enumSortDeclList = null;
  public static final tom.library.enumerator.Enumeration<SortDeclList> tmpenumSortDeclList =
      new tom.library.enumerator.Enumeration<SortDeclList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<SortDeclList>>) null);
  public static
      tom.library.enumerator.Enumeration<SortDeclList> getEnumeration()
  {
    // Only the first call builds, and later calls return the stored enumSortDeclList.
    if (enumSortDeclList == null) {
      // The empty case is applied to tmpenumSortDeclList. The cons case takes a SortDecl head and
      // a tmpenumSortDeclList tail, and plus merges the two cases.
      enumSortDeclList = tom.gom.adt.gom.types.sortdecllist.EmptyConcSortDecl.funMake().apply(tom.gom.adt.gom.types.SortDeclList.tmpenumSortDeclList).
          plus(
          tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl.funMake().apply(tom.gom.adt.gom.types.SortDecl.tmpenumSortDecl).apply(tom.gom.adt.gom.types.SortDeclList.tmpenumSortDeclList));

      // Ensures SortDecl.tmpenumSortDecl, already used for the cons heads, has its p1 installed.
      tom.gom.adt.gom.types.SortDecl.getEnumeration();

      // Must follow the assignment above, because _1 reads enumSortDeclList at call time, and this
      // is what lets the cons tail refer back to the whole list enumeration.
      tmpenumSortDeclList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<SortDeclList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<SortDeclList>> _1() {
            return enumSortDeclList.parts();
          }
        };
    }
    return enumSortDeclList;
  }

} // SortDeclList
