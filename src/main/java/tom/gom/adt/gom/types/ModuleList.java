/*
 * Base class of the list sort of Module values: an empty variant and a cons variant whose
 * enumeration pairs a Module head with a ModuleList tail. Queries default to false, and accessors,
 * length, reverse and the collection view default to throwing. fromTerm converts a term and
 * returns the first of three readers that accepts it. getEnumeration reaches Module's enumeration,
 * which in turn pulls in ModuleDecl and SortList, and ties the list's recursion through
 * tmpenumModuleList.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort ModuleList: ConsConcModule, EmptyConcModule. Variant queries default to false, and
 * field accessors default to throwing.
 */
public abstract class ModuleList extends tom.gom.adt.gom.GomAbstractType
{
  protected ModuleList()
  {
  }

  public boolean isConsConcModule()
  {
    return false;
  }

  public boolean isEmptyConcModule()
  {
    return false;
  }

  public Module getHeadConcModule()
  {
    throw new UnsupportedOperationException("This ModuleList has no HeadConcModule");
  }

  public ModuleList setHeadConcModule(Module _arg)
  {
    throw new UnsupportedOperationException("This ModuleList has no HeadConcModule");
  }

  public ModuleList getTailConcModule()
  {
    throw new UnsupportedOperationException("This ModuleList has no TailConcModule");
  }

  public ModuleList setTailConcModule(ModuleList _arg)
  {
    throw new UnsupportedOperationException("This ModuleList has no TailConcModule");
  }

  /**
   * Default converter for the one-argument fromTerm, fromString and fromStream.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ModuleList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ModuleList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ModuleList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * The readers run in the order ConsConcModule, EmptyConcModule, ConcModule. If two or more
   * accept the converted term, a warning is logged and the earliest one's value is returned. For
   * example, a term read by EmptyConcModule and ConcModule yields the EmptyConcModule value. If
   * none accepts it, IllegalArgumentException reports the original trm.
   */
  public static ModuleList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ModuleList> results = new java.util.ArrayList<ModuleList>();

    ModuleList tmp;

    tmp = tom.gom.adt.gom.types.modulelist.ConsConcModule.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.modulelist.EmptyConcModule.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.modulelist.ConcModule.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ModuleList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ModuleList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ModuleList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ModuleList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ModuleList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Base versions throw IllegalArgumentException naming the runtime class.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ModuleList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Base version throws UnsupportedOperationException. Only an overriding variant yields a
   * collection.
   */
  public java.util.Collection<Module> getCollectionConcModule()
  {
    throw new UnsupportedOperationException("This ModuleList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort ModuleList
  protected static tom.library.enumerator.Enumeration<ModuleList> enumModuleList = null;
  /**
   * Self-reference used by the cons constructor for its tail. Its parts are null until
   * getEnumeration sets p1 to read enumModuleList.
   */
  public static final tom.library.enumerator.Enumeration<ModuleList> tmpenumModuleList =
      new tom.library.enumerator.Enumeration<ModuleList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ModuleList>>) null);
  public static
      tom.library.enumerator.Enumeration<ModuleList> getEnumeration()
  {
    // Runs once. It combines the empty-list constructor with a cons constructor over Module's
    // placeholder and this sort's own placeholder. It then calls Module.getEnumeration, which
    // fills tmpenumModule and in turn fills the ModuleDecl and SortList placeholders, and finally
    // links tmpenumModuleList. Skipping the Module call would leave the head placeholder without
    // parts.
    if (enumModuleList == null) {
      enumModuleList = tom.gom.adt.gom.types.modulelist.EmptyConcModule.funMake().apply(tom.gom.adt.gom.types.ModuleList.tmpenumModuleList).
          plus(
          tom.gom.adt.gom.types.modulelist.ConsConcModule.funMake().apply(tom.gom.adt.gom.types.Module.tmpenumModule).apply(tom.gom.adt.gom.types.ModuleList.tmpenumModuleList));

      tom.gom.adt.gom.types.Module.getEnumeration();

      tmpenumModuleList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ModuleList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ModuleList>> _1() {
            return enumModuleList.parts();
          }
        };
    }
    return enumModuleList;
  }

} // ModuleList
