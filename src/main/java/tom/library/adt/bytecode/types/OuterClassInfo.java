package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.outerclassinfo.ConsPathOuterClassInfo;
import tom.library.adt.bytecode.types.outerclassinfo.EmptyPathOuterClassInfo;
import tom.library.adt.bytecode.types.outerclassinfo.EmptyOuterClassInfo;
import tom.library.adt.bytecode.types.outerclassinfo.PathOuterClassInfo;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the OuterClassInfo terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class OuterClassInfo extends BytecodeAbstractType
 {
  protected OuterClassInfo() {}
  /** returns true if the top symbol is 'ConsPathOuterClassInfo' */
  public boolean isConsPathOuterClassInfo() { return false; }
  /** returns true if the top symbol is 'EmptyPathOuterClassInfo' */
  public boolean isEmptyPathOuterClassInfo() { return false; }
  /** returns true if the top symbol is 'EmptyOuterClassInfo' */
  public boolean isEmptyOuterClassInfo() { return false; }
  /** returns the value of the slot 'HeadPathOuterClassInfo' */
  public int getHeadPathOuterClassInfo() {
    throw new UnsupportedOperationException("This OuterClassInfo has no HeadPathOuterClassInfo");
  }
  public OuterClassInfo setHeadPathOuterClassInfo(int _arg) {
    throw new UnsupportedOperationException("This OuterClassInfo has no HeadPathOuterClassInfo");
  }
  /** returns the value of the slot 'TailPathOuterClassInfo' */
  public OuterClassInfo getTailPathOuterClassInfo() {
    throw new UnsupportedOperationException("This OuterClassInfo has no TailPathOuterClassInfo");
  }
  public OuterClassInfo setTailPathOuterClassInfo(OuterClassInfo _arg) {
    throw new UnsupportedOperationException("This OuterClassInfo has no TailPathOuterClassInfo");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static OuterClassInfo fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static OuterClassInfo fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static OuterClassInfo fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static OuterClassInfo fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once and every candidate reads the converted term. The unconverted trm
    // only shows up in the error message.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<OuterClassInfo> results = new java.util.ArrayList<OuterClassInfo>();
    OuterClassInfo tmp;
    // Each operator's fromTerm answers null for a term of another shape. All four are tried and
    // every match is kept, rather than stopping at the first.
    tmp = ConsPathOuterClassInfo.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathOuterClassInfo.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyOuterClassInfo.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathOuterClassInfo.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // No match throws. One match is returned. Several are logged as a WARNING and the first is
    // returned, so the try order above settles ties.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a OuterClassInfo");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("OuterClassInfo").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.OuterClassInfo"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static OuterClassInfo fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static OuterClassInfo fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // length and reverse throw IllegalArgumentException, while the slot accessors above throw
      // UnsupportedOperationException. A caller catching one does not catch the other.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public OuterClassInfo reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathOuterClassInfo() {
      throw new UnsupportedOperationException("This OuterClassInfo cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<OuterClassInfo> enumOuterClassInfo = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<OuterClassInfo> tmpenumOuterClassInfo = new Enumeration<OuterClassInfo>((LazyList<Finite<OuterClassInfo>>) null);
    public static Enumeration<OuterClassInfo> getEnumeration() {
      if (enumOuterClassInfo == null) {
        // The enumeration built here refers back to tmpenumOuterClassInfo, whose parts are not
        // wired yet. It must be assigned first, because p1 below reads enumOuterClassInfo.
        enumOuterClassInfo = ((Enumeration<OuterClassInfo>) EmptyOuterClassInfo.funMake().apply(tmpenumOuterClassInfo));
        // p1 resolves lazily, so recursive uses of the placeholder see the same parts as the
        // finished enumeration.
        tmpenumOuterClassInfo.p1 = new P1<LazyList<Finite<OuterClassInfo>>>() {
          public LazyList<Finite<OuterClassInfo>> _1() {return enumOuterClassInfo.parts();}}; 
      }
      return enumOuterClassInfo;
    }

}
