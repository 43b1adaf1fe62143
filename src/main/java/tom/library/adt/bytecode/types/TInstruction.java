/*
 * Abstract base for the instruction sort of the bytecode term model: it gives every instruction
 * operator default answers and turns ATerms back into typed instructions. Each isX test answers
 * false and each slot getter or setter throws UnsupportedOperationException, so a caller should
 * check the matching test before reading an operand. fromString and fromStream parse text or a
 * stream into an ATerm with the inherited atermFactory and hand it to fromTerm. fromTerm tries
 * each operator's own fromTerm in a fixed order and returns the first non-null result. length and
 * reverse always throw, since an instruction is not a list.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.tinstruction.Aaload;
import tom.library.adt.bytecode.types.tinstruction.Aastore;
import tom.library.adt.bytecode.types.tinstruction.Aconst_null;
import tom.library.adt.bytecode.types.tinstruction.Aload;
import tom.library.adt.bytecode.types.tinstruction.Anchor;
import tom.library.adt.bytecode.types.tinstruction.Anewarray;
import tom.library.adt.bytecode.types.tinstruction.Areturn;
import tom.library.adt.bytecode.types.tinstruction.Arraylength;
import tom.library.adt.bytecode.types.tinstruction.Astore;
import tom.library.adt.bytecode.types.tinstruction.Athrow;
import tom.library.adt.bytecode.types.tinstruction.Baload;
import tom.library.adt.bytecode.types.tinstruction.Bastore;
import tom.library.adt.bytecode.types.tinstruction.Bipush;
import tom.library.adt.bytecode.types.tinstruction.Caload;
import tom.library.adt.bytecode.types.tinstruction.Castore;
import tom.library.adt.bytecode.types.tinstruction.Dadd;
import tom.library.adt.bytecode.types.tinstruction.Daload;
import tom.library.adt.bytecode.types.tinstruction.Dastore;
import tom.library.adt.bytecode.types.tinstruction.Dcmpg;
import tom.library.adt.bytecode.types.tinstruction.Ifge;
import tom.library.adt.bytecode.types.tinstruction.Ifgt;
import tom.library.adt.bytecode.types.tinstruction.Ifle;
import tom.library.adt.bytecode.types.tinstruction.Iflt;
import tom.library.adt.bytecode.types.tinstruction.Laload;
import tom.library.adt.bytecode.types.tinstruction.Land;
import tom.library.adt.bytecode.types.tinstruction.Lastore;
import tom.library.adt.bytecode.types.tinstruction.Lcmp;
import tom.library.adt.bytecode.types.tinstruction.Lconst_0;
import tom.library.adt.bytecode.types.tinstruction.Lconst_1;
import tom.library.adt.bytecode.types.tinstruction.Lrem;
import tom.library.adt.bytecode.types.tinstruction.Lreturn;
import tom.library.adt.bytecode.types.tinstruction.Lshl;
import tom.library.adt.bytecode.types.tinstruction.Lshr;
import tom.library.adt.bytecode.types.tinstruction.Lstore;
import tom.library.adt.bytecode.types.tinstruction.Lsub;
import tom.library.adt.bytecode.types.tinstruction.Swap;
import tom.library.adt.bytecode.types.tinstruction.Tableswitch;
import tom.library.sl.VisitFailure;

/**
 * Sort for instructions; each operator is one opcode, some with an int, string or label operand.
 */
public abstract class TInstruction extends BytecodeAbstractType { 

