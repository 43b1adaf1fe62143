/*
 * Represents the empty variant of PathLabelNodeList as a single shared term without fields. Its
 * hash is computed once at class load, and the one instance is built right after through
 * factory.build; make, fromTerm and funMake all return it. Visitor methods see no children, and
 * conversion to and from ATerm uses a zero-arity application whose name equals symbolName.
 */
package tom.library.adt.bytecode.types.labelnodelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class EmptyPathLabelNodeList extends PathLabelNodeList implements Visitable  {
  static private String symbolName = "EmptyPathLabelNodeList";

  private EmptyPathLabelNodeList() {}
  /**
   * Must precede gomProto: static fields initialise in textual order, so the hash exists before
   * factory.build receives the instance.
   */
  private static int hashCode = hashFunction();
  private static EmptyPathLabelNodeList gomProto = (EmptyPathLabelNodeList) factory.build(new EmptyPathLabelNodeList());

   /**
    * Every call yields the one shared instance, so identity comparison is enough to spot this
    * value.
    */
   public static EmptyPathLabelNodeList make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyPathLabelNodeList";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Holding no state, the instance can stand as its own copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * Distinct objects sharing the symbol name cannot be ordered further and reach the exception.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    


    throw new RuntimeException("Unable to compare");
  }
  /**
   * Orders first by the constant hash, then by symbol name; a tie on both between distinct objects
   * throws.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) { return 0; }

    if(this.hashCode() != ao.hashCode()) { return this.hashCode() < ao.hashCode() ? -1 : 1; }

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
   * True for any object of this class, because there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyPathLabelNodeList) {
      return true;
    }
    return false;
  }

  
  public boolean isEmptyPathLabelNodeList() {
    return true;
  }

  

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }

  static public  tom.library.adt.bytecode.types.LabelNodeList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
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
   * Any index is out of range for a childless term, so every call throws.
   */
  public Visitable  setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * An empty array returns this instance unchanged; any other length throws.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      return this;
    }
    else{
      throw new IndexOutOfBoundsException();
    }
  }

   public  Visitable[]  getChildren() {
    return new Visitable[] {};
  }

   /**
    * c starts at the arity 0, so only the fixed seeds feed the mixing and the returned hash is a
    * per-class constant.
    */
   protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbf6fe700;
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
 * Its argument is unused; the result is an enumeration with only the shared empty path list.
 */
public static F<tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>> funMake() {
return new F<tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>(){public tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>apply(tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>e){return tom.library.enumerator.Enumeration.singleton(tom.library.adt.bytecode.types.labelnodelist.EmptyPathLabelNodeList.make());}};
  }
}
