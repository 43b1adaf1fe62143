/*
 * Declares the root of a sort with no variant in this module. fromTerm, fromString and fromStream
 * all route a term through a converter into the two-argument fromTerm, which never finds a
 * candidate and throws IllegalArgumentException. getEnumeration builds the sort's enumeration
 * once. It then wires the public placeholder tmpenumArgList to delegate to that enumeration, so it
 * can be referenced before the build. length and reverse throw because no value here is a list.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort ArgList. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class ArgList extends tom.gom.adt.gom.GomAbstractType
{
  protected ArgList()
  {
  }

  /**
   * Default converter for the overloads without an atConv parameter.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ArgList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ArgList fromString(String s)
  {
    // Parsing goes through the shared atermFactory; a parse failure stops the call before any
    // matching.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ArgList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    // An IOException raised while reading the stream is passed to the caller unchanged.
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static ArgList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ArgList> results = new java.util.ArrayList<ArgList>();

    // results is never filled, so this switch always takes case 0. The message prints the original
    // trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ArgList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ArgList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ArgList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ArgList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ArgList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    // Throws IllegalArgumentException rather than UnsupportedOperationException.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ArgList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort ArgList
  protected static tom.library.enumerator.Enumeration<ArgList> enumArgList = null;
  /**
   * Placeholder with a null part list. Once getEnumeration runs, its p1 thunk returns
   * enumArgList.parts().
   */
  public static final tom.library.enumerator.Enumeration<ArgList> tmpenumArgList =
      new tom.library.enumerator.Enumeration<ArgList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ArgList>>) null);
  public static
      tom.library.enumerator.Enumeration<ArgList> getEnumeration()
  {
    // The null test makes this a one-time build; repeat calls return the stored enumeration.
    // tail() removes the first part of a singleton's parts.
    if (enumArgList == null) {
      // No operator builds a ArgList: the enumeration has no part.
      enumArgList = new tom.library.enumerator.Enumeration<ArgList>(
          tom.library.enumerator.Enumeration.<ArgList>singleton(null).parts().tail());
      // Set only after enumArgList holds a value, so forcing the thunk reads the built
      // enumeration.
      tmpenumArgList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ArgList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ArgList>> _1() {
            return enumArgList.parts();
          }
        };
    }
    return enumArgList;
  }

} // ArgList
