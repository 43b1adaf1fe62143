package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.methodlist.ConsPathMethodList;
import tom.library.adt.bytecode.types.methodlist.EmptyPathMethodList;
import tom.library.adt.bytecode.types.methodlist.ConsMethodList;
import tom.library.adt.bytecode.types.methodlist.EmptyMethodList;
import tom.library.adt.bytecode.types.methodlist.PathMethodList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the MethodList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class MethodList extends BytecodeAbstractType
 {
  /**
   * Only subclasses can construct a MethodList; the class is abstract and this is its sole
   * constructor.
   */
  protected MethodList() {}
  /** returns true if the top symbol is 'ConsPathMethodList' */
  public boolean isConsPathMethodList() { return false; }
  /** returns true if the top symbol is 'EmptyPathMethodList' */
  public boolean isEmptyPathMethodList() { return false; }
  /** returns true if the top symbol is 'ConsMethodList' */
  public boolean isConsMethodList() { return false; }
  /** returns true if the top symbol is 'EmptyMethodList' */
  public boolean isEmptyMethodList() { return false; }
  /** returns the value of the slot 'HeadPathMethodList' */
  public int getHeadPathMethodList() {
    throw new UnsupportedOperationException("This MethodList has no HeadPathMethodList");
  }
  /**
   * A setter returns a MethodList rather than void. Here it always throws; it works only where a
   * constructor with this slot overrides it.
   */
  public MethodList setHeadPathMethodList(int _arg) {
    throw new UnsupportedOperationException("This MethodList has no HeadPathMethodList");
  }
  /** returns the value of the slot 'TailPathMethodList' */
  public MethodList getTailPathMethodList() {
    throw new UnsupportedOperationException("This MethodList has no TailPathMethodList");
  }
  public MethodList setTailPathMethodList(MethodList _arg) {
    throw new UnsupportedOperationException("This MethodList has no TailPathMethodList");
  }
  /** returns the value of the slot 'HeadMethodList' */
  public Method getHeadMethodList() {
    throw new UnsupportedOperationException("This MethodList has no HeadMethodList");
  }
  public MethodList setHeadMethodList(Method _arg) {
    throw new UnsupportedOperationException("This MethodList has no HeadMethodList");
  }
  /** returns the value of the slot 'TailMethodList' */
  public MethodList getTailMethodList() {
    throw new UnsupportedOperationException("This MethodList has no TailMethodList");
  }
  public MethodList setTailMethodList(MethodList _arg) {
    throw new UnsupportedOperationException("This MethodList has no TailMethodList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Callers get null unless the runtime constructor overrides this method.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static MethodList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static MethodList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static MethodList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static MethodList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Every candidate below sees the converted term, and atConv is passed on so nested subterms
    // are converted alike.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<MethodList> results = new java.util.ArrayList<MethodList>();
    MethodList tmp;
    // Each constructor's fromTerm returns null on no match. The fixed try order decides which
    // match wins when several fit.
    tmp = ConsPathMethodList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathMethodList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsMethodList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyMethodList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // This is qualified by package because the methodlist package holds a class with the same
    // simple name.
    tmp = tom.library.adt.bytecode.types.methodlist.MethodList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathMethodList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // The result depends on how many matches there are. With none, the exception shows the
    // unconverted trm. With one, that match is returned. With two or more, a warning is logged and
    // the first candidate in try order is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a MethodList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("MethodList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.MethodList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static MethodList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static MethodList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // This throws IllegalArgumentException, while the slot accessors throw
      // UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public MethodList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathMethodList() {
      throw new UnsupportedOperationException("This MethodList cannot be converted into a Collection"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Method> getCollectionMethodList() {
      throw new UnsupportedOperationException("This MethodList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<MethodList> enumMethodList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<MethodList> tmpenumMethodList = new Enumeration<MethodList>((LazyList<Finite<MethodList>>) null);
    public static Enumeration<MethodList> getEnumeration() {
      // The enumeration is built on the first call only; later calls return the same object.
      if (enumMethodList == null) {
        // No operator of MethodList is enumerated: the enumeration has no part.
        enumMethodList = new Enumeration<MethodList>(Enumeration.<MethodList>singleton(null).parts().tail());
        // The placeholder's parts are redirected to the real enumeration and read only when _1()
        // is called. Enumerations built earlier from tmpenumMethodList therefore see the real one.
        tmpenumMethodList.p1 = new P1<LazyList<Finite<MethodList>>>() {
          public LazyList<Finite<MethodList>> _1() {return enumMethodList.parts();}}; 
      }
      return enumMethodList;
    }

}
