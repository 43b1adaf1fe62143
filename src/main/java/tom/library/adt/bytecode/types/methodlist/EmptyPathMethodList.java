/*
 * Represents the empty path list of methods as one shared instance with no fields and no children.
 * make() returns the prototype built while the class initialises. Hashing, comparison and
 * equivalence therefore depend only on the symbol name and arity 0. Terms convert to and from a
 * nullary, unquoted application carrying that name.
 */
package tom.library.adt.bytecode.types.methodlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyPathMethodList extends tom.library.adt.bytecode.types.methodlist.PathMethodList implements Visitable  {
  
  /**
   * Name that fromTerm matches against; symbolName() returns the same literal.
   */
  private static String symbolName = "EmptyPathMethodList";



  private EmptyPathMethodList() {}
  /**
   * Declared before gomProto, so static initialisation computes the hash first; if building the
   * prototype calls hashCode(), it reads this value and not the default zero.
   */
  private static int hashCode = hashFunction();
  private static EmptyPathMethodList gomProto = (EmptyPathMethodList) EmptyPathMethodList.factory.build(new EmptyPathMethodList());
  /**
   * Every call returns the same prototype, so results of make() are identical by reference.
   */
  public static EmptyPathMethodList make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyPathMethodList";
  }
  
  private static int getArity() {
    return 0;
  }

  /**
   * There is no state to copy, so the instance serves as its own duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }
  /**
   * Orders by symbol name only. Another object with the same name that is not this instance cannot
   * be ordered and makes the method throw.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }
    // Hash values are compared before names. An object with an equal hash and an equal name that
    // is not this instance reaches the throw.
    if(hashCode != ao.hashCode()) { return (hashCode<ao.hashCode())?(-1):(1); }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }  
  public final int hashCode() {
    return this.hashCode;
  }
  
  
  /**
   * Any instance of this class is equivalent, since there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyPathMethodList) {
      return true;
    }
    return false;
  }
  
  
  public boolean isEmptyPathMethodList() {
    return true;
  }
  
  public ATerm toATerm(){
    // A non-null result from the superclass takes precedence; the plain application is built only
    // when it returns null.
    ATerm res=super.toATerm();
    if(res!=null) {
      return res;
    }
    
    // Builds an unquoted function symbol with this name and arity 0, applied to an empty argument
    // array.
    return atermFactory.makeAppl(
           atermFactory.makeAFun(this.symbolName(),
                                 getArity(),
                                 false),
                                 new ATerm[] { });
  }

  /** Returns a shared object from a subset of this ATerm */
  public static tom.library.adt.bytecode.types.MethodList fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion runs first, so the name test sees the converted term.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      { /* unamed block */
        ATermAppl appl = (ATermAppl) trm;
        // Only the name and the quoted flag are checked; the application's arguments are not
        // examined. A term that fails either check falls through to null.
        if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return EmptyPathMethodList.make();
        }
      }
    }
    return null;
  }
  
  /* Generic traversal */
  public int getChildCount() {
    return getChildren().length;
  }
  public Visitable getChildAt(int index) {
    return (Visitable)getChildren()[index];
  }

  /**
   * There are no children, so every index is out of range.
   */
  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Only an empty array is accepted, and it returns this unchanged; any other length throws.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * A fresh empty array on each call, so getChildCount is 0 and getChildAt fails for every index.
   */
  public Visitable[] getChildren() {
    return new Visitable[ 0 ];
  }
  
  /**
   * Mixes two fixed constants with arity 0 through the subtract, shift and xor rounds. No input
   * varies, so the result is one constant, stored once in the static hashCode field.
   */
  protected static int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9;  /* the golden ratio; an arbitrary value */
    b = 0xab4d6700;
    c = EmptyPathMethodList.getArity();
  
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
  public static F<Enumeration<tom.library.adt.bytecode.types.MethodList>,Enumeration<tom.library.adt.bytecode.types.MethodList>> funMake(){
    return new F<Enumeration<tom.library.adt.bytecode.types.MethodList>,Enumeration<tom.library.adt.bytecode.types.MethodList>>() {
        // The incoming enumeration is ignored because the constructor has no fields; the result
        // enumerates exactly the shared instance.
        public Enumeration<tom.library.adt.bytecode.types.MethodList> apply(Enumeration<tom.library.adt.bytecode.types.MethodList> e) {
          
          return Enumeration.singleton(EmptyPathMethodList.make());
          
        }
      };
  }
  
}
