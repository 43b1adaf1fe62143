/*
 * Represents a nonempty list cell: one pattern-instruction head plus the rest of the list as its
 * tail, always built through make so it comes from the shared factory. make loads the static
 * proto, hashes it from head and tail and passes it to factory.build, which works with hashCode,
 * equivalent and duplicate. Setters return new cells instead of changing this one. toATerm and
 * fromTerm recurse through head and tail, so a whole list is written and read back one cell at a
 * time.
 */
package tom.engine.adt.tomterm.types.patterninstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.PatternInstruction;
import tom.engine.adt.tomterm.types.PatternInstructionList;
import tom.library.sl.Visitable;

public final class ConsconcPatternInstruction extends concPatternInstruction
  implements Visitable
{
  private ConsconcPatternInstruction() {}
  /**
   * Cached hash, computed from head and tail by initHashCode or copied by init; hashCode returns
   * it directly.
   */
  private int hashCode;

  /**
   * Template overwritten on every make call, so it must not be handed to callers itself.
   */
  private static ConsconcPatternInstruction proto = new ConsconcPatternInstruction();

  private  PatternInstruction _HeadconcPatternInstruction;
  private  PatternInstructionList _TailconcPatternInstruction;

  /**
   * Fields and hash are set on the proto before build, so the factory compares a consistent
   * candidate against the cells it already holds.
   */
  public static ConsconcPatternInstruction make(PatternInstruction _HeadconcPatternInstruction, PatternInstructionList _TailconcPatternInstruction) {

    // use the proto as a model
    proto.initHashCode( _HeadconcPatternInstruction,  _TailconcPatternInstruction);
    return (ConsconcPatternInstruction) factory.build(proto);

  }

  /**
   * Takes a known hash so duplicate avoids running hashFunction again.
   */
  private void init(PatternInstruction _HeadconcPatternInstruction, PatternInstructionList _TailconcPatternInstruction, int hashCode) {
    this._HeadconcPatternInstruction = _HeadconcPatternInstruction;
    this._TailconcPatternInstruction = _TailconcPatternInstruction;
    this.hashCode = hashCode;
  }

  private void initHashCode(PatternInstruction _HeadconcPatternInstruction, PatternInstructionList _TailconcPatternInstruction) {
    this._HeadconcPatternInstruction = _HeadconcPatternInstruction;
    this._TailconcPatternInstruction = _TailconcPatternInstruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcPatternInstruction";
  }

  /**
   * Must stay equal to the two arguments toATerm writes and fromTerm reads.
   */
  private  int getArity() {
    return 2;
  }

  /**
   * Copies the proto's head, tail and hash into a new cell, so the object the factory keeps does
   * not change when the next make overwrites proto.
   */
  public SharedObject duplicate() {
    ConsconcPatternInstruction clone = new ConsconcPatternInstruction();
    clone.init(_HeadconcPatternInstruction, _TailconcPatternInstruction, hashCode);
    return clone;
  }
    

  /**
   * Compares head before tail, so two lists with the same first element are ordered by their
   * tails, recursively down the list; the cast runs only once the symbol names are equal.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcPatternInstruction tco = (ConsconcPatternInstruction) ao;
    int _HeadconcPatternInstructionCmp = _HeadconcPatternInstruction.compareToLPO(tco._HeadconcPatternInstruction);
    if(_HeadconcPatternInstructionCmp != 0) { return _HeadconcPatternInstructionCmp; }
    int _TailconcPatternInstructionCmp = _TailconcPatternInstruction.compareToLPO(tco._TailconcPatternInstruction);
    if(_TailconcPatternInstructionCmp != 0) { return _TailconcPatternInstructionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash first: hashes 5 and 9 give -1 without touching head or tail. Only equal
   * hashes fall through to the name, head and tail comparisons.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { 
      return (hashCode < ao.hashCode()) ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcPatternInstruction tco = (ConsconcPatternInstruction) ao;
    int _HeadconcPatternInstructionCmp = _HeadconcPatternInstruction.compareTo(tco._HeadconcPatternInstruction);
    if(_HeadconcPatternInstructionCmp != 0) { return _HeadconcPatternInstructionCmp; }
    int _TailconcPatternInstructionCmp = _TailconcPatternInstruction.compareTo(tco._TailconcPatternInstruction);
    if(_TailconcPatternInstructionCmp != 0) { return _TailconcPatternInstructionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode; 
  }

  /**
   * Two cells are equivalent only when they hold the very same head object and the very same tail
   * object, so a match costs two reference checks however long the list is.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcPatternInstruction) {
      ConsconcPatternInstruction peer = (ConsconcPatternInstruction) obj;
      return (( ( (_HeadconcPatternInstruction == peer._HeadconcPatternInstruction)) && ( (_TailconcPatternInstruction == peer._TailconcPatternInstruction)) ));
    } else {
      return false;
    }
  }
  public  boolean isConsconcPatternInstruction()
  {
    return true;
  }

  public  PatternInstruction getHeadconcPatternInstruction()
  {
    return _HeadconcPatternInstruction;
  }

  /**
   * Returns a new cell that reuses the current tail; the list after the head is not rebuilt and
   * this cell is unchanged.
   */
  public  PatternInstructionList setHeadconcPatternInstruction( PatternInstruction set_arg)
  {
    return ConsconcPatternInstruction.make(set_arg, _TailconcPatternInstruction);
  }

  public  PatternInstructionList getTailconcPatternInstruction()
  {
    return _TailconcPatternInstruction;
  }

  /**
   * Returns a new cell with the same head and the given tail.
   */
  public  PatternInstructionList setTailconcPatternInstruction( PatternInstructionList set_arg)
  {
    return ConsconcPatternInstruction.make(_HeadconcPatternInstruction, set_arg);
  }

  /**
   * A list of elements x and y becomes ConsconcPatternInstruction(x, ConsconcPatternInstruction(y,
   * rest)), with each element and the final tail converted recursively.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{getHeadconcPatternInstruction().toATerm(), getTailconcPatternInstruction().toATerm()});
  }

  /**
   * Returns null when the term is not an application or its name differs; the tail goes through
   * PatternInstructionList.fromTerm, so any list variant can stand there.
   */
  public static PatternInstructionList fromTerm(ATerm trm)
  {

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) { 
        return make(PatternInstruction.fromTerm(appl.getArgument(0)), PatternInstructionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount()
  {
    return 2;
  }

  /**
   * Index 0 is the head, 1 the tail; any other index throws.
   */
  public Visitable getChildAt(int index)
  {
    switch(index)
    {
      case 0: return getHeadconcPatternInstruction();
      case 1: return getTailconcPatternInstruction();
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a new cell with one child replaced; a value of the wrong type for its index fails at
   * the cast.
   */
  public Visitable setChildAt(int index, Visitable v)
  {
    switch(index)
    {
      case 0: return setHeadconcPatternInstruction((PatternInstruction)v);
      case 1: return setTailconcPatternInstruction((PatternInstructionList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Needs exactly two entries, head then tail; any other length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs)
  {
    if (childs.length== 2) {
      return ConsconcPatternInstruction.make((PatternInstruction)childs[0], (PatternInstructionList)childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[2]; 
    children[0] = getHeadconcPatternInstruction();
    children[1] = getTailconcPatternInstruction();
    return children;
  }

  /**
   * Adds the head's hash shifted left 8 bits and the tail's hash unshifted into a, so a head hash
   * of 1 contributes 256; c starts at the arity 2 and the rounds below mix the three words into c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x30457900;

    c = 2;
    a +=  (_HeadconcPatternInstruction.hashCode() << 8);
    a +=  (_TailconcPatternInstruction.hashCode());

    // Each line subtracts two words from the third and xors in a shifted copy, with int arithmetic
    // wrapping.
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
