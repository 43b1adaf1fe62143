package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.instruction.D2l;
import tom.library.adt.bytecode.types.instruction.Dadd;
import tom.library.adt.bytecode.types.instruction.Daload;
import tom.library.adt.bytecode.types.instruction.Dastore;
import tom.library.adt.bytecode.types.instruction.Dcmpg;
import tom.library.adt.bytecode.types.instruction.Dsub;
import tom.library.adt.bytecode.types.instruction.Dup;
import tom.library.adt.bytecode.types.instruction.Dup2;
import tom.library.adt.bytecode.types.instruction.Dup2_x1;
import tom.library.adt.bytecode.types.instruction.Dup2_x2;
import tom.library.adt.bytecode.types.instruction.F2l;
import tom.library.adt.bytecode.types.instruction.Fadd;
import tom.library.adt.bytecode.types.instruction.Faload;
import tom.library.adt.bytecode.types.instruction.Fastore;
import tom.library.adt.bytecode.types.instruction.Fcmpg;
import tom.library.adt.bytecode.types.instruction.Fload;
import tom.library.adt.bytecode.types.instruction.Fmul;
import tom.library.adt.bytecode.types.instruction.Fneg;
import tom.library.adt.bytecode.types.instruction.Frem;
import tom.library.adt.bytecode.types.instruction.Freturn;
import tom.library.adt.bytecode.types.instruction.I2d;
import tom.library.adt.bytecode.types.instruction.I2f;
import tom.library.adt.bytecode.types.instruction.I2l;
import tom.library.adt.bytecode.types.instruction.I2s;
import tom.library.adt.bytecode.types.instruction.Iadd;
import tom.library.adt.bytecode.types.instruction.Iaload;
import tom.library.adt.bytecode.types.instruction.Iand;
import tom.library.adt.bytecode.types.instruction.Iastore;
import tom.library.adt.bytecode.types.instruction.Iconst_0;
import tom.library.adt.bytecode.types.instruction.Iconst_1;
import tom.library.adt.bytecode.types.instruction.Iconst_2;
import tom.library.adt.bytecode.types.instruction.Iconst_3;
import tom.library.adt.bytecode.types.instruction.Iconst_4;
import tom.library.adt.bytecode.types.instruction.Iconst_5;
import tom.library.adt.bytecode.types.instruction.Iconst_m1;
import tom.library.adt.bytecode.types.instruction.If_icmpge;
import tom.library.adt.bytecode.types.instruction.If_icmpgt;
import tom.library.adt.bytecode.types.instruction.If_icmple;
import tom.library.adt.bytecode.types.instruction.If_icmplt;
import tom.library.adt.bytecode.types.instruction.Laload;
import tom.library.adt.bytecode.types.instruction.Land;
import tom.library.adt.bytecode.types.instruction.Lastore;
import tom.library.adt.bytecode.types.instruction.Lcmp;
import tom.library.adt.bytecode.types.instruction.Lconst_0;
import tom.library.adt.bytecode.types.instruction.Pop;
import tom.library.adt.bytecode.types.instruction.Pop2;
import tom.library.adt.bytecode.types.instruction.Ret;
import tom.library.adt.bytecode.types.instruction.Return;
import tom.library.adt.bytecode.types.instruction.Saload;
import tom.library.adt.bytecode.types.instruction.Sastore;
import tom.library.adt.bytecode.types.instruction.Sipush;
import tom.library.adt.bytecode.types.instruction.Swap;
import tom.library.adt.bytecode.types.instruction.Tableswitch;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the Instruction terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class Instruction extends BytecodeAbstractType
 {
  protected Instruction() {}
  /** returns true if the top symbol is 'D2l' */
  public boolean isD2l() { return false; }
  /** returns true if the top symbol is 'Dadd' */
  public boolean isDadd() { return false; }
  /** returns true if the top symbol is 'Daload' */
  public boolean isDaload() { return false; }
  /** returns true if the top symbol is 'Dastore' */
  public boolean isDastore() { return false; }
  /** returns true if the top symbol is 'Dcmpg' */
  public boolean isDcmpg() { return false; }
  /** returns true if the top symbol is 'Dsub' */
  public boolean isDsub() { return false; }
  /** returns true if the top symbol is 'Dup' */
  public boolean isDup() { return false; }
  /** returns true if the top symbol is 'Dup2' */
  public boolean isDup2() { return false; }
  /** returns true if the top symbol is 'Dup2_x1' */
  public boolean isDup2_x1() { return false; }
  /** returns true if the top symbol is 'Dup2_x2' */
  public boolean isDup2_x2() { return false; }
  /** returns true if the top symbol is 'F2l' */
  public boolean isF2l() { return false; }
  /** returns true if the top symbol is 'Fadd' */
  public boolean isFadd() { return false; }
  /** returns true if the top symbol is 'Faload' */
  public boolean isFaload() { return false; }
  /** returns true if the top symbol is 'Fastore' */
  public boolean isFastore() { return false; }
  /** returns true if the top symbol is 'Fcmpg' */
  public boolean isFcmpg() { return false; }
  /** returns true if the top symbol is 'Fload' */
  public boolean isFload() { return false; }
  /** returns true if the top symbol is 'Fmul' */
  public boolean isFmul() { return false; }
  /** returns true if the top symbol is 'Fneg' */
  public boolean isFneg() { return false; }
  /** returns true if the top symbol is 'Frem' */
  public boolean isFrem() { return false; }
  /** returns true if the top symbol is 'Freturn' */
  public boolean isFreturn() { return false; }
  /** returns true if the top symbol is 'I2d' */
  public boolean isI2d() { return false; }
  /** returns true if the top symbol is 'I2f' */
  public boolean isI2f() { return false; }
  /** returns true if the top symbol is 'I2l' */
  public boolean isI2l() { return false; }
  /** returns true if the top symbol is 'I2s' */
  public boolean isI2s() { return false; }
  /** returns true if the top symbol is 'Iadd' */
  public boolean isIadd() { return false; }
  /** returns true if the top symbol is 'Iaload' */
  public boolean isIaload() { return false; }
  /** returns true if the top symbol is 'Iand' */
  public boolean isIand() { return false; }
  /** returns true if the top symbol is 'Iastore' */
  public boolean isIastore() { return false; }
  /** returns true if the top symbol is 'Iconst_0' */
  public boolean isIconst_0() { return false; }
  /** returns true if the top symbol is 'Iconst_1' */
  public boolean isIconst_1() { return false; }
  /** returns true if the top symbol is 'Iconst_2' */
  public boolean isIconst_2() { return false; }
  /** returns true if the top symbol is 'Iconst_3' */
  public boolean isIconst_3() { return false; }
  /** returns true if the top symbol is 'Iconst_4' */
  public boolean isIconst_4() { return false; }
  /** returns true if the top symbol is 'Iconst_5' */
  public boolean isIconst_5() { return false; }
  /** returns true if the top symbol is 'Iconst_m1' */
  public boolean isIconst_m1() { return false; }
  /** returns true if the top symbol is 'If_icmpge' */
  public boolean isIf_icmpge() { return false; }
  /** returns true if the top symbol is 'If_icmpgt' */
  public boolean isIf_icmpgt() { return false; }
  /** returns true if the top symbol is 'If_icmple' */
  public boolean isIf_icmple() { return false; }
  /** returns true if the top symbol is 'If_icmplt' */
  public boolean isIf_icmplt() { return false; }
  /** returns true if the top symbol is 'Laload' */
  public boolean isLaload() { return false; }
  /** returns true if the top symbol is 'Land' */
  public boolean isLand() { return false; }
  /** returns true if the top symbol is 'Lastore' */
  public boolean isLastore() { return false; }
  /** returns true if the top symbol is 'Lcmp' */
  public boolean isLcmp() { return false; }
  /** returns true if the top symbol is 'Lconst_0' */
  public boolean isLconst_0() { return false; }
  /** returns true if the top symbol is 'Pop' */
  public boolean isPop() { return false; }
  /** returns true if the top symbol is 'Pop2' */
  public boolean isPop2() { return false; }
  /** returns true if the top symbol is 'Ret' */
  public boolean isRet() { return false; }
  /** returns true if the top symbol is 'Return' */
  public boolean isReturn() { return false; }
  /** returns true if the top symbol is 'Saload' */
  public boolean isSaload() { return false; }
  /** returns true if the top symbol is 'Sastore' */
  public boolean isSastore() { return false; }
  /** returns true if the top symbol is 'Sipush' */
  public boolean isSipush() { return false; }
  /** returns true if the top symbol is 'Swap' */
  public boolean isSwap() { return false; }
  /** returns true if the top symbol is 'Tableswitch' */
  public boolean isTableswitch() { return false; }
  /** returns the value of the slot 'dflt' */
  public LabelNode getdflt() {
    // Every slot getter and setter throws on this root; only the constructor classes that hold the
    // slot override it. Setters are declared to return an Instruction, but at this level they only
    // throw.
    throw new UnsupportedOperationException("This Instruction has no dflt");
  }
  public Instruction setdflt(LabelNode _arg) {
    throw new UnsupportedOperationException("This Instruction has no dflt");
  }
  /** returns the value of the slot 'label' */
  public LabelNode getlabel() {
    throw new UnsupportedOperationException("This Instruction has no label");
  }
  public Instruction setlabel(LabelNode _arg) {
    throw new UnsupportedOperationException("This Instruction has no label");
  }
  /** returns the value of the slot 'labels' */
  public LabelNodeList getlabels() {
    throw new UnsupportedOperationException("This Instruction has no labels");
  }
  public Instruction setlabels(LabelNodeList _arg) {
    throw new UnsupportedOperationException("This Instruction has no labels");
  }
  /** returns the value of the slot 'max' */
  public int getmax() {
    throw new UnsupportedOperationException("This Instruction has no max");
  }
  public Instruction setmax(int _arg) {
    throw new UnsupportedOperationException("This Instruction has no max");
  }
  /** returns the value of the slot 'min' */
  public int getmin() {
    throw new UnsupportedOperationException("This Instruction has no min");
  }
  public Instruction setmin(int _arg) {
    throw new UnsupportedOperationException("This Instruction has no min");
  }
  /** returns the value of the slot 'operand' */
  public int getoperand() {
    throw new UnsupportedOperationException("This Instruction has no operand");
  }
  public Instruction setoperand(int _arg) {
    throw new UnsupportedOperationException("This Instruction has no operand");
  }
  /** returns the value of the slot 'var' */
  public int getvar() {
    throw new UnsupportedOperationException("This Instruction has no var");
  }
  public Instruction setvar(int _arg) {
    throw new UnsupportedOperationException("This Instruction has no var");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Null at this level; only a subclass override yields a term.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static Instruction fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static Instruction fromString(String s) {
    // Any exception from parsing surfaces before matching starts.
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static Instruction fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static Instruction fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Convert once; every constructor below sees the same converted term and the same converter.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Instruction> results = new java.util.ArrayList<Instruction>();
    Instruction tmp;
    // Constructors are tried in this fixed order. Each returns null when the term is not its own,
    // and only a non-null answer is kept. The order matters only for ambiguous terms: the first
    // match in this list is the one returned, so reordering these blocks can change the result.
    tmp = D2l.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dadd.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Daload.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dastore.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dcmpg.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dsub.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dup.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dup2.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dup2_x1.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Dup2_x2.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = F2l.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Fadd.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Faload.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Fastore.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Fcmpg.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Fload.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Fmul.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Fneg.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Frem.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Freturn.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = I2d.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = I2f.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = I2l.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = I2s.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iadd.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iaload.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iand.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iastore.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_0.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_1.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_2.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_3.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_4.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_5.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Iconst_m1.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = If_icmpge.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = If_icmpgt.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = If_icmple.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = If_icmplt.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Laload.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Land.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Lastore.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Lcmp.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Lconst_0.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Pop.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Pop2.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Ret.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Return.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Saload.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Sastore.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Sipush.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Swap.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = Tableswitch.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // Zero matches: the term is rejected. One match: returned as is. Several: a warning lists
    // every candidate, and the earliest one tried, for example D2l before Dadd, is returned.
    switch(results.size()) {
      case 0:
        // The message shows the original term, not the converted one, so it reflects the caller's
        // input.
        throw new IllegalArgumentException(trm + " is not a Instruction");
      case 1:
        return results.get(0);
      default:
          // Logged under the name Instruction; the call still succeeds, so callers see only this
          // warning.
          java.util.logging.Logger.getLogger("Instruction").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.Instruction"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static Instruction fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static Instruction fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // length and reverse throw IllegalArgumentException here, unlike the slot accessors, which
      // throw UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public Instruction reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<Instruction> enumInstruction = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<Instruction> tmpenumInstruction = new Enumeration<Instruction>((LazyList<Finite<Instruction>>) null);
    public static Enumeration<Instruction> getEnumeration() {
      // Built on the first call only, then cached in enumInstruction.
      if (enumInstruction == null) {
        // One summand per operator, chained with plus and nested to the right, so D2l is outermost
        // and Tableswitch innermost. Most operators receive this sort's own placeholder,
        // tmpenumInstruction. Fload, Ret and Sipush receive the int enumeration from
        // Combinators.makeint(), and the four If_icmp operators receive the LabelNode placeholder.
        // Tableswitch is curried: it takes an int, another int, the LabelNode placeholder and the
        // LabelNodeList placeholder, one apply per argument, with a cast to F between steps.
        // tmpenumInstruction is not filled until the end of this block, so passing it lets the
        // sort be described before its parts exist. Adding an operator means adding a summand here
        // and one more closing parenthesis at the end.
        enumInstruction = ((Enumeration<Instruction>) D2l.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dadd.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Daload.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dastore.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dcmpg.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dsub.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dup.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dup2.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dup2_x1.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Dup2_x2.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) F2l.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Fadd.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Faload.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Fastore.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Fcmpg.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Fload.funMake().apply(Combinators.makeint())).
        plus(
        ((Enumeration<Instruction>) Fmul.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Fneg.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Frem.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Freturn.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) I2d.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) I2f.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) I2l.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) I2s.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iadd.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iaload.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iand.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iastore.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_0.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_1.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_2.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_3.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_4.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_5.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Iconst_m1.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) If_icmpge.funMake().apply(LabelNode.tmpenumLabelNode)).
        plus(
        ((Enumeration<Instruction>) If_icmpgt.funMake().apply(LabelNode.tmpenumLabelNode)).
        plus(
        ((Enumeration<Instruction>) If_icmple.funMake().apply(LabelNode.tmpenumLabelNode)).
        plus(
        ((Enumeration<Instruction>) If_icmplt.funMake().apply(LabelNode.tmpenumLabelNode)).
        plus(
        ((Enumeration<Instruction>) Laload.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Land.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Lastore.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Lcmp.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Lconst_0.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Pop.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Pop2.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Ret.funMake().apply(Combinators.makeint())).
        plus(
        ((Enumeration<Instruction>) Return.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Saload.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Sastore.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) Sipush.funMake().apply(Combinators.makeint())).
        plus(
        ((Enumeration<Instruction>) Swap.funMake().apply(tmpenumInstruction)).
        plus(
        ((Enumeration<Instruction>) ((F) ((F) ((F) Tableswitch.funMake().apply(Combinators.makeint())).apply(Combinators.makeint())).apply(LabelNode.tmpenumLabelNode)).apply(LabelNodeList.tmpenumLabelNodeList))))))))))))))))))))))))))))))))))))))))))))))))))))));
        // Called for their effect only; the returned enumerations are discarded. They run after
        // the chain above, which already holds the LabelNode and LabelNodeList placeholders.
        LabelNode.getEnumeration();
        LabelNodeList.getEnumeration();
        // Filled last, once enumInstruction holds the full sum. _1 reads the field when invoked,
        // not when created, so every summand built over tmpenumInstruction resolves to this same
        // enumeration, recursion included.
        tmpenumInstruction.p1 = new P1<LazyList<Finite<Instruction>>>() {
          public LazyList<Finite<Instruction>> _1() {return enumInstruction.parts();}}; 
      }
      return enumInstruction;
    }

}
