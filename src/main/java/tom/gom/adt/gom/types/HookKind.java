/*
 * Supports the sort HookKind, whose only operator in fromTerm and getEnumeration, also named
 * HookKind, carries a kind string. fromTerm(trm, atConv) asks just that operator's reader, so a
 * term is accepted when the reader returns non-null and rejected with IllegalArgumentException
 * otherwise. getEnumeration derives the values by applying the operator's constructor to the
 * string enumeration from Combinators.makeString, caches the result and connects the placeholder
 * tmpenumHookKind to it.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort HookKind: HookKind. Variant queries default to false, and field accessors default
 * to throwing.
 */
public abstract class HookKind extends tom.gom.adt.gom.GomAbstractType
{
  protected HookKind()
  {
  }

  public boolean isHookKind()
  {
    return false;
  }

  /**
   * At this level getkind and setkind both throw UnsupportedOperationException naming the field
   * kind.
   */
  public String getkind()
  {
    throw new UnsupportedOperationException("This HookKind has no kind");
  }

  public HookKind setkind(String _arg)
  {
    throw new UnsupportedOperationException("This HookKind has no kind");
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static HookKind fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static HookKind fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static HookKind fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static HookKind fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<HookKind> results = new java.util.ArrayList<HookKind>();

    HookKind tmp;

    // The fully qualified name picks the operator class in the hookkind package, not this abstract
    // class of the same simple name; an unqualified HookKind.fromTerm here would call this method
    // again.
    tmp = tom.gom.adt.gom.types.hookkind.HookKind.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // With one reader, results holds at most one element, so the default branch with its warning
    // cannot be reached here.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a HookKind");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("HookKind").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.HookKind",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static HookKind fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static HookKind fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public HookKind reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort HookKind
  protected static tom.library.enumerator.Enumeration<HookKind> enumHookKind = null;
  public static final tom.library.enumerator.Enumeration<HookKind> tmpenumHookKind =
      new tom.library.enumerator.Enumeration<HookKind>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<HookKind>>) null);
  public static
      tom.library.enumerator.Enumeration<HookKind> getEnumeration()
  {
    if (enumHookKind == null) {
      // Again fully qualified to reach the operator class. Its only argument is a string
      // enumeration, so, unlike HookDecl, no other sort's getEnumeration is called first.
      enumHookKind = tom.gom.adt.gom.types.hookkind.HookKind.funMake().apply(tom.library.enumerator.Combinators.makeString());
      // The placeholder's supplier is installed after enumHookKind holds the built enumeration, so
      // it never hands out the unset field.
      tmpenumHookKind.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<HookKind>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<HookKind>> _1() {
            return enumHookKind.parts();
          }
        };
    }
    return enumHookKind;
  }

} // HookKind
