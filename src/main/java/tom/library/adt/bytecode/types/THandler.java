/*
 * Declares the handler sort, its visitor hook and readers that reject every term. fromString and
 * fromStream build an ATerm with the inherited atermFactory, then fromTerm throws
 * IllegalArgumentException with the term in its message.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for try-catch handlers; it has no operator here, so fromTerm reads no term.
 */
public abstract class THandler extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    // Double dispatch to the visitor's THandler hook; a VisitFailure propagates unchanged.
    return v.visit_THandler(this);
  }

  public static  THandler fromTerm(ATerm trm) {
    throw new IllegalArgumentException("This is not a THandler " + trm);  
  }

  public static THandler fromString(String s) {
    return THandler.fromTerm(atermFactory.parse(s));
  }

  public static THandler fromStream(InputStream stream) throws IOException {
    return THandler.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public THandler reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class THandler
