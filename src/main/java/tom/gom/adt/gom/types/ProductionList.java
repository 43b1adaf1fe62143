/*
 * Models the ProductionList sort as a list of Production values, with an empty and a cons variant.
 * The base answers false to both variant tests and throws from the head, tail, collection and list
 * operations, leaving them to concrete classes. fromTerm tries ConsConcProduction,
 * EmptyConcProduction and ConcProduction in that order. getEnumeration defines the list
 * recursively through the tmpenumProductionList placeholder, which refers back to the enumeration
 * it belongs to.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

public abstract class ProductionList extends tom.gom.adt.gom.GomAbstractType
{
  protected ProductionList()
  {
  }

  public boolean isConsConcProduction()
  {
    return false;
  }

  public boolean isEmptyConcProduction()
  {
    return false;
  }

  /**
   * The tail and head accessors throw on the base, so test isConsConcProduction before calling
   * them unless the runtime class is known to override them.
   */
  public ProductionList getTailConcProduction()
  {
    throw new UnsupportedOperationException("This ProductionList has no TailConcProduction");
  }

  public ProductionList setTailConcProduction(ProductionList _arg)
  {
    throw new UnsupportedOperationException("This ProductionList has no TailConcProduction");
  }

  public Production getHeadConcProduction()
  {
    throw new UnsupportedOperationException("This ProductionList has no HeadConcProduction");
  }

  public ProductionList setHeadConcProduction(Production _arg)
  {
    throw new UnsupportedOperationException("This ProductionList has no HeadConcProduction");
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ProductionList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ProductionList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ProductionList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * The converted term is offered to both explicit variants and to ConcProduction. When more than
   * one recognises it, the warning fires and the earlier one in this order is returned, so a
   * ConsConcProduction match beats ConcProduction.
   */
  public static ProductionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ProductionList> results = new java.util.ArrayList<ProductionList>();
    ProductionList tmp;

    tmp = tom.gom.adt.gom.types.productionlist.ConsConcProduction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.productionlist.EmptyConcProduction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.productionlist.ConcProduction.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ProductionList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ProductionList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ProductionList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ProductionList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ProductionList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throws on the base; only an overriding list class returns a count or a reversed list.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ProductionList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Throws UnsupportedOperationException unless the runtime class overrides it with a real
   * collection.
   */
  public java.util.Collection<Production> getCollectionConcProduction()
  {
    throw new UnsupportedOperationException("This ProductionList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort ProductionList
  protected static tom.library.enumerator.Enumeration<ProductionList> enumProductionList = null;
  /**
   * Placeholder with no parts yet; the definition below, Production-independent sorts and this
   * sort's own cons branch all refer to it before it is filled.
   */
  public static final tom.library.enumerator.Enumeration<ProductionList> tmpenumProductionList =
      new tom.library.enumerator.Enumeration<ProductionList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ProductionList>>) null);
  public static
      tom.library.enumerator.Enumeration<ProductionList> getEnumeration()
  {
    if (enumProductionList == null) {
      // Both branches take tmpenumProductionList as an argument, so the list enumeration is
      // defined in terms of itself. This works only because the placeholder's parts are supplied
      // lazily by the thunk set below.
      enumProductionList = tom.gom.adt.gom.types.productionlist.EmptyConcProduction.funMake().apply(tom.gom.adt.gom.types.ProductionList.tmpenumProductionList).
          plus(
          tom.gom.adt.gom.types.productionlist.ConsConcProduction.funMake().apply(tom.gom.adt.gom.types.Production.tmpenumProduction).apply(tom.gom.adt.gom.types.ProductionList.tmpenumProductionList));

      // Builds Production's enumeration so tmpenumProduction, used for the cons head, gets its
      // parts.
      tom.gom.adt.gom.types.Production.getEnumeration();
      // Assigning p1 after enumProductionList exists closes the recursion: forcing the placeholder
      // returns enumProductionList.parts().
      tmpenumProductionList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ProductionList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ProductionList>> _1() {
            return enumProductionList.parts();
          }
        };
    }
    return enumProductionList;
  }

} // ProductionList
