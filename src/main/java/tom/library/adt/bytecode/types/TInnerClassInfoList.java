/*
 * Reads and visits lists of inner-class info. fromString and fromStream turn input into an ATerm
 * with the inherited atermFactory, and fromTerm offers it to three readers in a fixed order,
 * returning the first non-null result. In this base class the two variant tests answer false, the
 * head and tail getters and setters throw UnsupportedOperationException, and length and reverse
 * throw IllegalArgumentException; any other answer must come from a subclass.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tinnerclassinfolist.ConsInnerClassInfoList;
import tom.library.adt.bytecode.types.tinnerclassinfolist.EmptyInnerClassInfoList;
import tom.library.adt.bytecode.types.tinnerclassinfolist.InnerClassInfoList;
import tom.library.sl.VisitFailure;

/**
 * List sort for inner class info with cons, empty and a third InnerClassInfoList form.
 */
public abstract class TInnerClassInfoList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TInnerClassInfoList(this);
  }
  public boolean isConsInnerClassInfoList() { return  false; }
  public boolean isEmptyInnerClassInfoList() { return  false; }

  /**
   * The head slot is typed TInnerClassInfo and the tail TInnerClassInfoList, so walking a list
   * recurses through this same sort.
   */
  public TInnerClassInfo getHeadInnerClassInfoList() {
    throw new  UnsupportedOperationException("This TInnerClassInfoList has no HeadInnerClassInfoList");
  }

  public TInnerClassInfoList setHeadInnerClassInfoList(TInnerClassInfo _arg) {
     throw new  UnsupportedOperationException("This TInnerClassInfoList has no HeadInnerClassInfoList");
  }
  public TInnerClassInfoList getTailInnerClassInfoList() {
    throw new  UnsupportedOperationException("This TInnerClassInfoList has no TailInnerClassInfoList");
  }

  public TInnerClassInfoList setTailInnerClassInfoList(TInnerClassInfoList _arg) {
     throw new  UnsupportedOperationException("This TInnerClassInfoList has no TailInnerClassInfoList");
  }

  public static  TInnerClassInfoList fromTerm(ATerm trm) {
    TInnerClassInfoList tmp;
    // ConsInnerClassInfoList gets the first try, then EmptyInnerClassInfoList, then
    // InnerClassInfoList; for a term that more than one reader accepts, this order picks the
    // result.
    tmp = ConsInnerClassInfoList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyInnerClassInfoList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = InnerClassInfoList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // Reached only when all three readers return null; an exception thrown by a reader itself
    // escapes before this point.
    throw new IllegalArgumentException("This is not a TInnerClassInfoList " + trm);  
  }

  public static TInnerClassInfoList fromString(String s) {
    return TInnerClassInfoList.fromTerm(atermFactory.parse(s));
  }

  public static TInnerClassInfoList fromStream(InputStream stream) throws IOException {
    return TInnerClassInfoList.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TInnerClassInfoList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TInnerClassInfoList
