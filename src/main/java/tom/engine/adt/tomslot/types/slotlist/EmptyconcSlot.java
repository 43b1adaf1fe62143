/*
 * Empty slot list, held as one shared instance. It is built through the factory when the class
 * loads, and make always returns it. Its hash is computed once from constants and the arity alone.
 */
package tom.engine.adt.tomslot.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.SlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyconcSlot extends concSlot implements Visitable
{
  private static String symbolName = "EmptyconcSlot";

  private EmptyconcSlot() {}
  /**
   * Declared before gomProto, so its value is already set when the static instance is built and
   * handed to the factory.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcSlot gomProto = (EmptyconcSlot) EmptyconcSlot.factory.build(new EmptyconcSlot());

  public static EmptyconcSlot make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyconcSlot";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Only one instance is kept, so it serves as its own copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Any other empty list ties on both hash and name, so unless it is this very object, the method
   * reaches the exception.
   */
  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
       if (ao == this) {return 0;}
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any empty list is equivalent, since there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcSlot) {
      return true;
    }
    return false;
  }
  public  boolean isEmptyconcSlot() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  public static  SlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make();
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
   * There are no children, so every index is out of range.
   */
  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Accepts only an empty array and returns this same node.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    return this;
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }
  /**
   * Static because it needs only constants and the zero arity; it runs the same rounds as the cell
   * hash without folding in any children.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -642978816;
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
   * Ignores its argument and always returns a singleton enumeration of the empty list.
   */
  public static F<Enumeration<SlotList>, Enumeration<SlotList>> funMake() {
     return new F<Enumeration<SlotList>, Enumeration<SlotList>>() {
          public Enumeration<SlotList> apply(Enumeration<SlotList> e) {
            return Enumeration.singleton(EmptyconcSlot.make());
          }
        };
  }

}
