/*
 * Abstract base for the method sort, with visitor dispatch to visit_TMethod but no operator to
 * decode into. fromTerm always throws IllegalArgumentException, so fromString and fromStream end
 * in that exception too unless parsing or reading fails first. length and reverse also always
 * throw.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for methods; it has no operator here, so fromTerm reads no term.
 */
public abstract class TMethod extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TMethod(this);
  }

  /**
   * No operator is tried: every term is rejected, whatever its shape.
   */
  public static  TMethod fromTerm(ATerm trm) {
    throw new IllegalArgumentException("This is not a TMethod " + trm);  
  }

  public static TMethod fromString(String s) {
    return TMethod.fromTerm(atermFactory.parse(s));
  }

  public static TMethod fromStream(InputStream stream) throws IOException {
    return TMethod.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TMethod reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TMethod
