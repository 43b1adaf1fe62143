/*
 * Base class of the OperatorDecl sort, which offers the usual parsing and enumeration entry points
 * but has no variant behind them. fromString and fromStream parse and delegate to fromTerm, whose
 * result list stays empty. getEnumeration produces an enumeration with no values and links
 * tmpenumOperatorDecl to it. OperatorDeclList's cons constructor is applied to that placeholder.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort OperatorDecl. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class OperatorDecl extends tom.gom.adt.gom.GomAbstractType
{
  protected OperatorDecl()
  {
  }

  /**
   * Default converter for the overloads without a converter argument.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static OperatorDecl fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static OperatorDecl fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static OperatorDecl fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Nothing is added to results, so each call throws IllegalArgumentException naming trm. atConv
   * runs before that, so an exception from the converter comes out first.
   */
  public static OperatorDecl fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<OperatorDecl> results = new java.util.ArrayList<OperatorDecl>();

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a OperatorDecl");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("OperatorDecl").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.OperatorDecl",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static OperatorDecl fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static OperatorDecl fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throw IllegalArgumentException with the runtime class name unless overridden.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public OperatorDecl reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort OperatorDecl
  protected static tom.library.enumerator.Enumeration<OperatorDecl> enumOperatorDecl = null;
  /**
   * Captured by other sorts before enumOperatorDecl exists. Its parts are null until
   * getEnumeration links it.
   */
  public static final tom.library.enumerator.Enumeration<OperatorDecl> tmpenumOperatorDecl =
      new tom.library.enumerator.Enumeration<OperatorDecl>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<OperatorDecl>>) null);
  public static
      tom.library.enumerator.Enumeration<OperatorDecl> getEnumeration()
  {
    // Runs once. It wraps the parts of a one-value singleton minus their head as the enumeration,
    // then makes the placeholder's p1 return enumOperatorDecl.parts().
    if (enumOperatorDecl == null) {
      // No operator builds a OperatorDecl: the enumeration has no part.
      enumOperatorDecl = new tom.library.enumerator.Enumeration<OperatorDecl>(
          tom.library.enumerator.Enumeration.<OperatorDecl>singleton(null).parts().tail());
      tmpenumOperatorDecl.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<OperatorDecl>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<OperatorDecl>> _1() {
            return enumOperatorDecl.parts();
          }
        };
    }
    return enumOperatorDecl;
  }

} // OperatorDecl
