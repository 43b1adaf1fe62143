package tom.engine.adt.code.types.code;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Term with a single child of sort Instruction. Built only through make, since the constructor is
 * private; state is the child plus the hash cached from it.
 */
public final class InstructionToCode extends tom.engine.adt.code.types.Code implements Visitable {
  private static String symbolName = "InstructionToCode";

  private int hashCode; //We cache the hashCode

  private InstructionToCode() {}

  /**
   * Shared scratch instance: each make call overwrites its fields and then hands it to
   * factory.build.
   */
  private static InstructionToCode gomProto = new InstructionToCode();
  private  Instruction _AstInstruction;

  /**
   * Constructor that builds a term from its children
   *
   * @param _AstInstruction
   */
  public static InstructionToCode make( Instruction _AstInstruction) {
// The child is assigned first because hashFunction reads _AstInstruction to compute the hash.
gomProto.initHashCode( _AstInstruction);
return (InstructionToCode) factory.build(gomProto);

  }

  /**
   * Accepts an already computed hash, letting duplicate skip hashFunction.
   */
  private void init( Instruction _AstInstruction,int hashCode) {
this._AstInstruction=_AstInstruction;
     this.hashCode = hashCode;
  }
  private void initHashCode( Instruction _AstInstruction) {
this._AstInstruction=_AstInstruction;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "InstructionToCode";
  }

  /**
   * Returns the number of child of this node
   *
   * @return the arity of this symbol
   */
  private int getArity() {
    return 1;
  }

  /**
   * Creates a copy of this term
   * @return a duplicated term
   */
  public SharedObject duplicate() {
    // The copy holds the same child reference and the same cached hash.
    InstructionToCode clone = new InstructionToCode();
    clone.init( _AstInstruction,hashCode);
    return clone;
  }

  /**
   * Writes a textual representation of the term into the buffer
   *
   * @param buffer
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("InstructionToCode(");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares this term to a shared object by symbol name, then by children
   *
   * @param o the shared object to compare with
   * @return 0 if both terms are the same object, a negative or positive
         value otherwise
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Names separate the Code constructors; once they match, the cast below cannot fail.
    int symbCmp=symbolName().compareTo(ao.symbolName());if(symbCmp!=0) {return symbCmp;
    }
    /* compare children */
    InstructionToCode tco = (InstructionToCode) ao;
    int _AstInstructionCmp=_AstInstruction.compareToLPO(tco._AstInstruction);
    if (_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    // Thrown when distinct instances have children that compare equal, so 0 comes back only for
    // the identical object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares this term to a given object using a total order relation:
   * hashCode first, then symbol name, then children
   *
   * @param o the object to compare with
   * @return 0 if both terms are the same object, -1 if the term hashCode is smaller than
         o hashCode, 1 if it is greater, otherwise the result of comparing names or children.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Cached hashes decide first, so the order is not structural; name and child settle only equal
    // hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());if(symbCmp!=0) {return symbCmp;
    }
    /* compare children */
    InstructionToCode tco = (InstructionToCode) ao;
    int _AstInstructionCmp=_AstInstruction.compareTo(tco._AstInstruction);
    if (_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hashCode associated to this term
   *
   * @return the saved hashCode
   */
  public final int hashCode() { 
    return hashCode; 
  }

  /**
       * Compares two shared objects for equality
       *
       * @param obj the shared object to compare with 
       * 			 this
       * @return true is o is equivalent
   */
  public final boolean equivalent(SharedObject obj) { 
    if(obj instanceof InstructionToCode) {
      InstructionToCode peer = (InstructionToCode) obj;
      // Uses reference identity on the child: equal but distinct Instruction objects make the
      // nodes non-equivalent.
      return _AstInstruction ==  peer._AstInstruction;
    } else {
      return false;
    }
  }

  /** Returns true since this term is an InstructionToCode */
  public boolean  isInstructionToCode() {
    return true;
  }
/**
 * Access to  _AstInstruction
 *
 * @return the value of the field _AstInstruction 
 */
  public  Instruction getAstInstruction() {
    return _AstInstruction;
  }

/**
 * Return a term with its  _AstInstruction replaced by set_arg
 * @param set_arg the new subterm 
 */
  public tom.engine.adt.code.types.Code setAstInstruction( Instruction set_arg) {
     // Produces a new term through make; this term stays as it is.
     return make(set_arg);
  }

  /**
   * Transforms this term into an ATerm
   * @return a corresponding aterm.ATerm
   */
  public aterm.ATerm toATerm() {
    // The superclass result, when non-null, overrides the default encoding.
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    // Unquoted function symbol of arity 1, matching what fromTerm checks for.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[]{getAstInstruction().toATerm()});
  }

  /**
   * Transforms an ATerm into a tom.engine.adt.code.types.Code
   * @param trm an ATerm 
   * @return a corresponding tom.engine.adt.code.types.Code 
   */
  public static tom.engine.adt.code.types.Code fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The checks apply to whatever the converter returns, not the original argument.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Needs the static symbolName to equal symbolName() for toATerm output to be read back.
      // Non-applications, other names and quoted symbols give null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( Instruction.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  /**
   * Returns the number of children of this node
   * @return the arity of this symbol
   */
  public int getChildCount() { 
    return 1;
  }

  /**
   * Returns the ith child of this node
   * @param index the index of the desired child
   * @return a tom term representing the subterm
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0:
        return _AstInstruction;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Modifies a subterm
   * @param index the index of the modified child
   * @param v the new subterm
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0:
        // A v that is not an Instruction throws ClassCastException here.
        return make(( Instruction) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the children of this term
   * @param children a array containing all the subterms
   */
  public Visitable setChildren(Visitable[] children) {
    // Because of &&, an empty array fails the length test without touching children[0]. A mistyped
    // child raises IndexOutOfBoundsException as well.
    if(children.length == getChildCount() && children[0] instanceof  Instruction) {
      return make((Instruction) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a array containing all the children of this term
   * @return an array of tom terms containing all the subterm (arity>=1)
   */
  public Visitable[] getChildren() { 
    return new Visitable[]{_AstInstruction};
  }

  /**
   * Computes the hashCode associated to this term
   * @return an int that is the hashCode
   */
  protected int hashFunction() {
    int a,b,c;

    a = 0x9e3779b9;
    // Seed unique among the three constructors shown, so one child gives a different hash under
    // each wrapper.
    b = 229290240;
    c = getArity();

    // The hash is only as stable as the child's hashCode, which is read once here and then cached.
    a+= _AstInstruction.hashCode();

    // Every step wraps on overflow without error, e.g. Integer.MAX_VALUE + 1 gives
    // Integer.MIN_VALUE; >> is a signed shift.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);

    return c;
  }


  

    /**
     * Applies make to every Instruction drawn from the given enumeration, yielding one Code each,
     * then applies pay() to the result.
     */
    public static F<Enumeration<Instruction>, Enumeration<tom.engine.adt.code.types.Code>> funMake() { return
        new F<Enumeration<Instruction>, Enumeration<tom.engine.adt.code.types.Code>>() { public Enumeration<tom.engine.adt.code.types.Code> apply(Enumeration<Instruction> instructions) { return
        Enumeration.apply(Enumeration.singleton(new F<Instruction,tom.engine.adt.code.types.Code>() { public tom.engine.adt.code.types.Code apply(Instruction instruction) { return
        make(instruction); }}),instructions).pay()
;
      }};
    }}