  /**
   * Double dispatch: hands this instance to the visitor's TInstruction case and returns whatever
   * that visit returns; a VisitFailure from the visitor passes straight through.
   */
  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TInstruction(this);
  }
  /**
   * Default for every operator test below: false here, so only a subclass that overrides a test
   * can answer true for it.
   */
  public boolean isAaload() { return  false; }
  public boolean isAastore() { return  false; }
  public boolean isAconst_null() { return  false; }
  public boolean isAload() { return  false; }
  public boolean isAnchor() { return  false; }
  public boolean isAnewarray() { return  false; }
  public boolean isAreturn() { return  false; }
  public boolean isArraylength() { return  false; }
  public boolean isAstore() { return  false; }
  public boolean isAthrow() { return  false; }
  public boolean isBaload() { return  false; }
  public boolean isBastore() { return  false; }
  public boolean isBipush() { return  false; }
  public boolean isCaload() { return  false; }
  public boolean isCastore() { return  false; }
  public boolean isDadd() { return  false; }
  public boolean isDaload() { return  false; }
  public boolean isDastore() { return  false; }
  public boolean isDcmpg() { return  false; }
  public boolean isIfge() { return  false; }
  public boolean isIfgt() { return  false; }
  public boolean isIfle() { return  false; }
  public boolean isIflt() { return  false; }
  public boolean isLaload() { return  false; }
  public boolean isLand() { return  false; }
  public boolean isLastore() { return  false; }
  public boolean isLcmp() { return  false; }
  public boolean isLconst_0() { return  false; }
  public boolean isLconst_1() { return  false; }
  public boolean isLrem() { return  false; }
  public boolean isLreturn() { return  false; }
  public boolean isLshl() { return  false; }
  public boolean isLshr() { return  false; }
  public boolean isLstore() { return  false; }
  public boolean isLsub() { return  false; }
  public boolean isSwap() { return  false; }
  public boolean isTableswitch() { return  false; }

  /**
   * Slot accessors for var, label, typeDesc, operand, min, max, dflt and labels all throw here;
   * calling one on an instruction whose class does not override it fails with
   * UnsupportedOperationException rather than returning a default.
   */
  public int getvar() {
    throw new  UnsupportedOperationException("This TInstruction has no var");
  }

  /**
   * Declared to return a TInstruction, so the call's result is what a caller keeps; on this base
   * it never returns and always throws.
   */
  public TInstruction setvar(int _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no var");
  }
  public TLabel getlabel() {
    throw new  UnsupportedOperationException("This TInstruction has no label");
  }

  public TInstruction setlabel(TLabel _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no label");
  }
  public String gettypeDesc() {
    throw new  UnsupportedOperationException("This TInstruction has no typeDesc");
  }

  public TInstruction settypeDesc(String _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no typeDesc");
  }
  /**
   * operand, min and max are int slots like var, and their getters and setters throw here just the
   * same.
   */
  public int getoperand() {
    throw new  UnsupportedOperationException("This TInstruction has no operand");
  }

  public TInstruction setoperand(int _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no operand");
  }
  public int getmin() {
    throw new  UnsupportedOperationException("This TInstruction has no min");
  }

  public TInstruction setmin(int _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no min");
  }
  public int getmax() {
    throw new  UnsupportedOperationException("This TInstruction has no max");
  }

  public TInstruction setmax(int _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no max");
  }
  public TLabel getdflt() {
    throw new  UnsupportedOperationException("This TInstruction has no dflt");
  }

  public TInstruction setdflt(TLabel _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no dflt");
  }
  /**
   * labels is the only slot typed as a list, a TLabelList, next to the single TLabel slots label
   * and dflt.
   */
  public TLabelList getlabels() {
    throw new  UnsupportedOperationException("This TInstruction has no labels");
  }

  public TInstruction setlabels(TLabelList _arg) {
     throw new  UnsupportedOperationException("This TInstruction has no labels");
  }

  /**
   * Tries each operator's fromTerm in turn, where a null means that operator did not accept the
   * term. The first non-null result is returned at once, so if two operators accepted the same
   * term, the earlier one in this chain would win.
   */
  public static  TInstruction fromTerm(ATerm trm) {
    TInstruction tmp;
    // Operators are tried in alphabetical order, Aaload first and Tableswitch last; a new operator
    // needs its own test added to this chain, or fromTerm will reject its terms.
    tmp = Aaload.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Aastore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Aconst_null.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Aload.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Anchor.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Anewarray.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Areturn.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Arraylength.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Astore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Athrow.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Baload.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Bastore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Bipush.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Caload.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Castore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Dadd.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Daload.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Dastore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Dcmpg.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Ifge.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Ifgt.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Ifle.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Iflt.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Laload.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Land.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lastore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lcmp.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lconst_0.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lconst_1.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lrem.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lreturn.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lshl.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lshr.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lstore.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Lsub.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Swap.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    tmp = Tableswitch.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    // Reached only when every operator returned null; the message embeds the term's text so the
    // rejected input can be seen.
    throw new IllegalArgumentException("This is not a TInstruction " + trm);  
  }

  /**
   * Parses s into an ATerm with the inherited atermFactory, then decodes it; text that parses but
   * matches no operator ends in fromTerm's IllegalArgumentException.
   */
  public static TInstruction fromString(String s) {
    return TInstruction.fromTerm(atermFactory.parse(s));
  }

  /**
   * Reads one term from the stream; an IOException from reading propagates before any decoding is
   * attempted.
   */
  public static TInstruction fromStream(InputStream stream) throws IOException {
    return TInstruction.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * An instruction is not a list, so length throws; it throws IllegalArgumentException, not the
   * UnsupportedOperationException the slot accessors use, which matters to callers that catch only
   * one of them.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  /**
   * Like length, reverse always throws IllegalArgumentException for this non-list sort.
   */
  public TInstruction reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TInstruction
