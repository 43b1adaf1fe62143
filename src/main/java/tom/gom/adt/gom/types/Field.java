/*
 * Roots the Field sort, with the NamedField and StarredField variants. fromTerm converts the term
 * once and lets each variant's fromTerm try it, in that order. No match throws
 * IllegalArgumentException, one match is returned, and several log a warning and return the
 * NamedField result. getEnumeration builds a sum once. NamedField takes generated strings and
 * GomType values; StarredField takes GomType and ScopeSpecifier values, with other sorts supplied
 * as placeholders. It then builds those sorts and links tmpenumField to the result.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Field: NamedField, StarredField. Variant queries default to false, and field
 * accessors default to throwing.
 */
public abstract class Field extends tom.gom.adt.gom.GomAbstractType
{
  /**
   * Only subclasses can construct a Field.
   */
  protected Field()
  {
  }

  public boolean isNamedField()
  {
    return false;
  }

  public boolean isStarredField()
  {
    return false;
  }

  /**
   * These accessors throw UnsupportedOperationException. length and reverse further down throw
   * IllegalArgumentException instead.
   */
  public String getName()
  {
    throw new UnsupportedOperationException("This Field has no Name");
  }

  public Field setName(String _arg)
  {
    throw new UnsupportedOperationException("This Field has no Name");
  }

  public GomType getFieldType()
  {
    throw new UnsupportedOperationException("This Field has no FieldType");
  }

  public Field setFieldType(GomType _arg)
  {
    throw new UnsupportedOperationException("This Field has no FieldType");
  }

  public ScopeSpecifier getSpecifier()
  {
    throw new UnsupportedOperationException("This Field has no Specifier");
  }

  public Field setSpecifier(ScopeSpecifier _arg)
  {
    throw new UnsupportedOperationException("This Field has no Specifier");
  }

  /**
   * Converter for the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Field fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Field fromString(String s)
  {
    // Parsed with the shared atermFactory before any variant is tried.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Field fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * A variant signals no match by returning null; only non-null replies are counted.
   */
  public static Field fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Field> results = new java.util.ArrayList<Field>();

    Field tmp;

    // NamedField is tried first, so it wins when both variants accept the same term.
    tmp = tom.gom.adt.gom.types.field.NamedField.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.field.StarredField.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // Example: a term accepted only by StarredField gives size 1 and is returned. A term accepted
    // by neither gives size 0 and an exception naming the original trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Field");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Field").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Field",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Field fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Field fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Field reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Field
  protected static tom.library.enumerator.Enumeration<Field> enumField = null;
  public static final tom.library.enumerator.Enumeration<Field> tmpenumField =
      new tom.library.enumerator.Enumeration<Field>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Field>>) null);
  public static
      tom.library.enumerator.Enumeration<Field> getEnumeration()
  {
    // Runs once; the stored enumField is returned on later calls.
    if (enumField == null) {
      // Arguments are applied one per field in declaration order. Strings come from
      // Combinators.makeString(); GomType and ScopeSpecifier come from their placeholders, which
      // need not be built yet.
      enumField = tom.gom.adt.gom.types.field.NamedField.funMake().apply(tom.library.enumerator.Combinators.makeString()).apply(tom.gom.adt.gom.types.GomType.tmpenumGomType).
          plus(
          tom.gom.adt.gom.types.field.StarredField.funMake().apply(tom.gom.adt.gom.types.GomType.tmpenumGomType).apply(tom.gom.adt.gom.types.ScopeSpecifier.tmpenumScopeSpecifier));

      // These builds give the placeholders used above something to delegate to; the returned
      // enumerations are discarded.
      tom.gom.adt.gom.types.GomType.getEnumeration();

      tom.gom.adt.gom.types.ScopeSpecifier.getEnumeration();

      // Wired after enumField is assigned, so the thunk returns enumField.parts() from the built
      // enumeration.
      tmpenumField.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Field>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Field>> _1() {
            return enumField.parts();
          }
        };
    }
    return enumField;
  }

} // Field
