/*
 * Base class of the ModuleDecl sort, with the same parsing and enumeration entry points as the
 * other sorts but no variant to read or to enumerate. fromString and fromStream parse a term and
 * pass it to fromTerm, whose result list is never filled. getEnumeration gives an enumeration with
 * no values and links tmpenumModuleDecl to it. ModuleDeclList's enumeration applies its cons
 * constructor to that placeholder.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort ModuleDecl. No operator of this module builds it, so fromTerm reads no term and the
 * enumeration has no part.
 */
public abstract class ModuleDecl extends tom.gom.adt.gom.GomAbstractType
{
  protected ModuleDecl()
  {
  }

  /**
   * Default converter used by the overloads that take none.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static ModuleDecl fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static ModuleDecl fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static ModuleDecl fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * No reader is tried, so results stays empty and each call throws IllegalArgumentException
   * naming trm, whatever trm is. atConv is still applied first, so a converter that fails raises
   * its own exception instead.
   */
  public static ModuleDecl fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<ModuleDecl> results = new java.util.ArrayList<ModuleDecl>();

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a ModuleDecl");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("ModuleDecl").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.ModuleDecl",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static ModuleDecl fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static ModuleDecl fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Both throw IllegalArgumentException with the runtime class name unless a subclass overrides
   * them.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ModuleDecl reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort ModuleDecl
  protected static tom.library.enumerator.Enumeration<ModuleDecl> enumModuleDecl = null;
  /**
   * Placeholder that other sorts capture while building their enumerations. Its parts are null
   * until getEnumeration runs, and afterwards they come from enumModuleDecl.
   */
  public static final tom.library.enumerator.Enumeration<ModuleDecl> tmpenumModuleDecl =
      new tom.library.enumerator.Enumeration<ModuleDecl>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<ModuleDecl>>) null);
  public static
      tom.library.enumerator.Enumeration<ModuleDecl> getEnumeration()
  {
    // Runs once. It builds the valueless enumeration by taking a one-value singleton's parts and
    // dropping the head, then points the placeholder's p1 at enumModuleDecl.parts().
    if (enumModuleDecl == null) {
      // No operator builds a ModuleDecl: the enumeration has no part.
      enumModuleDecl = new tom.library.enumerator.Enumeration<ModuleDecl>(
          tom.library.enumerator.Enumeration.<ModuleDecl>singleton(null).parts().tail());
      tmpenumModuleDecl.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<ModuleDecl>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<ModuleDecl>> _1() {
            return enumModuleDecl.parts();
          }
        };
    }
    return enumModuleDecl;
  }

} // ModuleDecl
