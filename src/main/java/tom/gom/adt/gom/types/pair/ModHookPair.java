package tom.gom.adt.gom.types.pair;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Outside code cannot change an instance: every setter and setChildAt returns a term built through
 * make, and the receiver stays as it was.
 */
public final  class ModHookPair extends tom.gom.adt.gom.types.Pair implements Visitable { 
  private static String symbolName = "ModHookPair";

  private int hashCode;

  private ModHookPair() {}
  /**
   * This single prototype is reused by every call to make. Each call overwrites its two fields and
   * its cached hash, so its contents only ever reflect the latest call.
   */
  private static ModHookPair gomProto = new ModHookPair();
  private tom.gom.adt.gom.types.ModuleList _Modules;
  private tom.gom.adt.gom.types.HookDeclList _HookDecls;
  /** Constructor that builds a term rooted by ModHookPair */
  public static ModHookPair make(tom.gom.adt.gom.types.ModuleList _Modules, tom.gom.adt.gom.types.HookDeclList _HookDecls) {
    // The hash is computed before factory.build, because the build works with hashCode and
    // equivalent on the prototype.
    gomProto.initHashCode( _Modules, _HookDecls);
    return (ModHookPair) factory.build(gomProto);

  }

  private void init(tom.gom.adt.gom.types.ModuleList _Modules, tom.gom.adt.gom.types.HookDeclList _HookDecls, int hashCode) {
    this._Modules = _Modules;
    this._HookDecls = _HookDecls;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.gom.adt.gom.types.ModuleList _Modules, tom.gom.adt.gom.types.HookDeclList _HookDecls) {
    this._Modules = _Modules;
    this._HookDecls = _HookDecls;
    this.hashCode = hashFunction();
  }

	/**
	* Returns an unshared copy of 'this'
	* @return an unshared clone of 'this'  
	*/
  public SharedObject duplicate() {
    // The cached hash is copied, not recomputed. It therefore matches hashFunction only while the
    // clone keeps the same two children.
    ModHookPair clone = new ModHookPair();
    clone.init(_Modules, _HookDecls, hashCode);
    return clone;
  }

	/**
	* Returns  name of this constructor
	* @return  name of this constructor  
	*/
  public String symbolName() {
    return "ModHookPair";
  }

  /*
  * Returns the arity of the root
  */
  private int getArity() {
    return 2;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ModHookPair(");
    _Modules.toStringBuilder(buffer);
    buffer.append(",");
    _HookDecls.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then Modules, then HookDecls, and never looks at the hash. Reaching the
   * end means every step returned 0 for a distinct object, and that case throws.
   */
  public int compareToLPO(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ModHookPair tco = (ModHookPair) ao;
    int _ModulesCmp = _Modules.compareToLPO(tco._Modules);
    if(_ModulesCmp != 0) { return _ModulesCmp; }
    int _HookDeclsCmp = _HookDecls.compareToLPO(tco._HookDecls);
    if(_HookDeclsCmp != 0) { return _HookDeclsCmp; }
    throw new RuntimeException("Unable to compare");
  }

    /**
    * Compares this term to another one
    * @param o the object to be compared
    * @return a positive number if <code>this</code> is greater than <code>o</code>,
    * a negative number if <code>o</code> is greater than <code>this</code> 
	* and 0 if they are equal
    */
	public int compareTo(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    if(ao == this) { return 0; }
    // The hash decides first, so this ordering does not follow structure. The symbol and children
    // only break ties between equal hashes.
    if(hashCode != ao.hashCode()) { return hashCode<ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ModHookPair tco = (ModHookPair) ao;
    int _ModulesCmp = _Modules.compareTo(tco._Modules);
    if(_ModulesCmp != 0) { return _ModulesCmp; }
    int _HookDeclsCmp = _HookDecls.compareTo(tco._HookDecls);
    if(_HookDeclsCmp != 0) { return _HookDeclsCmp; }
    throw new RuntimeException("Unable to compare");
  }

	/**
	* Returns the hashcode
	* @return the hashcode  
	*/
  public final int hashCode() {
    return hashCode;
  }

	/**
	* Compares two objects by the identity of their children
	* @return true if both objects are equivalent  
	*/
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ModHookPair) {
      ModHookPair peer = (ModHookPair) obj;
      // Children are compared by reference, not with equals. Two terms are equivalent only when
      // both children are the very same instances.
      return (_Modules == peer._Modules && _HookDecls == peer._HookDecls);
    }
    return false;
  }

  public boolean isModHookPair() {
    return true;
  }

  /**
  * Gets the field named <code>Modules</code> of the term ModHookPair
  * @return the field named <code>Modules</code> of the term ModHookPair
  */
  public tom.gom.adt.gom.types.ModuleList getModules() {
    return _Modules;
  }

  /**
  * Sets the field named <code>Modules</code> of the term ModHookPair
  * @return the new term ModHookPair
  */
  public tom.gom.adt.gom.types.Pair setModules(tom.gom.adt.gom.types.ModuleList set_arg) {
    return make(set_arg, _HookDecls);
  }

  /**
  * Gets the field named <code>HookDecls</code> of the term ModHookPair
  * @return the field named <code>HookDecls</code> of the term ModHookPair
  */
  public tom.gom.adt.gom.types.HookDeclList getHookDecls() {
    return _HookDecls;
  }

  /**
  * Sets the field named <code>HookDecls</code> of the term ModHookPair
  * @return the new term ModHookPair
  */
  public tom.gom.adt.gom.types.Pair setHookDecls(tom.gom.adt.gom.types.HookDeclList set_arg) {
    return make(_Modules, set_arg);
  }

  /**
   * Converts the current term to an ATerm according to the Gom
   * signature
   * @return the ATerm corresponding to the aFun which symbol is
   * ModHookPair
   */

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the structural encoding below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Arguments are written in field order, and fromTerm reads them back at the same indices, 0
    // and 1.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getModules().toATerm(), (ATerm) getHookDecls().toATerm()});
  }

