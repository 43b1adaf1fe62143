/*
 * Represents the Swap-free, operand-less Sastore instruction as one shared Instruction value.
 * Static initialisation computes a constant hash, then builds the single instance through factory,
 * and make hands back that instance on every call. With no fields, the ATerm conversion, string
 * form, visitor child access, ordering and enumerator all work on that one value.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Sastore extends Instruction implements Visitable {
    private static String symbolName = "Sastore";

  private Sastore() {}
  /**
   * Static fields initialise in textual order, so this hash exists before initGomProto runs below;
   * declaring it after gomProto would leave it 0 while the instance is built.
   */
  private static int hashCode = hashFunction();
  private static Sastore gomProto = initGomProto();
  /**
   * The raw object is assigned first and then replaced by what factory.build returns, so gomProto
   * ends up holding the built instance.
   */
  private static Sastore initGomProto() {
    gomProto = new Sastore();
    return (Sastore) factory.build(gomProto);
  }
  public static Sastore make() {
    return gomProto ;
  }

  @Override
  public String symbolName() {
    return "Sastore";
  }
  
  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;  
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Sastore(");
    buffer.append(")");
  }
  
  /**
   * Two distinct Sastore objects share a symbol and have no arguments to break the tie, so they
   * reach the exception; other constructors are ordered by symbol name alone.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao==this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp;}else{
      throw new RuntimeException("Unable to compare");
    }
  }
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao==this) { return 0; }
    // Hash order comes first, so the order across constructors is not alphabetical; symbol names
    // decide only on a hash collision.
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp;}else{
      throw new RuntimeException("Unable to compare");
    }
  }

  
    public final int hashCode() {
      return hashCode;
    }
 
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Sastore) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isSastore() { return true; }


  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null superclass result wins; otherwise an unquoted zero-arity application is built,
    // the shape fromTerm accepts.
    if(res != null) {
      return res;
    } else  {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false) 
      ,new ATerm[0]
);
    }
  }
  
  public static Instruction fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    // Returns null rather than throwing when the converted term is not an application, has another
    // name, or uses a quoted symbol.
    if(trm instanceof  ATermAppl ) {
      ATermAppl appl = (ATermAppl) trm;
      if (  symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
      return make(); }
    } 
    return null;
  }


  public int getChildCount() {
    return 0;
  }

  public  Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index,  Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only an empty array is accepted, and the shared instance comes back.
   */
  public Visitable setChildren( Visitable[] children) {
    if (children.length == getChildCount()) {
      return  make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }

  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 1111560960;
    c = getArity();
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

  public static F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>> funMake() {
    return new F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.Enumeration<Instruction>>() {
      public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Instruction> e) {
        // The argument enumeration is ignored; the result holds just the shared instance.
        return tom.library.enumerator.Enumeration.singleton(tom.library.adt.bytecode.types.instruction.Sastore.make());
      }
    };
  }

}
