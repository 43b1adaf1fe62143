/*
 * Models the Pair sort, for which fromTerm recognises only the ModHookPair variant, carrying a
 * ModuleList and a HookDeclList. The base answers false to isModHookPair and throws from every
 * accessor, leaving the real data to the variant. getEnumeration builds the enumeration once from
 * the ModuleList and HookDeclList placeholders, then has those sorts fill their own placeholders
 * before wiring tmpenumPair.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
  * A Pair holds a module list and a hook declaration list.*/

public abstract class Pair extends tom.gom.adt.gom.GomAbstractType
{
  protected Pair()
  {
  }

  public boolean isModHookPair()
  {
    return false;
  }

  /**
   * Throws unless overridden, as do the other three accessors, so check isModHookPair first.
   */
  public ModuleList getModules()
  {
    throw new UnsupportedOperationException("This Pair has no Modules");
  }

  public Pair setModules(ModuleList _arg)
  {
    throw new UnsupportedOperationException("This Pair has no Modules");
  }

  public HookDeclList getHookDecls()
  {
    throw new UnsupportedOperationException("This Pair has no HookDecls");
  }

  public Pair setHookDecls(HookDeclList _arg)
  {
    throw new UnsupportedOperationException("This Pair has no HookDecls");
  }

  /**
   * Converter for the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Pair fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Pair fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Pair fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * With a single candidate the warning branch cannot be reached; an unrecognised term throws
   * IllegalArgumentException quoting the unconverted trm.
   */
  public static Pair fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Pair> results = new java.util.ArrayList<Pair>();
    Pair tmp;

    tmp = tom.gom.adt.gom.types.pair.ModHookPair.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Pair");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Pair").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Pair",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Pair fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Pair fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Pair is not a list sort here, so both list operations throw with the runtime class name.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Pair reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Pair
  protected static tom.library.enumerator.Enumeration<Pair> enumPair = null;
  public static final tom.library.enumerator.Enumeration<Pair> tmpenumPair =
      new tom.library.enumerator.Enumeration<Pair>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Pair>>) null);
  public static
      tom.library.enumerator.Enumeration<Pair> getEnumeration()
  {
    if (enumPair == null) {
      // The constructor enumeration is applied to the placeholders tmpenumModuleList and
      // tmpenumHookDeclList, which may still be unfilled at this moment.
      enumPair = 
          tom.gom.adt.gom.types.pair.ModHookPair.funMake().
          apply(tom.gom.adt.gom.types.ModuleList.tmpenumModuleList).
          apply(tom.gom.adt.gom.types.HookDeclList.tmpenumHookDeclList);

      // Calling the two getEnumeration methods afterwards fills those placeholders; without them
      // the Pair enumeration would rest on unfilled placeholders.
      tom.gom.adt.gom.types.HookDeclList.getEnumeration();

      tom.gom.adt.gom.types.ModuleList.getEnumeration();
      // Fills tmpenumPair lazily from enumPair, so sorts that captured the placeholder see the
      // same parts.
      tmpenumPair.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Pair>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Pair>> _1() {
            return enumPair.parts();
          }
        };
    }
    return enumPair;
  }

} // Pair
