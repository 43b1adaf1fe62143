/*
 * Represents the empty OperatorDecl list as one shared value: the prototype is built once through
 * factory.build when the class loads, and make, duplicate and fromTerm return it. It has no
 * children and a hash fixed by the class, and equivalent accepts any instance of the class.
 */
package tom.gom.adt.gom.types.operatordecllist;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.OperatorDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyConcOperator extends ConcOperator  implements Visitable {
  
  private static String symbolName = "EmptyConcOperator";

  private EmptyConcOperator() {}
  /**
   * Declared before gomProto because static fields initialize in textual order; placed below it,
   * hashCode() would still return 0 while factory.build runs.
   */
  private static int hashCode = hashFunction(); 
  private static EmptyConcOperator gomProto = (EmptyConcOperator) factory.build(new EmptyConcOperator());
  

  public static EmptyConcOperator make() {
    return gomProto;
    

  }  
  
  public String symbolName() {
    return "EmptyConcOperator";
  }

  /**
   * A single shared value needs no copy.
   */
  public SharedObject duplicate() {
    return this;
  }
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;

    if(ao == this) {
      return 0;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // All sub-terms are equals, and yet this != ao ???
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes first and then the symbol names. Another object equal on both that
   * is not this one makes it throw.
   */
  public int compareTo(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode<ao.hashCode())?-1:1;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // All sub-terms are equals, and yet this != ao ???
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcOperator) {
      return true;
    } 
    return false;
  }

  public boolean isEmptyConcOperator() { return true; }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {});
  }

  /**
   * Accepts only an unquoted application named EmptyConcOperator, which yields the shared empty
   * value; any other term gives null.
   */
  public static OperatorDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm=atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted())) {

        return make();

      }
    }

    return null;
  }

  private static int getArity() {
    return 0;
  }

  public int getChildCount() {
    return getChildren().length;
  }
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  /**
   * There are no children, so every index is out of range.
   */
  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }
  /**
   * Only an empty array is accepted, and the result is this same value.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return this;   
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Uses the same mixing steps as the cell hash, but with its own b constant, arity 0 for c and
   * nothing added to a.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc1208900;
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

  /**
   * Ignores the list enumeration it receives and always yields a singleton of the empty list.
   */
  public static F<Enumeration<OperatorDeclList>,Enumeration<OperatorDeclList>> funMake() {
    return new F<Enumeration<OperatorDeclList>,Enumeration<OperatorDeclList>>() {
      public Enumeration<OperatorDeclList> apply(Enumeration<OperatorDeclList > e) {

        return Enumeration.singleton(make());
      }
    };
  }

}
