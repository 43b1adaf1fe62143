/*
 * Reads and visits access-flag lists. Text and streams become an ATerm through the inherited
 * atermFactory, and fromTerm then tries three readers in turn. In this base class the two variant
 * tests answer false, the head and tail accessors throw UnsupportedOperationException, and length
 * and reverse throw IllegalArgumentException, so any other answer must come from a subclass.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.taccesslist.AccessList;
import tom.library.adt.bytecode.types.taccesslist.ConsAccessList;
import tom.library.adt.bytecode.types.taccesslist.EmptyAccessList;
import tom.library.sl.VisitFailure;

/**
 * List sort for access flags with cons, empty and a third AccessList form.
 */
public abstract class TAccessList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TAccessList(this);
  }
  public boolean isConsAccessList() { return  false; }
  public boolean isEmptyAccessList() { return  false; }

  public TAccess getHeadAccessList() {
    throw new  UnsupportedOperationException("This TAccessList has no HeadAccessList");
  }

  public TAccessList setHeadAccessList(TAccess _arg) {
     throw new  UnsupportedOperationException("This TAccessList has no HeadAccessList");
  }
  public TAccessList getTailAccessList() {
    throw new  UnsupportedOperationException("This TAccessList has no TailAccessList");
  }

  public TAccessList setTailAccessList(TAccessList _arg) {
     throw new  UnsupportedOperationException("This TAccessList has no TailAccessList");
  }

  public static  TAccessList fromTerm(ATerm trm) {
    TAccessList tmp;
    // Order matters: the first reader with a non-null result wins, so ConsAccessList is tried
    // before EmptyAccessList and AccessList, and reordering could change which class a term that
    // several readers accept turns into.
    tmp = ConsAccessList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyAccessList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = AccessList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // Reached only when all three readers return null; the message carries the rejected term for
    // diagnosis.
    throw new IllegalArgumentException("This is not a TAccessList " + trm);  
  }

  public static TAccessList fromString(String s) {
    return TAccessList.fromTerm(atermFactory.parse(s));
  }

  public static TAccessList fromStream(InputStream stream) throws IOException {
    return TAccessList.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TAccessList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TAccessList
