/*
 * Represents the Lstore instruction, which carries one int operand _var, as shared terms built
 * through the inherited factory. make writes the operand and its hash into the reusable proto
 * before each factory.build call. duplicate copies _var and the cached hash, so copying never
 * reruns hashFunction. toATerm and fromTerm convert to and from an application Lstore(n) with an
 * integer argument, and hashing, equivalence and both orderings all depend on _var.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.library.adt.bytecode.types.TInstruction;

public final class Lstore extends TInstruction implements tom.library.sl.Visitable  {
  
  private int _var;
  /**
   * Cached hash, filled by initHashCode or copied by init; it always matches hashFunction() for
   * the current _var.
   */
  private int hashCode;
  
  private Lstore() {}
  private static Lstore proto = new Lstore();
  public static  Lstore make(int _var) {
    // Must run before build, because proto's operand and hash are what the factory receives;
    // skipping it would pass the previous call's operand.
    proto.initHashCode( _var);
    return (Lstore) factory.build(proto);
  }
  
  /**
   * Used only by duplicate, to copy a known hash without recomputing it.
   */
  private void init(int _var, int hashCode) { 
    this._var = _var; 
    this.hashCode = hashCode;
  }
  /**
   * _var is assigned first because hashFunction reads it.
   */
  private void initHashCode(int _var) {
    this._var = _var; 
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Lstore";
  }

private int getArity() {
    return 1;
  }

public SharedObject duplicate() {
    Lstore clone = new Lstore();
    clone.init( _var,hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Lstore(");
    // Prints the operand in decimal, e.g. Lstore(3).
    buffer.append(_var);
    buffer.append(")");
  }

  public int compareToLPO( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Lstore tco = (Lstore) ao;
    
    // With equal names, the operand decides: _var 2 against 5 gives -1. Equal operands on distinct
    // objects reach the throw.
    if ( this._var !=  tco._var ) { return ( this._var < tco._var ) ? -1:1; }
    
    throw new RuntimeException("Unable to compare");
  }

  
  public int compareTo( Object o  ) {
    tom.library.adt.bytecode.BytecodeAbstractType ao = (tom.library.adt.bytecode.BytecodeAbstractType) o; 
    if (ao == this) {
      return 0;
    }
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Lstore tco = (Lstore) ao;
    
    // Reached only after the hashes tie and the names match, so the operand breaks the tie.
    if ( this._var !=  tco._var ) { return ( this._var < tco._var ) ? -1:1; }
    
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    // Two Lstore terms are equivalent exactly when their operands are equal.
    if (obj instanceof Lstore) {
      Lstore peer = (Lstore) obj; 
      
      
      
      return 
        (this._var == peer._var);
    }
    return false;
  }
  
  public boolean isLstore() {
    return true;
  }
  
  
  public int getvar() { 
    return _var; 
  }
  public TInstruction setvar(int set_arg) { 
    // Goes through make, so the result is a factory-built term for set_arg.
    return make(set_arg); 
  }
  
  
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
    new ATerm[] {
    atermFactory.makeInt(getvar())});
  }
  
  public static TInstruction fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
        if (proto.symbolName().equals(appl.getName())) {
          // Only the name is checked beforehand; a first argument that is not an integer term
          // throws ClassCastException.
          return make(((ATermInt) appl.getArgument(0)).getInt());
        }
    }
    return null;
  }
  
  /**
   * _var is a plain int, not a Visitable, so traversals see no children.
   */
  public int getChildCount() { return 0; }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    if (childs.length == 0) {
      // An empty array rebuilds the term with the current operand.
      return make(getvar());}
    else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[0];
  }
  
  
  
  protected int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = -1640531527;  /* the golden ratio; an arbitrary value */
    b = 450813184;
    c = getArity();
    
    // Adding _var to a before mixing makes the hash vary with the operand, and c starts at arity
    // 1. All arithmetic wraps on int overflow.
    a += _var;
    
    a -= b+c; a ^= c >> 13;
    b -= c+a; b ^= a << 8;
    c -= a+b; c ^= b >> 13;
    a -= b+c; a ^= c >> 12;
    b -= c+a; b ^= a << 16;
    c -= a+b; c ^= b >> 5;
    a -= b+c; a ^= c >> 3;
    b -= c+a; b ^= a << 10;
    c -= a+b; c ^= b >> 15;
    
    /*-------------------------------------------- report the result */
    
    return c;
  }
  
  
  
  
  
}
