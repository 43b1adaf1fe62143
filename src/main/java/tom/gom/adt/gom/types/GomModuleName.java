/*
 * Gives the sort GomModuleName its shared entry points: readers that build a value from an ATerm,
 * a string or a stream, and a lazily built enumeration of its values. Each reader without a
 * converter passes the class-wide idConv, and all of them end in fromTerm(trm, atConv), where the
 * size of a results list picks the outcome. getEnumeration builds the enumeration on its first
 * call, caches it in enumGomModuleName and then makes the public placeholder tmpenumGomModuleName
 * hand out the same parts.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort GomModuleName. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class GomModuleName extends tom.gom.adt.gom.GomAbstractType
{
  protected GomModuleName()
  {
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static GomModuleName fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static GomModuleName fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static GomModuleName fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static GomModuleName fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    // The converter is applied before the list is checked, so a converter that throws does so
    // here; with nothing ever added to results, the switch then always takes case 0 and throws
    // with the original, unconverted trm in the message.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<GomModuleName> results = new java.util.ArrayList<GomModuleName>();

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a GomModuleName");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("GomModuleName").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.GomModuleName",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static GomModuleName fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static GomModuleName fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomModuleName reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort GomModuleName
  protected static tom.library.enumerator.Enumeration<GomModuleName> enumGomModuleName = null;
  /**
   * Placeholder with no parts yet; other sorts can take it as an argument before this sort is
   * built, and it only becomes usable once getEnumeration has set its p1.
   */
  public static final tom.library.enumerator.Enumeration<GomModuleName> tmpenumGomModuleName =
      new tom.library.enumerator.Enumeration<GomModuleName>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<GomModuleName>>) null);
  public static
      tom.library.enumerator.Enumeration<GomModuleName> getEnumeration()
  {
    if (enumGomModuleName == null) {
      // No operator builds a GomModuleName: the enumeration has no part.
      enumGomModuleName = new tom.library.enumerator.Enumeration<GomModuleName>(
          tom.library.enumerator.Enumeration.<GomModuleName>singleton(null).parts().tail());
      // Assigned after enumGomModuleName, and the supplier reads that field when asked rather than
      // now, so the placeholder yields exactly the built enumeration's parts.
      tmpenumGomModuleName.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<GomModuleName>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<GomModuleName>> _1() {
            return enumGomModuleName.parts();
          }
        };
    }
    return enumGomModuleName;
  }

} // GomModuleName
