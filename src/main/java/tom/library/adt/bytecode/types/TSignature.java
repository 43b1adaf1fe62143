/*
 * Abstract base for the signature sort of bytecode terms. It is either a form holding one
 * signature string or an empty form. fromTerm tries them in that order after fromString or
 * fromStream has parsed the input, and visitors enter through accept.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tsignature.EmptySignature;
import tom.library.adt.bytecode.types.tsignature.Signature;
import tom.library.sl.VisitFailure;

public abstract class TSignature extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TSignature(this);
  }
  /**
   * Both tests return false here, and a subclass must override one of them; the empty form is
   * expected to leave getsig throwing.
   */
  public boolean isSignature() { return  false; }
  public boolean isEmptySignature() { return  false; }

  /**
   * The signature is held as a plain String rather than a term, and reading it throws
   * UnsupportedOperationException unless a subclass overrides it.
   */
  public String getsig() {
    throw new  UnsupportedOperationException("This TSignature has no sig");
  }

  public TSignature setsig(String _arg) {
     throw new  UnsupportedOperationException("This TSignature has no sig");
  }

  /**
   * Tries Signature, then EmptySignature, and the first non-null result wins. If both return null,
   * the term becomes an IllegalArgumentException.
   */
  public static  TSignature fromTerm(ATerm trm) {
    TSignature tmp;
    tmp = Signature.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptySignature.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TSignature " + trm);  
  }

  /**
   * Parses with the inherited atermFactory and delegates to fromTerm.
   */
  public static TSignature fromString(String s) {
    return TSignature.fromTerm(atermFactory.parse(s));
  }

  public static TSignature fromStream(InputStream stream) throws IOException {
    return TSignature.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TSignature reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TSignature
