/*
 * Models the Option sort as an abstract base whose five variant tests all return false and whose
 * field accessors all throw, so a concrete variant overrides only what it holds. Reading goes from
 * fromString or fromStream through the factory into fromTerm. fromTerm asks each variant class, in
 * a fixed order, to recognise the converted term and then picks one result. getEnumeration builds
 * a combinator enumeration once, caches it in enumOption and wires the shared placeholder
 * tmpenumOption, so other sorts can refer to Option before it is built.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

public abstract class Option extends tom.gom.adt.gom.GomAbstractType
{
  protected Option()
  {
  }

  /**
   * The variant tests here all return false, so callers check one before calling the matching
   * getter, because that getter throws unless the runtime class overrides it.
   */
  public boolean isOrigin()
  {
    return false;
  }

  public boolean isConsOptionList()
  {
    return false;
  }

  public boolean isEmptyOptionList()
  {
    return false;
  }

  public boolean isHasTomCode()
  {
    return false;
  }

  public boolean isDetails()
  {
    return false;
  }

  /**
   * Like every accessor pair below, this throws UnsupportedOperationException with the field name
   * unless the runtime class overrides it.
   */
  public int getLine()
  {
    throw new UnsupportedOperationException("This Option has no Line");
  }

  public Option setLine(int _arg)
  {
    throw new UnsupportedOperationException("This Option has no Line");
  }

  public String getComments()
  {
    throw new UnsupportedOperationException("This Option has no Comments");
  }

  public Option setComments(String _arg)
  {
    throw new UnsupportedOperationException("This Option has no Comments");
  }

  public boolean getValue()
  {
    throw new UnsupportedOperationException("This Option has no Value");
  }

  public Option setValue(boolean _arg)
  {
    throw new UnsupportedOperationException("This Option has no Value");
  }

  public Option getHeadOptionList()
  {
    throw new UnsupportedOperationException("This Option has no HeadOptionList");
  }

  public Option setHeadOptionList(Option _arg)
  {
    throw new UnsupportedOperationException("This Option has no HeadOptionList");
  }

  public Option getTailOptionList()
  {
    throw new UnsupportedOperationException("This Option has no TailOptionList");
  }

  public Option setTailOptionList(Option _arg)
  {
    throw new UnsupportedOperationException("This Option has no TailOptionList");
  }

  /**
   * Shared converter used by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();

  /**
   * Returns null on the base; only an overriding subclass yields a term.
   */
  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Option fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Option fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Option fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Runs atConv once, then offers the converted term to each variant's fromTerm, where a null
   * return means no match. The error message quotes the original trm, not the converted one.
   */
  public static Option fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Option> results = new java.util.ArrayList<Option>();
    Option tmp;

    tmp = tom.gom.adt.gom.types.option.Origin.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.option.ConsOptionList.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.option.EmptyOptionList.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.option.HasTomCode.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.option.Details.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.option.OptionList.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // No match throws IllegalArgumentException and a single match is returned. Several matches log
    // a warning and return the earliest in the order tried, so Origin outranks Details and
    // ConsOptionList outranks OptionList. Reordering the calls above changes which variant wins.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Option");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Option").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Option",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Option fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Option fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  /**
   * List operations throw IllegalArgumentException, not UnsupportedOperationException, and name
   * the runtime class, so a caller catching only one of the two will miss the other.
   */
  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Option reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public java.util.Collection<Option> getCollectionOptionList()
  {
    throw new UnsupportedOperationException("This Option cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort Option
  protected static tom.library.enumerator.Enumeration<Option> enumOption = null;
  /**
   * Placeholder created without parts so other sorts' enumerations can reference Option before
   * getEnumeration runs; its p1 is filled in there.
   */
  public static final tom.library.enumerator.Enumeration<Option> tmpenumOption =
      new tom.library.enumerator.Enumeration<Option>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Option>>) null);
  public static
      tom.library.enumerator.Enumeration<Option> getEnumeration()
  {
    // Built only on the first call, after which the cached enumOption is returned. It is the plus
    // of three constructor enumerations: Origin over ints, HasTomCode over booleans and Details
    // over strings. None of these depends on another sort, so no other getEnumeration is called
    // here.
    if (enumOption == null) {
      enumOption = tom.gom.adt.gom.types.option.Origin.funMake().
          apply(tom.library.enumerator.Combinators.makeint()).
          plus(
          tom.gom.adt.gom.types.option.HasTomCode.funMake().
          apply(tom.library.enumerator.Combinators.makeboolean())).
          plus(
          tom.gom.adt.gom.types.option.Details.funMake().
          apply(tom.library.enumerator.Combinators.makeString()));
      // The thunk reads enumOption only when forced, so the placeholder yields the same parts as
      // the real enumeration; enumOption must already be assigned by then.
      tmpenumOption.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Option>>>() {
        public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Option>> _1() {
          return enumOption.parts();
        }
        };
    }
    return enumOption;
  }

} // Option
