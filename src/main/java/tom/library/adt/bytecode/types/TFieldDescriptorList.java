/*
 * Declares the field-descriptor list sort with only its visitor hook and readers that always fail.
 * fromString and fromStream build an ATerm through the inherited atermFactory and hand it to
 * fromTerm, which throws IllegalArgumentException whatever the term is.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for field descriptor lists; it has no operator here, so fromTerm reads no term.
 */
public abstract class TFieldDescriptorList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TFieldDescriptorList(this);
  }

  public static  TFieldDescriptorList fromTerm(ATerm trm) {
    throw new IllegalArgumentException("This is not a TFieldDescriptorList " + trm);  
  }

  public static TFieldDescriptorList fromString(String s) {
    return TFieldDescriptorList.fromTerm(atermFactory.parse(s));
  }

  public static TFieldDescriptorList fromStream(InputStream stream) throws IOException {
    return TFieldDescriptorList.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Despite this being a list sort, length and reverse throw here; only a subclass override gives
   * them a result.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TFieldDescriptorList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TFieldDescriptorList
