/*
 * Lets a HookDecl be read from an ATerm, a string or a stream, and enumerated. fromTerm(trm,
 * atConv) converts the term once and hands the result to the fromTerm of each of the five hook
 * operators, keeping every non-null answer. getEnumeration joins those five operators'
 * constructors with plus, feeding each the placeholders of the sorts its fields use, then calls
 * those sorts' getEnumeration and finally points tmpenumHookDecl at the result.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort HookDecl: BlockHookDecl, ImportHookDecl, InterfaceHookDecl, MakeHookDecl,
 * MappingHookDecl. Variant queries default to false, and field accessors default to throwing.
 */
public abstract class HookDecl extends tom.gom.adt.gom.GomAbstractType
{
  protected HookDecl()
  {
  }

  public boolean isBlockHookDecl()
  {
    return false;
  }

  public boolean isImportHookDecl()
  {
    return false;
  }

  public boolean isInterfaceHookDecl()
  {
    return false;
  }

  public boolean isMakeHookDecl()
  {
    return false;
  }

  public boolean isMappingHookDecl()
  {
    return false;
  }

  /**
   * Accessor failures use UnsupportedOperationException naming the field, while length and reverse
   * below use IllegalArgumentException; a caller catching one will not catch the other.
   */
  public Decl getPointcut()
  {
    throw new UnsupportedOperationException("This HookDecl has no Pointcut");
  }

  public HookDecl setPointcut(Decl _arg)
  {
    throw new UnsupportedOperationException("This HookDecl has no Pointcut");
  }

  public tom.gom.adt.code.types.Code getCode()
  {
    throw new UnsupportedOperationException("This HookDecl has no Code");
  }

  public HookDecl setCode(tom.gom.adt.code.types.Code _arg)
  {
    throw new UnsupportedOperationException("This HookDecl has no Code");
  }

  public SlotList getSlotArgs()
  {
    throw new UnsupportedOperationException("This HookDecl has no SlotArgs");
  }

  public HookDecl setSlotArgs(SlotList _arg)
  {
    throw new UnsupportedOperationException("This HookDecl has no SlotArgs");
  }

  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static HookDecl fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static HookDecl fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static HookDecl fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static HookDecl fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    // Converted once here; every operator below sees the same converted term, while the error
    // message uses the original trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<HookDecl> results = new java.util.ArrayList<HookDecl>();

    HookDecl tmp;

    // A null from an operator's fromTerm counts as no match. The try order Block, Import,
    // Interface, Make, Mapping is also the preference order when several match.
    tmp = tom.gom.adt.gom.types.hookdecl.BlockHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.hookdecl.ImportHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.hookdecl.InterfaceHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.hookdecl.MakeHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.hookdecl.MappingHookDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Example: if only ImportHookDecl matches, results holds one element and it is returned; if
    // BlockHookDecl and MappingHookDecl both match, results has two, a warning lists both, and
    // BlockHookDecl's value is returned because it was tried first.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a HookDecl");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("HookDecl").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.HookDecl",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static HookDecl fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static HookDecl fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public HookDecl reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort HookDecl
  protected static tom.library.enumerator.Enumeration<HookDecl> enumHookDecl = null;
  public static final tom.library.enumerator.Enumeration<HookDecl> tmpenumHookDecl =
      new tom.library.enumerator.Enumeration<HookDecl>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<HookDecl>>) null);
  public static
      tom.library.enumerator.Enumeration<HookDecl> getEnumeration()
  {
    if (enumHookDecl == null) {
      // Each operator's funMake takes one enumeration per field, in field order: Decl then Code,
      // with SlotList between them for MakeHookDecl; plus concatenates the five alternatives. Only
      // the placeholders of those sorts are passed here, and their real enumerations are requested
      // just below.
      enumHookDecl = tom.gom.adt.gom.types.hookdecl.BlockHookDecl.funMake().apply(tom.gom.adt.gom.types.Decl.tmpenumDecl).apply(tom.gom.adt.code.types.Code.tmpenumCode).
          plus(
          tom.gom.adt.gom.types.hookdecl.ImportHookDecl.funMake().apply(tom.gom.adt.gom.types.Decl.tmpenumDecl).apply(tom.gom.adt.code.types.Code.tmpenumCode)).
          plus(
          tom.gom.adt.gom.types.hookdecl.InterfaceHookDecl.funMake().apply(tom.gom.adt.gom.types.Decl.tmpenumDecl).apply(tom.gom.adt.code.types.Code.tmpenumCode)).
          plus(
          tom.gom.adt.gom.types.hookdecl.MakeHookDecl.funMake().apply(tom.gom.adt.gom.types.Decl.tmpenumDecl).apply(tom.gom.adt.gom.types.SlotList.tmpenumSlotList).apply(tom.gom.adt.code.types.Code.tmpenumCode)).
          plus(
          tom.gom.adt.gom.types.hookdecl.MappingHookDecl.funMake().apply(tom.gom.adt.gom.types.Decl.tmpenumDecl).apply(tom.gom.adt.code.types.Code.tmpenumCode));

      // Triggers the builds of Decl, Code and SlotList, whose placeholders were passed above; as
      // this method does for tmpenumHookDecl, getEnumeration is the step that gives a sort's
      // placeholder its parts.
      tom.gom.adt.gom.types.Decl.getEnumeration();

      tom.gom.adt.code.types.Code.getEnumeration();

      tom.gom.adt.gom.types.SlotList.getEnumeration();

      // The placeholder is wired last, after the dependencies above; its supplier fetches
      // enumHookDecl.parts() on demand.
      tmpenumHookDecl.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<HookDecl>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<HookDecl>> _1() {
            return enumHookDecl.parts();
          }
        };
    }
    return enumHookDecl;
  }

} // HookDecl
