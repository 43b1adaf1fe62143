/*
 * Represents the empty pattern-instruction list as one node with no children. Its hash is computed
 * once when the class loads and its proto passes through factory.build at the same time, so make
 * returns that one stored object on every call. It converts to an ATerm application with no
 * arguments and back.
 */
package tom.engine.adt.tomterm.types.patterninstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.PatternInstructionList;
import tom.library.sl.Visitable;

public final class EmptyconcPatternInstruction extends concPatternInstruction
  implements Visitable
{
  private EmptyconcPatternInstruction() {}

  /**
   * Must be declared before proto: static fields initialize in textual order, so hashCode already
   * returns this value rather than 0 when proto is handed to factory.build.
   */
  private static int hashCode = hashFunction();
  /**
   * The stored instance that make returns directly, without calling the factory again.
   */
  private static EmptyconcPatternInstruction proto = (EmptyconcPatternInstruction) factory.build(new EmptyconcPatternInstruction());

  public static EmptyconcPatternInstruction make() {
    return proto;
  }

  public String symbolName() {
    return "EmptyconcPatternInstruction";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * With no fields and a static hash, a bare new instance is a complete copy.
   */
  public SharedObject duplicate() {
    return new EmptyconcPatternInstruction();
  }
    

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash first, then by symbol name, so an empty list sorts against cells by their
   * hashes.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { 
      return (hashCode < ao.hashCode()) ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode; 
  }

  /**
   * Every empty-list node is equivalent to every other, since there are no children to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcPatternInstruction) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isEmptyconcPatternInstruction()
  {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{});
  }

  /**
   * Returns the shared instance when the name matches and null otherwise; the term's arguments are
   * not read.
   */
  public static PatternInstructionList fromTerm(ATerm trm)
  {

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) { 
        return make();
      }
    }
    return null;
  }

  public int getChildCount()
  {
    return 0;
  }

  /**
   * There are no children, so every index throws.
   */
  public Visitable getChildAt(int index)
  {
    switch(index)
    {

      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v)
  {
    switch(index)
    {

      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Accepts only an empty array and returns the shared instance.
   */
  public Visitable setChildren(Visitable[] childs)
  {
    if (childs.length== 0) {
      return EmptyconcPatternInstruction.make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[0]; 

    return children;
  }

  /**
   * Static because it reads no field: c starts at the arity 0 and no child hash is added, so the
   * result is the same value each time it runs.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa6bda700;

    c = 0;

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
