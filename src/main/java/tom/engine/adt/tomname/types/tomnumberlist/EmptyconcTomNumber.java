package tom.engine.adt.tomname.types.tomnumberlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The empty list: a single shared instance, so emptiness can be checked by identity as well as by
 * isEmptyconcTomNumber.
 */
public final class EmptyconcTomNumber extends concTomNumber implements Visitable {
  
  private static String symbolName = "EmptyconcTomNumber";
  

  private  EmptyconcTomNumber() {} 

  // computed before the prototype is built, so the shared instance sees it
  private static int hashCode = hashFunction();
  /**
   * Static initializers run in textual order. hashCode must already be set when the factory hashes
   * this instance, or the instance would be registered under 0.
   */
  private static EmptyconcTomNumber gomProto = (EmptyconcTomNumber) EmptyconcTomNumber.factory.build(new EmptyconcTomNumber());

  ///Hash-consing constructor
  public static EmptyconcTomNumber make() {
    // Always the same shared object. Callers may compare the result with ==, as the slice helper
    // in ConsconcTomNumber does.
    return gomProto;
  }

  public String symbolName() {
    return "EmptyconcTomNumber";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    // There is no state to copy, so the factory may keep this instance itself.
    return this;
  }

  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if (ao == this) { return 0; }
    // Compare the symbols (if not equal => stop)
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Reached only if two distinct EmptyconcTomNumber objects exist, which the single shared
    // instance prevents.
    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if (ao == this) { return 0; }
    // Compare the hash codes (if not equal => stop)
    if (hashCode != ao.hashCode()) {
        return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    // Compare the symbols (if not equal => stop)
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");

  		 
  }

  public final int hashCode() {return hashCode;}
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcTomNumber) {
      return true;
    }
    return false;
  }

  public boolean isEmptyconcTomNumber()  {
    return true;
  }
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)
      ,new ATerm[0]);
  }
   

  public static TomNumberList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make()  ;
      }
    }
    return null;
  }
  /*
   * get the number of children of the term
   */
  public int getChildCount() {
    return getChildren().length;
  }

  /*
   * get the ith child of the term
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /*
   * set the ith child of the term
   */
  public Visitable setChildAt(int index, Visitable v) {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }

  /*
   * set the children of the term
   */
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted. The result is this same instance.
    if(children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x64932100 ;// the symbol hash code
    c = getArity(); //the arity 

    //------------------------------------------------------
    // report the result
    //------------------------------------------------------

    { // perturb
      a -= b;
      a -= c;
      a = a ^ (c >> 13);
      b -= c;
      b -= a;
      b = b ^ (a << 8);
      c -= a;
      c -= b;
      c = c ^ (b >> 13);
      a -= b;
      a -= c;
      a = a ^ (c >> 12);
      b -= c;
      b -= a;
      b = b ^ (a << 16);
      c -= a;
      c -= b;
      c = c ^ (b >> 5);
      a -= b;
      a -= c;
      a = a ^ (c >> 3);
      b -= c;
      b -= a;
      b = b ^ (a << 10);
      c -= a;
      c -= b;
      c = c ^ (b >> 15);
    }
    return c;
  }

  /**
   * The argument enumeration is ignored: whatever the size, there is exactly one empty list.
   */
  public static F<Enumeration<TomNumberList>, Enumeration<TomNumberList>> funMake() {
    return new F<Enumeration<TomNumberList>, Enumeration<TomNumberList>>() {
      public Enumeration<TomNumberList> apply(final Enumeration<TomNumberList> e) {
        return Enumeration.singleton( make());
      }
    };
  }

}
