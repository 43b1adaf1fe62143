package tom.engine.adt.tominstruction.types.constraintinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Empty constraint instruction list. There is exactly one shared instance, returned by make().
 */
public final class EmptyconcConstraintInstruction extends concConstraintInstruction implements Visitable {

  
  private static String symbolName = "EmptyconcConstraintInstruction";

  private EmptyconcConstraintInstruction() {}

  /* hashcode caching, computed before the shared prototype is built */
  private static int hashCode = hashFunction();

  private static EmptyconcConstraintInstruction gomProto = (EmptyconcConstraintInstruction) factory.build(new EmptyconcConstraintInstruction());

        public static EmptyconcConstraintInstruction make() {
          return gomProto;
        }

  
  public String symbolName() {
    return "EmptyconcConstraintInstruction";
  }

  private static int getArity() {
    return 0;
  }
  
  /**
   * Returning this keeps the single empty list unique inside the factory.
   */
  public SharedObject duplicate() {
    return this;
  }
  
  /**
  * Compares two terms based on the Lexicographic Path Order.
  *
  * @param o the object to compare with
  * @return an integer conform to the compareTo contract
  */
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    /* compare the symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    /* compare the arguments */
    throw new RuntimeException("Unable to compare");
  }

  /**
  * Compares two terms based on the total order.
  *
  * @param o the object to compare with
  * @return an integer conform to the compareTo contract
  */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    /* compare the hashcodes */
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode() ? -1 : 1;
    }
    
    /* compare the symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return (symbCmp);
    }
    
    /* compare the arguments */
    throw new RuntimeException("Unable to compare");
  }

  /**
  * Returns the hashcode associated to the current term
  * @return the hashcode
  */
  public final int hashCode() {
    return hashCode;
  }
  
  /**
  * Efficiently compares a SharedObject against the current term.
  * @return true if the given term and the current one represent the same term
  */
  public final boolean equivalent(SharedObject obj) {
    // All empty lists are the same term, so matching the class is enough.
    if(obj instanceof EmptyconcConstraintInstruction) {
      return true;
    }
    return false;
  }


  public boolean isEmptyconcConstraintInstruction() {
    return true;
  }

  

  /**
  * Returns a generic representation of this term.
  *
  * @return an Aterm representing this term
  */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(
          symbolName(), getArity(), false), 
        new ATerm[] {});
  }

  /**
   * Returns null when the converted term is not an unquoted application with this symbol name;
   * otherwise the shared empty list.
   */
  public static ConstraintInstructionList fromTerm(ATerm trm,ATermConverter atConv) {
    // verify if trm has the right type
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) return 
          make(
              );
    }
    return null;
  }
  

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * The empty list has no children, so every index is out of range.
   */
  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted; the result is this same instance.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return (Visitable[]) new Visitable[0];
  }
  /**
   * Same mixing as the Cons cell but with a different starting value of b and arity 0, so the
   * result is a constant.
   */
  protected static int hashFunction() {
  int a, b, c;
  a = -1640531527; b = -1131318784; c = 0;
  /* ----------------------------------------------- handle most of the key */
  c += getArity();
  a -= b; a -= c; a ^= (c>>13);
  b -= c; b -= a; b ^= (a<<8);
  c -= a; c -= b; c ^= (b>>13);
  a -= b; a -= c; a ^= (c>>12);
  b -= c; b -= a; b ^= (a<<16);
  c -= a; c -= b; c ^= (b>>5);
  a -= b; a -= c; a ^= (c>>3);
  b -= c; b -= a; b ^= (a<<10);
  c -= a; c -= b; c ^= (b>>15);
  return c;
  }
  /**
   * Ignores its argument and always enumerates only the single empty list.
   */
  public static F<Enumeration<ConstraintInstructionList>, Enumeration<ConstraintInstructionList>> funMake() {
    return new F<Enumeration<ConstraintInstructionList>, Enumeration<ConstraintInstructionList>>() {
      public Enumeration<ConstraintInstructionList> apply(Enumeration<ConstraintInstructionList> e) {
        return Enumeration.singleton((ConstraintInstructionList) EmptyconcConstraintInstruction.make());
      }
    };
  }
}
