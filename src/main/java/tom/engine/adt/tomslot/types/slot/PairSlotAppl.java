/*
 * Immutable shared term node that pairs a slot name with an application term. New instances come
 * only from make, which loads the children and their hash into one static prototype and passes it
 * to the shared-object factory. duplicate is how a standalone copy of that prototype is made.
 * Ordering, equality and hashing all read the two children. fromTerm, toATerm and funMake convert
 * between this node, its ATerm encoding and enumerations of slots.
 */
package tom.engine.adt.tomslot.types.slot;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of PairSlotAppl[SlotName:TomName, Appl:TomTerm].
 */
public final class PairSlotAppl extends Slot implements Visitable {
  private static String symbolName = "PairSlotAppl";

  private PairSlotAppl() {}
  private int hashCode;
  /**
   * Single mutable prototype reused by every make call; its fields only matter between
   * initHashCode and factory.build.
   */
  private static PairSlotAppl gomProto = new PairSlotAppl();

  /**
   * The prototype's children and hash must be set before build, because the factory receives this
   * prototype; the object it returns is cast to PairSlotAppl.
   */
  public static PairSlotAppl make(TomName _SlotName, TomTerm _Appl) {
    gomProto.initHashCode(_SlotName, _Appl);
    return (PairSlotAppl) factory.build(gomProto);
  }

  /**
   * Used only by duplicate: takes the hash as given instead of recomputing it, since the children
   * are the same.
   */
  private void init(TomName _SlotName, TomTerm _Appl, int hashCode) {
    this._SlotName = _SlotName;
    this._Appl = _Appl;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _SlotName, TomTerm _Appl) {
    this._SlotName = _SlotName;
    this._Appl = _Appl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PairSlotAppl";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    PairSlotAppl clone = new PairSlotAppl();
    clone.init(_SlotName, _Appl, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PairSlotAppl(");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _Appl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then slot name, then application, each through the children's own
   * compareToLPO; the hash is not consulted. If a different object ties on every step, it throws
   * instead of returning 0.
   */
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PairSlotAppl tco = (PairSlotAppl) ao;
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _ApplCmp = _Appl.compareToLPO(tco._Appl);
    if(_ApplCmp != 0) {
      return _ApplCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Like compareToLPO, but ranks by cached hash first: for hashes 5 and 9 it returns -1 before
   * looking at names or children.
   */
  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PairSlotAppl tco = (PairSlotAppl) ao;
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _ApplCmp = _Appl.compareTo(tco._Appl);
    if(_ApplCmp != 0) {
      return _ApplCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, not by equals, so only nodes holding the very same child
   * objects match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof PairSlotAppl) {
      PairSlotAppl peer = (PairSlotAppl) obj;
      return _SlotName==peer._SlotName && _Appl==peer._Appl;
    }
    return false;
  }

  public boolean isPairSlotAppl() {
    return true;
  }

  public TomName getSlotName() {
    return _SlotName;
  }

  public Slot setSlotName(TomName set_arg) {
    return make(set_arg, _Appl);
  }

  private TomName _SlotName;

  public TomTerm getAppl() {
    return _Appl;
  }

  public Slot setAppl(TomTerm set_arg) {
    return make(_SlotName, set_arg);
  }

  private TomTerm _Appl;

  /**
   * A non-null encoding from the superclass takes precedence; otherwise the result is an
   * application of an unquoted two-argument function symbol named after this class.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSlotName().toATerm(), getAppl().toATerm()});
  }

  /**
   * The converter runs before matching. Only an application with this exact name and an unquoted
   * function symbol is accepted, with argument 0 read as a TomName and argument 1 as a TomTerm;
   * anything else gives null.
   */
  public static Slot fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv), TomTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _SlotName;
      case 1: return _Appl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the slot name and index 1 the application, giving a new node; a value of the
   * wrong type fails on the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Appl);
      case 1: return make(_SlotName, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong count and a wrong child type both throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof TomName
        && children[1] instanceof TomTerm) {
      return make((TomName) children[0], (TomTerm) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _SlotName;
    children[1] = _Appl;
    return children;
  }

  /**
   * Seeds a with a constant, b with a constant that differs from ConsconcSlot's and c with the
   * arity. It then adds the slot name hash shifted left by 8, plus the application hash, into a.
   * Fixed subtract, xor and shift rounds follow, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -761617664;
    c = getArity();
    a += (_SlotName.hashCode() << 8);
    a += _Appl.hashCode();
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
   * Curried builder over enumerations: a curried make is wrapped in a singleton enumeration and
   * applied to e1, then to e2, so each name paired with each term yields a PairSlotAppl.
   */
  public static F<Enumeration<TomName>, F<Enumeration<TomTerm>, Enumeration<Slot>>> funMake() {
    return new F<Enumeration<TomName>, F<Enumeration<TomTerm>, Enumeration<Slot>>>() {
      public F<Enumeration<TomTerm>, Enumeration<Slot>> apply(final Enumeration<TomName> e1) {
        return new F<Enumeration<TomTerm>, Enumeration<Slot>>() {
          public Enumeration<Slot> apply(final Enumeration<TomTerm> e2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName, F<TomTerm, Slot>>() {
              public F<TomTerm, Slot> apply(final TomName t1) {
                return new F<TomTerm, Slot>() {
                  public Slot apply(final TomTerm t2) {
                    return make(t1, t2);
                  }
                };
              }
            }), e1), e2).pay();
          }
        };
      }
    };
  }

}
