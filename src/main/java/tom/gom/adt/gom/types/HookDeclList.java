/*
 * Reads and enumerates values of the list sort HookDeclList. fromTerm(trm, atConv) offers the
 * converted term to ConsConcHookDecl, EmptyConcHookDecl and ConcHookDecl in that order and keeps
 * each non-null result, so an ambiguous term resolves to the earliest match with a logged warning.
 * getEnumeration defines the list recursively through its own placeholder tmpenumHookDeclList,
 * which is why that placeholder is wired to the finished enumeration before the method returns.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort HookDeclList: ConsConcHookDecl, EmptyConcHookDecl. Variant queries default to
 * false, and field accessors default to throwing.
 */
public abstract class HookDeclList extends tom.gom.adt.gom.GomAbstractType
{
  protected HookDeclList()
  {
  }

  public boolean isConsConcHookDecl()
  {
    return false;
  }

  public boolean isEmptyConcHookDecl()
  {
    return false;
  }

  public HookDecl getHeadConcHookDecl()
  {
    throw new UnsupportedOperationException("This HookDeclList has no HeadConcHookDecl");
  }

  public HookDeclList setHeadConcHookDecl(HookDecl _arg)
  {
    throw new UnsupportedOperationException("This HookDeclList has no HeadConcHookDecl");
  }

  public HookDeclList getTailConcHookDecl()
  {
    throw new UnsupportedOperationException("This HookDeclList has no TailConcHookDecl");
  }

  public HookDeclList setTailConcHookDecl(HookDeclList _arg)
  {
    throw new UnsupportedOperationException("This HookDeclList has no TailConcHookDecl");
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static HookDeclList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static HookDeclList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static HookDeclList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static HookDeclList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<HookDeclList> results = new java.util.ArrayList<HookDeclList>();

    HookDeclList tmp;

    // Three readers are tried, not two: besides the Cons and Empty operators, ConcHookDecl also
    // gets the term. With more than one non-null answer the switch below keeps the first in this
    // order.
    tmp = tom.gom.adt.gom.types.hookdecllist.ConsConcHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.hookdecllist.EmptyConcHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.hookdecllist.ConcHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a HookDeclList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("HookDeclList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.HookDeclList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static HookDeclList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static HookDeclList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public HookDeclList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Converting to a Collection is refused at this level with UnsupportedOperationException, unlike
   * length and reverse, which use IllegalArgumentException.
   */
  public java.util.Collection<HookDecl> getCollectionConcHookDecl()
  {
    throw new UnsupportedOperationException("This HookDeclList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort HookDeclList
  protected static tom.library.enumerator.Enumeration<HookDeclList> enumHookDeclList = null;
  public static final tom.library.enumerator.Enumeration<HookDeclList> tmpenumHookDeclList =
      new tom.library.enumerator.Enumeration<HookDeclList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<HookDeclList>>) null);
  public static
      tom.library.enumerator.Enumeration<HookDeclList> getEnumeration()
  {
    if (enumHookDeclList == null) {
      // The list enumeration is the sum of Empty and Cons; Cons takes the HookDecl placeholder for
      // the head and this sort's own placeholder for the tail. The self-reference goes through the
      // field, not through getEnumeration, so building it does not recurse into this method.
      enumHookDeclList = tom.gom.adt.gom.types.hookdecllist.EmptyConcHookDecl.funMake().apply(tom.gom.adt.gom.types.HookDeclList.tmpenumHookDeclList).
          plus(
          tom.gom.adt.gom.types.hookdecllist.ConsConcHookDecl.funMake().apply(tom.gom.adt.gom.types.HookDecl.tmpenumHookDecl).apply(tom.gom.adt.gom.types.HookDeclList.tmpenumHookDeclList));

      // Requested so the HookDecl placeholder used for the head gets its parts, which
      // HookDecl.getEnumeration sets by assigning tmpenumHookDecl.p1.
      tom.gom.adt.gom.types.HookDecl.getEnumeration();

      // Closes the loop: once p1 is set, reading the tail placeholder yields
      // enumHookDeclList.parts(), the very enumeration being defined.
      tmpenumHookDeclList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<HookDeclList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<HookDeclList>> _1() {
            return enumHookDeclList.parts();
          }
        };
    }
    return enumHookDeclList;
  }

} // HookDeclList
