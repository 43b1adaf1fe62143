package tom.engine.adt.cst.types.cstslot;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstSlot;
import tom.engine.adt.cst.types.CstType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_Slot extends CstSlot implements Visitable  {
  
  private  static String symbolName = "Cst_Slot";

  private Cst_Slot() {}
  private  int hashCode;
  private static Cst_Slot gomProto = new Cst_Slot();
  private CstName _slotName;
  private CstType _slotTypeName;

  /**
   * Returns an unique term of sort Slot
   */

  public 
      static Cst_Slot make(CstName _slotName, CstType _slotTypeName) {

    // Overwrites the shared prototype's fields, then lets the factory return the unique existing
    // term equal to it or a stored duplicate. Not safe for concurrent callers because the
    // prototype is shared.
    gomProto.initHashCode( _slotName, _slotTypeName);
    return  (Cst_Slot) factory.build(gomProto);

  }

  /**
   * Initializes a term  of sort Slot with its children and hash code
   */
  private void init(CstName _slotName, CstType _slotTypeName,int hashCode) {
    this._slotName = _slotName;
    this._slotTypeName = _slotTypeName;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstName _slotName, CstType _slotTypeName) {
    this._slotName = _slotName;
    this._slotTypeName = _slotTypeName;
    this.hashCode = hashFunction();
  }

  /**
   * Returns the name of this symbol
   */
  public String symbolName()  {
    return "Cst_Slot";
  }

  /**
   * Returns the arity of this symbol
   */
  private int getArity()  {
    return 2;
  }

  /**
   * Duplicates this shared object (used by the factory)
   */
  public shared.SharedObject duplicate(){
    // The duplicate, not the reusable prototype, becomes the stored shared term.
    Cst_Slot clone = new Cst_Slot();
    clone.init(_slotName, _slotTypeName,hashCode);
    return clone;
  }

  /**
   * Writes this term in textual form to a StringBuilder
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_Slot(");
    _slotName.toStringBuilder(buffer);buffer.append(",");
    _slotTypeName.toStringBuilder(buffer);buffer.append(")");
  }

  /**
   * Compares this term with the provided term using the LPO ordering
   */
  public int compareToLPO(Object o)  {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) return symbCmp;
    Cst_Slot tco = (Cst_Slot) ao;
    int _slotNameCmp = _slotName.compareToLPO(tco._slotName);
    if(_slotNameCmp != 0) return _slotNameCmp;
    int _slotTypeNameCmp = _slotTypeName.compareToLPO(tco._slotTypeName);
    if(_slotTypeNameCmp != 0) return _slotTypeNameCmp;
    // Only reachable if two distinct objects had identical symbol and children, which sharing
    // prevents.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares this term with the provided term, first by hash code
   */
  public int compareTo(Object o)  {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Ordering is by hash code first, then symbol name, then slotName, then slotTypeName; it is
    // stable only while hashes are stable.
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode()?-1:1; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) return symbCmp;
    Cst_Slot tco = (Cst_Slot) ao;
    int _slotNameCmp = _slotName.compareTo(tco._slotName);
    if(_slotNameCmp != 0) return _slotNameCmp;
    int _slotTypeNameCmp = _slotTypeName.compareTo(tco._slotTypeName);
    if(_slotTypeNameCmp != 0) return _slotTypeNameCmp;
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode()  {
    return hashCode;
  }

  /**
   * Returns true if the top symbol and the children of this are identical to those of the provided term
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_Slot) {
      Cst_Slot peer = (Cst_Slot) obj;
      // Children are shared terms, so reference equality on both is full structural equality.
      return _slotName == peer._slotName && _slotTypeName == peer._slotTypeName;
    } else { return false; }
  }

  /**
   * returns true : it is the good constructor
   */
  public boolean isCst_Slot() {
    return true;
  }

  /**
   * Returns the attribute slotName
   */
  public CstName getslotName() {
    return _slotName;
  }

  /**
   * Return a term with an attribute set to a new value
   * @param   set_arg   The value of the new attribute
   * @return  The new term
   */

  public CstSlot setslotName(CstName set_arg) {
    // Setters build a new shared term; this term is never mutated.
    return make(set_arg,_slotTypeName);
  }

  /**
   * Returns the attribute slotTypeName
   */
  public CstType getslotTypeName() {
    return _slotTypeName;
  }

  /**
   * Return a term with an attribute set to a new value
   * @param   set_arg   The value of the new attribute
   * @return  The new term
   */

  public CstSlot setslotTypeName(CstType set_arg) {
    return make(_slotName,set_arg);
  }

  /**
   * Makes an ATerm corresponding to this term (and its arguments)
   */
  public ATerm toATerm() {

    // The superclass conversion, when non-null, replaces the two-argument application.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[]{getslotName()
        .toATerm(),
getslotTypeName()
        .toATerm()});
  }

  /**
   * Returns a CstSlot corresponding to the given ATerm, or null
   */
  public static CstSlot fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Quoted symbols are string literals and are rejected; argument 0 is the name, argument 1
      // the type.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(CstName.fromTerm(appl.getArgument(0),atConv),CstType.fromTerm(appl.getArgument(1),atConv));
       }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
     switch(index) {
      case 0: return _slotName;
      case 1: return _slotTypeName;
     default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces slotName and index 1 replaces slotTypeName; a child of the wrong type throws
   * ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
     switch(index) {
      case 0: return make((CstName) v,_slotTypeName);
      case 1: return make(_slotName,(CstType) v);
     default: throw new IndexOutOfBoundsException();
    }
  }

    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
      // Requires exactly two children in order name then type, otherwise
      // IndexOutOfBoundsException.
      if(children.length == getChildCount() && children[0] instanceof CstName && children[1] instanceof CstType) {
        return make((CstName) children[0],(CstType) children[1]);
      } else {
        throw new IndexOutOfBoundsException();
      }
    }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _slotName;
    children[1] = _slotTypeName;
    return children;
  }

  /**
   * Returns a hash code value for the Term
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Constructor-specific seed, distinct from other constructors' seeds.
    b = 1588877824;
    c = getArity();
    // Shifting the first child by 8 makes swapped children of equal hashes give different sums,
    // e.g. hashes 1 and 2 give 258 versus 513.
    a +=  _slotName.hashCode() << 8 ;
    a +=  _slotTypeName.hashCode();

    // Lookup2 mixing rounds; the result c is the cached hash used by compareTo, so altering this
    // changes term ordering.
    a -= b; a -= c; a ^= (c >>13); 
    b -= c; b -= a;            b ^= (a <<8); 
    c -= a; c -= b; c ^= (b >>13); 
    a -= b; a -= c; a ^= (c >>12); 
    b -= c; b -= a;            b ^= (a <<16); 
    c -= a; c -= b; c ^= (b >>5);
    a -= b; a -= c; a ^= (c >>3);
    b -= c; b -= a;            b ^= (a <<10);
    c -= a; c -= b; c ^= (b >>15);

    return c;
  }

  public static F<Enumeration<CstName>, F<Enumeration<CstType>, Enumeration<CstSlot>>> funMake() {
    return new F<Enumeration<CstName>, F<Enumeration<CstType>, Enumeration<CstSlot>>>(){
      public F<Enumeration<CstType>, Enumeration<CstSlot>> apply(final Enumeration<CstName> t1) { 
        return new F<Enumeration<CstType>, Enumeration<CstSlot>>(){
          public Enumeration<CstSlot> apply(final Enumeration<CstType> t2) { 
            // Curried make applied to the name enumeration and then the type enumeration,
            // enumerating all pairs; pay() charges one unit of size per slot built.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton((new F<CstName,F<CstType,CstSlot>>(){
                public F<CstType,CstSlot> apply(final CstName t1) {
                  return new F<CstType,CstSlot>(){
                    public CstSlot apply(final CstType t2) {
                      return Cst_Slot.make(t1,t2);
                    }
                  };
                }
              })),t1),t2).pay();
          }
        };
      }
    };
  }

} // class Cst_Slot
