package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.typenode.FLOAT;
import tom.library.adt.bytecode.types.typenode.INT;
import tom.library.adt.bytecode.types.typenode.LONG;
import tom.library.adt.bytecode.types.typenode.OBJECT;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the TypeNode terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class TypeNode extends BytecodeAbstractType
 {
  protected TypeNode() {}
  /** returns true if the top symbol is 'FLOAT' */
  public boolean isFLOAT() { return false; }
  /** returns true if the top symbol is 'INT' */
  public boolean isINT() { return false; }
  /** returns true if the top symbol is 'LONG' */
  public boolean isLONG() { return false; }
  /** returns true if the top symbol is 'OBJECT' */
  public boolean isOBJECT() { return false; }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Null means this sort gives no term form of its own. A constructor that overrides toATerm
    // supplies one.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static TypeNode fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static TypeNode fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static TypeNode fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static TypeNode fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TypeNode> results = new java.util.ArrayList<TypeNode>();
    TypeNode tmp;
    // Every constructor is tried on the same converted term instead of stopping at the first
    // match, so overlapping readings can be reported below. The order FLOAT, INT, LONG, OBJECT is
    // also the order of the results.
    tmp = FLOAT.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = INT.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = LONG.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = OBJECT.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // With no match, the exception shows the term as passed in, not the converted one. With
    // several matches, a warning is logged and the first is kept, so FLOAT wins over INT, LONG and
    // OBJECT.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a TypeNode");
      case 1:
        return results.get(0);
      default:
          java.util.logging.Logger.getLogger("TypeNode").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.TypeNode"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static TypeNode fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static TypeNode fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public TypeNode reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<TypeNode> enumTypeNode = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<TypeNode> tmpenumTypeNode = new Enumeration<TypeNode>((LazyList<Finite<TypeNode>>) null);
    public static Enumeration<TypeNode> getEnumeration() {
      if (enumTypeNode == null) {
        // Built once and cached. Each constructor gets the placeholder in place of this sort's own
        // enumeration, and plus joins the four in the order FLOAT, INT, LONG, OBJECT.
        enumTypeNode = ((Enumeration<TypeNode>) FLOAT.funMake().apply(tmpenumTypeNode)).
        plus(
        ((Enumeration<TypeNode>) INT.funMake().apply(tmpenumTypeNode)).
        plus(
        ((Enumeration<TypeNode>) LONG.funMake().apply(tmpenumTypeNode)).
        plus(
        ((Enumeration<TypeNode>) OBJECT.funMake().apply(tmpenumTypeNode)))));
        // This must run after enumTypeNode is assigned, because _1 reads that field. From then on,
        // reading parts through the placeholder gives the finished enumeration.
        tmpenumTypeNode.p1 = new P1<LazyList<Finite<TypeNode>>>() {
          public LazyList<Finite<TypeNode>> _1() {return enumTypeNode.parts();}}; 
      }
      return enumTypeNode;
    }

}
