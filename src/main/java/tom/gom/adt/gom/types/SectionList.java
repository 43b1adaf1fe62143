/*
 * Provides the shared base of the SectionList sort. Its concrete forms are the operator classes in
 * the sectionlist package. Here every variant test answers false, and every head, tail, length,
 * reverse and collection method throws, so each operator must override the members it supports.
 * The static fromTerm family turns an ATerm, a parsed string or a stream into a SectionList by
 * offering the term to each operator in a fixed order. getEnumeration builds an enumeration of
 * SectionList values once, from the empty and cons cases, and ties the cons tail back to the sort
 * through tmpenumSectionList.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort SectionList: ConsConcSection, EmptyConcSection. Variant queries default to false,
 * and field accessors default to throwing.
 */
public abstract class SectionList extends tom.gom.adt.gom.GomAbstractType
{
  protected SectionList()
  {
  }

  public boolean isConsConcSection()
  {
    return false;
  }

  public boolean isEmptyConcSection()
  {
    return false;
  }

  /**
   * The head and tail accessors throw UnsupportedOperationException, while length and reverse
   * below throw IllegalArgumentException, so a caller that catches one of these will not catch the
   * other.
   */
  public Section getHeadConcSection()
  {
    throw new UnsupportedOperationException("This SectionList has no HeadConcSection");
  }

  public SectionList setHeadConcSection(Section _arg)
  {
    throw new UnsupportedOperationException("This SectionList has no HeadConcSection");
  }

  public SectionList getTailConcSection()
  {
    throw new UnsupportedOperationException("This SectionList has no TailConcSection");
  }

  public SectionList setTailConcSection(SectionList _arg)
  {
    throw new UnsupportedOperationException("This SectionList has no TailConcSection");
  }

  /**
   * The overloads of fromTerm, fromString and fromStream that take no converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  /**
   * At this level no term is built, so this returns null.
   */
  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static SectionList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static SectionList fromString(String s)
  {
    // The term comes from the shared atermFactory, and anything that parse throws surfaces before
    // fromTerm runs.
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static SectionList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Converts trm once. Then it offers the converted term to ConsConcSection, EmptyConcSection and
   * ConcSection in that order, and keeps each non-null answer.
   */
  public static SectionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<SectionList> results = new java.util.ArrayList<SectionList>();

    SectionList tmp;

    tmp = tom.gom.adt.gom.types.sectionlist.ConsConcSection.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.sectionlist.EmptyConcSection.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.sectionlist.ConcSection.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // If nothing matches, this throws with the unconverted trm in the message. If several match,
    // it logs a warning on the logger named SectionList and keeps the earliest, so if both
    // ConsConcSection and ConcSection accept a term, the ConsConcSection result is returned.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a SectionList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("SectionList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.SectionList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static SectionList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static SectionList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public SectionList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public java.util.Collection<Section> getCollectionConcSection()
  {
    throw new UnsupportedOperationException("This SectionList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort SectionList
  protected static tom.library.enumerator.Enumeration<SectionList> enumSectionList = null;
  public static final tom.library.enumerator.Enumeration<SectionList> tmpenumSectionList =
      new tom.library.enumerator.Enumeration<SectionList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<SectionList>>) null);
  public static
      tom.library.enumerator.Enumeration<SectionList> getEnumeration()
  {
    // The null check makes the build run once, and later calls return the same enumeration object.
    if (enumSectionList == null) {
      // The empty case is given tmpenumSectionList. The cons case is given Section.tmpenumSection
      // for its head and tmpenumSectionList for its tail, and plus joins both into one
      // enumeration.
      enumSectionList = tom.gom.adt.gom.types.sectionlist.EmptyConcSection.funMake().apply(tom.gom.adt.gom.types.SectionList.tmpenumSectionList).
          plus(
          tom.gom.adt.gom.types.sectionlist.ConsConcSection.funMake().apply(tom.gom.adt.gom.types.Section.tmpenumSection).apply(tom.gom.adt.gom.types.SectionList.tmpenumSectionList));

      // Runs Section's own setup so that Section.tmpenumSection, already handed to the cons case
      // above, has its p1 set as well.
      tom.gom.adt.gom.types.Section.getEnumeration();

      // This must come after enumSectionList is assigned, because the P1 reads enumSectionList
      // each time _1 is called and then hands back the parts of the finished enumeration.
      tmpenumSectionList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<SectionList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<SectionList>> _1() {
            return enumSectionList.parts();
          }
        };
    }
    return enumSectionList;
  }

} // SectionList
