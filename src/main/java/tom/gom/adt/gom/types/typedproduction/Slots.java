/*
 * Represents the Slots term, a TypedProduction with one SlotList child, and keeps it maximally
 * shared. make loads the child into the static prototype gomProto, computes the hash with
 * hashFunction, and passes the prototype to factory.build, which returns the shared instance.
 * duplicate copies the child and the hash into a fresh object. Setters and setChild methods go
 * back through make and never change fields, and the ATerm methods convert to and from the
 * unquoted application Slots(child).
 */
package tom.gom.adt.gom.types.typedproduction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SlotList;
import tom.gom.adt.gom.types.TypedProduction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Slots. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Slots extends TypedProduction implements Visitable  {
  
  private static String symbolName = "Slots";

  /**
   * Computed once by hashFunction when the term is made, then copied by duplicate; hashCode
   * returns it without recomputing.
   */
  private int hashCode;
  private Slots() {}
  /**
   * Scratch instance reused by each make call to describe the wanted term before the lookup. It is
   * overwritten on every call.
   */
  private static Slots gomProto = new Slots();
  private SlotList _Slots;

   /**
  * Constructor that builds a term rooted by Slots
  *
  * @return a term rooted by Slots
  */
  public static Slots make(SlotList _Slots) {

    gomProto.initHashCode(_Slots);
    return (Slots) factory.build(gomProto);

  }

  private void init(SlotList _Slots, int hashCode) {
    this._Slots = _Slots;
    this.hashCode = hashCode;
  }
  private void initHashCode(SlotList _Slots) {
    this._Slots = _Slots;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Slots";
  }

  private int getArity() {
    return 1;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    Slots clone = new Slots();
    clone.init(_Slots, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Slots(");
    _Slots.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name and then by child, without using the hash. An equal name and an equal
   * child in a different object throws.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Slots tco = (Slots) ao;
    int _SlotsCmp = _Slots.compareToLPO(tco._Slots);
    if (_SlotsCmp != 0) { return _SlotsCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash values are compared first, so this order differs from compareToLPO: a term with hash -5
    // sorts before one with hash 3, whatever their symbols.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Slots tco = (Slots) ao;
    int _SlotsCmp = _Slots.compareTo(tco._Slots);
    if (_SlotsCmp != 0) { return _SlotsCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Slots) {
      Slots peer = (Slots) obj;
      // Children are compared by identity, which relies on them being shared terms as well.
      return ( _Slots == peer._Slots );
    } else {
      return false;
    }
  }

  public boolean isSlots() {
    return true; 
  }

  public SlotList getSlots() {
    return _Slots;
  }

  public TypedProduction setSlots(SlotList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass is used as it is. Otherwise the term is written as an
    // unquoted Slots application of arity 1.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getSlots().toATerm() });
  }

  public static TypedProduction fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named Slots matches. Any other term, whether quoted or named
      // differently, gives null rather than an error.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(SlotList.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Slots;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // A value that is not a SlotList fails the cast with ClassCastException. setChildren checks
      // the type first and throws IndexOutOfBoundsException instead.
      case 0: return make((SlotList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof SlotList) {
      return make((SlotList) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  // Apart from the child's hash, this starting value of b is the only input that differs from
  // Variadic's hash, since both classes have arity 1.
  b = 0xf97c9f00;
  c = getArity(); 

  a += _Slots.hashCode();

  // Three rounds of subtract, xor and shift mix a, b and c, so that the result left in c depends
  // on all three.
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
       

public static F<Enumeration<SlotList>,Enumeration<TypedProduction>> funMake() {
  return new F<Enumeration<SlotList>,Enumeration<TypedProduction>>() {
    public Enumeration<TypedProduction> apply(final Enumeration<SlotList> x0) {
      // Lifts make to enumerations. The singleton function enumeration is applied to x0, so each
      // SlotList it lists yields one Slots term, and pay() is then applied to the result.
      return Enumeration.apply(Enumeration.singleton(new F<SlotList,TypedProduction>() {
          public TypedProduction apply(final SlotList t0) {
            return Slots.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
