/*
 * Represents a type term with no children, backed by a single shared instance that is built once
 * when the class loads; every make call and every successful fromTerm return that instance. With
 * no children, the hash code is one value for the whole class, any EmptyType counts as equivalent,
 * and the Visitable methods expose an empty child list. Conversion to and from the ATerm form uses
 * the unquoted symbol "EmptyType" with arity zero, and funMake feeds the same instance into the
 * enumerator library.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyType extends TomType implements Visitable 
{  

  static private String symbolName = "EmptyType";

  private  EmptyType() {}

  /**
   * Static initializers run in textual order, so this value is mixed before gomProto is built, and
   * any hashCode() call during that build sees it instead of 0.
   */
  private static int hashCode = hashFunction();
  private static EmptyType gomProto = (EmptyType) EmptyType.factory.build(new EmptyType());

  public static EmptyType make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyType";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returning this is enough because the object has no instance fields to copy.
   */
  public SharedObject duplicate() {
    return this;
  }


  public  void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("EmptyType(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  /**
   * Orders by hash code first and then by symbol name; reaching the else branch means the other
   * object is a different EmptyType instance, which raises an exception instead of returning 0.
   */
  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { 
      return (hashCode < ao.hashCode() ? -1 :1 ); 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyType) {
      return true;
    }
    return false;
  }







  public boolean isEmptyType() {
    return true;
  }





  //@ ensures: return term representation of this
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    // The false flag makes the function symbol unquoted, which is the form fromTerm accepts when
    // reading it back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  //@ requires: trm must be a valid EmptyType related ATerm, i.e. trm can
  //             be converted to an AFun and getName() should be EmptyType
  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    // Any term that is not an application named EmptyType with an unquoted symbol yields null; the
    // arguments of a matching term are not inspected.
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())){
        if(!appl.getAFun().isQuoted()){
          return make();
        }
      }
    } 
    return null;
  }





  public int getChildCount() {
    return 0;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();

    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and it yields the shared instance.
    if(children.length == getChildCount()) {

      return make();

    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[this.getChildCount()];

    return array;
  }



  //@ Compute the hashCode
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xd0615500; 
    // With arity 0, c starts at zero, so the mixing below depends only on the two fixed seeds, and
    // the result is the same on every run.
    c = getArity(); 

    a = a-b;  a = a-c;  a = a^(c >> 13);
    b = b-c;  b = b-a;  b = b^(a << 8); 
    c = c-a;  c = c-b;  c = c^(b >> 13);
    a = a-b;  a = a-c;  a = a^(c >> 12);
    b = b-c;  b = b-a;  b = b^(a << 16);
    c = c-a;  c = c-b;  c = c^(b >> 5); 
    a = a-b;  a = a-c;  a = a^(c >> 3); 
    b = b-c;  b = b-a;  b = b^(a << 10);
    c = c-a;  c = c-b;  c = c^(b >> 15);

    return c;
  }




  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.Enumeration<TomType>> funMake(){
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.Enumeration<TomType>>(){
      // The argument enumeration is ignored, and the result holds just the shared instance.
      public tom.library.enumerator.Enumeration<TomType> apply(final tom.library.enumerator.Enumeration<TomType> e ){
        return tom.library.enumerator.Enumeration.<TomType>singleton(make());
      }
    };
  }
}
