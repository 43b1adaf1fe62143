/*
 * Represents the empty BQSlot list as one shared instance with no children. Its hash is fixed when
 * the class loads, the instance is registered with the factory once, and make, duplicate and
 * fromTerm all return that same object. Equivalence therefore reduces to an instanceof test.
 */
package tom.engine.adt.tomslot.types.bqslotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyconcBQSlot extends concBQSlot implements Visitable  {

  
    /**
     * Static name used by fromTerm; must match symbolName().
     */
    private static String symbolName = "EmptyconcBQSlot";
  

  private EmptyconcBQSlot() {}
  // computed before the shared instance is built
  private static int hashCode = hashFunction();
  /**
   * The only instance, built once through the factory and returned by make.
   */
  private static EmptyconcBQSlot gomProto = (EmptyconcBQSlot) EmptyconcBQSlot.factory.build(new EmptyconcBQSlot());
  


 
  public static  EmptyconcBQSlot make() {
    return gomProto;
  }

  public SharedObject duplicate() {
    // No second empty list is needed, so the shared instance is its own copy.
    return this;
  }
   

  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
     
    // Two distinct empty-list objects would reach this with equal names; the identity test at the
    // top catches the shared instance first.
    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes are compared first; an empty list against a cons cell is usually decided here before
    // the names are compared.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
     
    throw new RuntimeException("Unable to compare");

  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(final SharedObject obj) {
    if(obj instanceof EmptyconcBQSlot) {
      return true;
    }
    return false;
  }

  public boolean isEmptyconcBQSlot() {
    return true;
  }



  public ATerm toATerm() {

    ATerm res;
    if((res = super.toATerm()) != null) {
      return res;
    } else {
      // An application with zero arguments, using an unquoted function symbol of arity 0.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {  });
    }

  }

  static public  tom.engine.adt.tomslot.types.BQSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    ATermAppl appl;
    if(trm instanceof ATermAppl) {
      appl = (ATermAppl) trm;
      // Only an unquoted application with this name matches; the shared instance is returned
      // instead of a new one.
      if(symbolName.equals(appl.getName())  && !(appl.getAFun().isQuoted())) {

        return make() ;
      }

    }

    return null;
  }

  public int getChildCount() {
    int c = 0;
    return c;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    // There are no elements, so every index throws ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      default:  throw new IndexOutOfBoundsException();}
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Accepts only an empty array and returns this same instance.
    if (children.length==getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    } 
  }
    
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];
    return stratChildren;
  }
  /**
   * Static so the static hashFunction can call it during class initialization.
   */
  private static int getArity() {
    int arity = 0;
    return arity;
  }

  // mixes the arity with a per-symbol seed
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x96ADC100;
    // With arity 0, c starts at 0 and only the two seed values feed the mix, so the hash is a
    // constant.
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

  public String symbolName() {
    return "EmptyconcBQSlot";
  }

  public static  F<Enumeration< BQSlotList> ,Enumeration< BQSlotList>> funMake() {
    return new F<Enumeration< BQSlotList> ,Enumeration< BQSlotList>>() {
      public Enumeration< BQSlotList> apply(Enumeration< BQSlotList> e) {
        // The argument is ignored: the single empty list is returned as a one-element enumeration,
        // without the pay() step that the cons builder applies.
        return Enumeration.singleton(EmptyconcBQSlot.make());
      }
    };
  }

    }
