/*
 * Provides the shared, field-free term for the Land instruction. A hash fixed at class load and a
 * prototype built by the inherited factory back every instance handed out. The class round-trips
 * through an unquoted ATerm application with no arguments. It reports zero children to visitors
 * and can be enumerated as a single value.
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

public final  class Land extends tom.library.adt.bytecode.types.Instruction implements Visitable
 {
  
  private Land() {}

  private static int hashCode = hashFunction();
  /**
   * The private constructor is called only here. The result of factory.build is what make returns
   * on every call, so callers never see a second Land.
   */
  private static Land gomProto = (Land) Land.factory.build(new Land());
   public static Land make() {
    return gomProto;
  }

   public String symbolName() {
    return "Land";
  }

   private static int getArity() {
    return 0;
   }

   public SharedObject duplicate() {
    return this;
  }
   public  void toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("Land(");
    buffer.append(")");

  }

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
   /**
    * Land has no fields, so any Land counts as equivalent whatever its identity.
    */
   public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Land) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isLand() {
    return true;
  }

 public  ATerm toATerm() {
  // A non-null term from the superclass wins. A fresh application is built only when the
  // superclass yields null.
  ATerm res = super.toATerm();
  if (res != null) {
    return res;
  }
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
 }

 public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
  // The converter runs before any test, so the match is made against its output and not the raw
  // term.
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

  /**
   * The switch has no cases, so every index, including 0, throws.
   */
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
   * The seed in b is the only input that differs from the sibling instruction classes, because the
   * arity mixed in through c is 0 for each of them. The >> shifts extend the sign, so negative
   * intermediates carry ones in from the left.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 892693248;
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

  /**
   * Ignores its argument e and always yields a one-element enumeration holding the shared Land.
   */
  public static F< Enumeration<Instruction> , Enumeration<Instruction> > funMake() {
    return new F< Enumeration<Instruction>, Enumeration<Instruction> >() {
      public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
        return Enumeration.singleton(make());
      }
    };
  }

  private static String symbolName = "Land";

}
