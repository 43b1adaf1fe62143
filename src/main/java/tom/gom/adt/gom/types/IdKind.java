/*
 * Serves the sort IdKind with three alternatives, KindModule, KindOperator and KindSort, and no
 * field accessors at this level. fromTerm(trm, atConv) lets each of the three readers try the
 * converted term and returns the single non-null answer, the first one with a warning if several
 * answer, or throws if none does. getEnumeration sums the three operators' constructors and wires
 * the placeholder tmpenumIdKind to the sum.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort IdKind: KindModule, KindOperator, KindSort. Variant queries default to false, and
 * field accessors default to throwing.
 */
public abstract class IdKind extends tom.gom.adt.gom.GomAbstractType
{
  protected IdKind()
  {
  }

  public boolean isKindModule()
  {
    return false;
  }

  public boolean isKindOperator()
  {
    return false;
  }

  public boolean isKindSort()
  {
    return false;
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static IdKind fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static IdKind fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static IdKind fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static IdKind fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<IdKind> results = new java.util.ArrayList<IdKind>();

    IdKind tmp;

    // The order of trial, Module, Operator, Sort, decides which value wins when more than one
    // reader accepts the term.
    tmp = tom.gom.adt.gom.types.idkind.KindModule.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.idkind.KindOperator.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.idkind.KindSort.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Example: a term that only KindSort accepts gives results of size one and that value is
    // returned; a term none accepts ends in case 0, and the message shows the original trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a IdKind");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("IdKind").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.IdKind",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static IdKind fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static IdKind fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public IdKind reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort IdKind
  protected static tom.library.enumerator.Enumeration<IdKind> enumIdKind = null;
  public static final tom.library.enumerator.Enumeration<IdKind> tmpenumIdKind =
      new tom.library.enumerator.Enumeration<IdKind>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<IdKind>>) null);
  public static
      tom.library.enumerator.Enumeration<IdKind> getEnumeration()
  {
    if (enumIdKind == null) {
      // Each constructor is applied to the IdKind placeholder itself, so the sum refers back to
      // this sort; reading that placeholder works only after p1 is set below, which happens before
      // the method returns.
      enumIdKind = tom.gom.adt.gom.types.idkind.KindModule.funMake().apply(tom.gom.adt.gom.types.IdKind.tmpenumIdKind).
          plus(
          tom.gom.adt.gom.types.idkind.KindOperator.funMake().apply(tom.gom.adt.gom.types.IdKind.tmpenumIdKind)).
          plus(
          tom.gom.adt.gom.types.idkind.KindSort.funMake().apply(tom.gom.adt.gom.types.IdKind.tmpenumIdKind));
      // Set inside the null check, so the supplier is installed once, on the first call.
      tmpenumIdKind.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<IdKind>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<IdKind>> _1() {
            return enumIdKind.parts();
          }
        };
    }
    return enumIdKind;
  }

} // IdKind
