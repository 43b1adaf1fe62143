/*
 * Represents one cell of a SlotList with a Slot head and a SlotList tail, created only through
 * make. make loads the reused prototype gomProto and hands it to factory.build. equivalent
 * compares head and tail by reference, and the hash mixes the arity with both children's hashes.
 * For traversal the cell exposes the list's elements as its children, not its head and tail:
 * getChildren flattens the list into a cached Slot array, and the child setters rebuild the whole
 * list with fromArray.
 */
package tom.gom.adt.gom.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Slot;
import tom.gom.adt.gom.types.SlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcSlot extends ConcSlot implements Visitable {
  private static String symbolName = "ConsConcSlot";

  private int hashCode;
  private ConsConcSlot() {}

  private static ConsConcSlot gomProto = new ConsConcSlot();

  private Slot _HeadConcSlot;

  private SlotList _TailConcSlot;

  public static ConsConcSlot make(Slot _HeadConcSlot, SlotList _TailConcSlot) {
    // Head, tail and hash are loaded into the prototype before build sees it.
    gomProto.initHashCode( _HeadConcSlot,  _TailConcSlot);
    return (ConsConcSlot) factory.build(gomProto);

  }

  private void init(Slot _HeadConcSlot, SlotList _TailConcSlot, int hashCode) { 
    this._HeadConcSlot = _HeadConcSlot;
    this._TailConcSlot = _TailConcSlot;
    this.hashCode = hashCode;
  }
  private void initHashCode(Slot _HeadConcSlot, SlotList _TailConcSlot) {
    this._HeadConcSlot = _HeadConcSlot;
    this._TailConcSlot = _TailConcSlot;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSlot";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Carries the hash over so the copy needs no rehash.
   */
  public SharedObject duplicate() {
    ConsConcSlot clone = new ConsConcSlot();
    clone.init(_HeadConcSlot, _TailConcSlot, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this)
      return 0;
    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcSlot tco = (ConsConcSlot) ao;

    // Compares the heads first, then the tails; the tail comparison recurses down the list.
    tlc = this._HeadConcSlot.compareToLPO(tco._HeadConcSlot);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcSlot.compareToLPO(tco._TailConcSlot);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;

    if (ao == this)
      return 0;

    // Orders by hash first, so this order differs from compareToLPO.
    if (hashCode() != ao.hashCode())
      return (hashCode() < ao.hashCode())?-1:1;

    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcSlot tco = (ConsConcSlot) ao;

    tlc = this._HeadConcSlot.compareTo(tco._HeadConcSlot);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcSlot.compareTo(tco._TailConcSlot);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcSlot) {
      ConsConcSlot peer = (ConsConcSlot) obj;
                        // Only the references of head and tail are compared.
                        return  
      ( _HeadConcSlot == peer._HeadConcSlot ) && 
      ( _TailConcSlot == peer._TailConcSlot ) ;
    }
    return false;
  }
  public boolean isConsConcSlot() {
    return true;
  }  

  public Slot getHeadConcSlot(){ 
    return _HeadConcSlot; 
  }

  public SlotList setHeadConcSlot(Slot set_arg){ 
    // Setters build a new cell through make and leave this cell unchanged.
    return make(set_arg,_TailConcSlot);
   }

  public SlotList getTailConcSlot(){ 
    return _TailConcSlot; 
  }

  public SlotList setTailConcSlot(SlotList set_arg){ 
    return make(_HeadConcSlot,set_arg);
   }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    // Encodes the cell as the application ConsConcSlot(head, tail), not as a plain ATerm list.
    return (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getHeadConcSlot().toATerm(), getTailConcSlot().toATerm() });
  }

  public static SlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Head and tail are each decoded recursively.
        return ConsConcSlot.make(
          Slot.fromTerm(appl.getArgument(0),atConv),
          SlotList.fromTerm(appl.getArgument(1),atConv)
        );
      }
    }
    return null;
  }

  /**
   * The child count is the number of list elements, so [a,b,c] has three children, not two.
   */
  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) { return getChildren()[index]; }

  /**
   * Replaces one element and rebuilds the whole list: setChildAt(1, x) on [a,b,c] gives [a,x,c].
   * The cast fails if v is not a Slot.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Slot[] new_children = new Slot[children.length];
    for (int i = 0; i < children.length; i++){
      new_children[i] = (Slot) children[i];
    }
    new_children[index] = (Slot) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The array must have the current element count, so this method cannot grow or shrink the
    // list.
    if (children.length == this.getChildCount()) {
      Slot[] typed_children = new Slot[children.length];
      for (int i = 0; i < children.length; i++){
        typed_children[i] = (Slot) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Element array cached by the first getChildren. Head and tail are set only by init and
   * initHashCode, so the cache matches the cell afterwards.
   */
  private Slot[] children;

  public Visitable[] getChildren() {
    if(this.children == null) {
      this.children = this.toArray(new Slot[0]);
    }
    // A copy is returned so that callers cannot change the cache.
    return Arrays.copyOf(this.children, this.children.length);
  }

   // mixes the arity and the children hash codes
   protected int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 0x95973000;
      c = getArity();
    a += (_HeadConcSlot.hashCode() << 8);
    a += (_TailConcSlot.hashCode());
        a -= b; a -= c; a ^= c >> 13;
        b -= c; b -= a; b ^= a << 8;
        c -= a; c -= b; c ^= b >> 13;
        a -= b; a -= c; a ^= c >> 12;
        b -= c; b -= a; b ^= a << 16;
        c -= a; c -= b; c ^= b >> 5;
        a -= b; a -= c; a ^= c >> 3;
        b -= c; b -= a; b ^= a << 10;
        c -= a; c -= b; c ^= b >> 15;
        return c;
  }
  /**
   * Curried constructor over enumerations of heads and tails. It lifts make by applying a
   * singleton constructor enumeration to each in turn, then calls pay() on the result.
   */
  public static F<Enumeration<Slot>,F<Enumeration<SlotList>,Enumeration<SlotList>>> funMake() {
    return new F<Enumeration<Slot>,F<Enumeration<SlotList>,Enumeration<SlotList>>>(){
      @Override
      public F<Enumeration<SlotList>,Enumeration<SlotList>> apply(Enumeration<Slot> t1) {
        return new F<Enumeration<SlotList>,Enumeration<SlotList>>(){
          @Override
          public Enumeration<SlotList> apply(Enumeration<SlotList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Slot,F<SlotList,SlotList>>(){
              @Override
              public F<SlotList, SlotList> apply(Slot t1) {
                return new F<SlotList, SlotList>() {
                  @Override
                  public SlotList apply(SlotList t2) {
                    return ConsConcSlot.make(t1, t2);
                  }
                };
              }
            }),t1),t2).pay();
          }
        };
      }
    };

  }

}
