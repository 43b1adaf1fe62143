/*
 * Wraps one TargetLanguage value as an immutable, shared TomTerm node. make writes the value into
 * a static prototype, computes the hash and lets the factory return the shared instance, using
 * duplicate and equivalent for that. setTl and the Visitable setters return new nodes through
 * make. toATerm and fromTerm convert to and from a one-argument ATerm application.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;

public final class TargetLanguageToTomTerm extends tom.engine.adt.tomterm.types.TomTerm implements Visitable {
  
  private int hashCode;
  private TargetLanguageToTomTerm() {}
  /**
   * Scratch instance that every make call overwrites before handing it to the factory.
   */
  private static TargetLanguageToTomTerm proto = new TargetLanguageToTomTerm();
  
  private tom.engine.adt.code.types.TargetLanguage _Tl;
  
  /**
   * initHashCode must run first, since the factory looks nodes up by hashCode and equivalent. A
   * null value fails with NullPointerException in hashFunction.
   */
  public static TargetLanguageToTomTerm make(tom.engine.adt.code.types.TargetLanguage _Tl) {
    proto.initHashCode( _Tl);
    return (TargetLanguageToTomTerm) factory.build(proto);
    
  }
  
  private void init(tom.engine.adt.code.types.TargetLanguage _Tl, int hashCode) {
    this._Tl = _Tl;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.code.types.TargetLanguage _Tl) {
    this._Tl = _Tl;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "TargetLanguageToTomTerm";
  }
  
  private int getArity() {
    
    return 1;
  }
  public SharedObject duplicate() {
    TargetLanguageToTomTerm clone = new TargetLanguageToTomTerm();
    clone.init(_Tl, hashCode);
    return clone;
  }
  /**
   * Appends the symbol name, the value's own rendering and a closing parenthesis, so nested nodes
   * print as Name(child).
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TargetLanguageToTomTerm" + "(");
    _Tl.toStringBuilder(buffer);
    buffer.append(")");
  }
  /**
   * Orders by symbol name, then by the child's LPO comparison, ignoring hash codes. Distinct nodes
   * whose children compare equal throw RuntimeException.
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
    TargetLanguageToTomTerm tco = (TargetLanguageToTomTerm) ao;
    int _TlCmp = _Tl.compareToLPO(tco._Tl);
    if(_TlCmp != 0) { return _TlCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  
  /**
   * Unlike compareToLPO, this puts hash order first: a node hashing to -3 sorts before one hashing
   * to 7, whatever their names. The cast is reached only once the symbol names match.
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
    TargetLanguageToTomTerm tco = (TargetLanguageToTomTerm) ao;
    int _TlCmp = _Tl.compareTo(tco._Tl);
    if(_TlCmp != 0) { return _TlCmp; }
    else { throw new RuntimeException("Unable to compare"); }
  }
  public final int hashCode() {return hashCode;}
  /**
   * Reference comparison of the value, so equivalence means holding the identical TargetLanguage
   * object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TargetLanguageToTomTerm) {
      TargetLanguageToTomTerm peer = (TargetLanguageToTomTerm) obj;
      return  (_Tl==peer._Tl) ;
    }
    return false;
  }
  
  public boolean isTargetLanguageToTomTerm() { return true;}
  
  public tom.engine.adt.code.types.TargetLanguage getTl() {
    return _Tl;
  }
  
  public tom.engine.adt.tomterm.types.TomTerm setTl(tom.engine.adt.code.types.TargetLanguage set_arg) {
    return make(set_arg);
  }
  
  /**
   * Builds an unquoted function symbol of arity 1 and converts the value recursively as its only
   * argument.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getTl().toATerm() });
  }
  
  public static tom.engine.adt.tomterm.types.TomTerm fromTerm(ATerm trm) {
    
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())){
        return TargetLanguageToTomTerm.make( tom.engine.adt.code.types.TargetLanguage.fromTerm(appl.getArgument(0)) );
      }
    }
    return null;
  }
  
  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getTl();
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return setTl((tom.engine.adt.code.types.TargetLanguage) v);
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return setTl(((tom.engine.adt.code.types.TargetLanguage) childs[0]));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    Visitable[] stretchChilds = new Visitable[getChildCount()];
    stretchChilds[0] =  getTl();
    return stretchChilds;
  }
  
  /**
   * Seeds a with a fixed constant, b with a value specific to this constructor and c with the
   * arity 1, then adds the child's hash into a.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1028333568;
    c = getArity();
    // ------------------------------------- handle most of the key
    a += _Tl.hashCode();
    // mix a, b and c
    a -= b;
    // The rounds mix a, b and c so each input bit affects the result; overflow wraps silently in
    // int.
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
