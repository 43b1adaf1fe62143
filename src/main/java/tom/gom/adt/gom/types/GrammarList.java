/*
 * Holds the static readers and the enumeration for the sort GrammarList, with the list operations
 * length and reverse rejecting the call at this level. A reader first turns its input into an
 * ATerm, applies the converter, and collects candidate values in a list whose size decides between
 * an error, a single result and a logged choice. getEnumeration creates the enumeration lazily and
 * wires the shared placeholder tmpenumGrammarList to it.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort GrammarList. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class GrammarList extends tom.gom.adt.gom.GomAbstractType
{
  protected GrammarList()
  {
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static GrammarList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static GrammarList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static GrammarList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    // Any IOException from reading the stream passes straight to the caller; the stream is not
    // closed here.
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static GrammarList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<GrammarList> results = new java.util.ArrayList<GrammarList>();

    // Since no candidate is ever collected, this always reaches case 0: the input, after
    // conversion, is rejected as not a GrammarList.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a GrammarList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("GrammarList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.GrammarList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static GrammarList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static GrammarList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * At this level length and reverse both throw IllegalArgumentException built from
   * getClass().getName(), so the message names the runtime class that was asked.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GrammarList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort GrammarList
  protected static tom.library.enumerator.Enumeration<GrammarList> enumGrammarList = null;
  public static final tom.library.enumerator.Enumeration<GrammarList> tmpenumGrammarList =
      new tom.library.enumerator.Enumeration<GrammarList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<GrammarList>>) null);
  public static
      tom.library.enumerator.Enumeration<GrammarList> getEnumeration()
  {
    if (enumGrammarList == null) {
      // No operator builds a GrammarList: the enumeration has no part.
      enumGrammarList = new tom.library.enumerator.Enumeration<GrammarList>(
          tom.library.enumerator.Enumeration.<GrammarList>singleton(null).parts().tail());
      // Set once, inside the null check, so repeated calls never replace the supplier.
      tmpenumGrammarList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<GrammarList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<GrammarList>> _1() {
            return enumGrammarList.parts();
          }
        };
    }
    return enumGrammarList;
  }

} // GrammarList
