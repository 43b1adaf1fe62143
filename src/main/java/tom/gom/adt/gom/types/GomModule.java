/*
 * Roots the GomModule sort, which has one variant pairing a GomModuleName with a SectionList.
 * fromTerm converts the term once and asks that single variant to read it. It throws
 * IllegalArgumentException when the variant returns null and returns the value otherwise.
 * getEnumeration builds the variant's enumeration once over the placeholders of GomModuleName and
 * SectionList. It then builds those two sorts and points tmpenumGomModule at the result. Other
 * code that holds the placeholder early reaches the built enumeration through it.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort GomModule: GomModule. Variant queries default to false, and field accessors
 * default to throwing.
 */
public abstract class GomModule extends tom.gom.adt.gom.GomAbstractType
{
  /**
   * Protected, so only subclasses create instances.
   */
  protected GomModule()
  {
  }

  public boolean isGomModule()
  {
    return false;
  }

  /**
   * Both accessor pairs throw UnsupportedOperationException by default. length and reverse below
   * throw IllegalArgumentException.
   */
  public GomModuleName getModuleName()
  {
    throw new UnsupportedOperationException("This GomModule has no ModuleName");
  }

  public GomModule setModuleName(GomModuleName _arg)
  {
    throw new UnsupportedOperationException("This GomModule has no ModuleName");
  }

  public SectionList getSectionList()
  {
    throw new UnsupportedOperationException("This GomModule has no SectionList");
  }

  public GomModule setSectionList(SectionList _arg)
  {
    throw new UnsupportedOperationException("This GomModule has no SectionList");
  }

  /**
   * Converter used by overloads called without one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static GomModule fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static GomModule fromString(String s)
  {
    // Text is parsed by the shared atermFactory before the variant is tried.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static GomModule fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    // Reads one term from the stream; an IOException propagates.
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Only one variant is tried, so results holds at most one element.
   */
  public static GomModule fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<GomModule> results = new java.util.ArrayList<GomModule>();

    GomModule tmp;

    tmp = tom.gom.adt.gom.types.gommodule.GomModule.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // With at most one candidate, only case 0 or case 1 can occur. A null reply from the variant
    // gives size 0 and an exception naming the original trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a GomModule");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("GomModule").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.GomModule",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static GomModule fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static GomModule fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    // Throws IllegalArgumentException, not the UnsupportedOperationException the accessors use.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomModule reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort GomModule
  protected static tom.library.enumerator.Enumeration<GomModule> enumGomModule = null;
  public static final tom.library.enumerator.Enumeration<GomModule> tmpenumGomModule =
      new tom.library.enumerator.Enumeration<GomModule>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<GomModule>>) null);
  public static
      tom.library.enumerator.Enumeration<GomModule> getEnumeration()
  {
    // Only the first call builds; later calls return the cached enumGomModule.
    if (enumGomModule == null) {
      // The variant's two arguments are applied in field order: the module name, then the section
      // list. Both come from placeholders that need not be built yet.
      enumGomModule = tom.gom.adt.gom.types.gommodule.GomModule.funMake().apply(tom.gom.adt.gom.types.GomModuleName.tmpenumGomModuleName).apply(tom.gom.adt.gom.types.SectionList.tmpenumSectionList);

      // Builds the two sorts whose placeholders were passed above; the returned enumerations are
      // not kept.
      tom.gom.adt.gom.types.GomModuleName.getEnumeration();

      tom.gom.adt.gom.types.SectionList.getEnumeration();

      // Assigned after enumGomModule is set, so forcing the thunk returns the built enumeration's
      // parts.
      tmpenumGomModule.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<GomModule>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<GomModule>> _1() {
            return enumGomModule.parts();
          }
        };
    }
    return enumGomModule;
  }

} // GomModule
