package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.labelnodelist.ConsPathLabelNodeList;
import tom.library.adt.bytecode.types.labelnodelist.EmptyPathLabelNodeList;
import tom.library.adt.bytecode.types.labelnodelist.ConsLabelNodeList;
import tom.library.adt.bytecode.types.labelnodelist.EmptyLabelNodeList;
import tom.library.adt.bytecode.types.labelnodelist.PathLabelNodeList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the LabelNodeList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class LabelNodeList extends BytecodeAbstractType
 {
  /**
   * Only subclasses can create instances; this sort itself is never a concrete term.
   */
  protected LabelNodeList() {}
  /** returns true if the top symbol is 'ConsPathLabelNodeList' */
  public boolean isConsPathLabelNodeList() { return false; }
  /** returns true if the top symbol is 'EmptyPathLabelNodeList' */
  public boolean isEmptyPathLabelNodeList() { return false; }
  /** returns true if the top symbol is 'ConsLabelNodeList' */
  public boolean isConsLabelNodeList() { return false; }
  /** returns true if the top symbol is 'EmptyLabelNodeList' */
  public boolean isEmptyLabelNodeList() { return false; }
  /** returns the value of the slot 'HeadPathLabelNodeList' */
  public int getHeadPathLabelNodeList() {
    // Every slot getter and setter throws here, so a constructor that owns a slot must override
    // both its getter and its setter.
    throw new UnsupportedOperationException("This LabelNodeList has no HeadPathLabelNodeList");
  }
  public LabelNodeList setHeadPathLabelNodeList(int _arg) {
    throw new UnsupportedOperationException("This LabelNodeList has no HeadPathLabelNodeList");
  }
  /** returns the value of the slot 'TailPathLabelNodeList' */
  public LabelNodeList getTailPathLabelNodeList() {
    throw new UnsupportedOperationException("This LabelNodeList has no TailPathLabelNodeList");
  }
  public LabelNodeList setTailPathLabelNodeList(LabelNodeList _arg) {
    throw new UnsupportedOperationException("This LabelNodeList has no TailPathLabelNodeList");
  }
  /** returns the value of the slot 'HeadLabelNodeList' */
  public LabelNode getHeadLabelNodeList() {
    throw new UnsupportedOperationException("This LabelNodeList has no HeadLabelNodeList");
  }
  public LabelNodeList setHeadLabelNodeList(LabelNode _arg) {
    throw new UnsupportedOperationException("This LabelNodeList has no HeadLabelNodeList");
  }
  /** returns the value of the slot 'TailLabelNodeList' */
  public LabelNodeList getTailLabelNodeList() {
    throw new UnsupportedOperationException("This LabelNodeList has no TailLabelNodeList");
  }
  public LabelNodeList setTailLabelNodeList(LabelNodeList _arg) {
    throw new UnsupportedOperationException("This LabelNodeList has no TailLabelNodeList");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // There is no term form at this level, so callers get null unless the concrete constructor
    // overrides this.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static LabelNodeList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static LabelNodeList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static LabelNodeList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static LabelNodeList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once here, and each candidate below gets both the converted term and the
    // converter.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<LabelNodeList> results = new java.util.ArrayList<LabelNodeList>();
    LabelNodeList tmp;
    // Every candidate is tried, not just those up to the first match. The order of these blocks
    // decides which one wins when several accept the term.
    tmp = ConsPathLabelNodeList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathLabelNodeList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsLabelNodeList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyLabelNodeList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Fully qualified because the class in the labelnodelist package has the same simple name as
    // this sort.
    tmp = tom.library.adt.bytecode.types.labelnodelist.LabelNodeList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathLabelNodeList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // With no match this throws, naming the term as passed in, before conversion. One match is
    // returned. Several matches log a warning and keep the first one added, so
    // ConsPathLabelNodeList beats the rest.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a LabelNodeList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("LabelNodeList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.LabelNodeList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static LabelNodeList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static LabelNodeList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // List operations throw IllegalArgumentException here, unlike the slot accessors above, so a
      // caller catching only one kind misses the other.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public LabelNodeList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathLabelNodeList() {
      // Both collection views throw unless a list constructor overrides them.
      throw new UnsupportedOperationException("This LabelNodeList cannot be converted into a Collection"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<LabelNode> getCollectionLabelNodeList() {
      throw new UnsupportedOperationException("This LabelNodeList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<LabelNodeList> enumLabelNodeList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<LabelNodeList> tmpenumLabelNodeList = new Enumeration<LabelNodeList>((LazyList<Finite<LabelNodeList>>) null);
    /**
     * Built on the first call and reused afterwards, so later calls return the same object.
     */
    public static Enumeration<LabelNodeList> getEnumeration() {
      if (enumLabelNodeList == null) {
        // No operator of LabelNodeList is enumerated: the enumeration has no part.
        enumLabelNodeList = new Enumeration<LabelNodeList>(Enumeration.<LabelNodeList>singleton(null).parts().tail());
        // The placeholder is linked lazily. Anything built on it before this call sees the
        // finished parts once it is forced.
        tmpenumLabelNodeList.p1 = new P1<LazyList<Finite<LabelNodeList>>>() {
          public LazyList<Finite<LabelNodeList>> _1() {return enumLabelNodeList.parts();}}; 
      }
      return enumLabelNodeList;
    }

}
