/*
 * Declares the field-descriptor sort and its visitor hook, with no reader for any term. fromString
 * and fromStream parse input with the inherited atermFactory, yet fromTerm throws
 * IllegalArgumentException for each term, so every read fails once parsing has succeeded.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for field descriptors; it has no operator here, so fromTerm reads no term.
 */
public abstract class TFieldDescriptor extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TFieldDescriptor(this);
  }

  public static  TFieldDescriptor fromTerm(ATerm trm) {
    throw new IllegalArgumentException("This is not a TFieldDescriptor " + trm);  
  }

  public static TFieldDescriptor fromString(String s) {
    return TFieldDescriptor.fromTerm(atermFactory.parse(s));
  }

  public static TFieldDescriptor fromStream(InputStream stream) throws IOException {
    return TFieldDescriptor.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw as well, unless a subclass overrides them; the message names the
   * runtime class.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TFieldDescriptor reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TFieldDescriptor
