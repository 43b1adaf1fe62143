/*
 * Immutable, shared TomTerm node holding one TomList. make writes the list into a static
 * prototype, computes its hash and obtains the shared instance from the factory, which relies on
 * duplicate and equivalent. setTomList and the Visitable setters return new nodes through make.
 * toATerm and fromTerm convert to and from a one-argument ATerm application.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;

public final class TomInclude extends tom.engine.adt.tomterm.types.TomTerm implements Visitable {
  
  private int hashCode;
  private TomInclude() {}
  /**
   * Scratch instance rewritten by each make call before it reaches the factory.
   */
  private static TomInclude proto = new TomInclude();
  
  private tom.engine.adt.tomterm.types.TomList _TomList;
  
  /**
   * The hash is computed before build because the factory matches by hashCode and equivalent. A
   * null list throws NullPointerException in hashFunction.
   */
  public static TomInclude make(tom.engine.adt.tomterm.types.TomList _TomList) {
    proto.initHashCode( _TomList);
    return (TomInclude) factory.build(proto);
    
  }
  
  private void init(tom.engine.adt.tomterm.types.TomList _TomList, int hashCode) {
    this._TomList = _TomList;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.tomterm.types.TomList _TomList) {
    this._TomList = _TomList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "TomInclude";
  }
  
  private int getArity() {
    
    return 1;
  }
  public SharedObject duplicate() {
    TomInclude clone = new TomInclude();
    clone.init(_TomList, hashCode);
    return clone;
  }
  /**
   * Writes TomInclude( then the list's own text then ), delegating the child to its
   * toStringBuffer.
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("TomInclude" + "(");
    _TomList.toStringBuffer(buffer);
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
    TomInclude tco = (TomInclude) ao;
    int _TomListCmp = _TomList.compareToLPO(tco._TomList);
    if(_TomListCmp != 0) { return _TomListCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  
  /**
   * Hash comparison comes first, so the order follows hash values rather than names. Hashes 2 and
   * 2 fall through to the names, then to the lists, and lists that compare equal throw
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
    TomInclude tco = (TomInclude) ao;
    int _TomListCmp = _TomList.compareTo(tco._TomList);
    if(_TomListCmp != 0) { return _TomListCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  public final int hashCode() {return hashCode;}
  /**
   * Using == on the list means equivalence requires the very same TomList object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomInclude) {
      TomInclude peer = (TomInclude) obj;
      return  (_TomList==peer._TomList) ;
    }
    return false;
  }
  
  public boolean isTomInclude() { return true;}
  
  public tom.engine.adt.tomterm.types.TomList getTomList() {
    return _TomList;
  }
  
  public tom.engine.adt.tomterm.types.TomTerm setTomList(tom.engine.adt.tomterm.types.TomList set_arg) {
    return make(set_arg);
  }
  
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getTomList().toATerm() });
  }
  
  /**
   * Returns null for anything but an application named TomInclude. Argument 0 is decoded with
   * TomList.fromTerm and other arguments are ignored.
   */
  public static tom.engine.adt.tomterm.types.TomTerm fromTerm(ATerm trm) {
    
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())){
        return TomInclude.make( tom.engine.adt.tomterm.types.TomList.fromTerm(appl.getArgument(0)) );
      }
    }
    return null;
  }
  
  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getTomList();
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Only index 0 exists; a value that is not a TomList fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return setTomList((tom.engine.adt.tomterm.types.TomList) v);
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return setTomList(((tom.engine.adt.tomterm.types.TomList) childs[0]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Builds a fresh array on each call, so callers may change it without affecting the node.
   */
  public Visitable[] getChildren() {
    Visitable[] stretchChilds = new Visitable[getChildCount()];
    stretchChilds[0] =  getTomList();
    return stretchChilds;
  }
  
  /**
   * Starts from a constructor-specific seed in b and the arity in c, adds the list's hash into a,
   * and returns c after mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1816638208;
    c = getArity();
    // ------------------------------------- handle most of the key
    a += _TomList.hashCode();
    // mix a, b and c
    a -= b;
    // Each round subtracts and xors shifted values so every bit of the list hash reaches c; int
    // overflow wraps silently.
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
