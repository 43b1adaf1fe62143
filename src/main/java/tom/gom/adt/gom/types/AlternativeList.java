/*
 * Declares the root of a sort that no variant of this module produces. Its parsing entry points
 * parse text or read a stream into an ATerm, and each ends in the two-argument fromTerm, which
 * collects no candidate and so throws IllegalArgumentException. The enumeration is built once, on
 * the first getEnumeration call. The public placeholder tmpenumAlternativeList is then made to
 * return that enumeration's parts, so other sorts can hold it before it is built. Calls that treat
 * a value as a list throw.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort AlternativeList. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class AlternativeList extends tom.gom.adt.gom.GomAbstractType
{
  /**
   * Protected, so only subclasses create instances.
   */
  protected AlternativeList()
  {
  }

  /**
   * Converter shared by every overload that takes no ATermConverter; all of them end in
   * fromTerm(trm, atConv).
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static AlternativeList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static AlternativeList fromString(String s)
  {
    // Parses with the shared atermFactory; text that does not parse fails there, before fromTerm
    // is reached.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static AlternativeList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    // Reads a term from the stream; an IOException from the read propagates to the caller.
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static AlternativeList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<AlternativeList> results = new java.util.ArrayList<AlternativeList>();

    // Nothing is ever added to results, so the size is 0 and control always reaches case 0. The
    // message quotes the unconverted trm, not convertedTerm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a AlternativeList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("AlternativeList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.AlternativeList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static AlternativeList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static AlternativeList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throws IllegalArgumentException, unlike the UnsupportedOperationException used by accessors
   * elsewhere, so a handler for one does not catch the other.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public AlternativeList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort AlternativeList
  protected static tom.library.enumerator.Enumeration<AlternativeList> enumAlternativeList = null;
  /**
   * Created with a null part list. getEnumeration later sets its p1 to a thunk returning
   * enumAlternativeList.parts(), so code that took this reference early reaches the built parts
   * through it.
   */
  public static final tom.library.enumerator.Enumeration<AlternativeList> tmpenumAlternativeList =
      new tom.library.enumerator.Enumeration<AlternativeList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<AlternativeList>>) null);
  public static
      tom.library.enumerator.Enumeration<AlternativeList> getEnumeration()
  {
    // Only the first call builds the enumeration; later calls return the cached field. tail()
    // drops the first part of a one-value enumeration's parts.
    if (enumAlternativeList == null) {
      // No operator builds a AlternativeList: the enumeration has no part.
      enumAlternativeList = new tom.library.enumerator.Enumeration<AlternativeList>(
          tom.library.enumerator.Enumeration.<AlternativeList>singleton(null).parts().tail());
      // Assigned after enumAlternativeList is set, so the thunk reads a built enumeration whenever
      // it is forced.
      tmpenumAlternativeList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<AlternativeList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<AlternativeList>> _1() {
            return enumAlternativeList.parts();
          }
        };
    }
    return enumAlternativeList;
  }

} // AlternativeList
