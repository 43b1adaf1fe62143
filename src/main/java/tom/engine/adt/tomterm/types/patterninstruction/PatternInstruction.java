/*
 * Represents one immutable node holding a pattern, the instruction tied to it and an option list,
 * always built through make so it is obtained from the shared factory. make fills the single
 * static proto, hashes it from its three children and passes it to factory.build, which works with
 * hashCode, equivalent and duplicate. Setters never mutate: each returns make's result with one
 * child replaced. The node converts to and from an ATerm application named PatternInstruction with
 * three arguments, and exposes its children by index for visitors.
 */
package tom.engine.adt.tomterm.types.patterninstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.Pattern;
import tom.library.sl.Visitable;

public final class PatternInstruction extends tom.engine.adt.tomterm.types.PatternInstruction
  implements Visitable
{
  private PatternInstruction() {}
  /**
   * Cached hash, either computed from the children by initHashCode or copied by init; hashCode
   * returns it without recomputing.
   */
  private int hashCode;

  /**
   * Template reused by every make call; its fields are overwritten each time, so it must not be
   * handed to callers itself.
   */
  private static PatternInstruction proto = new PatternInstruction();

  private  Pattern _Pattern;
  private  Instruction _Action;
  private  OptionList _Option;

  /**
   * initHashCode must run before build so the proto's fields and hash agree when the factory looks
   * for a matching node; matching goes through equivalent, which tests child identity.
   */
  public static PatternInstruction make(Pattern _Pattern, Instruction _Action, OptionList _Option) {

    // use the proto as a model
    proto.initHashCode( _Pattern,  _Action,  _Option);
    return (PatternInstruction) factory.build(proto);

  }

  /**
   * Copies fields together with an already known hash, so duplicate skips hashFunction.
   */
  private void init(Pattern _Pattern, Instruction _Action, OptionList _Option, int hashCode) {
    this._Pattern = _Pattern;
    this._Action = _Action;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(Pattern _Pattern, Instruction _Action, OptionList _Option) {
    this._Pattern = _Pattern;
    this._Action = _Action;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PatternInstruction";
  }

  /**
   * Arity of the ATerm function symbol; it must stay equal to the three arguments written by
   * toATerm and read by fromTerm.
   */
  private  int getArity() {
    return 3;
  }

  /**
   * Makes a fresh node with the proto's current fields and hash, so the object the factory keeps
   * is not the proto that the next make overwrites.
   */
  public SharedObject duplicate() {
    PatternInstruction clone = new PatternInstruction();
    clone.init(_Pattern, _Action, _Option, hashCode);
    return clone;
  }
    
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PatternInstruction(");
    _Pattern.toStringBuilder(buffer);
    buffer.append(",");
    _Action.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then Pattern, Action and Option in that order, each with its own
   * compareToLPO; the first nonzero result wins. The cast is reached only once the names are
   * equal.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    PatternInstruction tco = (PatternInstruction) ao;
    int _PatternCmp = _Pattern.compareToLPO(tco._Pattern);
    if(_PatternCmp != 0) { return _PatternCmp; }
    int _ActionCmp = _Action.compareToLPO(tco._Action);
    if(_ActionCmp != 0) { return _ActionCmp; }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) { return _OptionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, orders first by cached hash: with hashes 5 and 9 the result is -1 and no
   * child is looked at. Using a comparison instead of subtraction avoids int overflow for hashes
   * of opposite sign.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { 
      return (hashCode < ao.hashCode()) ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    PatternInstruction tco = (PatternInstruction) ao;
    int _PatternCmp = _Pattern.compareTo(tco._Pattern);
    if(_PatternCmp != 0) { return _PatternCmp; }
    int _ActionCmp = _Action.compareTo(tco._Action);
    if(_ActionCmp != 0) { return _ActionCmp; }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) { return _OptionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode; 
  }

  /**
   * Children are compared by reference, not equals: nodes are equivalent only when they hold the
   * very same Pattern, Action and Option objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof PatternInstruction) {
      PatternInstruction peer = (PatternInstruction) obj;
      return (( ( (_Pattern == peer._Pattern)) && ( (_Action == peer._Action)) && ( (_Option == peer._Option)) ));
    } else {
      return false;
    }
  }
  public  boolean isPatternInstruction()
  {
    return true;
  }

  public  Pattern getPattern()
  {
    return _Pattern;
  }

  /**
   * Builds a new node through make; the receiver keeps its old Pattern.
   */
  public  tom.engine.adt.tomterm.types.PatternInstruction setPattern( Pattern set_arg)
  {
    return PatternInstruction.make(set_arg, _Action, _Option);
  }

  public  Instruction getAction()
  {
    return _Action;
  }

  public  tom.engine.adt.tomterm.types.PatternInstruction setAction( Instruction set_arg)
  {
    return PatternInstruction.make(_Pattern, set_arg, _Option);
  }

  public  OptionList getOption()
  {
    return _Option;
  }

  public  tom.engine.adt.tomterm.types.PatternInstruction setOption( OptionList set_arg)
  {
    return PatternInstruction.make(_Pattern, _Action, set_arg);
  }

  /**
   * Writes an unquoted application of arity three, converting each child recursively in the order
   * Pattern, Action, Option.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{getPattern().toATerm(), getAction().toATerm(), getOption().toATerm()});
  }

  /**
   * Returns null when the term is not an application or its name differs from symbolName;
   * otherwise rebuilds arguments 0 to 2 and passes them to make.
   */
  public static tom.engine.adt.tomterm.types.PatternInstruction fromTerm(ATerm trm)
  {

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) { 
        return PatternInstruction.make(Pattern.fromTerm(appl.getArgument(0)), Instruction.fromTerm(appl.getArgument(1)), OptionList.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount()
  {
    return 3;
  }

  /**
   * Index 0 is Pattern, 1 is Action, 2 is Option; any other index throws.
   */
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return getPattern();
      case 1: return getAction();
      case 2: return getOption();
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces one child by building a new node; a visitable of the wrong type for its index fails
   * at the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v)
  {
    switch(index)
    {
      case 0: return setPattern((Pattern)v);
      case 1: return setAction((Instruction)v);
      case 2: return setOption((OptionList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] childs)
  {
    if (childs.length== 3) {
      return PatternInstruction.make((Pattern)childs[0], (Instruction)childs[1], (OptionList)childs[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[3]; 
    children[0] = getPattern();
    children[1] = getAction();
    children[2] = getOption();
    return children;
  }

  /**
   * Packs the child hashes into a: Pattern's shifted left 16 bits, Action's 8, Option's unshifted,
   * so a Pattern hash of 1 adds 65536. c starts at the arity 3; the rounds below mix a, b and c
   * and c is returned, with all arithmetic wrapping in int.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x42b57700;

    c = 3;
    a +=  (_Pattern.hashCode() << 16);
    a +=  (_Action.hashCode() << 8);
    a +=  (_Option.hashCode());

    // Each line subtracts two words from the third and xors in a shifted copy, spreading every
    // input bit across the result.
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

}
