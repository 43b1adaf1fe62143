/*
 * Reads and visits inner-class terms whose slots are three strings and an access-flag list. Input
 * from text or a stream becomes an ATerm through the inherited atermFactory, and fromTerm passes
 * it to the InnerClassInfo reader, throwing when that returns null. In this base class
 * isInnerClassInfo answers false and every slot getter and setter throws
 * UnsupportedOperationException, so slot values come only from a subclass.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tinnerclassinfo.InnerClassInfo;
import tom.library.sl.VisitFailure;

/**
 * Sort for inner class info: names and access flags.
 */
public abstract class TInnerClassInfo extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TInnerClassInfo(this);
  }
  public boolean isInnerClassInfo() { return  false; }

  public String getname() {
    throw new  UnsupportedOperationException("This TInnerClassInfo has no name");
  }

  public TInnerClassInfo setname(String _arg) {
     throw new  UnsupportedOperationException("This TInnerClassInfo has no name");
  }
  public String getouterName() {
    throw new  UnsupportedOperationException("This TInnerClassInfo has no outerName");
  }

  public TInnerClassInfo setouterName(String _arg) {
     throw new  UnsupportedOperationException("This TInnerClassInfo has no outerName");
  }
  public String getinnerName() {
    throw new  UnsupportedOperationException("This TInnerClassInfo has no innerName");
  }

  public TInnerClassInfo setinnerName(String _arg) {
     throw new  UnsupportedOperationException("This TInnerClassInfo has no innerName");
  }
  public TAccessList getaccess() {
    throw new  UnsupportedOperationException("This TInnerClassInfo has no access");
  }

  public TInnerClassInfo setaccess(TAccessList _arg) {
     throw new  UnsupportedOperationException("This TInnerClassInfo has no access");
  }

  public static  TInnerClassInfo fromTerm(ATerm trm) {
    TInnerClassInfo tmp;
    // A null from InnerClassInfo.fromTerm is the sole sign of a mismatch; any exception it raises
    // passes through uncaught.
    tmp = InnerClassInfo.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // The message puts the term last, so even a long term leaves the sort name readable at the
    // start.
    throw new IllegalArgumentException("This is not a TInnerClassInfo " + trm);  
  }

  public static TInnerClassInfo fromString(String s) {
    return TInnerClassInfo.fromTerm(atermFactory.parse(s));
  }

  public static TInnerClassInfo fromStream(InputStream stream) throws IOException {
    return TInnerClassInfo.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException, a different type from the slot accessors'
   * UnsupportedOperationException, so callers catching one will not catch the other.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TInnerClassInfo reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TInnerClassInfo
