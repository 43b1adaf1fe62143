/*
 * Base class of the ScopeSpecifier sort, with parsing and enumeration entry points but no variant
 * to read or enumerate. fromString and fromStream parse a term and pass it to fromTerm, where the
 * result list is never filled. getEnumeration returns an enumeration with no values, created on
 * the first call, and links the static placeholder tmpenumScopeSpecifier to it.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort ScopeSpecifier. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class ScopeSpecifier extends tom.gom.adt.gom.GomAbstractType
{
  protected ScopeSpecifier()
  {
  }

  /**
   * Default converter handed to fromTerm by the converter-less overloads.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ScopeSpecifier fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ScopeSpecifier fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ScopeSpecifier fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * With no reader tried, results is empty and every call throws IllegalArgumentException naming
   * the original trm. The converter is applied before that, so its own failure would surface
   * instead.
   */
  public static ScopeSpecifier fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ScopeSpecifier> results = new java.util.ArrayList<ScopeSpecifier>();

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ScopeSpecifier");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ScopeSpecifier").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ScopeSpecifier",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ScopeSpecifier fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ScopeSpecifier fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throw IllegalArgumentException with the runtime class name unless a subclass overrides them.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ScopeSpecifier reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort ScopeSpecifier
  protected static tom.library.enumerator.Enumeration<ScopeSpecifier> enumScopeSpecifier = null;
  /**
   * Placeholder for other enumerations to capture. Its parts are null until getEnumeration points
   * p1 at enumScopeSpecifier.
   */
  public static final tom.library.enumerator.Enumeration<ScopeSpecifier> tmpenumScopeSpecifier =
      new tom.library.enumerator.Enumeration<ScopeSpecifier>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ScopeSpecifier>>) null);
  public static
      tom.library.enumerator.Enumeration<ScopeSpecifier> getEnumeration()
  {
    // Runs once, on the first call. It builds the valueless enumeration from a singleton's parts
    // with the head removed, then sets the placeholder's thunk, which reads enumScopeSpecifier
    // each time it is called.
    if (enumScopeSpecifier == null) {
      // No operator builds a ScopeSpecifier: the enumeration has no part.
      enumScopeSpecifier = new tom.library.enumerator.Enumeration<ScopeSpecifier>(
          tom.library.enumerator.Enumeration.<ScopeSpecifier>singleton(null).parts().tail());
      tmpenumScopeSpecifier.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ScopeSpecifier>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ScopeSpecifier>> _1() {
            return enumScopeSpecifier.parts();
          }
        };
    }
    return enumScopeSpecifier;
  }

} // ScopeSpecifier
