/*
 * Abstract base for the method-descriptor sort of bytecode terms, whose fields are a return part
 * and a parameter list. Text and streams are first turned into an ATerm by the inherited
 * atermFactory and then go through fromTerm, which picks the concrete class. Visitors reach the
 * sort through accept. Every accessor, setter and list operation declared here throws, so a caller
 * can only use what a concrete subclass overrides.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tmethoddescriptor.MethodDescriptor;
import tom.library.sl.VisitFailure;

public abstract class TMethodDescriptor extends BytecodeAbstractType { 

  /**
   * Double dispatch: hands this term to the visitor's method for this sort, and any VisitFailure
   * raised by the visitor passes straight to the caller.
   */
  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TMethodDescriptor(this);
  }
  public boolean isMethodDescriptor() { return  false; }

  /**
   * Throws UnsupportedOperationException unless a subclass overrides it, so check
   * isMethodDescriptor before reading the return part.
   */
  public TReturnDescriptor getreturn() {
    throw new  UnsupportedOperationException("This TMethodDescriptor has no return");
  }

  public TMethodDescriptor setreturn(TReturnDescriptor _arg) {
     throw new  UnsupportedOperationException("This TMethodDescriptor has no return");
  }
  public TFieldDescriptorList getparameters() {
    throw new  UnsupportedOperationException("This TMethodDescriptor has no parameters");
  }

  public TMethodDescriptor setparameters(TFieldDescriptorList _arg) {
     throw new  UnsupportedOperationException("This TMethodDescriptor has no parameters");
  }

  /**
   * Only one constructor class is tried. A null from it means the term did not match, and that
   * becomes an IllegalArgumentException whose message includes the term.
   */
  public static  TMethodDescriptor fromTerm(ATerm trm) {
    TMethodDescriptor tmp;
    tmp = MethodDescriptor.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TMethodDescriptor " + trm);  
  }

  public static TMethodDescriptor fromString(String s) {
    return TMethodDescriptor.fromTerm(atermFactory.parse(s));
  }

  public static TMethodDescriptor fromStream(InputStream stream) throws IOException {
    return TMethodDescriptor.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException, not the UnsupportedOperationException the accessors use, so a
   * caller catching only one of them will miss the other.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TMethodDescriptor reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TMethodDescriptor
