/*
 * Roots the FieldList sort, whose values are either a cons cell holding a Field and a tail
 * FieldList, or an empty list. fromTerm offers the converted term to ConsConcField, EmptyConcField
 * and ConcField, in that order. It throws on no match, returns a single match, and on several logs
 * a warning and keeps the earliest. getEnumeration builds the sort once, recursively, using its
 * own placeholder tmpenumFieldList for tails. It also builds Field's enumeration, then links the
 * placeholder to the result.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort FieldList: ConsConcField, EmptyConcField. Variant queries default to false, and
 * field accessors default to throwing.
 */
public abstract class FieldList extends tom.gom.adt.gom.GomAbstractType
{
  /**
   * Protected, so only subclasses instantiate it.
   */
  protected FieldList()
  {
  }

  public boolean isConsConcField()
  {
    return false;
  }

  public boolean isEmptyConcField()
  {
    return false;
  }

  /**
   * Head and tail accessors throw UnsupportedOperationException by default.
   */
  public Field getHeadConcField()
  {
    throw new UnsupportedOperationException("This FieldList has no HeadConcField");
  }

  public FieldList setHeadConcField(Field _arg)
  {
    throw new UnsupportedOperationException("This FieldList has no HeadConcField");
  }

  public FieldList getTailConcField()
  {
    throw new UnsupportedOperationException("This FieldList has no TailConcField");
  }

  public FieldList setTailConcField(FieldList _arg)
  {
    throw new UnsupportedOperationException("This FieldList has no TailConcField");
  }

  /**
   * Converter used by the converter-less overloads.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static FieldList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static FieldList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static FieldList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Each candidate gets the converted term and converter; null means no match.
   */
  public static FieldList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<FieldList> results = new java.util.ArrayList<FieldList>();

    FieldList tmp;

    // Three tries, including ConcField, which is not among the two variants with is-queries above.
    // Their order decides which result is kept when several match.
    tmp = tom.gom.adt.gom.types.fieldlist.ConsConcField.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.fieldlist.EmptyConcField.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.fieldlist.ConcField.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Example: if ConsConcField and ConcField both accept a term, the size is 2, a warning lists
    // both, and the ConsConcField result is returned.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a FieldList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("FieldList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.FieldList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static FieldList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static FieldList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throws IllegalArgumentException, unlike the accessors, which throw
   * UnsupportedOperationException.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public FieldList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Default throws UnsupportedOperationException.
   */
  public java.util.Collection<Field> getCollectionConcField()
  {
    throw new UnsupportedOperationException("This FieldList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort FieldList
  protected static tom.library.enumerator.Enumeration<FieldList> enumFieldList = null;
  public static final tom.library.enumerator.Enumeration<FieldList> tmpenumFieldList =
      new tom.library.enumerator.Enumeration<FieldList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<FieldList>>) null);
  public static
      tom.library.enumerator.Enumeration<FieldList> getEnumeration()
  {
    // Only the first call builds; later calls return the cached enumFieldList.
    if (enumFieldList == null) {
      // Refers to its own placeholder tmpenumFieldList, which enumFieldList does not yet hold.
      // This works only because the placeholder reads parts lazily through p1, which is set below.
      enumFieldList = tom.gom.adt.gom.types.fieldlist.EmptyConcField.funMake().apply(tom.gom.adt.gom.types.FieldList.tmpenumFieldList).
          plus(
          tom.gom.adt.gom.types.fieldlist.ConsConcField.funMake().apply(tom.gom.adt.gom.types.Field.tmpenumField).apply(tom.gom.adt.gom.types.FieldList.tmpenumFieldList));

      // Builds Field so the tmpenumField placeholder passed above has a real enumeration behind
      // it.
      tom.gom.adt.gom.types.Field.getEnumeration();

      // Closes the recursion: after this assignment, the placeholder used for tails returns
      // enumFieldList.parts().
      tmpenumFieldList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<FieldList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<FieldList>> _1() {
            return enumFieldList.parts();
          }
        };
    }
    return enumFieldList;
  }

} // FieldList
