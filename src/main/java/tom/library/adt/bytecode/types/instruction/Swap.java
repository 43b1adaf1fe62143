/*
 * Models the Swap instruction, which takes no operands, as a single shared Instruction instance.
 * During class initialisation a constant hash is computed and one instance is built through
 * factory; make just returns it. All conversion, printing, visitor, comparison and enumeration
 * methods act on that sole value.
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

public final class Swap extends Instruction implements Visitable {
    private static String symbolName = "Swap";

  private Swap() {}
  /**
   * Must stay above gomProto: static initialisers run top to bottom, and the instance is built
   * only after this hash is set.
   */
  private static int hashCode = hashFunction();
  private static Swap gomProto = initGomProto();
  private static Swap initGomProto() {
    gomProto = new Swap();
    // gomProto is first the raw object, then overwritten with the result of factory.build, which
    // make returns from then on.
    return (Swap) factory.build(gomProto);
  }
  public static Swap make() {
    return gomProto ;
  }

  @Override
  public String symbolName() {
    return "Swap";
  }
  
  private static int getArity() {
    return 0;
  }

  /**
   * No fields exist, so the object itself serves as its copy.
   */
  public SharedObject duplicate() {
    return this;  
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Swap(");
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao==this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    // Different symbols order by name; a second Swap object has the same symbol and no arguments,
    // so comparison fails with an exception.
    if(symbCmp != 0) { return symbCmp;}else{
      throw new RuntimeException("Unable to compare");
    }
  }
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao==this) { return 0; }
    // The static hash is compared before names, giving hash order between constructors rather than
    // name order.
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
    if (obj instanceof Swap) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isSwap() { return true; }


  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // The superclass result is used when non-null; the fallback is an unquoted application of
    // arity 0, matching what fromTerm expects.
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
    if(trm instanceof  ATermAppl ) {
      ATermAppl appl = (ATermAppl) trm;
      // Any other name, a quoted symbol, or a non-application term leads to null instead of an
      // exception.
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

  public Visitable setChildren( Visitable[] children) {
    // An array of any length other than zero is rejected; otherwise the shared Swap is returned.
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
    b = 1396827904;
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
        // Whatever enumeration is passed in, the result contains only the shared Swap.
        return tom.library.enumerator.Enumeration.singleton(tom.library.adt.bytecode.types.instruction.Swap.make());
      }
    };
  }

}
