/*
 * Represents the empty end of a string list as one shared instance with zero arity. make always
 * returns the static prototype built once through the factory, and any EmptyStringList is
 * equivalent to any other. The hash is a constant from a static mixing function. Ordering, ATerm
 * conversion and the visitor accessors treat it as a leaf with no children.
 */
package tom.gom.adt.symboltable.types.stringlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.symboltable.SymbolTableAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class EmptyStringList extends StringList implements Visitable  {
  private  EmptyStringList() {}
  private static String symbolName = "EmptyStringList";

  /**
   * Declared before proto so the static hash is ready before the prototype is built.
   */
  private static int hashCode = hashFunction();
  private static  EmptyStringList proto = (EmptyStringList) EmptyStringList.factory.build(new EmptyStringList());

  public static  EmptyStringList make() {
    return proto;
  }

  public String symbolName() {
    return "EmptyStringList";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }
    

  public int compareToLPO(Object o) {
    SymbolTableAbstractType ao = (SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash decides first. On a tie, only the symbol name remains, and a distinct object with the
   * same name throws.
   */
  public int compareTo(Object o) {
    SymbolTableAbstractType ao = (SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return this.hashCode()<ao.hashCode()?-1:1;
    } else

    {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp!=0) {
        return symbCmp;
      }
      throw new RuntimeException("Unable to compare");
    }

  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Carries no fields, so any instance of this class counts as equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyStringList) {
      return true;
    }
    return false;
  }

  public boolean isEmptyStringList()  {
    return true;
  }

  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{});
  }

  /**
   * Applies the converter, then returns the shared instance only for an unquoted application with
   * this name. Anything else returns null.
   */
  public static tom.gom.adt.symboltable.types.StringList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if( symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted() ) ) {
        return  EmptyStringList.make();
      }
    }
    return null; // because ifAppl fails
  }

  /**
   * Always 0, since getChildren returns a fresh empty array.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Only an empty array is accepted, and it returns this unchanged; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {};
    return array;
  }
  /**
   * Uses the same rounds as the other node kinds, but with this type's constant in b and arity 0
   * in c. It reads no instance state, so it runs once statically.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe1dc5100;
    c = EmptyStringList.getArity();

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
 * Ignores its argument and always yields a one-element enumeration of the shared empty list.
 */
public static F<Enumeration<tom.gom.adt.symboltable.types.StringList>, Enumeration<tom.gom.adt.symboltable.types.StringList>> funMake() {
    return new F<Enumeration<tom.gom.adt.symboltable.types.StringList>, Enumeration<tom.gom.adt.symboltable.types.StringList>>() {
      public Enumeration<tom.gom.adt.symboltable.types.StringList> apply(Enumeration<tom.gom.adt.symboltable.types.StringList> e) {
        return  Enumeration.singleton(tom.gom.adt.symboltable.types.stringlist.EmptyStringList.make());
      }
    };
      }


}
