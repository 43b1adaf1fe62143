/*
 * Represents the no-argument bytecode instruction I2l as one stored Instruction object that make
 * hands out. Its hash is computed once from a per-class seed before the prototype is built through
 * factory.build. Conversion to an ATerm and back goes through toATerm and fromTerm, and the
 * visitor methods report zero children, so rebuilding via setChildren returns the same stored
 * object.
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

public final class I2l extends Instruction  implements Visitable {

  private I2l() {}
  /**
   * Assigned before gomProto in the static initializer, so the value is final before the first
   * instance exists.
   */
  private static int hashCode;
  private static I2l gomProto;
  private static String symbolName = "I2l";
  static {
    /* Initialize the hash function */
    hashCode = hashFunction();
    /* Initialize the proto value */
    gomProto = (I2l) I2l.factory.build(new I2l());
  }

  public static I2l make(){
    return gomProto;
  }
  public String symbolName() {
    return "I2l";
  }

  private static int getArity() {
    return 0;
  }
  public SharedObject duplicate () {
    return this;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("I2l(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Against I2s, "I2l".compareTo("I2s") compares 'l' (108) with 's' (115) and returns -7; equal
    // names on distinct objects fall through to the exception.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
   
    // A smaller hash on this side gives -1, a larger one gives 1, before names are consulted.
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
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
    if (obj instanceof I2l) {
      return true;
    }
    return false;
  }

  /**
  * Returns true if the term is rooted by the symbol I2l
  * @return true
  */
  public boolean isI2l() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Used only when the superclass returns null; builds an unquoted arity-zero symbol with an
    // empty argument array, matching what fromTerm checks.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{ });
  }

    public static Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before the type and name tests, so a term it rewrites into I2l() is
    // accepted.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires an application named I2l with an unquoted symbol; other terms give null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            return make();
        }
      }
      return null;
  }

  /*
  * get the number of children of the term
  * 
  */
    public int getChildCount() {
      return 0;
    }

  /*
  * get the i-th child
  * 

  */
    public Visitable getChildAt(int index) {
        switch(index) {
          default: throw new IndexOutOfBoundsException();
        }
    }

  /*
  * set the i-th child
  * 

  */
    public Visitable setChildAt(int index, Visitable v) {
        switch(index) {
          default: throw new IndexOutOfBoundsException();
        }
    }

  public Visitable setChildren(Visitable[] children) {
      // A zero-length array returns the shared instance; any other length throws, and a null array
      // fails when its length is read.
      if (children.length == getChildCount()) {
      return make();
      } else {
        throw new IndexOutOfBoundsException();
      }
    }

    public Visitable[] getChildren() {
      Visitable[] result = new Visitable[getChildCount()];
      return result;
    }
  protected static int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; //  the golden ratio; an arbitrary value
    // Per-class seed for b; a and c start the same across these instruction classes, so only this
    // value varies the resulting hash.
    b = 0x71599900;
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
  
  
  public static F<Enumeration<Instruction>, Enumeration<Instruction>> funMake() {
    return new F<Enumeration<Instruction>, Enumeration<Instruction>>() {
      public Enumeration<Instruction> apply(Enumeration<Instruction> e) {
          // Ignores its argument and always returns a one-element enumeration of the shared
          // instance.
          return Enumeration.singleton(make());
        }
      };
  }
  
  
  
  
  
  
  
  
}
