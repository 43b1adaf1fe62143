/*
 * Defines the entry points of the sort GomType: fromTerm, fromString and fromStream read a value,
 * and getEnumeration lists values lazily. String and stream input are parsed by atermFactory and
 * then go through fromTerm(trm, atConv), with idConv as the converter when the caller gives none.
 * The enumeration is built on the first getEnumeration call and shared afterwards through the
 * placeholder tmpenumGomType.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort GomType. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class GomType extends tom.gom.adt.gom.GomAbstractType
{
  protected GomType()
  {
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static GomType fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static GomType fromString(String s)
  {
    // Parsing happens first, so a failure there surfaces before the converter or fromTerm runs.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static GomType fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static GomType fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    // results stays empty, so every input, well formed or not, ends in the
    // IllegalArgumentException of case 0 once the converter has run.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<GomType> results = new java.util.ArrayList<GomType>();

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a GomType");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("GomType").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.GomType",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static GomType fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static GomType fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomType reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort GomType
  protected static tom.library.enumerator.Enumeration<GomType> enumGomType = null;
  /**
   * Public so that other sorts' enumerations can be built against it before getEnumeration runs;
   * its parts supplier is unset until then.
   */
  public static final tom.library.enumerator.Enumeration<GomType> tmpenumGomType =
      new tom.library.enumerator.Enumeration<GomType>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<GomType>>) null);
  public static
      tom.library.enumerator.Enumeration<GomType> getEnumeration()
  {
    // Checked so the enumeration is built once; singleton(null) has one part holding null, and
    // tail() drops it, leaving nothing to list.
    if (enumGomType == null) {
      // No operator builds a GomType: the enumeration has no part.
      enumGomType = new tom.library.enumerator.Enumeration<GomType>(
          tom.library.enumerator.Enumeration.<GomType>singleton(null).parts().tail());
      tmpenumGomType.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<GomType>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<GomType>> _1() {
            // Read at each call, not captured, so the placeholder follows whatever enumGomType
            // holds at that time.
            return enumGomType.parts();
          }
        };
    }
    return enumGomType;
  }

} // GomType
