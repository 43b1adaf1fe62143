/*
 * A non-empty list node holding a head CstSlot and a tail list. New nodes come from make, which
 * loads the head, tail and computed hash into one reused prototype and passes it to factory.build.
 * The prototype's hashCode, equivalent and duplicate are what a shared-object factory uses to find
 * an equal node or store a copy. For visitors, the children are every element of the flattened
 * list rather than just head and tail, and any change builds a new list. funMake provides this
 * constructor to the enumeration library.
 */
package tom.engine.adt.cst.types.cstslotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstSlot;
import tom.engine.adt.cst.types.CstSlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final 
class ConsConcCstSlot extends ConcCstSlot implements
   Visitable
 {

  private static String symbolName = "ConsConcCstSlot";

  private ConsConcCstSlot() {}
  private int hashCode;
  /**
   * A scratch instance: each make call overwrites its head, tail and hash before handing it to the
   * factory.
   */
  private static ConsConcCstSlot gomProto = new ConsConcCstSlot();
  
  private CstSlot _HeadConcCstSlot;
  private CstSlotList _TailConcCstSlot;  
  public static ConsConcCstSlot make(CstSlot _HeadConcCstSlot, CstSlotList _TailConcCstSlot) {
    // use the proto as a model
    gomProto.initHashCode( _HeadConcCstSlot,  _TailConcCstSlot);
    // The factory matches nodes with equivalent, so make calls with the same head and tail objects
    // can return the same instance.
    return (ConsConcCstSlot) factory.build(gomProto);
  }

  private void init(CstSlot _HeadConcCstSlot, CstSlotList _TailConcCstSlot,int hashCode) {
    this._HeadConcCstSlot = _HeadConcCstSlot;
    this._TailConcCstSlot = _TailConcCstSlot;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstSlot _HeadConcCstSlot, CstSlotList _TailConcCstSlot) {
    this._HeadConcCstSlot = _HeadConcCstSlot;
    this._TailConcCstSlot = _TailConcCstSlot;
    // The fields are set before hashing because hashFunction reads them through the getters.
    this.hashCode = hashFunction();
  }
  
  public String symbolName() {
    return "ConsConcCstSlot";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcCstSlot clone = new ConsConcCstSlot();
    // The copy keeps the hash that was already computed instead of computing it again.
    clone.init(_HeadConcCstSlot, _TailConcCstSlot,hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then by head, then by tail, comparing each child the same way. If
   * both children compare equal, a RuntimeException is thrown.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstSlot tco = (ConsConcCstSlot) ao;
      int _HeadConcCstSlotCmp = _HeadConcCstSlot.compareToLPO(tco._HeadConcCstSlot);
      if(_HeadConcCstSlotCmp != 0) {
        return _HeadConcCstSlotCmp;
      } else {
        int _TailConcCstSlotCmp = _TailConcCstSlot.compareToLPO(tco._TailConcCstSlot);
        if(_TailConcCstSlotCmp != 0) {
          return _TailConcCstSlotCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }
  
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Orders by hash code first. Only nodes with equal hashes go on to the symbol name and then
    // the children.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstSlot tco = (ConsConcCstSlot) ao;
      int _HeadConcCstSlotCmp = _HeadConcCstSlot.compareTo(tco._HeadConcCstSlot);
      if(_HeadConcCstSlotCmp != 0) {
        return _HeadConcCstSlotCmp;
      } else {
        int _TailConcCstSlotCmp = _TailConcCstSlot.compareTo(tco._TailConcCstSlot);
        if(_TailConcCstSlotCmp != 0) {
          return _TailConcCstSlotCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcCstSlot) {  
      ConsConcCstSlot peer = (ConsConcCstSlot) obj;
      // Children are compared with ==, so two nodes are equivalent only when they hold the very
      // same head and tail objects.
      return this._HeadConcCstSlot == peer._HeadConcCstSlot &&       this._TailConcCstSlot == peer._TailConcCstSlot   && true;
    } else {
      return false;
    }
  }
  public boolean isConsConcCstSlot() {
      return true;
  }
  public CstSlot getHeadConcCstSlot() {
    return _HeadConcCstSlot;
  }
  
  public CstSlotList setHeadConcCstSlot(CstSlot set_arg) {
    // Each setter builds a new node through make and leaves this node unchanged.
    return make(set_arg, _TailConcCstSlot);
  }  
  public CstSlotList getTailConcCstSlot() {
    return _TailConcCstSlot;
  }
  
  public CstSlotList setTailConcCstSlot(CstSlotList set_arg) {
    return make(_HeadConcCstSlot, set_arg);
  }  

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
                                     new ATerm[]{ getHeadConcCstSlot().toATerm(),  getTailConcCstSlot().toATerm()});
  }

  public static CstSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && 
          !appl.getAFun().isQuoted()) {
        // Argument 0 becomes the head and argument 1 the tail, both converted with the same
        // converter. A quoted or differently named function gives null.
        return make( CstSlot.fromTerm(appl.getArgument(0),atConv), 
                                                   CstSlotList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    // The child count is the number of list elements, not 2, because getChildren flattens the
    // list.
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    // Rebuilds the whole list from the flattened elements with the element at index replaced, so
    // index counts list elements. A v that is not a CstSlot fails the cast with
    // ClassCastException.
    Visitable[] children  = getChildren();
    CstSlot[] new_children = new CstSlot[children.length];
    for(int i=0 ; i<children.length ; i++) {
      new_children[i] = (CstSlot)children[i];
    }
    new_children[index]=(CstSlot)v;
    return fromArray(new_children);
  }
  
  public Visitable setChildren(Visitable[] children) {
    // Only an array of the same length is accepted. The result is a new list of the given elements
    // in order.
    if(children.length==getChildCount()) {
      CstSlot[] typed_children = new CstSlot[children.length];
      for(int i=0 ; i<children.length ; i++) {
        typed_children[i] = (CstSlot)children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }
    /**
     * Filled on the first call to getChildren and reused after that.
     */
    private CstSlot[] children;

  public Visitable[] getChildren() {
    if(children==null) {
      children = toArray(new CstSlot[0]);
    }
    // Returns a copy so that callers cannot change the cached array.
    return Arrays.copyOf(children,children.length);
  }
  /**
   * Calculate the hashCode for the current term
   */
  protected int hashFunction() {
    int a, b, c;

    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xCA49F100;
    c = getArity();

    /* handle most of the key */

    a += getHeadConcCstSlot().hashCode() << 8;
    a += getTailConcCstSlot().hashCode();

    /* Mix the bits */
    a -= b; a -= c; a ^=  (c>>13); 
    b -= c; b -= a; b ^=  (a<<8); 
    c -= a; c -= b; c ^=  (b>>13); 
    a -= b; a -= c; a ^=  (c>>12);  
    b -= c; b -= a; b ^=  (a<<16); 
    c -= a; c -= b; c ^=  (b>>5); 
    a -= b; a -= c; a ^=  (c>>3);  
    b -= c; b -= a; b ^=  (a<<10); 
    c -= a; c -= b; c ^=  (b>>15); 
    
    return c;
  }

   
    public static F<Enumeration<CstSlot>, F<Enumeration<CstSlotList>, Enumeration<CstSlotList>>> funMake() {
      return new F<Enumeration<CstSlot>, F<Enumeration<CstSlotList>, Enumeration<CstSlotList>>>() {
        public F<Enumeration<CstSlotList>, Enumeration<CstSlotList>> apply(final Enumeration<CstSlot> t1) {
        return new F<Enumeration<CstSlotList>, Enumeration<CstSlotList>>() {
          public Enumeration<CstSlotList> apply(final Enumeration<CstSlotList> t2) {
            // Lifts the two-argument make over enumerations. The singleton constructor function is
            // applied first to the head enumeration t1, then to the tail enumeration t2, and pay()
            // is applied to the result.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
              new F<CstSlot, F<CstSlotList, CstSlotList>>() {
              public F<CstSlotList, CstSlotList> apply(final CstSlot t1) {
              return new F<CstSlotList, CstSlotList>() {
                public CstSlotList apply(final CstSlotList t2) {
                  return ConsConcCstSlot.make(t1, t2);
                }
              };}
            }),t1),t2).pay();}};}};
    }
  
}
