package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.instructionlist.ConsPathInstructionList;
import tom.library.adt.bytecode.types.instructionlist.EmptyPathInstructionList;
import tom.library.adt.bytecode.types.instructionlist.ConsInstructionList;
import tom.library.adt.bytecode.types.instructionlist.EmptyInstructionList;
import tom.library.adt.bytecode.types.instructionlist.PathInstructionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the InstructionList terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class InstructionList extends BytecodeAbstractType
 {
  /**
   * Only subclasses can create instances; this sort itself is never a concrete term.
   */
  protected InstructionList() {}
  /** returns true if the top symbol is 'ConsPathInstructionList' */
  public boolean isConsPathInstructionList() { return false; }
  /** returns true if the top symbol is 'EmptyPathInstructionList' */
  public boolean isEmptyPathInstructionList() { return false; }
  /** returns true if the top symbol is 'ConsInstructionList' */
  public boolean isConsInstructionList() { return false; }
  /** returns true if the top symbol is 'EmptyInstructionList' */
  public boolean isEmptyInstructionList() { return false; }
  /** returns the value of the slot 'HeadPathInstructionList' */
  public int getHeadPathInstructionList() {
    // Every slot getter and setter throws here, so a constructor that owns a slot must override
    // both its getter and its setter.
    throw new UnsupportedOperationException("This InstructionList has no HeadPathInstructionList");
  }
  public InstructionList setHeadPathInstructionList(int _arg) {
    throw new UnsupportedOperationException("This InstructionList has no HeadPathInstructionList");
  }
  /** returns the value of the slot 'TailPathInstructionList' */
  public InstructionList getTailPathInstructionList() {
    throw new UnsupportedOperationException("This InstructionList has no TailPathInstructionList");
  }
  public InstructionList setTailPathInstructionList(InstructionList _arg) {
    throw new UnsupportedOperationException("This InstructionList has no TailPathInstructionList");
  }
  /** returns the value of the slot 'HeadInstructionList' */
  public Instruction getHeadInstructionList() {
    throw new UnsupportedOperationException("This InstructionList has no HeadInstructionList");
  }
  public InstructionList setHeadInstructionList(Instruction _arg) {
    throw new UnsupportedOperationException("This InstructionList has no HeadInstructionList");
  }
  /** returns the value of the slot 'TailInstructionList' */
  public InstructionList getTailInstructionList() {
    throw new UnsupportedOperationException("This InstructionList has no TailInstructionList");
  }
  public InstructionList setTailInstructionList(InstructionList _arg) {
    throw new UnsupportedOperationException("This InstructionList has no TailInstructionList");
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
  public static InstructionList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static InstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static InstructionList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static InstructionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once here, and each candidate below gets both the converted term and the
    // converter.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<InstructionList> results = new java.util.ArrayList<InstructionList>();
    InstructionList tmp;
    // Every candidate is tried, not just those up to the first match. The order of these blocks
    // decides which one wins when several accept the term.
    tmp = ConsPathInstructionList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathInstructionList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsInstructionList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyInstructionList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Fully qualified because the class in the instructionlist package has the same simple name as
    // this sort.
    tmp = tom.library.adt.bytecode.types.instructionlist.InstructionList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PathInstructionList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // With no match this throws, naming the term as passed in, before conversion. One match is
    // returned. Several matches log a warning and keep the first one added, so
    // ConsPathInstructionList beats the rest.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a InstructionList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("InstructionList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.InstructionList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static InstructionList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static InstructionList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // List operations throw IllegalArgumentException here, unlike the slot accessors above, so a
      // caller catching only one kind misses the other.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public InstructionList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathInstructionList() {
      // Both collection views throw unless a list constructor overrides them.
      throw new UnsupportedOperationException("This InstructionList cannot be converted into a Collection"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Instruction> getCollectionInstructionList() {
      throw new UnsupportedOperationException("This InstructionList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<InstructionList> enumInstructionList = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<InstructionList> tmpenumInstructionList = new Enumeration<InstructionList>((LazyList<Finite<InstructionList>>) null);
    /**
     * Built on the first call and reused afterwards, so later calls return the same object.
     */
    public static Enumeration<InstructionList> getEnumeration() {
      if (enumInstructionList == null) {
        // No operator of InstructionList is enumerated: the enumeration has no part.
        enumInstructionList = new Enumeration<InstructionList>(Enumeration.<InstructionList>singleton(null).parts().tail());
        // The placeholder is linked lazily. Anything built on it before this call sees the
        // finished parts once it is forced.
        tmpenumInstructionList.p1 = new P1<LazyList<Finite<InstructionList>>>() {
          public LazyList<Finite<InstructionList>> _1() {return enumInstructionList.parts();}}; 
      }
      return enumInstructionList;
    }

}
