/*
 * Base class of the Module sort. Every query here returns false and every accessor, length and
 * reverse throws unless a subclass overrides it. fromString and fromStream parse their input with
 * atermFactory and pass the term to fromTerm, which converts it and asks
 * tom.gom.adt.gom.types.module.Module to read it. getEnumeration builds a lazy enumeration of
 * Module values from the ModuleDecl and SortList enumerations, reaching them through their shared
 * static placeholders.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Module: Module. Variant queries default to false, and field accessors default to
 * throwing.
 */
public abstract class Module extends tom.gom.adt.gom.GomAbstractType
{
  protected Module()
  {
  }

  public boolean isModule()
  {
    return false;
  }

  public ModuleDecl getMDecl()
  {
    throw new UnsupportedOperationException("This Module has no MDecl");
  }

  public Module setMDecl(ModuleDecl _arg)
  {
    throw new UnsupportedOperationException("This Module has no MDecl");
  }

  public SortList getSorts()
  {
    throw new UnsupportedOperationException("This Module has no Sorts");
  }

  public Module setSorts(SortList _arg)
  {
    throw new UnsupportedOperationException("This Module has no Sorts");
  }

  /**
   * Shared default converter, passed to fromTerm by each overload that takes no converter of its
   * own.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Module fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Module fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Module fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Converts trm with atConv first, then hands the converted term to each variant reader and keeps
   * the non-null answers. The count decides the outcome: none throws IllegalArgumentException
   * naming the original trm, one is returned, and more logs a warning and returns the first in try
   * order. Only one reader is tried here, so the result is that reader's value or the exception.
   */
  public static Module fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Module> results = new java.util.ArrayList<Module>();

    Module tmp;

    tmp = tom.gom.adt.gom.types.module.Module.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Module");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Module").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Module",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Module fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Module fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * Both throw IllegalArgumentException naming the runtime class, for any subclass that does not
   * override them.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Module reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Module
  protected static tom.library.enumerator.Enumeration<Module> enumModule = null;
  /**
   * Placeholder that constructor functions can capture before enumModule exists. Its parts stay
   * null until getEnumeration sets p1 to a thunk reading enumModule.
   */
  public static final tom.library.enumerator.Enumeration<Module> tmpenumModule =
      new tom.library.enumerator.Enumeration<Module>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Module>>) null);
  public static
      tom.library.enumerator.Enumeration<Module> getEnumeration()
  {
    // Runs once, while enumModule is null. It applies the Module constructor function to the
    // ModuleDecl and SortList placeholders, calls those sorts' getEnumeration so their
    // placeholders get parts, then links this sort's own placeholder. enumModule must be assigned
    // before the thunk is used, because the thunk reads the field when called, not when it is
    // created.
    if (enumModule == null) {
      enumModule = tom.gom.adt.gom.types.module.Module.funMake().apply(tom.gom.adt.gom.types.ModuleDecl.tmpenumModuleDecl).apply(tom.gom.adt.gom.types.SortList.tmpenumSortList);

      tom.gom.adt.gom.types.ModuleDecl.getEnumeration();

      tom.gom.adt.gom.types.SortList.getEnumeration();

      tmpenumModule.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Module>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Module>> _1() {
            return enumModule.parts();
          }
        };
    }
    return enumModule;
  }

} // Module
