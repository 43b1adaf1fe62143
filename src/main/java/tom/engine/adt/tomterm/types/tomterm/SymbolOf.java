/*
 * Immutable, shared node holding one TomTerm child. make loads the child into a reused static
 * prototype, hashes it and passes it to the factory, which yields the shared instance; duplicate
 * and equivalent support that lookup. Setters build new nodes through make, and toATerm and
 * fromTerm map the node to and from a one-argument ATerm application.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;

public final class SymbolOf extends tom.engine.adt.tomterm.types.TomTerm implements Visitable {
  
  private int hashCode;
  private SymbolOf() {}
  /**
   * Overwritten by every make call, so its fields matter only between initHashCode and the build
   * that follows.
   */
  private static SymbolOf proto = new SymbolOf();
  
  private tom.engine.adt.tomterm.types.TomTerm _GroundTerm;
  
  /**
   * The hash must be set before build, since the factory matches nodes by hashCode and equivalent.
   * A null child throws NullPointerException inside hashFunction.
   */
  public static SymbolOf make(tom.engine.adt.tomterm.types.TomTerm _GroundTerm) {
    proto.initHashCode( _GroundTerm);
    return (SymbolOf) factory.build(proto);
    
  }
  
  private void init(tom.engine.adt.tomterm.types.TomTerm _GroundTerm, int hashCode) {
    this._GroundTerm = _GroundTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.tomterm.types.TomTerm _GroundTerm) {
    this._GroundTerm = _GroundTerm;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "SymbolOf";
  }
  
  private int getArity() {
    
    return 1;
  }
  /**
   * Gives the factory its own copy to keep, because proto is overwritten by the next make. The
   * stored hash is copied, not recomputed.
   */
  public SharedObject duplicate() {
    SymbolOf clone = new SymbolOf();
    clone.init(_GroundTerm, hashCode);
    return clone;
  }
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("SymbolOf" + "(");
    _GroundTerm.toStringBuffer(buffer);
    buffer.append(")");
  }
  public int compareToLPO(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp =symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    SymbolOf tco = (SymbolOf) ao;
    int _GroundTermCmp = _GroundTerm.compareToLPO(tco._GroundTerm);
    if(_GroundTermCmp != 0) { return _GroundTermCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  
  /**
   * Hash codes decide first: hashes 5 and 9 give -1 without reading names or children. Equal
   * hashes fall through to the symbol name, then to the child. Children that compare equal throw
   * RuntimeException.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode() ? -1 : 1;
    }
    int symbCmp =symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    SymbolOf tco = (SymbolOf) ao;
    int _GroundTermCmp = _GroundTerm.compareTo(tco._GroundTerm);
    if(_GroundTermCmp != 0) { return _GroundTermCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  public final int hashCode() {return hashCode;}
  /**
   * Compares the child by reference, so only nodes holding the very same child object are
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof SymbolOf) {
      SymbolOf peer = (SymbolOf) obj;
      return  (_GroundTerm==peer._GroundTerm) ;
    }
    return false;
  }
  
  public boolean isSymbolOf() { return true;}
  
  public tom.engine.adt.tomterm.types.TomTerm getGroundTerm() {
    return _GroundTerm;
  }
  
  public tom.engine.adt.tomterm.types.TomTerm setGroundTerm(tom.engine.adt.tomterm.types.TomTerm set_arg) {
    return make(set_arg);
  }
  
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getGroundTerm().toATerm() });
  }
  
  /**
   * Returns null for a term that is not an application or has another name. The arity is not
   * checked and only argument 0 is read.
   */
  public static tom.engine.adt.tomterm.types.TomTerm fromTerm(ATerm trm) {
    
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())){
        return SymbolOf.make( tom.engine.adt.tomterm.types.TomTerm.fromTerm(appl.getArgument(0)) );
      }
    }
    return null;
  }
  
  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getGroundTerm();
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return setGroundTerm((tom.engine.adt.tomterm.types.TomTerm) v);
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return setGroundTerm(((tom.engine.adt.tomterm.types.TomTerm) childs[0]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    Visitable[] stretchChilds = new Visitable[getChildCount()];
    stretchChilds[0] =  getGroundTerm();
    return stretchChilds;
  }
  
  /**
   * The seed in b differs per constructor class, so same-child nodes of different constructors
   * tend to hash apart. The int arithmetic wraps without error.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1974519552;
    c = getArity();
    // ------------------------------------- handle most of the key
    a += _GroundTerm.hashCode();
    // mix a, b and c
    a -= b;
    // Three rounds of subtract and xor-shift spread every input bit over c; the >> shifts keep the
    // sign bit.
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);
    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    // ------------------------------------- report the result
    return c;
  }  
}
