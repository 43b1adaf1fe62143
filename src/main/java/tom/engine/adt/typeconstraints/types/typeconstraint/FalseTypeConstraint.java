/*
 * Holds the single instance of a childless TypeConstraint. Its hash is computed once in the static
 * initializer, and the instance made right after it is the one every make call returns. Because
 * one instance stands for every value, duplicate returns this and any two objects of this class
 * are equivalent. Conversion to an ATerm yields a zero-argument application, and funMake lifts the
 * constant to enumerations.
 */
package tom.engine.adt.typeconstraints.types.typeconstraint;

import shared.SharedObject;

import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class FalseTypeConstraint extends tom.engine.adt.typeconstraints.types.TypeConstraint implements Visitable {
  
  private FalseTypeConstraint(){}

  /**
   * Static fields
   */
  private static String symbolName = "FalseTypeConstraint";
  /**
   * Static because all instances share one value; hashCode() returns this field.
   */
  private static int hashCode;

  private static FalseTypeConstraint gomProto;
  static {
    // Must run before factory.build, since hashCode() reads this field and would see 0 if build
    // ran first.
    hashCode = hashFunction();
    gomProto = (FalseTypeConstraint) factory.build(new FalseTypeConstraint());
  }

  /**
   * Static initialisation : used to initialize a gom object
   */

  public static FalseTypeConstraint make() {
    // Always returns the instance built in the static initializer and never builds another.
    return (FalseTypeConstraint) gomProto;
  }

  public String symbolName() {
    return "FalseTypeConstraint";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    // With no fields to copy, the node itself serves as its copy.
    return this;
  }

  public void toStringBuilder(StringBuilder stringBuilder) {
    stringBuilder.append("FalseTypeConstraint(");
    stringBuilder.append(")");
  }

  public int compareToLPO(Object o) {

    tom.engine.adt.typeconstraints.TypeConstraintsAbstractType ao = (tom.engine.adt.typeconstraints.TypeConstraintsAbstractType) o;

    if(ao == this) { return 0; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Another node of this class would have the same name, so it would reach this throw; with one
    // instance it is only reached for an object that is not the one from make.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {

    tom.engine.adt.typeconstraints.TypeConstraintsAbstractType ao = (tom.engine.adt.typeconstraints.TypeConstraintsAbstractType) o;

    if(ao == this) { return 0; }
    // Reads the static hash through this, so every object of this class has the same value here.
    if (this.hashCode != ao.hashCode()) { return this.hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return FalseTypeConstraint.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    // Any object of this class counts as equivalent, since there are no children to compare.
    if (obj instanceof FalseTypeConstraint) {
      return true;
    }
    return false;
  }




  public boolean isFalseTypeConstraint() {
    return true;
  }

  



  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Arity 0 and an empty argument array give a bare unquoted constant application.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new aterm.ATerm[] {
        
      });
  }

  public static tom.engine.adt.typeconstraints.types.TypeConstraint fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // No arguments are decoded; a matching unquoted name is enough to return the single
      // instance.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
          );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      // Every index is out of range because there are no children.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and it returns the single instance.
    if (children.length ==  getChildCount()) {
      return  make();

    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }


  /**
   * Internal methods
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1396715520;
    // With no children, the hash comes only from the seeds and c = 0, so it is the same on every
    // run.
    c = getArity();

    /* -------------------------------------------
       mix -- hash mixing code
       -------------------------------------------
     */
    a -=b;a-=c;a^=(c>>13);
    b -=c;b-=a;b^=(a<<8);
    c -=a;c-=b;c^=(b>>13);
    a -=b;a-=c;a^=(c>>12);
    b -=c;b-=a;b^=(a<<16);
    c -=a;c-=b;c^=(b>>5);
    a -=b;a-=c;a^=(c>>3);
    b -=c;b-=a;b^=(a<<10);
    c -=a;c-=b;c^=(b>>15);
    return c;
  }

  /**
   * Constant constructor lifted to enumerations
   */
  public static F<Enumeration<TypeConstraint>, Enumeration<TypeConstraint>> funMake() {
    return new F<Enumeration<TypeConstraint>, Enumeration<TypeConstraint>>() {
      public Enumeration<TypeConstraint> apply(Enumeration<TypeConstraint> e) {
        // The argument e is ignored; the result is a singleton enumeration holding the single
        // instance.
        return Enumeration.singleton((TypeConstraint) FalseTypeConstraint.make());
      }
    };
  }


}
