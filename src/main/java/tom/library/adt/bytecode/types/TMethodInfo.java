/*
 * Abstract base for the method-info sort of bytecode terms, which carries six fields: owner, name,
 * descriptor, signature, access list and exception list. Parsing from text or a stream yields an
 * ATerm that fromTerm hands to the single constructor class. Visitors enter through accept. Every
 * getter, setter and list operation here throws unless a subclass overrides it.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tmethodinfo.MethodInfo;
import tom.library.sl.VisitFailure;

public abstract class TMethodInfo extends BytecodeAbstractType { 

  /**
   * Routes this term to the visitor's method for this sort, and a VisitFailure from the visitor
   * propagates unchanged.
   */
  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TMethodInfo(this);
  }
  /**
   * Returns false at this level, so any true answer has to come from a subclass override; test it
   * before calling the getters below.
   */
  public boolean isMethodInfo() { return  false; }

  public String getowner() {
    throw new  UnsupportedOperationException("This TMethodInfo has no owner");
  }

  public TMethodInfo setowner(String _arg) {
     throw new  UnsupportedOperationException("This TMethodInfo has no owner");
  }
  public TStringList getexceptions() {
    throw new  UnsupportedOperationException("This TMethodInfo has no exceptions");
  }

  public TMethodInfo setexceptions(TStringList _arg) {
     throw new  UnsupportedOperationException("This TMethodInfo has no exceptions");
  }
  public String getname() {
    throw new  UnsupportedOperationException("This TMethodInfo has no name");
  }

  public TMethodInfo setname(String _arg) {
     throw new  UnsupportedOperationException("This TMethodInfo has no name");
  }
  public TAccessList getaccess() {
    throw new  UnsupportedOperationException("This TMethodInfo has no access");
  }

  public TMethodInfo setaccess(TAccessList _arg) {
     throw new  UnsupportedOperationException("This TMethodInfo has no access");
  }
  public TSignature getsignature() {
    throw new  UnsupportedOperationException("This TMethodInfo has no signature");
  }

  public TMethodInfo setsignature(TSignature _arg) {
     throw new  UnsupportedOperationException("This TMethodInfo has no signature");
  }
  /**
   * The descriptor is itself a term of the TMethodDescriptor sort, so reading it yields another
   * term that has its own accessors and its own accept.
   */
  public TMethodDescriptor getdesc() {
    throw new  UnsupportedOperationException("This TMethodInfo has no desc");
  }

  public TMethodInfo setdesc(TMethodDescriptor _arg) {
     throw new  UnsupportedOperationException("This TMethodInfo has no desc");
  }

  /**
   * Only one constructor class is tried. A null result means no match, which ends in an
   * IllegalArgumentException carrying the term's text.
   */
  public static  TMethodInfo fromTerm(ATerm trm) {
    TMethodInfo tmp;
    tmp = MethodInfo.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TMethodInfo " + trm);  
  }

  public static TMethodInfo fromString(String s) {
    return TMethodInfo.fromTerm(atermFactory.parse(s));
  }

  /**
   * An IOException from reading the stream passes straight to the caller. A term that is read but
   * matches no constructor fails in fromTerm instead.
   */
  public static TMethodInfo fromStream(InputStream stream) throws IOException {
    return TMethodInfo.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException because this sort is not a list, which differs from the
   * UnsupportedOperationException the field accessors throw.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TMethodInfo reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TMethodInfo
