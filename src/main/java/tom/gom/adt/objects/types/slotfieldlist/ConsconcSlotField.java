/*
 * Represents one non-empty cell of a slot-field list as an immutable pair of a head SlotField and
 * a tail SlotFieldList, shared through the inherited factory. make loads the static proto with
 * both children and their hash, then lets the factory return an existing equivalent cell or store
 * a copy produced by duplicate. This sharing is why equivalent compares children by identity and
 * why every setter or child replacement goes back through make instead of changing fields.
 * Conversion to and from ATerms recurses into the children, and funMake lifts make over
 * enumerations of heads and tails.
 */
package tom.gom.adt.objects.types.slotfieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.SlotField;
import tom.gom.adt.objects.types.SlotFieldList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcSlotField extends concSlotField implements Visitable  {
  
  private  int hashCode;
  private ConsconcSlotField() {}
  /**
   * Reusable lookup key that each make call overwrites; only copies from duplicate are safe to
   * store, since proto changes on the next call.
   */
  private static ConsconcSlotField proto = new ConsconcSlotField();
  private  SlotField _HeadconcSlotField;
  private  SlotFieldList _TailconcSlotField;
  /**
   * Constructor that builds a term rooted by ConsconcSlotField
   *
   * @param _HeadconcSlotField SlotField 
   * @param _TailconcSlotField SlotFieldList 
   */

  public static ConsconcSlotField make(SlotField _HeadconcSlotField, SlotFieldList _TailconcSlotField) {
    // The hash must be ready before build, because the factory matches candidates by hashCode
    // before it calls equivalent.
    proto.initHashCode( _HeadconcSlotField,  _TailconcSlotField);
    return (ConsconcSlotField) factory.build(proto);

  }

  private void init(SlotField _HeadconcSlotField, SlotFieldList _TailconcSlotField, int hashCode) {
    this._HeadconcSlotField = _HeadconcSlotField;
    this._TailconcSlotField = _TailconcSlotField;
    this.hashCode = hashCode;
  }
  private void initHashCode(SlotField _HeadconcSlotField, SlotFieldList _TailconcSlotField) {
    this._HeadconcSlotField = _HeadconcSlotField;
    this._TailconcSlotField = _TailconcSlotField;

    // Runs after both fields are assigned, since hashFunction reads the two children's hashes.
    this.hashCode = hashFunction();
  }

  /**
   * Get the symbol name 
   * @return the symbol name 
   */
  public String symbolName() {
    return "ConsconcSlotField";
  }  

  private int getArity() {
    return 2;
  }     

  /**
   * Duplicate this ATerm
   * @return a duplicate of this ATerm 
   */
   public SharedObject duplicate() {
      // The stored copy takes over the hash computed in initHashCode, so the hash is not computed
      // twice.
      ConsconcSlotField clone = new ConsconcSlotField();
      clone.init(_HeadconcSlotField, _TailconcSlotField, hashCode);
      return clone;
   }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Terms with different constructors are ordered by symbol name, so the cast below only runs
    // when both are ConsconcSlotField.
    int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcSlotField tco = (ConsconcSlotField) ao;

    // The head is compared first and the tail breaks ties, ordering lists element by element from
    // the front.
    int _HeadconcSlotFieldCmp = _HeadconcSlotField.compareToLPO(tco._HeadconcSlotField);
    if(_HeadconcSlotFieldCmp != 0) {
      return _HeadconcSlotFieldCmp;
    }

    int _TailconcSlotFieldCmp = _TailconcSlotField.compareToLPO(tco._TailconcSlotField);
    if(_TailconcSlotFieldCmp != 0) {
      return _TailconcSlotFieldCmp;
    }

    // Only two distinct cells with equal children get here, which make does not create because it
    // shares equal cells.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if(ao == this) {
      return 0;
    }


    // Ordering by hash first keeps the comparison cheap but unrelated to content; for example, a
    // longer list may sort before a shorter one.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }


    ConsconcSlotField tco = (ConsconcSlotField) ao;

    int _HeadconcSlotFieldCmp = _HeadconcSlotField.compareTo(tco._HeadconcSlotField);
    if(_HeadconcSlotFieldCmp != 0) {
      return _HeadconcSlotFieldCmp;
    }

    int _TailconcSlotFieldCmp = _TailconcSlotField.compareTo(tco._TailconcSlotField);
    if(_TailconcSlotFieldCmp != 0) {
      return _TailconcSlotFieldCmp;
    }


    throw new RuntimeException("Unable to compare");
  }


  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof ConsconcSlotField) {
      ConsconcSlotField tco = (ConsconcSlotField)peer;

      // Reference equality on the children is valid because they come from make and are therefore
      // shared.
      return  _HeadconcSlotField == (SlotField) tco._HeadconcSlotField && _TailconcSlotField == (SlotFieldList) tco._TailconcSlotField;
    }
    return false;
  }
  public boolean isConsconcSlotField() {

    return true;

  }

  public  SlotField getHeadconcSlotField() {

    return (SlotField) _HeadconcSlotField;

  }

  public  SlotFieldList setHeadconcSlotField(SlotField set_arg) {

    // Returns a fresh cell with the new head and the old tail; the receiver keeps its fields.
    return (SlotFieldList) make(set_arg, _TailconcSlotField);

  }

  public  SlotFieldList getTailconcSlotField() {

    return (SlotFieldList) _TailconcSlotField;

  }

  public  SlotFieldList setTailconcSlotField(SlotFieldList set_arg) {

    return (SlotFieldList) make(_HeadconcSlotField, set_arg);

  }


  /**
   * Inverse transformation : returns the ATerm that was used to build this term
   * @return the ATerm that was used to build this term 
   */
  public ATerm toATerm() {
    // Produces an application of a non-quoted function symbol named ConsconcSlotField with arity
    // 2, whose arguments are the ATerms of the head and the tail.
    return atermFactory.makeAppl(
    atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {
        (ATerm) getHeadconcSlotField().toATerm()
        ,         (ATerm) getTailconcSlotField().toATerm()
      });
  }

  public static SlotFieldList fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is passed through the converter first; a non-application or a different name gives
    // null, which callers must check.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Rebuilds the children recursively from arguments 0 and 1 and shares the result through
        // make.
        return (SlotFieldList) make(
          SlotField.fromTerm(appl.getArgument(0), atConv)
          ,           SlotFieldList.fromTerm(appl.getArgument(1), atConv)
         );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadconcSlotField;
      case 1: return _TailconcSlotField;
      // Indexes other than 0 and 1 throw.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Replacement builds a new cell through make; the cast rejects a child of the wrong type.
      case 0: return make((SlotField) v, _TailconcSlotField);
      case 1: return make(_HeadconcSlotField, (SlotFieldList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly two children are required, in head then tail order.
    if (childs.length == 2) {
       return (Visitable) make((SlotField) childs[0], (SlotFieldList) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array on every call keeps the cell unaffected by changes the caller makes to it.
    Visitable[] children=new Visitable[2];
    children[0] = _HeadconcSlotField;
    children[1] = _TailconcSlotField;
    return children;
  }

 /**
  * A hashCode function for ATerm:
  * mixes the arity and the hash codes of the children,
  * with the final mix function inlined to access the fields directly
  */
 protected int hashFunction() {
   int a, b, c;
   a = 0x9e3779b9; // the golden ratio; an arbitrary value
   b = -251071488;
   c = getArity();

   // The head hash moves left by 8 bits before the tail hash is added, so head hash 2 with tail
   // hash 5 adds 517, while the reverse adds 1282.
   a+=(_HeadconcSlotField.hashCode()<<8);
   a+=(_TailconcSlotField.hashCode());

   // The mix rounds spread every input bit of a, b and c into c, which becomes the cell's hash.
   a -= b; a -= c; a ^= (c >> 13);
   b -= c; b -= a; b ^= (a << 8);
   c -= a; c -= b; c ^= (b >> 13);
   a -= b; a -= c; a ^= (c >> 12);
   b -= c; b -= a; b ^= (a << 16);
   c -= a; c -= b; c ^= (b >> 5);
   a -= b; a -= c; a ^= (c >> 3);
   b -= c; b -= a; b ^= (a << 10);
   c -= a; c -= b; c ^= (b >> 15);

   /*-------------------------------------------- report the result */
   return c;
 }

  /**
   * Curried in two steps, first the head enumeration and then the tail enumeration. The result
   * comes from applying a singleton curried make to both with Enumeration.apply and then calling
   * pay.
   */
  public static F<Enumeration<SlotField>,F<Enumeration<SlotFieldList>,Enumeration<SlotFieldList>>> funMake() {
    return new F<Enumeration<SlotField>,F<Enumeration<SlotFieldList>,Enumeration<SlotFieldList>>>() {
      public F<Enumeration<SlotFieldList>,Enumeration<SlotFieldList>> apply(final Enumeration<SlotField> t1) {
        return new F<Enumeration<SlotFieldList>,Enumeration<SlotFieldList>>() {
          public Enumeration<SlotFieldList> apply(Enumeration<SlotFieldList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<SlotField,F<SlotFieldList,SlotFieldList>>() {
              public F<SlotFieldList,SlotFieldList> apply(final SlotField t1) {
                return new F<SlotFieldList,SlotFieldList>() {
                  public SlotFieldList apply(SlotFieldList t2) {
                    return make(t1, t2);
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
