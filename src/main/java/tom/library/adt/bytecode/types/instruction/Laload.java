/*
 * Represents the Laload instruction, which takes no arguments, as one shared term that never
 * changes. Loading the class computes a fixed hash and builds a single prototype through the
 * inherited factory, and make returns that prototype. The other methods that produce a term go
 * through make. The term converts to and from an ATerm application with no arguments, exposes no
 * children to visitors, and orders itself against other terms by hash and then by symbol name.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class Laload extends tom.library.adt.bytecode.types.Instruction implements Visitable
 {
  
  private Laload() {}

  /**
   * Computed once when the class loads, and hashCode() returns it. It is initialised before
   * gomProto, so the value is already set if building the prototype reads the hash.
   */
  private static int hashCode = hashFunction();
  private static Laload gomProto = (Laload) Laload.factory.build(new Laload());
   public static Laload make() {
    return gomProto;
  }

   public String symbolName() {
    return "Laload";
  }

   private static int getArity() {
    return 0;
   }

   public SharedObject duplicate() {
    return this;
  }
   public  void toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("Laload(");
    buffer.append(")");

  }

  /**
   * Orders by symbol name alone. For example, against Land the third characters 'l' (108) and 'n'
   * (110) give -2. An object with the same name that is not this very instance reaches the throw.
   */
  public  int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
   public  int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order decides first, so the ordering follows the fixed hashes rather than the names.
    // Names only break a tie when two hashes are equal.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode()) ? -1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
   public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Laload) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isLaload() {
    return true;
  }

 public  ATerm toATerm() {
  ATerm res = super.toATerm();
  if (res != null) {
    return res;
  }
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
 }

 public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
  trm = atConv.convert(trm);
  if (trm instanceof ATermAppl) {
    ATermAppl appl = (ATermAppl) trm;
    // Only the name and the unquoted flag are checked, not the arity. A term of any other shape
    // falls through to the null result.
    if (symbolName.equals(appl.getName()) && (!appl.getAFun().isQuoted())) {
      {
        return make();
      }
    }
  }
  return null;
}

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an empty array and returns the shared instance. A longer array throws, and a null
   * array fails when its length is read.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable [] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }


  /**
   * Mixes three ints through fixed rounds of subtract, xor and shift, with int overflow wrapping
   * silently. Only the seed in b is specific to this class. Because c starts at the arity 0, the
   * first a -= c and a ^= (c >> 13) leave a unchanged.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1648847872;
    c = getArity();
    a -= b; 
    a -= c; 
    a ^= (c >> 13); 
    b -= c; 
    b -= a; 
    b ^= (a << 8); 
    c -= a; 
    c -= b; 
    c ^= (b >> 13); 
    a -= b; 
    a -= c; 
    a ^= (c >> 12); 
    b -= c; 
    b -= a; 
    b ^= (a << 16); 
    c -= a; 
    c -= b; 
    c ^= (b >> 5); 
    a -= b; 
    a -= c; 
    a ^= (c >> 3); 
    b -= c; 
    b -= a; 
    b ^= (a << 10); 
    c -= a; 
    c -= b; 
    c ^= (b >> 15);
    return c; 
  }

  public static F< Enumeration<Instruction> , Enumeration<Instruction> > funMake() {
    return new F< Enumeration<Instruction>, Enumeration<Instruction> >() {
      public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
        return Enumeration.singleton(make());
      }
    };
  }

  /**
   * fromTerm matches against this field, while the instance method symbolName() returns its own
   * literal.
   */
  private static String symbolName = "Laload";

}
