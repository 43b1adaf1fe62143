/*
 * Provides the base of the SortDecl sort, with no variant tests or field accessors of its own.
 * fromTerm converts the term but offers it to no operator, so results stays empty and every call
 * throws IllegalArgumentException unless atConv.convert throws first. getEnumeration builds its
 * enumeration once from a singleton enumeration's parts without their first part and links
 * tmpenumSortDecl to it. Slot and SortDeclList both take SortDecl values from tmpenumSortDecl and
 * call this method to have its p1 set.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort SortDecl. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class SortDecl extends tom.gom.adt.gom.GomAbstractType
{
  protected SortDecl()
  {
  }

  /**
   * The overloads without a converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static SortDecl fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static SortDecl fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static SortDecl fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * The conversion is still carried out, even though no operator reads its result.
   */
  public static SortDecl fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<SortDecl> results = new java.util.ArrayList<SortDecl>();

    // Nothing is ever added to results here, so the case 0 branch throws with the unconverted trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a SortDecl");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("SortDecl").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.SortDecl",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static SortDecl fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static SortDecl fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * These throw IllegalArgumentException rather than UnsupportedOperationException.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public SortDecl reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort SortDecl
  protected static tom.library.enumerator.Enumeration<SortDecl> enumSortDecl = null;
  public static final tom.library.enumerator.Enumeration<SortDecl> tmpenumSortDecl =
      new tom.library.enumerator.Enumeration<SortDecl>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<SortDecl>>) null);
  public static
      tom.library.enumerator.Enumeration<SortDecl> getEnumeration()
  {
    // The build happens once, and each later call returns the same enumeration.
    if (enumSortDecl == null) {
      // No operator builds a SortDecl: the enumeration has no part.
      enumSortDecl = new tom.library.enumerator.Enumeration<SortDecl>(
          tom.library.enumerator.Enumeration.<SortDecl>singleton(null).parts().tail());
      // This is placed after enumSortDecl is assigned, because _1 reads enumSortDecl whenever it
      // is called. Without this step, the tmpenumSortDecl already passed into Slot and
      // SortDeclList would have no P1 to supply parts.
      tmpenumSortDecl.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<SortDecl>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<SortDecl>> _1() {
            return enumSortDecl.parts();
          }
        };
    }
    return enumSortDecl;
  }

} // SortDecl
