/*
 * Holds the one shared Lcmp term, which has no fields or children. Class initialisation fixes its
 * hash and builds the prototype that make returns. Visitor access, ATerm conversion and
 * enumeration all route back to that instance. Ordering compares the fixed hashes and then the
 * symbol names.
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

public final  class Lcmp extends tom.library.adt.bytecode.types.Instruction implements Visitable
 {
  
  private Lcmp() {}

  private static int hashCode = hashFunction();
  /**
   * The sole Lcmp in circulation is whatever factory.build returns for the fresh object.
   */
  private static Lcmp gomProto = (Lcmp) Lcmp.factory.build(new Lcmp());
   public static Lcmp make() {
    return gomProto;
  }

   public String symbolName() {
    return "Lcmp";
  }

   private static int getArity() {
    return 0;
   }

   /**
    * There is no state to copy, so the shared instance stands as its own duplicate.
    */
   public SharedObject duplicate() {
    return this;
  }
   public  void toStringBuilder(java.lang.StringBuilder buffer) {
  
    buffer.append("Lcmp(");
    buffer.append(")");

  }

  /**
   * Compares names only. Lcmp against Lconst_0 differ at the third character, 'm' (109) versus 'o'
   * (111), giving -2.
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
    // Because there are no fields, any Lcmp is equivalent to this one.
    if(obj instanceof Lcmp) {
      return true;
    } else {
      return false;
    }
  }
  public  boolean isLcmp() {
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
    // The arity of the application is not tested, only its name and whether its symbol is quoted.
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

  /**
   * Every index throws, since there is no child to replace.
   */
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
   * Mixing proceeds from the fixed constant in a, this class's seed in b and arity 0 in c. The
   * result is the same on every run, so the hash is fixed across loads.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -132850944;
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
   * The returned function discards its input enumeration and always produces a singleton of the
   * shared Lcmp.
   */
  public static F< Enumeration<Instruction> , Enumeration<Instruction> > funMake() {
    return new F< Enumeration<Instruction>, Enumeration<Instruction> >() {
      public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
        return Enumeration.singleton(make());
      }
    };
  }

  private static String symbolName = "Lcmp";

}
