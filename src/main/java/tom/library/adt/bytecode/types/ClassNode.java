package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the ClassNode terms. No operator of the module builds one, so nothing reads as one.
 */
public abstract class ClassNode extends BytecodeAbstractType
 {
  /**
   * Protected so that only subclasses create instances.
   */
  protected ClassNode() {}
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Null at the sort level unless the runtime class overrides this.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static ClassNode fromTerm(aterm.ATerm trm) {
    // Always ends in IllegalArgumentException, because the two-argument fromTerm accepts no term.
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static ClassNode fromString(String s) {
    // The string is parsed before the sort check, and that check then rejects every term.
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static ClassNode fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static ClassNode fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter is never called. Every input ends here, and a null trm yields the message
    // "null is not a ClassNode".
    throw new IllegalArgumentException(trm + " is not a ClassNode");
  }
  // the fromString method is implemented using the fromTerm method
  public static ClassNode fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static ClassNode fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // length and reverse throw for any instance whose class does not override them.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public ClassNode reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<ClassNode> enumClassNode = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<ClassNode> tmpenumClassNode = new Enumeration<ClassNode>((LazyList<Finite<ClassNode>>) null);
    /**
     * Built on the first call; the result has no parts, so it enumerates no value.
     */
    public static Enumeration<ClassNode> getEnumeration() {
      if (enumClassNode == null) {
        // No operator of ClassNode is enumerated: the enumeration has no part.
        enumClassNode = new Enumeration<ClassNode>(Enumeration.<ClassNode>singleton(null).parts().tail());
        // Set after the assignment so references through tmpenumClassNode see the same empty
        // parts.
        tmpenumClassNode.p1 = new P1<LazyList<Finite<ClassNode>>>() {
          public LazyList<Finite<ClassNode>> _1() {return enumClassNode.parts();}}; 
      }
      return enumClassNode;
    }

}
