/*
 * Defines an immutable, shared three-child instruction node holding an instruction, one positive
 * pattern and a list of negative patterns. Every node is built through make, which loads the
 * static proto with the children and their mixed hash and passes it to the shared factory.
 * duplicate gives the factory a separate copy, so proto itself can be refilled by the next make.
 * Setters, setChildAt and setChildren return new nodes through make instead of changing fields,
 * and equivalent compares children by reference. ATerm conversion, string output and child access
 * all use the same fixed child order.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternList;
import tom.library.sl.Visitable;

public final class TypedAction extends tom.engine.adt.tominstruction.types.Instruction implements Visitable  {

  /**
   * Private constructor: outside code gets instances only from make, and this class creates them
   * only for proto and in duplicate.
   */
  private TypedAction() {}
  /**
   * Single reusable prototype: each make call overwrites its three children and hash before
   * building, so its contents mean something only during that call.
   */
  private static tom.engine.adt.tominstruction.types.instruction.TypedAction proto = new tom.engine.adt.tominstruction.types.instruction.TypedAction();
  public static tom.engine.adt.tominstruction.types.instruction.TypedAction make(tom.engine.adt.tominstruction.types.Instruction _AstInstruction, tom.engine.adt.tomterm.types.Pattern _PositivePattern, tom.engine.adt.tomterm.types.PatternList _NegativePatternList) {
    // Fields and hash must be set before build, because the factory looks for a stored equal node
    // by proto's hashCode and equivalent.
    proto.initHashCode( _AstInstruction,  _PositivePattern,  _NegativePatternList);
    return (tom.engine.adt.tominstruction.types.instruction.TypedAction) factory.build(proto);

  }
  /**
   * Sets the fields with a hash that is already known, which lets duplicate copy a node without
   * running hashFunction again.
   */
  private void init(tom.engine.adt.tominstruction.types.Instruction _AstInstruction, tom.engine.adt.tomterm.types.Pattern _PositivePattern, tom.engine.adt.tomterm.types.PatternList _NegativePatternList, int hashCode) {
    this._AstInstruction=_AstInstruction;
    this._PositivePattern=_PositivePattern;
    this._NegativePatternList=_NegativePatternList;
    this.hashCode=hashCode;
  }
  /**
   * The children are assigned first because hashFunction reads them to derive the hash stored
   * last.
   */
  private void initHashCode(tom.engine.adt.tominstruction.types.Instruction _AstInstruction, tom.engine.adt.tomterm.types.Pattern _PositivePattern, tom.engine.adt.tomterm.types.PatternList _NegativePatternList) {
    this._AstInstruction=_AstInstruction;
    this._PositivePattern=_PositivePattern;
    this._NegativePatternList=_NegativePatternList;
    this.hashCode=hashFunction();
  }

  @Override
  public String symbolName() {
    return "TypedAction";
  }

  /**
   * Arity 3 matches the child count; it is used for the ATerm function symbol and as the start
   * value of c in hashFunction.
   */
  private int getArity() {
    return 3;
  }

  /**
   * Copies the children by reference together with the cached hash; the children themselves are
   * not cloned.
   */
  public SharedObject duplicate() {
    tom.engine.adt.tominstruction.types.instruction.TypedAction clone = new tom.engine.adt.tominstruction.types.instruction.TypedAction();
    clone.init(_AstInstruction, _PositivePattern, _NegativePatternList, hashCode);
    return clone;
  }
  
  /**
   * Writes TypedAction(instruction,pattern,list) with no spaces, each child rendering itself in
   * place, in field order.
   */
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TypedAction(");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(",");
    _PositivePattern.toStringBuilder(buffer);
    buffer.append(",");
    _NegativePatternList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Cached hash, computed once from the children by initHashCode; hashCode returns it without
   * recomputing.
   */
  private int hashCode;
  private Instruction _AstInstruction;
  private Pattern _PositivePattern;
  private PatternList _NegativePatternList;

  /**
   * Orders first by symbol name, then the children left to right, each by its own compareToLPO. A
   * node of another instruction constructor returns at the name step, before the cast to
   * TypedAction. For example, two TypedAction nodes with equal instructions but different positive
   * patterns get the result of the pattern comparison. If all three children compare equal but the
   * objects differ, it throws RuntimeException.
   */
  @Override
  public int compareToLPO(Object o) {
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if (ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    tom.engine.adt.tominstruction.types.instruction.TypedAction tco = (tom.engine.adt.tominstruction.types.instruction.TypedAction) ao;
    {
      int _AstInstructionCmp= _AstInstruction.compareToLPO(tco._AstInstruction) ;
      if (_AstInstructionCmp != 0) { return _AstInstructionCmp; }
    }
    {
      int _PositivePatternCmp= _PositivePattern.compareToLPO(tco._PositivePattern) ;
      if (_PositivePatternCmp != 0) { return _PositivePatternCmp; }
    }
    {
      int _NegativePatternListCmp= _NegativePatternList.compareToLPO(tco._NegativePatternList) ;
      if (_NegativePatternListCmp != 0) { return _NegativePatternListCmp; }
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, this order is not structural: the cached hashes decide first.
   */
  @Override
  public int compareTo(Object o) {
    tom.engine.adt.tominstruction.TomInstructionAbstractType ao = (tom.engine.adt.tominstruction.TomInstructionAbstractType) o;
    if (ao == this) { return 0; }
    // With hashes 5 and 9, this node sorts first whatever its children. Only equal hashes fall
    // through to the name and child comparisons.
    if (hashCode != ao.hashCode()) { return (hashCode < ao.hashCode())?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    tom.engine.adt.tominstruction.types.instruction.TypedAction tco = (tom.engine.adt.tominstruction.types.instruction.TypedAction) ao;
    {
      int _AstInstructionCmp= _AstInstruction.compareTo(tco._AstInstruction) ;
      if (_AstInstructionCmp != 0) { return _AstInstructionCmp; }
    }
    {
      int _PositivePatternCmp= _PositivePattern.compareTo(tco._PositivePattern) ;
      if (_PositivePatternCmp != 0) { return _PositivePatternCmp; }
    }
    {
      int _NegativePatternListCmp= _NegativePatternList.compareTo(tco._NegativePatternList) ;
      if (_NegativePatternListCmp != 0) { return _NegativePatternListCmp; }
    }
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public final int hashCode() {
    return hashCode;
  }

  /**
   * True only for another TypedAction whose three children are the very same objects. This matches
   * structural equality as long as the children are themselves shared instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof tom.engine.adt.tominstruction.types.instruction.TypedAction) {
      tom.engine.adt.tominstruction.types.instruction.TypedAction peer = (tom.engine.adt.tominstruction.types.instruction.TypedAction) obj;
      return (_AstInstruction==peer._AstInstruction) && (_PositivePattern==peer._PositivePattern) && (_NegativePatternList==peer._NegativePatternList);    }    return false;
  }

  /**
   * isTypedAction() corresponds to the TOM question operator
   */
  @Override
  public boolean isTypedAction() {
    return true;
  }

  /**
   * getAstInstruction() corresponds to the TOM accesor operator
   */
  @Override
  public tom.engine.adt.tominstruction.types.Instruction getAstInstruction() {
    return _AstInstruction;
  }

  /**
   * setAstInstruction() corresponds to the TOM mutator operator
   */
  @Override
  public tom.engine.adt.tominstruction.types.Instruction setAstInstruction(tom.engine.adt.tominstruction.types.Instruction set_arg) {
    // Builds a new node through make with the instruction replaced; this node keeps its old child.
    return make(set_arg, _PositivePattern, _NegativePatternList);
  }

  /**
   * getPositivePattern() corresponds to the TOM accesor operator
   */
  @Override
  public tom.engine.adt.tomterm.types.Pattern getPositivePattern() {
    return _PositivePattern;
  }

  /**
   * setPositivePattern() corresponds to the TOM mutator operator
   */
  @Override
  public tom.engine.adt.tominstruction.types.Instruction setPositivePattern(tom.engine.adt.tomterm.types.Pattern set_arg) {
    // Same as the other setters: a new node with only the positive pattern replaced, built through
    // the factory.
    return make(_AstInstruction, set_arg, _NegativePatternList);
  }

  /**
   * getNegativePatternList() corresponds to the TOM accesor operator
   */
  @Override
  public tom.engine.adt.tomterm.types.PatternList getNegativePatternList() {
    return _NegativePatternList;
  }

  /**
   * setNegativePatternList() corresponds to the TOM mutator operator
   */
  @Override
  public tom.engine.adt.tominstruction.types.Instruction setNegativePatternList(tom.engine.adt.tomterm.types.PatternList set_arg) {
    // Returns a new node carrying the given negative list; the instruction and the positive
    // pattern are reused by reference.
    return make(_AstInstruction, _PositivePattern, set_arg);
  }

  /**
   * toATerm() transforms this term to its ATerm (aterm.pure) representation.
   */
  @Override
  public ATerm toATerm() {
    // The function symbol takes its name from symbolName, arity 3 and false for quoting. Each
    // child converts itself recursively, so the arguments follow the toStringBuilder order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{ getAstInstruction().toATerm(), getPositivePattern().toATerm(), getNegativePatternList().toATerm() });
  }

  /**
   * fromTerm() transforms a (shared) ATerm into a shared Instruction
   */
  public static tom.engine.adt.tominstruction.types.Instruction fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter may rewrite the term before it is matched, so the name check sees the
    // converted term.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the head name is compared with proto's symbol name. Arguments 0, 1 and 2 are then
      // converted by the fromTerm of their own sorts.
      if(proto.symbolName().equals(appl.getName())) {
          return tom.engine.adt.tominstruction.types.instruction.TypedAction.make(tom.engine.adt.tominstruction.types.Instruction.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.tomterm.types.Pattern.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tomterm.types.PatternList.fromTerm(appl.getArgument(2), atConv) );
      }
    }
    // Returned for a term that is not an application or whose head name is different.
    return null;
  }
  public int getChildCount() {
    return 3;
  }
  /**
   * Index 0 is the instruction, 1 the positive pattern and 2 the negative list; any other index
   * throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstInstruction;
      case 1: return _PositivePattern;
      case 2: return _NegativePatternList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Returns a new node with one child replaced. v must be of that slot's sort, or the cast throws
   * ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: return make((tom.engine.adt.tominstruction.types.Instruction) v, _PositivePattern, _NegativePatternList);
      case 1: return make(_AstInstruction, (tom.engine.adt.tomterm.types.Pattern) v, _NegativePatternList);
      case 2: return make(_AstInstruction, _PositivePattern, (tom.engine.adt.tomterm.types.PatternList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    // Accepts only an array of exactly three children, in getChildAt order; any other length
    // throws IndexOutOfBoundsException.
    if(childs.length == 3) {
      return make((tom.engine.adt.tominstruction.types.Instruction) childs[0], (tom.engine.adt.tomterm.types.Pattern) childs[1], (tom.engine.adt.tomterm.types.PatternList) childs[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array is made on each call, so writing into it does not change this node.
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[3];
    childs[0] = _AstInstruction;
    childs[1] = _PositivePattern;
    childs[2] = _NegativePatternList;
    return childs;
  }
  protected int hashFunction() {
    int a, b, c;
    // Two fixed constants seed a and b, and c starts at the arity, 3.
    a = 0x9e3779b9;
    b = 0x44e56a00;
    c = getArity();
    // Child hashes are added at shifts 16, 8 and 0, so equal hashes in different slots still give
    // different sums. With child hashes 1, 1 and 1 the added amount is 65536 + 256 + 1 = 65793,
    // and larger values wrap as 32-bit int arithmetic.
    a+= _AstInstruction.hashCode() << 16;
    a+= _PositivePattern.hashCode() << 8;
    a+= _NegativePatternList.hashCode();
    // mix the three values
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12); 
    b -= c; b -= a; b ^= (a<<16); 
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // Only c is returned, after the last round has folded a and b into it.
    return c;
  }
} // TypedAction
