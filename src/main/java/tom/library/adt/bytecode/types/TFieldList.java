/*
 * Declares the field-list sort, its visitor hook and readers that reject every term. fromString
 * and fromStream parse input with the inherited atermFactory and pass it to fromTerm, which throws
 * IllegalArgumentException for each term.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for field lists; it has no operator here, so fromTerm reads no term.
 */
public abstract class TFieldList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    // Double dispatch to the visitor's TFieldList hook; a VisitFailure propagates unchanged.
    return v.visit_TFieldList(this);
  }

  public static  TFieldList fromTerm(ATerm trm) {
    throw new IllegalArgumentException("This is not a TFieldList " + trm);  
  }

  public static TFieldList fromString(String s) {
    return TFieldList.fromTerm(atermFactory.parse(s));
  }

  public static TFieldList fromStream(InputStream stream) throws IOException {
    return TFieldList.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws unless a subclass overrides it; the message names the runtime class.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TFieldList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TFieldList
