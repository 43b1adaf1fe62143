/*
 * Models the nullary Lconst_0 instruction as a single shared object. A hash fixed at class load
 * sets its place in compareTo, and make hands out the one prototype. The class writes itself as an
 * unquoted ATerm with no arguments and reads such a term back through fromTerm. It has no
 * children, so visitor accessors either return empty results or throw.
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

public final  class Lconst_0 extends tom.library.adt.bytecode.types.Instruction implements Visitable
 {
  
  private Lconst_0() {}

  /**
   * Initialised ahead of gomProto, so the field is set before the factory sees the new instance.
   */
  private static int hashCode = hashFunction();
  private static Lconst_0 gomProto = (Lconst_0) Lconst_0.factory.build(new Lconst_0());
   public static Lconst_0 make() {
    return gomProto;
  }

   public String symbolName() {
    return "Lconst_0";
  }

   private static int getArity() {
    return 0;
   }

   public SharedObject duplicate() {
    return this;
  }
   public  void toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("Lconst_0(");
    buffer.append(")");

  }

  /**
   * Uses the symbol name alone. Lconst_0 against Laload compares 'c' (99) with 'a' (97) at the
   * second character, giving 2.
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
    if(obj instanceof Lconst_0) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isLconst_0() {
    return true;
  }

 public  ATerm toATerm() {
  // A non-null superclass result is returned as is. Otherwise the method builds the term with no
  // arguments.
  ATerm res = super.toATerm();
  if (res != null) {
    return res;
  }
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
 }

 public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
  // Applies the converter first, and the unquoted-name test then decides between make() and null.
  trm = atConv.convert(trm);
  if (trm instanceof ATermAppl) {
    ATermAppl appl = (ATermAppl) trm;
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

  public Visitable setChildren(Visitable[] children) {
    // Succeeds only for a zero-length array and returns the shared instance. Any other length
    // throws IndexOutOfBoundsException.
    if (children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable [] getChildren() {
    // getChildCount() is 0, so this is always an empty array.
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }


  /**
   * Shifts and subtractions wrap within 32 bits. With c starting at 0, the value depends only on
   * the seed in b.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -474356224;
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
   * Only fromTerm consults this field for matching.
   */
  private static String symbolName = "Lconst_0";

}
