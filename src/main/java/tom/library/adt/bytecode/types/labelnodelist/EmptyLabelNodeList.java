/*
 * Represents the empty LabelNodeList as one shared term with no fields. Static initialisation
 * computes the constant hash and then builds the single instance through factory.build, and make,
 * fromTerm and funMake all return that instance. With no children, the visitor methods accept only
 * empty input, and toATerm and fromTerm map it to and from a zero-arity ATerm application of the
 * same name.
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

public  final class EmptyLabelNodeList extends LabelNodeList implements Visitable  {
  static private String symbolName = "EmptyLabelNodeList";

  private EmptyLabelNodeList() {}
  /**
   * Declared before gomProto because static fields initialise in textual order, so the hash is
   * already set when the instance is handed to factory.build.
   */
  private static int hashCode = hashFunction();
  private static EmptyLabelNodeList gomProto = (EmptyLabelNodeList) factory.build(new EmptyLabelNodeList());

   /**
    * Returns the same instance on every call, so any two empty lists are the same reference.
    */
   public static EmptyLabelNodeList make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyLabelNodeList";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * With no fields to copy, the instance itself serves as its duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * Only the symbol name can differ here; two distinct objects with the same name fall through to
   * the exception.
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
   * The hash decides first; with equal hashes the symbol names decide, and equal names on distinct
   * objects throw.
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
   * Any instance of this class counts as equivalent, since there is no field to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyLabelNodeList) {
      return true;
    }
    return false;
  }

  
  public boolean isEmptyLabelNodeList() {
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

  public Visitable  setChildAt(int index, Visitable v) {
    // No index is valid for a term without children, so this always throws.
    throw new IndexOutOfBoundsException();
  }

  /**
   * Only an empty array is accepted, and it returns this same instance.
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
    * With arity 0, c starts at zero, so the result depends only on the fixed seeds and is the same
    * on every run.
    */
   protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x0c49aa00;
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
 * Ignores its argument and yields an enumeration holding just the shared empty list.
 */
public static F<tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>> funMake() {
return new F<tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>(){public tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>apply(tom.library.enumerator.Enumeration<tom.library.adt.bytecode.types.LabelNodeList>e){return tom.library.enumerator.Enumeration.singleton(tom.library.adt.bytecode.types.labelnodelist.EmptyLabelNodeList.make());}};
  }
}
