/*
 * Immutable, shared node that wraps another TomTerm. Construction goes only through make, which
 * fills a static prototype, hashes it and asks the factory for the shared instance; duplicate and
 * equivalent let the factory store and match it. Setters return new nodes, and toATerm and
 * fromTerm round-trip the node through a one-argument ATerm application.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;

public final class Term extends tom.engine.adt.tomterm.types.TomTerm implements Visitable {
  
  private int hashCode;
  private Term() {}
  private static Term proto = new Term();
  
  private tom.engine.adt.tomterm.types.TomTerm _TomTerm;
  
  /**
   * Overwrites proto's child and hash, then builds; the hash must exist before build because the
   * lookup uses it. make(null) throws NullPointerException from hashFunction.
   */
  public static Term make(tom.engine.adt.tomterm.types.TomTerm _TomTerm) {
    proto.initHashCode( _TomTerm);
    return (Term) factory.build(proto);
    
  }
  
  private void init(tom.engine.adt.tomterm.types.TomTerm _TomTerm, int hashCode) {
    this._TomTerm = _TomTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.tomterm.types.TomTerm _TomTerm) {
    this._TomTerm = _TomTerm;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Term";
  }
  
  private int getArity() {
    
    return 1;
  }
  /**
   * The factory needs a fresh object because proto is reused; the cached hash is carried over.
   */
  public SharedObject duplicate() {
    Term clone = new Term();
    clone.init(_TomTerm, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Term" + "(");
    _TomTerm.toStringBuilder(buffer);
    buffer.append(")");
  }
  /**
   * Symbol names decide first. With the same name both nodes are Term, so the cast holds and the
   * child's LPO order decides. Equal children on distinct nodes throw RuntimeException.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp =symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Term tco = (Term) ao;
    int _TomTermCmp = _TomTerm.compareToLPO(tco._TomTerm);
    if(_TomTermCmp != 0) { return _TomTermCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  
  public int compareTo(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A differing hash settles the order at once, for example 12 against 4 gives 1, even for nodes
    // of different constructors.
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode() ? -1 : 1;
    }
    int symbCmp =symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Term tco = (Term) ao;
    int _TomTermCmp = _TomTerm.compareTo(tco._TomTerm);
    if(_TomTermCmp != 0) { return _TomTermCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  public final int hashCode() {return hashCode;}
  /**
   * The child is compared with ==, so only a node holding the same child instance is equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Term) {
      Term peer = (Term) obj;
      return  (_TomTerm==peer._TomTerm) ;
    }
    return false;
  }
  
  public boolean isTerm() { return true;}
  
  public tom.engine.adt.tomterm.types.TomTerm getTomTerm() {
    return _TomTerm;
  }
  
  public tom.engine.adt.tomterm.types.TomTerm setTomTerm(tom.engine.adt.tomterm.types.TomTerm set_arg) {
    return make(set_arg);
  }
  
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getTomTerm().toATerm() });
  }
  
  /**
   * Terms that are not applications, and those with other names, yield null. The child is decoded
   * by TomTerm.fromTerm from argument 0 alone.
   */
  public static tom.engine.adt.tomterm.types.TomTerm fromTerm(ATerm trm) {
    
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())){
        return Term.make( tom.engine.adt.tomterm.types.TomTerm.fromTerm(appl.getArgument(0)) );
      }
    }
    return null;
  }
  
  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getTomTerm();
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return setTomTerm((tom.engine.adt.tomterm.types.TomTerm) v);
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Accepts exactly one element, cast to TomTerm; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return setTomTerm(((tom.engine.adt.tomterm.types.TomTerm) childs[0]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    Visitable[] stretchChilds = new Visitable[getChildCount()];
    stretchChilds[0] =  getTomTerm();
    return stretchChilds;
  }
  
  /**
   * The constant in b is specific to this constructor and keeps same-child nodes of other
   * constructors apart. The result depends only on the child's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 2015098880;
    c = getArity();
    // ------------------------------------- handle most of the key
    a += _TomTerm.hashCode();
    // mix a, b and c
    a -= b;
    // The arithmetic wraps in int throughout, and the >> shifts carry the sign bit into the mix.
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
