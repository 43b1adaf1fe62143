/*
 * Declares the class-info sort and its visitor hook, with no reader for any term. fromString and
 * fromStream parse input with the inherited atermFactory, yet fromTerm throws
 * IllegalArgumentException for every term, so all three readers fail after parsing.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for class info; it has no operator here, so fromTerm reads no term.
 */
public abstract class TClassInfo extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    // Double dispatch to the visitor's TClassInfo hook; a VisitFailure propagates to the caller.
    return v.visit_TClassInfo(this);
  }

  public static  TClassInfo fromTerm(ATerm trm) {
    throw new IllegalArgumentException("This is not a TClassInfo " + trm);  
  }

  public static TClassInfo fromString(String s) {
    return TClassInfo.fromTerm(atermFactory.parse(s));
  }

  public static TClassInfo fromStream(InputStream stream) throws IOException {
    return TClassInfo.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TClassInfo reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TClassInfo
