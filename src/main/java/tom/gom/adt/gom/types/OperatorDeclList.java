/*
 * Base class of the list sort of OperatorDecl values, with an empty variant and a cons variant
 * that getEnumeration builds from an OperatorDecl head and an OperatorDeclList tail. Queries
 * return false, and accessors, length, reverse and the collection view throw, unless overridden.
 * fromTerm converts a term and runs three readers, keeping the first that accepts it.
 * getEnumeration makes the enumeration recursive by feeding the cons tail from the placeholder
 * tmpenumOperatorDeclList.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort OperatorDeclList: ConsConcOperator, EmptyConcOperator. Variant queries default to
 * false, and field accessors default to throwing.
 */
public abstract class OperatorDeclList extends tom.gom.adt.gom.GomAbstractType
{
  protected OperatorDeclList()
  {
  }

  public boolean isConsConcOperator()
  {
    return false;
  }

  public boolean isEmptyConcOperator()
  {
    return false;
  }

  public OperatorDecl getHeadConcOperator()
  {
    throw new UnsupportedOperationException("This OperatorDeclList has no HeadConcOperator");
  }

  public OperatorDeclList setHeadConcOperator(OperatorDecl _arg)
  {
    throw new UnsupportedOperationException("This OperatorDeclList has no HeadConcOperator");
  }

  public OperatorDeclList getTailConcOperator()
  {
    throw new UnsupportedOperationException("This OperatorDeclList has no TailConcOperator");
  }

  public OperatorDeclList setTailConcOperator(OperatorDeclList _arg)
  {
    throw new UnsupportedOperationException("This OperatorDeclList has no TailConcOperator");
  }

  /**
   * Default converter used when the caller passes none.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static OperatorDeclList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static OperatorDeclList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static OperatorDeclList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Runs ConsConcOperator, EmptyConcOperator and ConcOperator in that order on the converted term
   * and collects every non-null result. One result is returned as is. Several cause a warning
   * listing them, and the first is returned, so reordering these calls changes the answer for
   * terms more than one reader accepts. For example, a term read by ConsConcOperator and
   * ConcOperator gives ConsConcOperator's value. None throws IllegalArgumentException naming the
   * unconverted trm.
   */
  public static OperatorDeclList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<OperatorDeclList> results = new java.util.ArrayList<OperatorDeclList>();

    OperatorDeclList tmp;

    tmp = tom.gom.adt.gom.types.operatordecllist.ConsConcOperator.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.operatordecllist.EmptyConcOperator.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.operatordecllist.ConcOperator.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a OperatorDeclList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("OperatorDeclList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.OperatorDeclList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static OperatorDeclList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static OperatorDeclList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throw IllegalArgumentException naming the runtime class for a variant that does not override
   * them.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public OperatorDeclList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Throws UnsupportedOperationException unless a variant overrides it.
   */
  public java.util.Collection<OperatorDecl> getCollectionConcOperator()
  {
    throw new UnsupportedOperationException("This OperatorDeclList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort OperatorDeclList
  protected static tom.library.enumerator.Enumeration<OperatorDeclList> enumOperatorDeclList = null;
  /**
   * Placeholder for this sort used as the cons tail while the enumeration is being defined. Its
   * parts are null until getEnumeration sets p1.
   */
  public static final tom.library.enumerator.Enumeration<OperatorDeclList> tmpenumOperatorDeclList =
      new tom.library.enumerator.Enumeration<OperatorDeclList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<OperatorDeclList>>) null);
  public static
      tom.library.enumerator.Enumeration<OperatorDeclList> getEnumeration()
  {
    // Runs once. It joins the empty constructor and the cons constructor with plus, calls
    // OperatorDecl.getEnumeration so the head placeholder gets parts, then links
    // tmpenumOperatorDeclList. The thunk reads enumOperatorDeclList only when parts are asked for,
    // which is what lets the definition refer to itself without recursing at build time.
    if (enumOperatorDeclList == null) {
      enumOperatorDeclList = tom.gom.adt.gom.types.operatordecllist.EmptyConcOperator.funMake().apply(tom.gom.adt.gom.types.OperatorDeclList.tmpenumOperatorDeclList).
          plus(
          tom.gom.adt.gom.types.operatordecllist.ConsConcOperator.funMake().apply(tom.gom.adt.gom.types.OperatorDecl.tmpenumOperatorDecl).apply(tom.gom.adt.gom.types.OperatorDeclList.tmpenumOperatorDeclList));

      tom.gom.adt.gom.types.OperatorDecl.getEnumeration();

      tmpenumOperatorDeclList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<OperatorDeclList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<OperatorDeclList>> _1() {
            return enumOperatorDeclList.parts();
          }
        };
    }
    return enumOperatorDeclList;
  }

} // OperatorDeclList