  /**
   * Converts an ATerm into a Gom
   * object
   * @param trm : The ATerm to be converted 
   * @param atConv : The converter used
   * @return the Gom term equivalent to trm, or null if trm is not a ModHookPair
   */

  public static tom.gom.adt.gom.types.Pair fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The symbol must be unquoted, so a quoted string ModHookPair is not read as this
      // constructor. Any non-matching term returns null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.gom.adt.gom.types.ModuleList.fromTerm(appl.getArgument(0), atConv), tom.gom.adt.gom.types.HookDeclList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return (Visitable) _Modules;
      case 1: return (Visitable) _HookDecls;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Passing a value of the wrong type for the slot fails with ClassCastException.
      case 0: return make((tom.gom.adt.gom.types.ModuleList) v,_HookDecls);
      case 1: return make(_Modules,(tom.gom.adt.gom.types.HookDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // The length is tested first, so a shorter array never reaches children[1]. A child of the
    // wrong type is also reported as IndexOutOfBoundsException, not as a cast failure.
    if(children.length != getChildCount() || !(children[0] instanceof tom.gom.adt.gom.types.ModuleList) || !(children[1] instanceof tom.gom.adt.gom.types.HookDeclList)) {
      throw new IndexOutOfBoundsException();
    }
    return make((tom.gom.adt.gom.types.ModuleList) children[0], (tom.gom.adt.gom.types.HookDeclList) children[1]);
  }
  public Visitable[] getChildren() {
    return new Visitable[] { _Modules, _HookDecls};
  }

  /*
  * Computes the hash code from the arity and the hash codes of the children
  */
  protected int hashFunction() {
    int a, b, c;
    a =  0x9e3779b9; /*the golden ratio*/
    // b is a per-constructor constant and c holds the arity. Terms with the same children under
    // another symbol therefore usually hash differently.
    b =  0xc21c6700;
    c = getArity();
    // Shifting the first child by 8 makes the sum depend on order. Child hashes 1 and 2 add 1*256
    // + 2 = 258, while swapped they add 2*256 + 1 = 513.
    a += _Modules.hashCode()<<8;
    a += _HookDecls.hashCode();
    // All arithmetic wraps on int overflow and >> keeps the sign, so negative inputs and results
    // are ordinary.
    a -= b; a -= c; a ^= c >> 13;
    b -= c; b -= a; b ^= a << 8 ;
    c -= a; c -= b; c ^= b >> 13;
    a -= b; a -= c; a ^= c >> 12;
    b -= c; b -= a; b ^= a << 16;
    c -= a; c -= b; c ^= b >> 5;
    a -= b; a -= c; a ^= c >> 3;
    b -= c; b -= a; b ^= a << 10;
    c -= a; c -= b; c ^= b >> 15;
    return  c;
  }
  /**
   * Lifts make to enumerations in curried form. Given enumerations of ModuleList and HookDeclList,
   * it applies a singleton two-argument constructor to t1 and then to t2 through
   * Enumeration.apply, and passes the result through pay.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.ModuleList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.HookDeclList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Pair>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.ModuleList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.HookDeclList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Pair>>>() {
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.HookDeclList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Pair>> apply(tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.ModuleList> t1) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.HookDeclList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Pair>>() {
          public tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Pair> apply(tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.HookDeclList> t2) {
            return (tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Pair>) tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton((new tom.library.enumerator.F<tom.gom.adt.gom.types.ModuleList,tom.library.enumerator.F<tom.gom.adt.gom.types.HookDeclList,tom.gom.adt.gom.types.Pair>>() { public tom.library.enumerator.F<tom.gom.adt.gom.types.HookDeclList, tom.gom.adt.gom.types.Pair> apply(final tom.gom.adt.gom.types.ModuleList t1) { return (tom.library.enumerator.F<tom.gom.adt.gom.types.HookDeclList, tom.gom.adt.gom.types.Pair>)(new tom.library.enumerator.F<tom.gom.adt.gom.types.HookDeclList,tom.gom.adt.gom.types.Pair>() { public tom.gom.adt.gom.types.Pair apply(final tom.gom.adt.gom.types.HookDeclList t2) { return (tom.gom.adt.gom.types.Pair)(make(t1, t2));}});}})), t1), t2).pay();
          }
        };
      }
    };
  }

}
