/*
 * Reads and visits class terms with info, fields and methods slots. fromString and fromStream turn
 * input into an ATerm through the inherited atermFactory, and fromTerm passes it to the Class
 * reader of the tclass package. Here isClass answers false, and each getter and setter throws
 * UnsupportedOperationException, so only a subclass can supply slot values.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.sl.VisitFailure;

/**
 * Sort for a class: its info, fields and methods.
 */
public abstract class TClass extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TClass(this);
  }
  public boolean isClass() { return  false; }

  public TClassInfo getinfo() {
    throw new  UnsupportedOperationException("This TClass has no info");
  }

  public TClass setinfo(TClassInfo _arg) {
     throw new  UnsupportedOperationException("This TClass has no info");
  }
  public TFieldList getfields() {
    throw new  UnsupportedOperationException("This TClass has no fields");
  }

  public TClass setfields(TFieldList _arg) {
     throw new  UnsupportedOperationException("This TClass has no fields");
  }
  public TMethodList getmethods() {
    throw new  UnsupportedOperationException("This TClass has no methods");
  }

  public TClass setmethods(TMethodList _arg) {
     throw new  UnsupportedOperationException("This TClass has no methods");
  }

  public static  TClass fromTerm(ATerm trm) {
    TClass tmp;
    // Fully qualified because a bare Class would mean java.lang.Class; a null result means the
    // term was not read.
    tmp = tom.library.adt.bytecode.types.tclass.Class.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // Only outcome when the Class reader returns null; the exception names the rejected term.
    throw new IllegalArgumentException("This is not a TClass " + trm);  
  }

  public static TClass fromString(String s) {
    return TClass.fromTerm(atermFactory.parse(s));
  }

  public static TClass fromStream(InputStream stream) throws IOException {
    return TClass.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException, not the UnsupportedOperationException used by the slot
   * accessors.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TClass reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TClass
