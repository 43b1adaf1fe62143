/*
 * Represents the Sipush instruction, a term with one int operand, built through factory from a
 * single mutable prototype. make writes the operand and its hash into gomProto and passes it to
 * factory.build, so callers use the returned object, not gomProto. duplicate produces a separate
 * copy with the same operand and hash. The operand then flows through ATerm conversion, the string
 * form, visitor children wrapped as VisitableBuiltin, ordering and the enumerator.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public final class Sipush extends Instruction implements Visitable {
    private static String symbolName = "Sipush";

  /**
   * Cached hashFunction result for the current operand, set by initHashCode or copied by init and
   * never recomputed on read.
   */
  private int hashCode;
  private Sipush() {}
  private static Sipush gomProto = initGomProto();
  private static Sipush initGomProto() {
    // The prototype is not built here; it is a scratch object that make overwrites on each call.
    gomProto = new Sipush();
    return gomProto;
  }
      private int _operand;
    public static Sipush make(int _operand) {
    // Operand and hash must be set before build, since the prototype is what build receives;
    // make(100) stores 100 and the hash of 100.
    gomProto.initHashCode( _operand);
    
    return (Sipush)  factory.build(gomProto);
  }
  private void init(int _operand, int hashCode) {
    this._operand = _operand;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _operand) {
    this._operand = _operand;
    this.hashCode = hashFunction();
  }

  @Override
  public String symbolName() {
    return "Sipush";
  }
  
  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Sipush clone = new Sipush();
    clone.init(_operand, hashCode);
    return clone;
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Sipush(");
    buffer.append(_operand);
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao==this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp;}else{
      // An equal symbol name means ao is a Sipush, so the cast holds and operands decide: operand
      // 3 against 5 gives -1. Equal operands on distinct objects throw.
      Sipush tco = (Sipush) ao;
      if(this._operand != tco._operand)
      {
        return this._operand < tco._operand?-1:1;
      }
      else {
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao==this) { return 0; }
    // Hashes decide first, so operands 3 and 5 are ordered by their hashes, not by 3 < 5; operands
    // matter only on a collision.
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp;}else{
      Sipush tco = (Sipush) ao;
      if(this._operand != tco._operand)
      {
        return this._operand < tco._operand?-1:1;
      }
      else {
        throw new RuntimeException("Unable to compare");
      }
    }
  }

  
    public final int hashCode() {
      return hashCode;
    }
 
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Sipush) {
      Sipush peer = (Sipush) obj;
      return ( (this._operand == peer._operand) && true);
    } else {
      return false;
    }
  }

  public boolean isSipush() { return true; }

      public
  int getoperand() {
    return _operand;}
  
        /**
         * Builds a new term through make instead of modifying this one.
         */
        public Instruction setoperand(int set_arg) {
    return  make(set_arg);
  }

  

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else  {
      // The argument is an ATerm integer, matching the int that fromTerm reads back from argument
      // 0.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false) 
      ,new ATerm[] {
        atermFactory.makeInt(getoperand())
        }
);
    }
  }
  
  public static Instruction fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof  ATermAppl ) {
      ATermAppl appl = (ATermAppl) trm;
      if (  symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
      return make(
                (int) convertATermToInt(appl.getArgument(0), atConv)                 ); }
    } 
    return null;
  }


  public int getChildCount() {
    return 1;
  }

  public  Visitable getChildAt(int index) {
    switch (index) {
      // A new wrapper is made on each call, so editing it leaves this term unchanged; setChildAt
      // is the way to get a changed term.
      case 0: return new VisitableBuiltin<Integer>(_operand);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index,  Visitable v) {
    switch (index) {
      // A child that is not a VisitableBuiltin wrapping an Integer fails the casts; a null Integer
      // fails when unboxed for make.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren( Visitable[] children) {
    // The length test runs first, so children[0] is read only when exactly one child is given; a
    // wrong count or a non-builtin child both raise IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return  make(
                (Integer) ((VisitableBuiltin) children[0]).getBuiltin()
        );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = new VisitableBuiltin<Integer>(_operand);
    return children;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = -1184527872;
    c = getArity();
    // Besides the fixed seed in b and arity 1, the operand is the only input, so equal operands
    // always give equal hashes.
    a += (_operand);
    
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }

  
public static  F<tom.library.enumerator.Enumeration<Integer>,tom.library.enumerator.Enumeration<Instruction>> funMake() {
    return new F<tom.library.enumerator.Enumeration<Integer>,tom.library.enumerator.Enumeration<Instruction>>() {
      public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Integer> t1) {

        // Applies a singleton enumeration holding make to t1, giving one Sipush per enumerated
        // integer.
        return tom.library.enumerator.Enumeration.apply(
            tom.library.enumerator.Enumeration.<F<Integer,Instruction>>singleton(new F<Integer,Instruction>(){ 
          public Instruction apply(Integer t1){ return tom.library.adt.bytecode.types.instruction.Sipush.make(t1); }
}),
            t1).pay();
      }
    };
  }
}
