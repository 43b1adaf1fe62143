/*
 * Base class of the list sort whose cons cells take a ModuleDecl head and a ModuleDeclList tail,
 * as getEnumeration shows, beside an empty variant. Queries return false, and accessors, length,
 * reverse and the collection view throw, unless a variant overrides them. fromTerm converts a
 * term, tries a cons reader, an empty reader and a ConcModuleDecl reader, and keeps the first
 * answer. getEnumeration builds a recursive enumeration in which the cons tail is drawn from this
 * same sort through the placeholder tmpenumModuleDeclList.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort ModuleDeclList: ConsConcModuleDecl, EmptyConcModuleDecl. Variant queries default
 * to false, and field accessors default to throwing.
 */
public abstract class ModuleDeclList extends tom.gom.adt.gom.GomAbstractType
{
  protected ModuleDeclList()
  {
  }

  public boolean isConsConcModuleDecl()
  {
    return false;
  }

  public boolean isEmptyConcModuleDecl()
  {
    return false;
  }

  public ModuleDecl getHeadConcModuleDecl()
  {
    throw new UnsupportedOperationException("This ModuleDeclList has no HeadConcModuleDecl");
  }

  public ModuleDeclList setHeadConcModuleDecl(ModuleDecl _arg)
  {
    throw new UnsupportedOperationException("This ModuleDeclList has no HeadConcModuleDecl");
  }

  public ModuleDeclList getTailConcModuleDecl()
  {
    throw new UnsupportedOperationException("This ModuleDeclList has no TailConcModuleDecl");
  }

  public ModuleDeclList setTailConcModuleDecl(ModuleDeclList _arg)
  {
    throw new UnsupportedOperationException("This ModuleDeclList has no TailConcModuleDecl");
  }

  /**
   * Default converter passed by the overloads that take no converter.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ModuleDeclList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ModuleDeclList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ModuleDeclList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Tries ConsConcModuleDecl, EmptyConcModuleDecl and ConcModuleDecl in that order on the
   * converted term. When more than one answers, a warning lists them all and the first is
   * returned, so this order decides which form wins. For example, a term accepted by both the cons
   * reader and the ConcModuleDecl reader comes back as the cons reader's value. With no answer,
   * IllegalArgumentException names the unconverted trm.
   */
  public static ModuleDeclList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ModuleDeclList> results = new java.util.ArrayList<ModuleDeclList>();

    ModuleDeclList tmp;

    tmp = tom.gom.adt.gom.types.moduledecllist.ConsConcModuleDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.moduledecllist.EmptyConcModuleDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.moduledecllist.ConcModuleDecl.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ModuleDeclList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ModuleDeclList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ModuleDeclList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ModuleDeclList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ModuleDeclList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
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

  public ModuleDeclList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Throws UnsupportedOperationException in the base class. A variant must override it to offer a
   * collection view.
   */
  public java.util.Collection<ModuleDecl> getCollectionConcModuleDecl()
  {
    throw new UnsupportedOperationException("This ModuleDeclList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort ModuleDeclList
  protected static tom.library.enumerator.Enumeration<ModuleDeclList> enumModuleDeclList = null;
  /**
   * Stands for this sort inside its own definition: the cons constructor takes its tail from it,
   * so the enumeration can refer to itself before enumModuleDeclList is assigned.
   */
  public static final tom.library.enumerator.Enumeration<ModuleDeclList> tmpenumModuleDeclList =
      new tom.library.enumerator.Enumeration<ModuleDeclList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ModuleDeclList>>) null);
  public static
      tom.library.enumerator.Enumeration<ModuleDeclList> getEnumeration()
  {
    // Runs once. It joins the empty-list constructor and the cons constructor with plus, calls
    // ModuleDecl.getEnumeration so the head placeholder gets its parts, then links this sort's
    // placeholder. The thunk reads enumModuleDeclList only when parts are requested, so the
    // recursion through the tail unfolds lazily rather than during construction.
    if (enumModuleDeclList == null) {
      enumModuleDeclList = tom.gom.adt.gom.types.moduledecllist.EmptyConcModuleDecl.funMake().apply(tom.gom.adt.gom.types.ModuleDeclList.tmpenumModuleDeclList).
          plus(
          tom.gom.adt.gom.types.moduledecllist.ConsConcModuleDecl.funMake().apply(tom.gom.adt.gom.types.ModuleDecl.tmpenumModuleDecl).apply(tom.gom.adt.gom.types.ModuleDeclList.tmpenumModuleDeclList));

      tom.gom.adt.gom.types.ModuleDecl.getEnumeration();

      tmpenumModuleDeclList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ModuleDeclList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ModuleDeclList>> _1() {
            return enumModuleDeclList.parts();
          }
        };
    }
    return enumModuleDeclList;
  }

} // ModuleDeclList
