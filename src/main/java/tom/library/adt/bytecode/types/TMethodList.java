/*
 * Abstract base for a list of TMethod terms, built as a head element plus a tail list, with an
 * empty form and a third list class as the other candidates. fromTerm tries the three constructor
 * classes in a fixed order, and fromString and fromStream feed it after parsing. Visitors enter
 * through accept. Head and tail access throws at this level.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tmethodlist.ConsMethodList;
import tom.library.adt.bytecode.types.tmethodlist.EmptyMethodList;
import tom.library.adt.bytecode.types.tmethodlist.MethodList;
import tom.library.sl.VisitFailure;

public abstract class TMethodList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TMethodList(this);
  }
  /**
   * Both tests return false here. An empty or cons list has to override the matching one before
   * head or tail access is safe to call.
   */
  public boolean isConsMethodList() { return  false; }
  public boolean isEmptyMethodList() { return  false; }

  /**
   * Throws UnsupportedOperationException unless overridden, so an empty list has no tail; walk the
   * list by checking isConsMethodList at each step.
   */
  public TMethodList getTailMethodList() {
    throw new  UnsupportedOperationException("This TMethodList has no TailMethodList");
  }

  public TMethodList setTailMethodList(TMethodList _arg) {
     throw new  UnsupportedOperationException("This TMethodList has no TailMethodList");
  }
  public TMethod getHeadMethodList() {
    throw new  UnsupportedOperationException("This TMethodList has no HeadMethodList");
  }

  public TMethodList setHeadMethodList(TMethod _arg) {
     throw new  UnsupportedOperationException("This TMethodList has no HeadMethodList");
  }

  /**
   * Tries ConsMethodList, then EmptyMethodList, then MethodList, and the first non-null result
   * wins. A term all three reject, giving three nulls, raises IllegalArgumentException with the
   * term in the message.
   */
  public static  TMethodList fromTerm(ATerm trm) {
    TMethodList tmp;
    tmp = ConsMethodList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyMethodList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = MethodList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TMethodList " + trm);  
  }

  public static TMethodList fromString(String s) {
    return TMethodList.fromTerm(atermFactory.parse(s));
  }

  public static TMethodList fromStream(InputStream stream) throws IOException {
    return TMethodList.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Even though this sort is a list, length and reverse throw here, so any working list length has
   * to come from a subclass override.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TMethodList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TMethodList
