/*
 * Roots the Decl sort, whose concrete forms are three cut variants. fromTerm converts a term once
 * and offers it to each variant's fromTerm in a fixed order, keeping every non-null reply. With no
 * replies it throws; with one it returns that reply; with several it logs a warning and returns
 * the first. getEnumeration sums the three variants' enumerations once, built over the placeholder
 * enumerations of ModuleDecl, OperatorDecl and SortDecl. It then calls those sorts' getEnumeration
 * and points tmpenumDecl at the result.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Decl: CutModule, CutOperator, CutSort. Variant queries default to false, and field
 * accessors default to throwing.
 */
public abstract class Decl extends tom.gom.adt.gom.GomAbstractType
{
  /**
   * Protected, so instances come only from subclasses.
   */
  protected Decl()
  {
  }

  public boolean isCutModule()
  {
    return false;
  }

  public boolean isCutOperator()
  {
    return false;
  }

  public boolean isCutSort()
  {
    return false;
  }

  /**
   * Accessors throw UnsupportedOperationException, while length and reverse throw
   * IllegalArgumentException.
   */
  public ModuleDecl getMDecl()
  {
    throw new UnsupportedOperationException("This Decl has no MDecl");
  }

  public Decl setMDecl(ModuleDecl _arg)
  {
    throw new UnsupportedOperationException("This Decl has no MDecl");
  }

  public OperatorDecl getODecl()
  {
    throw new UnsupportedOperationException("This Decl has no ODecl");
  }

  public Decl setODecl(OperatorDecl _arg)
  {
    throw new UnsupportedOperationException("This Decl has no ODecl");
  }

  public SortDecl getSort()
  {
    throw new UnsupportedOperationException("This Decl has no Sort");
  }

  public Decl setSort(SortDecl _arg)
  {
    throw new UnsupportedOperationException("This Decl has no Sort");
  }

  /**
   * Converter used when a caller passes none.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Decl fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Decl fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Decl fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Every variant receives the same converted term and converter; a null reply means that variant
   * does not match.
   */
  public static Decl fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Decl> results = new java.util.ArrayList<Decl>();

    Decl tmp;

    // The order of these tries sets priority: on a multiple match, CutModule is kept over
    // CutOperator, and CutOperator over CutSort.
    tmp = tom.gom.adt.gom.types.decl.CutModule.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.decl.CutOperator.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.decl.CutSort.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Example: if only CutSort answers, the size is 1 and it is returned. If CutModule and CutSort
    // both answer, the size is 2, a warning lists both, and CutModule is returned.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Decl");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Decl").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Decl",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Decl fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Decl fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    // Throws IllegalArgumentException, not the UnsupportedOperationException the accessors use.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Decl reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Decl
  protected static tom.library.enumerator.Enumeration<Decl> enumDecl = null;
  public static final tom.library.enumerator.Enumeration<Decl> tmpenumDecl =
      new tom.library.enumerator.Enumeration<Decl>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Decl>>) null);
  public static
      tom.library.enumerator.Enumeration<Decl> getEnumeration()
  {
    // Builds only on the first call; later calls return the cached enumDecl.
    if (enumDecl == null) {
      // The arguments are the other sorts' placeholders, not their built enumerations, so this
      // expression does not require those sorts to be built first.
      enumDecl = tom.gom.adt.gom.types.decl.CutModule.funMake().apply(tom.gom.adt.gom.types.ModuleDecl.tmpenumModuleDecl).
          plus(
          tom.gom.adt.gom.types.decl.CutOperator.funMake().apply(tom.gom.adt.gom.types.OperatorDecl.tmpenumOperatorDecl)).
          plus(
          tom.gom.adt.gom.types.decl.CutSort.funMake().apply(tom.gom.adt.gom.types.SortDecl.tmpenumSortDecl));

      // These calls build the sorts whose placeholders were passed above; their return values are
      // not used here.
      tom.gom.adt.gom.types.ModuleDecl.getEnumeration();

      tom.gom.adt.gom.types.OperatorDecl.getEnumeration();

      tom.gom.adt.gom.types.SortDecl.getEnumeration();

      // Set after enumDecl is assigned, so forcing the thunk yields the built enumeration's parts.
      tmpenumDecl.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Decl>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Decl>> _1() {
            return enumDecl.parts();
          }
        };
    }
    return enumDecl;
  }

} // Decl
