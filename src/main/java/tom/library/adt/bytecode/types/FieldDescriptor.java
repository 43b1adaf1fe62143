package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.fielddescriptor.ArrayType;
import tom.library.adt.bytecode.types.fielddescriptor.B;
import tom.library.adt.bytecode.types.fielddescriptor.C;
import tom.library.adt.bytecode.types.fielddescriptor.ConsPathFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptor.D;
import tom.library.adt.bytecode.types.fielddescriptor.EmptyPathFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptor.F;
import tom.library.adt.bytecode.types.fielddescriptor.I;
import tom.library.adt.bytecode.types.fielddescriptor.J;
import tom.library.adt.bytecode.types.fielddescriptor.LabFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptor.ObjectType;
import tom.library.adt.bytecode.types.fielddescriptor.PathFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptor.RefFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptor.S;
import tom.library.adt.bytecode.types.fielddescriptor.VarFieldDescriptor;
import tom.library.adt.bytecode.types.fielddescriptor.Z;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the FieldDescriptor terms. Every is* test answers false and every slot getter or
 * setter throws here, so a concrete constructor overrides only the tests and slots it actually
 * has. Asking for a slot the runtime constructor lacks fails at run time, not at compile time.
 */
public abstract class FieldDescriptor extends BytecodeAbstractType
 {
  protected FieldDescriptor() {}
  /** returns true if the top symbol is 'VarFieldDescriptor' */
  public boolean isVarFieldDescriptor() { return false; }
  /** returns true if the top symbol is 'ConsPathFieldDescriptor' */
  public boolean isConsPathFieldDescriptor() { return false; }
  /** returns true if the top symbol is 'EmptyPathFieldDescriptor' */
  public boolean isEmptyPathFieldDescriptor() { return false; }
  /** returns true if the top symbol is 'RefFieldDescriptor' */
  public boolean isRefFieldDescriptor() { return false; }
  /** returns true if the top symbol is 'LabFieldDescriptor' */
  public boolean isLabFieldDescriptor() { return false; }
  /** returns true if the top symbol is 'ObjectType' */
  public boolean isObjectType() { return false; }
  /** returns true if the top symbol is 'ArrayType' */
  public boolean isArrayType() { return false; }
  /** returns true if the top symbol is 'B' */
  public boolean isB() { return false; }
  /** returns true if the top symbol is 'C' */
  public boolean isC() { return false; }
  /** returns true if the top symbol is 'D' */
  public boolean isD() { return false; }
  /** returns true if the top symbol is 'F' */
  public boolean isF() { return false; }
  /** returns true if the top symbol is 'I' */
  public boolean isI() { return false; }
  /** returns true if the top symbol is 'J' */
  public boolean isJ() { return false; }
  /** returns true if the top symbol is 'S' */
  public boolean isS() { return false; }
  /** returns true if the top symbol is 'Z' */
  public boolean isZ() { return false; }
  /** returns the value of the slot 'arrayype' */
  public FieldDescriptor getarrayype() {
    // Reached whenever the runtime class does not override this accessor. The same holds for every
    // getter and setter below; setters return a FieldDescriptor rather than void.
    throw new UnsupportedOperationException("This FieldDescriptor has no arrayype");
  }
  public FieldDescriptor setarrayype(FieldDescriptor _arg) {
    throw new UnsupportedOperationException("This FieldDescriptor has no arrayype");
  }
  /** returns the value of the slot 'className' */
  public String getclassName() {
    throw new UnsupportedOperationException("This FieldDescriptor has no className");
  }
  public FieldDescriptor setclassName(String _arg) {
    throw new UnsupportedOperationException("This FieldDescriptor has no className");
  }
  /** returns the value of the slot 'HeadPathFieldDescriptor' */
  public int getHeadPathFieldDescriptor() {
    throw new UnsupportedOperationException("This FieldDescriptor has no HeadPathFieldDescriptor");
  }
  public FieldDescriptor setHeadPathFieldDescriptor(int _arg) {
    throw new UnsupportedOperationException("This FieldDescriptor has no HeadPathFieldDescriptor");
  }
  /** returns the value of the slot 'TailPathFieldDescriptor' */
  public FieldDescriptor getTailPathFieldDescriptor() {
    throw new UnsupportedOperationException("This FieldDescriptor has no TailPathFieldDescriptor");
  }
  public FieldDescriptor setTailPathFieldDescriptor(FieldDescriptor _arg) {
    throw new UnsupportedOperationException("This FieldDescriptor has no TailPathFieldDescriptor");
  }
  /** returns the value of the slot 'labelFieldDescriptor' */
  public String getlabelFieldDescriptor() {
    throw new UnsupportedOperationException("This FieldDescriptor has no labelFieldDescriptor");
  }
  public FieldDescriptor setlabelFieldDescriptor(String _arg) {
    throw new UnsupportedOperationException("This FieldDescriptor has no labelFieldDescriptor");
  }
  /** returns the value of the slot 'termFieldDescriptor' */
  public FieldDescriptor gettermFieldDescriptor() {
    throw new UnsupportedOperationException("This FieldDescriptor has no termFieldDescriptor");
  }
  public FieldDescriptor settermFieldDescriptor(FieldDescriptor _arg) {
    throw new UnsupportedOperationException("This FieldDescriptor has no termFieldDescriptor");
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
  public static FieldDescriptor fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static FieldDescriptor fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static FieldDescriptor fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static FieldDescriptor fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once, and every constructor parser sees the converted term. The error
    // message below still shows the unconverted trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    // Every constructor parser is tried instead of stopping at the first hit, so a term accepted
    // by more than one constructor is detected and reported.
    java.util.ArrayList<FieldDescriptor> results = new java.util.ArrayList<FieldDescriptor>();
    FieldDescriptor tmp;
    tmp = VarFieldDescriptor.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ConsPathFieldDescriptor.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathFieldDescriptor.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = RefFieldDescriptor.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = LabFieldDescriptor.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ObjectType.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ArrayType.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = B.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = C.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = D.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = F.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = I.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = J.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = S.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Z.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // PathFieldDescriptor is tried last. When it and a concrete constructor both accept a term,
    // the concrete one is returned.
    tmp = PathFieldDescriptor.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // No match throws IllegalArgumentException. Several matches log a warning and keep the first,
    // so the order of the tries above decides the result. For example, if both ObjectType and
    // PathFieldDescriptor match, ObjectType is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a FieldDescriptor");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("FieldDescriptor").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.FieldDescriptor"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static FieldDescriptor fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static FieldDescriptor fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // Non-list constructors reject length and reverse with IllegalArgumentException. The slot
      // accessors throw UnsupportedOperationException instead.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public FieldDescriptor reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathFieldDescriptor() {
      throw new UnsupportedOperationException("This FieldDescriptor cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<FieldDescriptor> enumFieldDescriptor = null;
    /**
     * Placeholder for this sort's own enumeration, created with no parts. LabFieldDescriptor,
     * ArrayType and B through Z are built over it, because the real enumeration does not exist yet
     * while its own expression is being evaluated.
     */
    public final static Enumeration<FieldDescriptor> tmpenumFieldDescriptor = new Enumeration<FieldDescriptor>((LazyList<Finite<FieldDescriptor>>) null);
    public static Enumeration<FieldDescriptor> getEnumeration() {
      if (enumFieldDescriptor == null) {
        // Built on the first call and cached; later calls return the same object. Only Var, Ref,
        // Lab, ObjectType, ArrayType and B through Z are summed, so the path constructors never
        // appear in it. The enumerator F is written in full inside this expression because the
        // simple name F refers to the F constructor in this file.
        enumFieldDescriptor = ((Enumeration<FieldDescriptor>) VarFieldDescriptor.funMake().apply(Combinators.makeString())).
        plus(
        ((Enumeration<FieldDescriptor>) RefFieldDescriptor.funMake().apply(Combinators.makeString())).
        plus(
        ((Enumeration<FieldDescriptor>) ((tom.library.enumerator.F) LabFieldDescriptor.funMake().apply(Combinators.makeString()))
        .apply(tmpenumFieldDescriptor)).
         plus(
        ((Enumeration<FieldDescriptor>) ObjectType.funMake().apply(Combinators.makeString())).
        plus(
        ((Enumeration<FieldDescriptor>) ArrayType.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) B.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) C.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) D.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) F.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) I.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) J.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) S.funMake().apply(tmpenumFieldDescriptor)).
        plus(
        ((Enumeration<FieldDescriptor>) Z.funMake().apply(tmpenumFieldDescriptor))
      ))))))))))));
        // Ties the recursion: when the placeholder's parts are forced, they are read from
        // enumFieldDescriptor. This must run after the assignment above; until then the
        // placeholder has nothing to produce parts from.
        tmpenumFieldDescriptor.p1 = new P1<LazyList<Finite<FieldDescriptor>>>() {
          public LazyList<Finite<FieldDescriptor>> _1() {return enumFieldDescriptor.parts();}}; 
      }
      return enumFieldDescriptor;
    }

}
