/*
 * Represents the empty concTerm list as one shared instance created during class initialisation,
 * which make always returns. Its hash is a constant produced by hashFunction with no inputs and
 * kept in a static field. It has no visitor children, is read back from an unquoted EmptyconcTerm
 * ATerm application, and its enumerator yields only this instance.
 */
package tom.engine.adt.il.types.termlist;

import aterm.ATerm;

import shared.SharedObject;

import tom.engine.adt.il.types.TermList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * The empty concTerm list. Exactly one instance exists, built in the static initialiser.
 */
public  final class EmptyconcTerm extends concTerm implements tom.library.sl.Visitable
{
  private static  String symbolName = "EmptyconcTerm";
  private EmptyconcTerm()
  {
  }

  /**
   * Static because a single instance exists; the instance method hashCode() reads this field.
   */
  private static  int hashCode;
  private static  EmptyconcTerm  gomProto;
   static {
    // The hash is assigned before build so that build sees the real hash value of the new object
    // rather than the default 0.
    hashCode = hashFunction();
    gomProto = (EmptyconcTerm) factory.build(new EmptyconcTerm());
  }

  public static  EmptyconcTerm make()
  {

    return gomProto;
    }
  public  String symbolName() { return "EmptyconcTerm"; }
  private static int getArity() { return 0; }

  /**
   * Returning this keeps the single instance; there is never a second object to store.
   */
  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
      // Two different objects that both answer "EmptyconcTerm" should not exist, so equal symbols
      // past the identity check cannot be ordered.
      throw new RuntimeException("Unable to compare");
}

  public int compareTo(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The constant hash is compared first; only another term with the same hash falls through to
    // the name check.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ?-1:1 ;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
}

  public final int hashCode() {
    return this.hashCode;
  }
  /**
   * Any EmptyconcTerm is equivalent, which lets the factory collapse all empty lists into one.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcTerm) {
      return true;
    }  else {
      return false;
    }
}

  public boolean isEmptyconcTerm() {
    return true;
  }
    
  
  /**
   * Unless the superclass returns a term, this builds an unquoted application with zero arguments.
   */
  public aterm.ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(this.symbolName(), getArity(), false),
      new ATerm[] {
      }
    );
  }

  public static tom.engine.adt.il.types.TermList  fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm=atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only the name and the quoting are checked; the application's arguments are not examined.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make() ; 
      }
    }
    return null;
  }

  // children
  public int getChildCount() {
    return this.getChildren().length;
  }

  /**
   * With an empty child array, every index throws ArrayIndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    return this.getChildren()[index];
  }

  public tom.library.sl.Visitable setChildAt(
    int index, 
    tom.library.sl.Visitable v) {
    // There is no slot to replace, so every index is rejected.
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and it returns this same instance.
    if(children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }


  
      
  public tom.library.sl.Visitable[] getChildren() {
    return new Visitable[0];
  }
  
  
   /**
    * Static and without child input, so the hash is the same on every call; c starts at the arity
    * 0.
    */
   protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 453831168;
    c = getArity();

    // ------- mix ------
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
     * The argument e is ignored; the result always enumerates just the one empty list.
     */
    public static F<Enumeration<TermList>,Enumeration<TermList>> funMake() {
    return new F<Enumeration<TermList>, Enumeration<TermList>>() {
    public Enumeration<TermList> apply(final Enumeration<TermList> e) {
          return Enumeration.singleton((TermList)EmptyconcTerm.make());
    }};
    }


}
