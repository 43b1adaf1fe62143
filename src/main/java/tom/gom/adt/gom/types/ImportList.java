/*
 * Provides ImportList's readers, for an ATerm, a string or a stream, and its lazily made
 * enumeration. The readers share one path: parse if needed, convert with the given converter or
 * the class-wide idConv, then decide on the collected candidates; this sort collects none, so
 * reading ends in IllegalArgumentException. getEnumeration produces an enumeration without values
 * on the first call and lets tmpenumImportList return its parts from then on.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort ImportList. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class ImportList extends tom.gom.adt.gom.GomAbstractType
{
  protected ImportList()
  {
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ImportList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ImportList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ImportList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static ImportList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    // Conversion still runs first, so an exception from the converter takes precedence over the
    // not-an-ImportList error.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ImportList> results = new java.util.ArrayList<ImportList>();

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ImportList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ImportList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ImportList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ImportList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ImportList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * length and reverse throw IllegalArgumentException whose message carries getClass().getName(),
   * so it names the runtime class rather than ImportList.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ImportList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort ImportList
  protected static tom.library.enumerator.Enumeration<ImportList> enumImportList = null;
  /**
   * final, so the placeholder object never changes; only its p1 field is filled in later by
   * getEnumeration.
   */
  public static final tom.library.enumerator.Enumeration<ImportList> tmpenumImportList =
      new tom.library.enumerator.Enumeration<ImportList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ImportList>>) null);
  public static
      tom.library.enumerator.Enumeration<ImportList> getEnumeration()
  {
    // The first call builds and stores the enumeration; later calls skip straight to the return.
    if (enumImportList == null) {
      // No operator builds a ImportList: the enumeration has no part.
      enumImportList = new tom.library.enumerator.Enumeration<ImportList>(
          tom.library.enumerator.Enumeration.<ImportList>singleton(null).parts().tail());
      tmpenumImportList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ImportList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ImportList>> _1() {
            return enumImportList.parts();
          }
        };
    }
    return enumImportList;
  }

} // ImportList
