/*
 * Models the Production sort, whose fromTerm tries three variants: Hook, SortType and AtomDecl.
 * The base answers false to each variant test and throws from every accessor, so a caller tests
 * the variant before reading its fields. fromTerm converts a term and lets each variant try to
 * recognise it in that order. getEnumeration combines the three constructor enumerations over
 * other sorts' placeholders, then triggers those sorts' own enumerations and fills
 * tmpenumProduction.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

public abstract class Production extends tom.gom.adt.gom.GomAbstractType
{
  protected Production()
  {
  }

  /**
   * All three variant tests return false here; a variant that overrides one returns true.
   */
  public boolean isHook()
  {
    return false;
  }

  public boolean isSortType()
  {
    return false;
  }

  public boolean isAtomDecl()
  {
    return false;
  }

  /**
   * This and every accessor pair below throws UnsupportedOperationException naming the field,
   * unless the runtime class overrides it.
   */
  public AlternativeList getAlternativeList()
  {
    throw new UnsupportedOperationException("This Production has no AlternativeList");
  }

  public Production setAlternativeList(AlternativeList _arg)
  {
    throw new UnsupportedOperationException("This Production has no AlternativeList");
  }

  public HookKind getHookType()
  {
    throw new UnsupportedOperationException("This Production has no HookType");
  }

  public Production setHookType(HookKind _arg)
  {
    throw new UnsupportedOperationException("This Production has no HookType");
  }

  public GomType getType()
  {
    throw new UnsupportedOperationException("This Production has no Type");
  }

  public Production setType(GomType _arg)
  {
    throw new UnsupportedOperationException("This Production has no Type");
  }

  public String getName()
  {
    throw new UnsupportedOperationException("This Production has no Name");
  }

  public Production setName(String _arg)
  {
    throw new UnsupportedOperationException("This Production has no Name");
  }

  public Option getOption()
  {
    throw new UnsupportedOperationException("This Production has no Option");
  }

  public Production setOption(Option _arg)
  {
    throw new UnsupportedOperationException("This Production has no Option");
  }

  public AtomList getBinds()
  {
    throw new UnsupportedOperationException("This Production has no Binds");
  }

  public Production setBinds(AtomList _arg)
  {
    throw new UnsupportedOperationException("This Production has no Binds");
  }

  public ArgList getArgs()
  {
    throw new UnsupportedOperationException("This Production has no Args");
  }

  public Production setArgs(ArgList _arg)
  {
    throw new UnsupportedOperationException("This Production has no Args");
  }

  public String getStringCode()
  {
    throw new UnsupportedOperationException("This Production has no StringCode");
  }

  public Production setStringCode(String _arg)
  {
    throw new UnsupportedOperationException("This Production has no StringCode");
  }

  public IdKind getNameType()
  {
    throw new UnsupportedOperationException("This Production has no NameType");
  }

  public Production setNameType(IdKind _arg)
  {
    throw new UnsupportedOperationException("This Production has no NameType");
  }

  /**
   * Converter for the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();

  /**
   * Returns null on the base; only an overriding subclass yields a term.
   */
  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Production fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Production fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Production fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * atConv is applied once, and each variant's fromTerm returns null when the term is not of its
   * shape.
   */
  public static Production fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Production> results = new java.util.ArrayList<Production>();
    Production tmp;

    tmp = tom.gom.adt.gom.types.production.Hook.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.production.SortType.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.production.AtomDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Zero candidates throw IllegalArgumentException naming the original trm. With several, the
    // warning lists them all and the earliest tried wins, Hook before SortType before AtomDecl.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Production");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Production").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Production",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Production fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Production fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * List operations throw IllegalArgumentException with the runtime class name, since Production
   * is not a list sort.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Production reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Production
  protected static tom.library.enumerator.Enumeration<Production> enumProduction = null;
  public static final tom.library.enumerator.Enumeration<Production> tmpenumProduction =
      new tom.library.enumerator.Enumeration<Production>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Production>>) null);
  public static
      tom.library.enumerator.Enumeration<Production> getEnumeration()
  {
    if (enumProduction == null) {
      // The Hook constructor gets six arguments applied in order: an IdKind placeholder, a string,
      // a HookKind placeholder, an ArgList placeholder, another string and the Option placeholder.
      // SortType takes GomType, AtomList and AlternativeList placeholders, and AtomDecl takes a
      // single string. The three are joined with plus.
      enumProduction = tom.gom.adt.gom.types.production.Hook.funMake().
          apply(tom.gom.adt.gom.types.IdKind.tmpenumIdKind).
          apply(tom.library.enumerator.Combinators.makeString()).
          apply(tom.gom.adt.gom.types.HookKind.tmpenumHookKind).
          apply(tom.gom.adt.gom.types.ArgList.tmpenumArgList).
          apply(tom.library.enumerator.Combinators.makeString()).
          apply(tom.gom.adt.gom.types.Option.tmpenumOption).
          plus(
          tom.gom.adt.gom.types.production.SortType.funMake().
          apply(tom.gom.adt.gom.types.GomType.tmpenumGomType).
          apply(tom.gom.adt.gom.types.AtomList.tmpenumAtomList).
          apply(tom.gom.adt.gom.types.AlternativeList.tmpenumAlternativeList)).
          plus(
          tom.gom.adt.gom.types.production.AtomDecl.funMake().
          apply(tom.library.enumerator.Combinators.makeString()));

      // These calls build the enumerations of the seven sorts whose placeholders were used above,
      // so each of those placeholders gets its parts before Production's enumeration is consumed.
      tom.gom.adt.gom.types.AtomList.getEnumeration();

      tom.gom.adt.gom.types.Option.getEnumeration();

      tom.gom.adt.gom.types.GomType.getEnumeration();

      tom.gom.adt.gom.types.HookKind.getEnumeration();

      tom.gom.adt.gom.types.AlternativeList.getEnumeration();

      tom.gom.adt.gom.types.ArgList.getEnumeration();

      tom.gom.adt.gom.types.IdKind.getEnumeration();
      // Set last, this thunk defers reading enumProduction until a consumer forces the
      // placeholder, so tmpenumProduction mirrors the real enumeration.
      tmpenumProduction.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Production>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Production>> _1() {
            return enumProduction.parts();
          }
        };
    }
    return enumProduction;
  }

} // Production
