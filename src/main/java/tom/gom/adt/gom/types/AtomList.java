/*
 * Declares the root of a sort with no variant in this module. Every parsing overload converts its
 * ATerm and ends in fromTerm(trm, atConv), which has no candidates and throws
 * IllegalArgumentException. The enumeration is created once by getEnumeration. The public
 * placeholder tmpenumAtomList is then linked to it through a thunk, so other code can hold the
 * placeholder before the real enumeration exists. List operations throw.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort AtomList. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class AtomList extends tom.gom.adt.gom.GomAbstractType
{
  protected AtomList()
  {
  }

  /**
   * Converter applied by the overloads that are not given one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static AtomList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static AtomList fromString(String s)
  {
    // The shared atermFactory parses the text; bad input fails there.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static AtomList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    // Reads one term from the stream; an IOException propagates.
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static AtomList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<AtomList> results = new java.util.ArrayList<AtomList>();

    // The list stays empty, so case 0 is always taken and the unconverted trm appears in the
    // message.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a AtomList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("AtomList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.AtomList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static AtomList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static AtomList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    // Throws IllegalArgumentException, a different type from the UnsupportedOperationException
    // thrown by accessors.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public AtomList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort AtomList
  protected static tom.library.enumerator.Enumeration<AtomList> enumAtomList = null;
  /**
   * Starts with a null part list. getEnumeration gives it a p1 thunk that returns
   * enumAtomList.parts().
   */
  public static final tom.library.enumerator.Enumeration<AtomList> tmpenumAtomList =
      new tom.library.enumerator.Enumeration<AtomList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<AtomList>>) null);
  public static
      tom.library.enumerator.Enumeration<AtomList> getEnumeration()
  {
    // Builds once; later calls skip this block. tail() drops the first part of a one-value
    // enumeration's parts.
    if (enumAtomList == null) {
      // No operator builds a AtomList: the enumeration has no part.
      enumAtomList = new tom.library.enumerator.Enumeration<AtomList>(
          tom.library.enumerator.Enumeration.<AtomList>singleton(null).parts().tail());
      // Wired after enumAtomList is assigned, so the thunk always sees the built field.
      tmpenumAtomList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<AtomList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<AtomList>> _1() {
            return enumAtomList.parts();
          }
        };
    }
    return enumAtomList;
  }

} // AtomList
