/*
 * Non-empty cell of a slot list, holding one head slot and the rest of the list as its tail. Cells
 * are built only through make on a static prototype, and setters return new cells. The Visitable
 * view differs from the fields: its children are all the elements of the list from this cell on.
 * These elements are taken once from concSlot.toArray and cached, and changing a child rebuilds
 * the whole list with fromArray.
 */
package tom.engine.adt.tomslot.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcSlot extends concSlot implements Visitable
{
  private static String symbolName = "ConsconcSlot";

  private ConsconcSlot() {}
  private int hashCode;
  /**
   * Reused by every make, which fills its head, tail and hash before handing it to the factory.
   */
  private static ConsconcSlot gomProto = new ConsconcSlot();

  public static ConsconcSlot make(Slot _HeadconcSlot, SlotList _TailconcSlot) {
    gomProto.initHashCode( _HeadconcSlot,  _TailconcSlot);
    return (ConsconcSlot) factory.build(gomProto);
  }

  private void init(Slot _HeadconcSlot, SlotList _TailconcSlot, int hashCode) {
    this._HeadconcSlot = _HeadconcSlot;
    this._TailconcSlot = _TailconcSlot;
    this.hashCode = hashCode;
  }
  private void initHashCode( Slot _HeadconcSlot, SlotList _TailconcSlot) {
    this._HeadconcSlot = _HeadconcSlot;
    this._TailconcSlot = _TailconcSlot;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcSlot";
  }

  private  int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcSlot clone = new ConsconcSlot();
    clone.init(_HeadconcSlot, _TailconcSlot, hashCode);
    return clone;
  }

  /**
   * Compares symbol names, then heads, then tails, recursing down both lists through compareToLPO;
   * a tie on all three throws.
   */
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcSlot tco = (ConsconcSlot) ao;
       int _HeadconcSlotCmp = _HeadconcSlot.compareToLPO(tco._HeadconcSlot);
  if(_HeadconcSlotCmp != 0) {return _HeadconcSlotCmp;}
       int _TailconcSlotCmp = _TailconcSlot.compareToLPO(tco._TailconcSlot);
  if(_TailconcSlotCmp != 0) {return _TailconcSlotCmp;}
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Ranks by cached hash first, so two lists are ordered by their hashes, not their elements,
   * unless the hashes are equal.
   */
  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
       if (ao == this) {return 0;}
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       ConsconcSlot tco = (ConsconcSlot) ao;
       int _HeadconcSlotCmp = _HeadconcSlot.compareTo(tco._HeadconcSlot);
  if(_HeadconcSlotCmp != 0) {return _HeadconcSlotCmp;}
       int _TailconcSlotCmp = _TailconcSlot.compareTo(tco._TailconcSlot);
  if(_TailconcSlotCmp != 0) {return _TailconcSlotCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of head and tail: only cells with the identical head object and identical
   * tail object match.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcSlot) {
      ConsconcSlot peer = (ConsconcSlot) obj;
      return (_HeadconcSlot==peer._HeadconcSlot) && (_TailconcSlot==peer._TailconcSlot);
    }
    return false;
  }
  public  boolean isConsconcSlot() {
    return true;
  }

  private  Slot _HeadconcSlot;
  private  SlotList _TailconcSlot;

  public Slot getHeadconcSlot() {
    return _HeadconcSlot;
  }

  public  SlotList setHeadconcSlot(Slot set_arg) {
    return  make(set_arg,_TailconcSlot) ;
  }
 public SlotList getTailconcSlot() {
    return _TailconcSlot;
  }

  public  SlotList setTailconcSlot(SlotList set_arg) {
    return  make(_HeadconcSlot,set_arg) ;
  }

  /**
   * The list encoding from concSlot.toATerm takes precedence whenever it is non-null.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcSlot().toATerm(), (ATerm)getTailconcSlot().toATerm()});
  }

  /**
   * After conversion, reads an application named ConsconcSlot, decoding argument 0 as a slot and
   * argument 1 as a slot list; any other term gives null.
   */
  public static  SlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(Slot.fromTerm(appl.getArgument(0),atConv), SlotList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  /**
   * Counts every remaining element of the list, not two: for (a,b,c) it is 3.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies the element array, replaces one element and rebuilds the list: setChildAt(1, x) on
   * (a,b,c) yields (a,x,c). An out-of-range index throws from the array, and a non-Slot value
   * fails on the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Slot[] new_children = new Slot[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Slot) children[i];
    }
    new_children[index] = (Slot)v;
    return fromArray(new_children);
  }

  /**
   * Needs exactly as many values as the list has elements; each is cast to Slot and a new list is
   * built in that order.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    Slot[] typed_children = new Slot[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (Slot) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Filled lazily on the first getChildren call; the cell never changes, so the array stays valid.
   */
  private Slot[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new Slot[0]); }
    // Returns a copy so callers cannot write into the cached array.
    return Arrays.copyOf(children, children.length);
  }
  /**
   * Same mixing rounds as the slot pair hash, fed with the head hash shifted by 8 plus the tail
   * hash, and with this class's own constant in b.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 735514624;
    c = getArity();
    a += (_HeadconcSlot.hashCode() << 8);
    a += (_TailconcSlot.hashCode());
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
   * Curried builder over enumerations: a curried make is wrapped in a singleton enumeration and
   * applied to the head enumeration t1, then to the tail enumeration t2; the inner t1 and t2 are
   * single values, not enumerations.
   */
  public static F<Enumeration<Slot>, F<Enumeration<SlotList>, Enumeration<SlotList>>> funMake() {
     return new F<Enumeration<Slot>, F<Enumeration<SlotList>, Enumeration<SlotList>>>() {
          public F<Enumeration<SlotList>, Enumeration<SlotList>> apply(final Enumeration<Slot> t1) {
            return new F<Enumeration<SlotList>, Enumeration<SlotList>>() {
              public Enumeration<SlotList> apply(Enumeration<SlotList> t2) {
                    Enumeration<F<Slot, F<SlotList, SlotList>>> tmpEnum0 = Enumeration.singleton(new F<Slot, F<SlotList, SlotList>>() {
                        public F<SlotList, SlotList> apply(final Slot t1) {
                          return new F<SlotList, SlotList>() {
                            public SlotList apply(SlotList t2) {
                              return (SlotList )ConsconcSlot.make(t1,t2);
                            }
                          };
                        }
                      });
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }

}
