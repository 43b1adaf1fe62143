/*
 * Base class of the Section sort, which has two variants: Imports, whose enumeration draws on
 * ImportList, and Public, whose enumeration draws on GrammarList. Queries return false and
 * accessors, length and reverse throw unless a variant overrides them. fromTerm converts a term,
 * tries the Imports reader and then the Public reader, and keeps the first answer. getEnumeration
 * is the sum of the two constructor enumerations and makes sure both inner sorts have filled their
 * placeholders.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Section: Imports, Public. Variant queries default to false, and field accessors
 * default to throwing.
 */
public abstract class Section extends tom.gom.adt.gom.GomAbstractType
{
  protected Section()
  {
  }

  public boolean isImports()
  {
    return false;
  }

  public boolean isPublic()
  {
    return false;
  }

  public ImportList getImportList()
  {
    throw new UnsupportedOperationException("This Section has no ImportList");
  }

  public Section setImportList(ImportList _arg)
  {
    throw new UnsupportedOperationException("This Section has no ImportList");
  }

  public GrammarList getGrammarList()
  {
    throw new UnsupportedOperationException("This Section has no GrammarList");
  }

  public Section setGrammarList(GrammarList _arg)
  {
    throw new UnsupportedOperationException("This Section has no GrammarList");
  }

  /**
   * Default converter for the overloads that take none.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Section fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Section fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Section fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Imports is tried before Public. If both accept the converted term, a warning lists both and
   * the Imports value is returned. If neither does, IllegalArgumentException names the unconverted
   * trm.
   */
  public static Section fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Section> results = new java.util.ArrayList<Section>();

    Section tmp;

    tmp = tom.gom.adt.gom.types.section.Imports.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.section.Public.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Section");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Section").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Section",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Section fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Section fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Throw IllegalArgumentException with the runtime class name for any variant that does not
   * override them.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Section reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Section
  protected static tom.library.enumerator.Enumeration<Section> enumSection = null;
  /**
   * Placeholder other sorts can capture before enumSection is built. Its parts are null until
   * getEnumeration sets p1.
   */
  public static final tom.library.enumerator.Enumeration<Section> tmpenumSection =
      new tom.library.enumerator.Enumeration<Section>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Section>>) null);
  public static
      tom.library.enumerator.Enumeration<Section> getEnumeration()
  {
    // Runs once. It applies Imports to the ImportList placeholder and Public to the GrammarList
    // placeholder and joins them with plus. It then calls both sorts' getEnumeration so those
    // placeholders gain parts, and finally links tmpenumSection. Without those two calls, values
    // drawn from either branch would meet a placeholder whose parts are still null.
    if (enumSection == null) {
      enumSection = tom.gom.adt.gom.types.section.Imports.funMake().apply(tom.gom.adt.gom.types.ImportList.tmpenumImportList).
          plus(
          tom.gom.adt.gom.types.section.Public.funMake().apply(tom.gom.adt.gom.types.GrammarList.tmpenumGrammarList));

      tom.gom.adt.gom.types.ImportList.getEnumeration();

      tom.gom.adt.gom.types.GrammarList.getEnumeration();

      tmpenumSection.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Section>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Section>> _1() {
            return enumSection.parts();
          }
        };
    }
    return enumSection;
  }

} // Section
