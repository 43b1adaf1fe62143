/*
 * Abstract base for lists of ints, whose head is a primitive int rather than a term. The cons and
 * empty tests answer false, and the head and tail accessors, length and reverse throw here.
 * fromTerm tries ConsintList, EmptyintList and intList in that order and returns the first
 * non-null result. fromString and fromStream parse input with the inherited atermFactory before
 * calling it.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tintlist.ConsintList;
import tom.library.adt.bytecode.types.tintlist.EmptyintList;
import tom.library.adt.bytecode.types.tintlist.intList;
import tom.library.sl.VisitFailure;

/**
 * List sort for ints with cons, empty and a third intList form; the head is a plain int.
 */
public abstract class TintList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TintList(this);
  }
  public boolean isConsintList() { return  false; }
  public boolean isEmptyintList() { return  false; }

  /**
   * An int head cannot be null, so an absent head is signalled only by the
   * UnsupportedOperationException thrown here.
   */
  public int getHeadintList() {
    throw new  UnsupportedOperationException("This TintList has no HeadintList");
  }

  public TintList setHeadintList(int _arg) {
     throw new  UnsupportedOperationException("This TintList has no HeadintList");
  }
  public TintList getTailintList() {
    throw new  UnsupportedOperationException("This TintList has no TailintList");
  }

  public TintList setTailintList(TintList _arg) {
     throw new  UnsupportedOperationException("This TintList has no TailintList");
  }

  public static  TintList fromTerm(ATerm trm) {
    TintList tmp;
    tmp = ConsintList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyintList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = intList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // Reached when all three forms return null; the term's text is put in the message.
    throw new IllegalArgumentException("This is not a TintList " + trm);  
  }

  public static TintList fromString(String s) {
    return TintList.fromTerm(atermFactory.parse(s));
  }

  public static TintList fromStream(InputStream stream) throws IOException {
    return TintList.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TintList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TintList
