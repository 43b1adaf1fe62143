/*
 * Abstract base for a list of TTryCatchBlock terms, built as a head element plus a tail list, with
 * an empty form and a third list class as the other candidates. fromTerm chooses among the three
 * constructor classes in a fixed order, and parsing from text or a stream feeds it. Visitors enter
 * through accept. Element access and list operations throw at this level.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.ttrycatchblocklist.ConsTryCatchBlockList;
import tom.library.adt.bytecode.types.ttrycatchblocklist.EmptyTryCatchBlockList;
import tom.library.adt.bytecode.types.ttrycatchblocklist.TryCatchBlockList;
import tom.library.sl.VisitFailure;

public abstract class TTryCatchBlockList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TTryCatchBlockList(this);
  }
  /**
   * Both tests return false at this level. Walk the list by checking isConsTryCatchBlockList
   * before each head or tail access, since the empty form is expected to keep them throwing.
   */
  public boolean isConsTryCatchBlockList() { return  false; }
  public boolean isEmptyTryCatchBlockList() { return  false; }

  /**
   * Throws UnsupportedOperationException unless overridden, so an empty list yields no tail.
   */
  public TTryCatchBlockList getTailTryCatchBlockList() {
    throw new  UnsupportedOperationException("This TTryCatchBlockList has no TailTryCatchBlockList");
  }

  public TTryCatchBlockList setTailTryCatchBlockList(TTryCatchBlockList _arg) {
     throw new  UnsupportedOperationException("This TTryCatchBlockList has no TailTryCatchBlockList");
  }
  /**
   * The head is a TTryCatchBlock term, whose own accessors also throw until its concrete class
   * overrides them.
   */
  public TTryCatchBlock getHeadTryCatchBlockList() {
    throw new  UnsupportedOperationException("This TTryCatchBlockList has no HeadTryCatchBlockList");
  }

  public TTryCatchBlockList setHeadTryCatchBlockList(TTryCatchBlock _arg) {
     throw new  UnsupportedOperationException("This TTryCatchBlockList has no HeadTryCatchBlockList");
  }

  /**
   * Tries ConsTryCatchBlockList, then EmptyTryCatchBlockList, then TryCatchBlockList, and the
   * first non-null result wins. A term that all three reject raises IllegalArgumentException with
   * the term in the message.
   */
  public static  TTryCatchBlockList fromTerm(ATerm trm) {
    TTryCatchBlockList tmp;
    tmp = ConsTryCatchBlockList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyTryCatchBlockList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = TryCatchBlockList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TTryCatchBlockList " + trm);  
  }

  public static TTryCatchBlockList fromString(String s) {
    return TTryCatchBlockList.fromTerm(atermFactory.parse(s));
  }

  /**
   * Reads one term with the inherited atermFactory. An IOException passes straight to the caller,
   * and a mismatch fails in fromTerm.
   */
  public static TTryCatchBlockList fromStream(InputStream stream) throws IOException {
    return TTryCatchBlockList.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException here even for this list sort, so a working length or reverse
   * has to come from a subclass override.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TTryCatchBlockList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TTryCatchBlockList
