/*
 * Represents the Lastore instruction as a single term with no arguments that is shared throughout.
 * Each way of obtaining it returns the prototype made at class load. Comparison ranks by the
 * precomputed hash and then by name, and conversion to an ATerm produces a nullary, unquoted
 * application that fromTerm recognises again.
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

public final  class Lastore extends tom.library.adt.bytecode.types.Instruction implements Visitable
 {
  
  private Lastore() {}

  /**
   * Assigned before gomProto by textual order, so a hash requested while the prototype is built is
   * not still 0.
   */
  private static int hashCode = hashFunction();
  private static Lastore gomProto = (Lastore) Lastore.factory.build(new Lastore());
   public static Lastore make() {
    return gomProto;
  }

   public String symbolName() {
    return "Lastore";
  }

   private static int getArity() {
    return 0;
   }

   public SharedObject duplicate() {
    return this;
  }
   public  void toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("Lastore(");
    buffer.append(")");

  }

  /**
   * Name order only. Against Lcmp the second characters 'a' (97) and 'c' (99) give -2.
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
    // Reached only when the hashes and the names match but o is a different object.
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
   public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Lastore) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isLastore() {
    return true;
  }

 public  ATerm toATerm() {
  ATerm res = super.toATerm();
  if (res != null) {
    return res;
  }
   // Uses getArity() (0), an unquoted symbol and an empty argument array, which is the shape
   // fromTerm accepts.
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
 }

 public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
  trm = atConv.convert(trm);
  if (trm instanceof ATermAppl) {
    ATermAppl appl = (ATermAppl) trm;
    // Only an unquoted application whose name equals "Lastore" maps to the shared instance.
    // Anything else, including a non-application, returns null.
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
   * An empty array is the only valid input, and make() is returned rather than a new object.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable [] getChildren() {
    // Builds a new zero-length array on each call.
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }


  /**
   * A worked start: c = 0, so the first round reduces to a -= b, then b -= a and b ^= (a << 8).
   * Every later round depends on the class-specific seed placed in b.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1500972800;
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
   * Read by fromTerm for matching. symbolName() does not use it and returns a literal.
   */
  private static String symbolName = "Lastore";

}
