package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.fielddescriptorlist.ConsFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.ConsPathFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.EmptyFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.EmptyPathFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.LabFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.PathFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.RefFieldDescriptorList;
import tom.library.adt.bytecode.types.fielddescriptorlist.VarFieldDescriptorList;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the FieldDescriptorList terms, following the same rule: tests answer false and slot
 * accessors throw unless the runtime constructor overrides them.
 */
public abstract class FieldDescriptorList extends BytecodeAbstractType
 {
  protected FieldDescriptorList() {}
  /** returns true if the top symbol is 'VarFieldDescriptorList' */
  public boolean isVarFieldDescriptorList() { return false; }
  /** returns true if the top symbol is 'ConsPathFieldDescriptorList' */
  public boolean isConsPathFieldDescriptorList() { return false; }
  /** returns true if the top symbol is 'EmptyPathFieldDescriptorList' */
  public boolean isEmptyPathFieldDescriptorList() { return false; }
  /** returns true if the top symbol is 'RefFieldDescriptorList' */
  public boolean isRefFieldDescriptorList() { return false; }
  /** returns true if the top symbol is 'LabFieldDescriptorList' */
  public boolean isLabFieldDescriptorList() { return false; }
  /** returns true if the top symbol is 'ConsFieldDescriptorList' */
  public boolean isConsFieldDescriptorList() { return false; }
  /** returns true if the top symbol is 'EmptyFieldDescriptorList' */
  public boolean isEmptyFieldDescriptorList() { return false; }
  /** returns the value of the slot 'TailFieldDescriptorList' */
  public FieldDescriptorList getTailFieldDescriptorList() {
    throw new UnsupportedOperationException("This FieldDescriptorList has no TailFieldDescriptorList");
  }
  public FieldDescriptorList setTailFieldDescriptorList(FieldDescriptorList _arg) {
    throw new UnsupportedOperationException("This FieldDescriptorList has no TailFieldDescriptorList");
  }
  /** returns the value of the slot 'termFieldDescriptorList' */
  public FieldDescriptorList gettermFieldDescriptorList() {
    throw new UnsupportedOperationException("This FieldDescriptorList has no termFieldDescriptorList");
  }
  public FieldDescriptorList settermFieldDescriptorList(FieldDescriptorList _arg) {
    throw new UnsupportedOperationException("This FieldDescriptorList has no termFieldDescriptorList");
  }
  /** returns the value of the slot 'HeadFieldDescriptorList' */
  public FieldDescriptor getHeadFieldDescriptorList() {
    throw new UnsupportedOperationException("This FieldDescriptorList has no HeadFieldDescriptorList");
  }
  public FieldDescriptorList setHeadFieldDescriptorList(FieldDescriptor _arg) {
    throw new UnsupportedOperationException("This FieldDescriptorList has no HeadFieldDescriptorList");
  }
  /** returns the value of the slot 'HeadPathFieldDescriptorList' */
  public int getHeadPathFieldDescriptorList() {
    throw new UnsupportedOperationException("This FieldDescriptorList has no HeadPathFieldDescriptorList");
  }
  public FieldDescriptorList setHeadPathFieldDescriptorList(int _arg) {
    throw new UnsupportedOperationException("This FieldDescriptorList has no HeadPathFieldDescriptorList");
  }
  /** returns the value of the slot 'labelFieldDescriptorList' */
  public String getlabelFieldDescriptorList() {
    throw new UnsupportedOperationException("This FieldDescriptorList has no labelFieldDescriptorList");
  }
  public FieldDescriptorList setlabelFieldDescriptorList(String _arg) {
    throw new UnsupportedOperationException("This FieldDescriptorList has no labelFieldDescriptorList");
  }
  /** returns the value of the slot 'TailPathFieldDescriptorList' */
  public FieldDescriptorList getTailPathFieldDescriptorList() {
    throw new UnsupportedOperationException("This FieldDescriptorList has no TailPathFieldDescriptorList");
  }
  public FieldDescriptorList setTailPathFieldDescriptorList(FieldDescriptorList _arg) {
    throw new UnsupportedOperationException("This FieldDescriptorList has no TailPathFieldDescriptorList");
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
  public static FieldDescriptorList fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static FieldDescriptorList fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static FieldDescriptorList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static FieldDescriptorList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once for all parsers. The error message below shows the original trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    // All parsers are tried, not just the first that accepts, so ambiguous terms can be reported.
    java.util.ArrayList<FieldDescriptorList> results = new java.util.ArrayList<FieldDescriptorList>();
    FieldDescriptorList tmp;
    tmp = VarFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsPathFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = RefFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = LabFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // The path constructor and the class in the fielddescriptorlist package are tried last. On a
    // tie, any earlier concrete constructor wins.
    tmp = PathFieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // The fully qualified name is needed because this class has the same simple name, which would
    // otherwise resolve to this abstract type.
    tmp = tom.library.adt.bytecode.types.fielddescriptorlist.FieldDescriptorList.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Zero matches throw IllegalArgumentException. With two or more, a warning is logged and the
    // first in try order is returned. For example, if ConsFieldDescriptorList and the path
    // constructor both match, ConsFieldDescriptorList wins.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a FieldDescriptorList");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("FieldDescriptorList").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.FieldDescriptorList"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static FieldDescriptorList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static FieldDescriptorList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // Non-list constructors reject length and reverse with IllegalArgumentException, not
      // UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public FieldDescriptorList reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathFieldDescriptorList() {
      throw new UnsupportedOperationException("This FieldDescriptorList cannot be converted into a Collection"); 
    }
    /**
     * Second collection view: elements are FieldDescriptor here, while the path view above yields
     * Integer.
     */
    public java.util.Collection<FieldDescriptor> getCollectionFieldDescriptorList() {
      throw new UnsupportedOperationException("This FieldDescriptorList cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<FieldDescriptorList> enumFieldDescriptorList = null;
    /**
     * Placeholder with no parts, standing in for this sort's enumeration while it is being built.
     * LabFieldDescriptorList takes it as its argument.
     */
    public final static Enumeration<FieldDescriptorList> tmpenumFieldDescriptorList = new Enumeration<FieldDescriptorList>((LazyList<Finite<FieldDescriptorList>>) null);
    public static Enumeration<FieldDescriptorList> getEnumeration() {
      if (enumFieldDescriptorList == null) {
        // Built on the first call and cached. Only Var, Ref and Lab are summed; Cons, Empty and
        // the path constructors never appear in it.
        enumFieldDescriptorList = ((Enumeration<FieldDescriptorList>) VarFieldDescriptorList.funMake().apply(Combinators.makeString())).
        plus(
        ((Enumeration<FieldDescriptorList>) RefFieldDescriptorList.funMake().apply(Combinators.makeString())).
        plus(
        ((Enumeration<FieldDescriptorList>) ((F) LabFieldDescriptorList.funMake().apply(Combinators.makeString()))
        .apply(tmpenumFieldDescriptorList))
      ));
        // Ties the recursion: the placeholder reads enumFieldDescriptorList's parts when forced.
        // This must run after the assignment above.
        tmpenumFieldDescriptorList.p1 = new P1<LazyList<Finite<FieldDescriptorList>>>() {
          public LazyList<Finite<FieldDescriptorList>> _1() {return enumFieldDescriptorList.parts();}}; 
      }
      return enumFieldDescriptorList;
    }

}
