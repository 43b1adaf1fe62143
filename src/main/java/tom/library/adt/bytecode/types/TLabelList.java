/*
 * Abstract base for label lists, the type of an instruction's labels slot: the cons and empty
 * tests answer false, and head, tail, length and reverse throw here. fromTerm decodes a term by
 * trying ConsLabelList, EmptyLabelList and LabelList in that order. fromString and fromStream
 * parse text or a stream before calling it.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tlabellist.ConsLabelList;
import tom.library.adt.bytecode.types.tlabellist.EmptyLabelList;
import tom.library.adt.bytecode.types.tlabellist.LabelList;
import tom.library.sl.VisitFailure;

/**
 * List sort for labels with cons, empty and a third LabelList form.
 */
public abstract class TLabelList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TLabelList(this);
  }
  public boolean isConsLabelList() { return  false; }
  public boolean isEmptyLabelList() { return  false; }

  /**
   * The head is a single TLabel and the tail another TLabelList, so walking the list means reading
   * the head and then the tail; on this base both throw UnsupportedOperationException.
   */
  public TLabel getHeadLabelList() {
    throw new  UnsupportedOperationException("This TLabelList has no HeadLabelList");
  }

  public TLabelList setHeadLabelList(TLabel _arg) {
     throw new  UnsupportedOperationException("This TLabelList has no HeadLabelList");
  }
  public TLabelList getTailLabelList() {
    throw new  UnsupportedOperationException("This TLabelList has no TailLabelList");
  }

  public TLabelList setTailLabelList(TLabelList _arg) {
     throw new  UnsupportedOperationException("This TLabelList has no TailLabelList");
  }

  /**
   * The first form returning non-null is returned; when all three return null, an
   * IllegalArgumentException with the term's text follows.
   */
  public static  TLabelList fromTerm(ATerm trm) {
    TLabelList tmp;
    tmp = ConsLabelList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyLabelList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = LabelList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TLabelList " + trm);  
  }

  public static TLabelList fromString(String s) {
    return TLabelList.fromTerm(atermFactory.parse(s));
  }

  public static TLabelList fromStream(InputStream stream) throws IOException {
    return TLabelList.fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TLabelList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TLabelList
