/*
 * Represents the single empty code list as one shared instance. It is built once through the
 * shared-object factory when the class loads, and make, fromTerm and funMake all return that same
 * instance. It has no children, so the visitor accessors work on an empty child array. Its hash is
 * fixed for the class and depends only on the constant arity.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.CodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class EmptyCodeList extends CodeList implements Visitable {

  /*Tom symbol declaration part */
  private static String symbolName = "EmptyCodeList";
  // no arguments
  private  EmptyCodeList() {}
  /**
   * Declared before gomProto, and static initialisers run in textual order, so hashCode() already
   * returns this value while the prototype is being passed to factory.build.
   */
  private static int hashCode = hashFunction();
  private static EmptyCodeList gomProto = (EmptyCodeList) EmptyCodeList.factory.build(new EmptyCodeList());
  public static EmptyCodeList make() {
    return gomProto;
  }
  @Override
  public String symbolName() {
    return "EmptyCodeList";
  }

  private static int getArity() { return 0; }

  /**
   * There are no fields to copy, so the instance itself serves as its duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }


  @Override
  public  int compareToLPO(Object o) {
      CodeAbstractType ao = (CodeAbstractType)o;
    if( ao == this) {
      return 0;
    } 
    // compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    // Unlike compareTo, the symbol name decides first: against "FullSortClass", 'E' (69) minus 'F'
    // (70) gives -1.
    if( symbCmp != 0 ) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  } 

  @Override
  public  int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if( ao ==this) {
      return 0;
    }
    // The cached hash decides first, so a term with hash 5 sorts before one with hash 9 whatever
    // their symbols; symbol names only break ties.
    if(hashCode != ao.hashCode()) {
      return (hashCode<ao.hashCode())?-1:1;
    }
    // compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if( symbCmp != 0 ) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

//---------------------------------------------------------- 

  // returns the cached hash code
  @Override
  public final int hashCode() {
    return hashCode;
  }

  // equivalent is  used to compare fsym 
  public final boolean equivalent(SharedObject obj) {
    // Any EmptyCodeList counts as equivalent, since there is no field to compare.
    if (obj instanceof EmptyCodeList) {
      return true;
    }
    return false;
  }
  @Override
  public boolean isEmptyCodeList() {
    return true;
  }


  //---------------------------------------------------------- 
  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null result from the superclass takes precedence; otherwise an unquoted application of
    // arity 0 with no arguments is built.
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  public static tom.gom.adt.code.types.Code fromTerm(ATerm trm, ATermConverter atConv) {
    // apply the converter before matching
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the name and the unquoted flag are checked, not the argument count; any other term
      // yields null.
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          return make();
        }
      }
    }
    return null;
  }

  //---------------------------------------------------------- 
  public int getChildCount() {
    return getChildren().length; 
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // getChildren() is always empty, so every index ends in ArrayIndexOutOfBoundsException.
      default: return getChildren()[index];
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and this is returned unchanged; any other length throws.
    if(children.length == getChildCount()) {
      return this; // no change
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0]; 

  }

  /** Inlined hash mixing in the style of lookup3, over the arity
    */
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 1114007040;
    // c starts from the arity, 0, and a and b start from fixed constants, so the hash is the same
    // on every run and is computed once for the class.
    c = getArity();
    a-=b;a-=c;a^=(c>>13);
    b-=c;b-=a;b^=(a<<8);
    c-=a;c-=b;c^=(b>>13);
    a-=b;a-=c;a^=(c>>12);
    b-=c;b-=a;b^=(a<<16);
    c-=a;c-=b;c^=(b>>5);
    a-=b;a-=c;a^=(c>>3);
    b-=c;b-=a;b^=(a<<10);
    c-=a;c-=b;c^=(b>>15);
    return c;
  }

  //---------------------------------------------------------- 
  /** Lifts make to enumerations */
  public static  F<Enumeration<tom.gom.adt.code.types.Code>, Enumeration<tom.gom.adt.code.types.Code>> funMake() { 
    return new F<Enumeration<tom.gom.adt.code.types.Code>, Enumeration<tom.gom.adt.code.types.Code>>() {
      @Override
      public Enumeration<tom.gom.adt.code.types.Code> apply(Enumeration<tom.gom.adt.code.types.Code> l0) {
        // The argument enumeration is ignored; the result always holds exactly the one shared
        // instance.
        return Enumeration.singleton(make());
      } 
    }
    ; 
  }


}
