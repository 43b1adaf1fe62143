/*
 * Implements a non-empty list of BQSlot values as a shared cons cell holding a head element and
 * the rest of the list. make reuses one static prototype, the factory keeps a duplicate, and
 * equivalent compares head and tail by reference. For ATerm conversion and hashing the cell has
 * two children, head and tail. For strategy traversal its children are the list's elements, read
 * through toArray and rebuilt through fromArray.
 */
package tom.engine.adt.tomslot.types.bqslotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.BQSlot;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcBQSlot extends concBQSlot implements Visitable  {

  
    /**
     * Static copy of the name for the static fromTerm; must match symbolName().
     */
    private static String symbolName = "ConsconcBQSlot";
  

  private ConsconcBQSlot() {}
  private int hashCode;
  /**
   * One prototype shared by all make calls and overwritten on each, so it is never the instance
   * the factory should keep.
   */
  private static ConsconcBQSlot gomProto = new ConsconcBQSlot();
  /**
   * Element cache filled on first getChildren call; duplicate does not copy it, so each kept
   * instance fills its own.
   */
  private BQSlot[] children;
  private BQSlot _HeadconcBQSlot ;
  private BQSlotList _TailconcBQSlot ;

  /**
   * Constructor
   * @param _HeadconcBQSlot child 1 of ConsconcBQSlot
   * @param _TailconcBQSlot child 2 of ConsconcBQSlot
   */
  public static  ConsconcBQSlot make( BQSlot _HeadconcBQSlot,  BQSlotList _TailconcBQSlot) {
    
    // Head, tail and hash are set before build, since the factory matches candidates by hashCode
    // and equivalent.
    gomProto.initHashCode( _HeadconcBQSlot,  _TailconcBQSlot);
    return (ConsconcBQSlot) factory.build(gomProto);

  }

  private void init(BQSlot _HeadconcBQSlot, BQSlotList _TailconcBQSlot, int hashCode) {
    this._HeadconcBQSlot = _HeadconcBQSlot;
    this._TailconcBQSlot = _TailconcBQSlot;
    this.hashCode = hashCode;
  }
  private void initHashCode(BQSlot _HeadconcBQSlot, BQSlotList _TailconcBQSlot) {
    this._HeadconcBQSlot = _HeadconcBQSlot;
    this._TailconcBQSlot = _TailconcBQSlot;
 
    this.hashCode = hashFunction();
  }
  public SharedObject duplicate() {
    // Copies head, tail and hash into a new object, detaching the kept term from the reused
    // prototype.
    ConsconcBQSlot clone = new ConsconcBQSlot();
    clone.init(_HeadconcBQSlot, _TailconcBQSlot,hashCode);
    return clone;
  }
   

  /**
   * Compares names, then heads, then tails recursively, so lists are ordered by their first
   * differing element; for [x] against [x,y] the tails are EmptyconcBQSlot against ConsconcBQSlot,
   * and since "C" sorts before "E", the longer list comes first.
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
     
    ConsconcBQSlot tco = (ConsconcBQSlot) ao;
    int _HeadconcBQSlotCmp = _HeadconcBQSlot.compareToLPO(((tco)) . _HeadconcBQSlot);
    if(_HeadconcBQSlotCmp != 0) {
      return _HeadconcBQSlotCmp;
    }
     
    int _TailconcBQSlotCmp = _TailconcBQSlot.compareToLPO(((tco)) . _TailconcBQSlot);
    if(_TailconcBQSlotCmp != 0) {
      return _TailconcBQSlotCmp;
    }
     
    // Reached only when every part compares equal yet the objects differ by reference.
    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes are compared before any structure, so this order is fast but says nothing about
    // list contents.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
     
    ConsconcBQSlot tco = (ConsconcBQSlot) ao;
    int _HeadconcBQSlotCmp = _HeadconcBQSlot.compareTo(((tco)) . _HeadconcBQSlot);
    if(_HeadconcBQSlotCmp != 0) {
      return _HeadconcBQSlotCmp;
    }
     
    int _TailconcBQSlotCmp = _TailconcBQSlot.compareTo(((tco)) . _TailconcBQSlot);
    if(_TailconcBQSlotCmp != 0) {
      return _TailconcBQSlotCmp;
    }
     
    throw new RuntimeException("Unable to compare");

  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(final SharedObject obj) {
    // Reference equality on head and tail, relying on both being shared instances.
    if(obj instanceof ConsconcBQSlot) {
      ConsconcBQSlot peer = (ConsconcBQSlot) obj;
      return

            _HeadconcBQSlot == peer._HeadconcBQSlot &&
            _TailconcBQSlot == peer._TailconcBQSlot &&
          true;
    }
    return false;
  }

  public boolean isConsconcBQSlot() {
    return true;
  }

  /**
   * getter for _HeadconcBQSlot
   */
  public  BQSlot getHeadconcBQSlot() {
    return _HeadconcBQSlot;
  }

  /**
   * getter for _TailconcBQSlot
   */
  public  BQSlotList getTailconcBQSlot() {
    return _TailconcBQSlot;
  }


  /**
   * setter for HeadconcBQSlot
   */
  public BQSlotList setHeadconcBQSlot( BQSlot set_arg) {
    // Returns a new cell through make; the receiver is unchanged.
    return make( set_arg,  _TailconcBQSlot);
  }

  /**
   * setter for TailconcBQSlot
   */
  public BQSlotList setTailconcBQSlot( BQSlotList set_arg) {
    return make( _HeadconcBQSlot,  set_arg);
  }


  public ATerm toATerm() {

    ATerm res;
    // A non-null supertype term wins; otherwise the cell becomes a two-argument application whose
    // second argument is the tail's own ATerm, so a list nests one application per element.
    if((res = super.toATerm()) != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) ( getHeadconcBQSlot()).toATerm(), (ATerm) ( getTailconcBQSlot()).toATerm() });
    }

  }

  static public  tom.engine.adt.tomslot.types.BQSlotList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the term before its name is checked.
    trm = atConv.convert(trm);
    ATermAppl appl;
    if(trm instanceof ATermAppl) {
      appl = (ATermAppl) trm;
      // Only an unquoted application with this name matches; anything else returns null.
      if(symbolName.equals(appl.getName())  && !(appl.getAFun().isQuoted())) {

        // The head goes through BQSlot.fromTerm and the tail through the list type's fromTerm, so
        // the whole nested list is decoded recursively.
        return make( BQSlot.fromTerm(appl.getArgument(0), atConv),  BQSlotList.fromTerm(appl.getArgument(1), atConv)) ;
      }

    }

    return null;
  }

  public int getChildCount() {
    // Counts elements, not fields: a three-element list reports 3, while getArity stays 2.
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    // An index outside the element range throws ArrayIndexOutOfBoundsException from the copied
    // array.
    return getChildren()[index];
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Copies every element, replaces one, and rebuilds the whole list through fromArray; each
    // value must be a BQSlot or its cast fails.
    tom.library.sl.Visitable[] children = getChildren();
    BQSlot[] new_children = new BQSlot[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (BQSlot) children[i];
    }
    new_children[index] = (BQSlot) v;
    return fromArray(new_children);
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only the length is checked here; each child is then cast to BQSlot, so a wrong type throws
    // ClassCastException.
    if (children.length==getChildCount()) {
      BQSlot[] typed_children = new BQSlot[children.length];
      for(int i = 0; i < children.length; i++) {
        typed_children[i] = (BQSlot) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    } 
  }
    
  // the children of a list are its elements; the array is cached and copied on each call
  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      children = toArray(new BQSlot[0]);
    }
    return Arrays.copyOf(children, children.length);
  }
  private int getArity() {
    // Two, for head and tail; feeds toATerm and the hash, unlike getChildCount.
    int arity = 2;
    return arity;
  }

  // mixes the children's hash codes with a per-symbol seed
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xF29FB500;
    c = getArity();
    // The head's hash is shifted left 8 bits so head and tail play different roles: hashes 3 and 4
    // add 768+4=772, but 4 and 3 add 1024+3=1027.
    a += (this.getHeadconcBQSlot().hashCode() << 8);
    a += this.getTailconcBQSlot().hashCode();
 
    // The mixing rounds spread all input bits into c; overflow wraps, which is harmless for
    // hashing.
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
    return "ConsconcBQSlot";
  }

/**
 * Curried builder that takes an enumeration of heads and then one of tails, and applies a
 * singleton enumeration of the cons constructor to each before pay().
 */
public static  F<Enumeration< BQSlot > ,F<Enumeration< BQSlotList > ,Enumeration< BQSlotList>>> funMake() {
    return new F<Enumeration< BQSlot > ,F<Enumeration< BQSlotList > ,Enumeration< BQSlotList>>>() {
      public F<Enumeration< BQSlotList > ,Enumeration< tom.engine.adt.tomslot.types.BQSlotList >> apply(final Enumeration< BQSlot > t1) {
        return new F<Enumeration< BQSlotList > ,Enumeration< BQSlotList>>() {

          public Enumeration<  BQSlotList > apply(final Enumeration< BQSlotList > t2) {
            return (Enumeration<  BQSlotList >) Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F< BQSlot ,F< BQSlotList ,BQSlotList>>() {
              public F< BQSlotList ,tom.engine.adt.tomslot.types.BQSlotList> apply(final BQSlot t1) {
                return new F< BQSlotList ,BQSlotList>() {
                  public BQSlotList apply(final BQSlotList t2) {
                    return ConsconcBQSlot.make(t1,t2);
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
