/*
 * Abstract base for instruction lists: it supplies the default list answers and decodes an ATerm
 * by trying the cons form, the empty form and then InstructionList. Both form tests answer false
 * here, and the head and tail accessors throw UnsupportedOperationException, so a caller should
 * test isConsInstructionList before reading head or tail. length and reverse also throw on this
 * base.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tinstructionlist.ConsInstructionList;
import tom.library.adt.bytecode.types.tinstructionlist.EmptyInstructionList;
import tom.library.adt.bytecode.types.tinstructionlist.InstructionList;
import tom.library.sl.VisitFailure;

/**
 * List sort for instructions with cons, empty and a third InstructionList form.
 */
public abstract class TInstructionList extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TInstructionList(this);
  }
  public boolean isConsInstructionList() { return  false; }
  public boolean isEmptyInstructionList() { return  false; }

  public TInstruction getHeadInstructionList() {
    throw new  UnsupportedOperationException("This TInstructionList has no HeadInstructionList");
  }

  public TInstructionList setHeadInstructionList(TInstruction _arg) {
     throw new  UnsupportedOperationException("This TInstructionList has no HeadInstructionList");
  }
  public TInstructionList getTailInstructionList() {
    throw new  UnsupportedOperationException("This TInstructionList has no TailInstructionList");
  }

  public TInstructionList setTailInstructionList(TInstructionList _arg) {
     throw new  UnsupportedOperationException("This TInstructionList has no TailInstructionList");
  }

  /**
   * First non-null wins: a term accepted by ConsInstructionList is never offered to the later
   * forms, and if none accepts it, IllegalArgumentException names the term.
   */
  public static  TInstructionList fromTerm(ATerm trm) {
    TInstructionList tmp;
    tmp = ConsInstructionList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = EmptyInstructionList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = InstructionList.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TInstructionList " + trm);  
  }

  public static TInstructionList fromString(String s) {
    return TInstructionList.fromTerm(atermFactory.parse(s));
  }

  public static TInstructionList fromStream(InputStream stream) throws IOException {
    return TInstructionList.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException on this list sort's base, so only a subclass
   * that overrides them can answer.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TInstructionList reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TInstructionList
