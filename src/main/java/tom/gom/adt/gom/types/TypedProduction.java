/*
 * Abstract base for the TypedProduction sort, whose two variants are Slots and Variadic. fromTerm
 * parses a term by asking each variant's own fromTerm to recognise the converted term, then picks
 * among the matches. fromString and fromStream only parse text or a stream into an ATerm before
 * delegating to it. getEnumeration lazily builds one enumeration that combines both variants and
 * wires it into a shared placeholder, so sorts that refer to each other can still be enumerated.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort TypedProduction: Slots, Variadic. Variant queries default to false, and field
 * accessors default to throwing.
 */
public abstract class TypedProduction extends tom.gom.adt.gom.GomAbstractType
{
  protected TypedProduction()
  {
  }

  public boolean isSlots()
  {
    return false;
  }

  public boolean isVariadic()
  {
    return false;
  }

  public SlotList getSlots()
  {
    throw new UnsupportedOperationException("This TypedProduction has no Slots");
  }

  public TypedProduction setSlots(SlotList _arg)
  {
    throw new UnsupportedOperationException("This TypedProduction has no Slots");
  }

  public SortDecl getSort()
  {
    throw new UnsupportedOperationException("This TypedProduction has no Sort");
  }

  public TypedProduction setSort(SortDecl _arg)
  {
    throw new UnsupportedOperationException("This TypedProduction has no Sort");
  }

  /**
   * Default converter for the overloads that take no ATermConverter; it is static, so every such
   * call uses this one instance.
   */
  protected static IdConverter idConv = new IdConverter();

  /**
   * Null means this level holds no ready-made encoding, so a caller of super.toATerm() can treat
   * it as the cue to build its own term.
   */
  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static TypedProduction fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static TypedProduction fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static TypedProduction fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  public static TypedProduction fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    // Conversion runs before any matching, so the converter may rewrite the term into a shape one
    // of the variants recognises.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TypedProduction> results = new java.util.ArrayList<TypedProduction>();

    TypedProduction tmp;

    // Both variants are always tried rather than stopping at the first match, so an ambiguous term
    // is detected and reported below.
    tmp = tom.gom.adt.gom.types.typedproduction.Slots.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.typedproduction.Variadic.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // No match throws, one match is returned, and several matches log a warning and return the
    // first; since Slots is tried first, it wins when both accept the term.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a TypedProduction");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("TypedProduction").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.TypedProduction",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static TypedProduction fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static TypedProduction fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Every instance of this base is treated as a non-list, so length and reverse throw an
   * IllegalArgumentException that names the concrete class.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public TypedProduction reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort TypedProduction
  protected static tom.library.enumerator.Enumeration<TypedProduction> enumTypedProduction = null;
  /**
   * Placeholder whose lazy parts stay null until getEnumeration sets p1; enumerations of other
   * sorts can be built over it, as this one uses SlotList.tmpenumSlotList, before the real value
   * exists.
   */
  public static final tom.library.enumerator.Enumeration<TypedProduction> tmpenumTypedProduction =
      new tom.library.enumerator.Enumeration<TypedProduction>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TypedProduction>>) null);
  public static
      tom.library.enumerator.Enumeration<TypedProduction> getEnumeration()
  {
    // The enumeration is built only on the first call, and later calls return the cached value.
    if (enumTypedProduction == null) {
      // Slots terms come from the SlotList placeholder and Variadic terms from the SortDecl
      // placeholder, and plus joins the two into one enumeration.
      enumTypedProduction = tom.gom.adt.gom.types.typedproduction.Slots.funMake().apply(tom.gom.adt.gom.types.SlotList.tmpenumSlotList).
          plus(
          tom.gom.adt.gom.types.typedproduction.Variadic.funMake().apply(tom.gom.adt.gom.types.SortDecl.tmpenumSortDecl));

      // The child sorts are requested only after enumTypedProduction is set, so any path that
      // leads back into this method finds the cached value instead of recursing.
      tom.gom.adt.gom.types.SlotList.getEnumeration();

      tom.gom.adt.gom.types.SortDecl.getEnumeration();

      // The placeholder's parts are read lazily from enumTypedProduction.parts(), so anything
      // already built on tmpenumTypedProduction sees the real enumeration once it is forced.
      tmpenumTypedProduction.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<TypedProduction>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<TypedProduction>> _1() {
            return enumTypedProduction.parts();
          }
        };
    }
    return enumTypedProduction;
  }

} // TypedProduction
