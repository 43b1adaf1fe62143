/*
 * Abstract base for the return part of a method descriptor, which is either a form that holds a
 * field-descriptor type or a Void form with no fields. fromTerm tries the two in that order, and
 * parsing from text or a stream feeds it. Visitors enter through accept.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.treturndescriptor.ReturnDescriptor;
import tom.library.sl.VisitFailure;

public abstract class TReturnDescriptor extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TReturnDescriptor(this);
  }
  public boolean isReturnDescriptor() { return  false; }
  /**
   * Returns false here. Only an overriding subclass answers true, and for that form gettype has no
   * value to give.
   */
  public boolean isVoid() { return  false; }

  /**
   * Throws UnsupportedOperationException unless overridden, so check isReturnDescriptor before
   * asking for the type.
   */
  public TFieldDescriptor gettype() {
    throw new  UnsupportedOperationException("This TReturnDescriptor has no type");
  }

  public TReturnDescriptor settype(TFieldDescriptor _arg) {
     throw new  UnsupportedOperationException("This TReturnDescriptor has no type");
  }

  /**
   * Tries ReturnDescriptor, then Void. If both return null, the term becomes an
   * IllegalArgumentException.
   */
  public static  TReturnDescriptor fromTerm(ATerm trm) {
    TReturnDescriptor tmp;
    tmp = ReturnDescriptor.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // Fully qualified because the plain name Void would resolve to java.lang.Void, which the
    // language imports implicitly and which has no such method.
    tmp = tom.library.adt.bytecode.types.treturndescriptor.Void.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TReturnDescriptor " + trm);  
  }

  public static TReturnDescriptor fromString(String s) {
    return TReturnDescriptor.fromTerm(atermFactory.parse(s));
  }

  public static TReturnDescriptor fromStream(InputStream stream) throws IOException {
    return TReturnDescriptor.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TReturnDescriptor reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TReturnDescriptor
