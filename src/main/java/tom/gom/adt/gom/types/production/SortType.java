package tom.gom.adt.gom.types.production;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Outside code cannot change an instance: setType, setBinds, setAlternativeList and setChildAt
 * each return a new term from make, and the receiver stays as it was.
 */
public final  class SortType extends tom.gom.adt.gom.types.Production implements Visitable { 
  private static String symbolName = "SortType";

  private int hashCode;

  private SortType() {}
  /**
   * This single prototype is shared by all calls to make. Each call overwrites its three fields
   * and its hash, so it only holds the arguments of the latest call.
   */
  private static SortType gomProto = new SortType();
  private tom.gom.adt.gom.types.GomType _Type;
  private tom.gom.adt.gom.types.AtomList _Binds;
  private tom.gom.adt.gom.types.AlternativeList _AlternativeList;
  /** Constructor that builds a term rooted by SortType */
  public static SortType make(tom.gom.adt.gom.types.GomType _Type, tom.gom.adt.gom.types.AtomList _Binds, tom.gom.adt.gom.types.AlternativeList _AlternativeList) {
    // The hash has to be set before factory.build, which works with hashCode and equivalent on the
    // prototype.
    gomProto.initHashCode( _Type, _Binds, _AlternativeList);
    return (SortType) factory.build(gomProto);

  }

  private void init(tom.gom.adt.gom.types.GomType _Type, tom.gom.adt.gom.types.AtomList _Binds, tom.gom.adt.gom.types.AlternativeList _AlternativeList, int hashCode) {
    this._Type = _Type;
    this._Binds = _Binds;
    this._AlternativeList = _AlternativeList;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.gom.adt.gom.types.GomType _Type, tom.gom.adt.gom.types.AtomList _Binds, tom.gom.adt.gom.types.AlternativeList _AlternativeList) {
    this._Type = _Type;
    this._Binds = _Binds;
    this._AlternativeList = _AlternativeList;
    this.hashCode = hashFunction();
  }

	/**
	* Returns an unshared copy of 'this'
	* @return an unshared clone of 'this'  
	*/
  public SharedObject duplicate() {
    // Takes the stored hash as it is. It stays correct only because the clone receives the same
    // three children.
    SortType clone = new SortType();
    clone.init(_Type, _Binds, _AlternativeList, hashCode);
    return clone;
  }

	/**
	* Returns  name of this constructor
	* @return  name of this constructor  
	*/
  public String symbolName() {
    return "SortType";
  }

  /*
  * Returns the arity of the root
  */
  private int getArity() {
    return 3;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SortType(");
    _Type.toStringBuilder(buffer);
    buffer.append(",");
    _Binds.toStringBuilder(buffer);
    buffer.append(",");
    _AlternativeList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name, then Type, Binds and AlternativeList in that order, without using
   * the hash. If all three report 0 for a distinct object, the method throws instead of returning
   * 0.
   */
  public int compareToLPO(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    SortType tco = (SortType) ao;
    int _TypeCmp = _Type.compareToLPO(tco._Type);
    if(_TypeCmp != 0) { return _TypeCmp; }
    int _BindsCmp = _Binds.compareToLPO(tco._Binds);
    if(_BindsCmp != 0) { return _BindsCmp; }
    int _AlternativeListCmp = _AlternativeList.compareToLPO(tco._AlternativeList);
    if(_AlternativeListCmp != 0) { return _AlternativeListCmp; }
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
    // The hash decides first, so two terms compare by hash even when their structure would order
    // them the other way. The symbol and children only settle equal hashes.
    if(hashCode != ao.hashCode()) { return hashCode<ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    SortType tco = (SortType) ao;
    int _TypeCmp = _Type.compareTo(tco._Type);
    if(_TypeCmp != 0) { return _TypeCmp; }
    int _BindsCmp = _Binds.compareTo(tco._Binds);
    if(_BindsCmp != 0) { return _BindsCmp; }
    int _AlternativeListCmp = _AlternativeList.compareTo(tco._AlternativeList);
    if(_AlternativeListCmp != 0) { return _AlternativeListCmp; }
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
    if(obj instanceof SortType) {
      SortType peer = (SortType) obj;
      // Equivalence is reference identity of each of the three children, so children that are
      // equal but distinct instances make this false.
      return (_Type == peer._Type && _Binds == peer._Binds && _AlternativeList == peer._AlternativeList);
    }
    return false;
  }

  public boolean isSortType() {
    return true;
  }

  /**
  * Gets the field named <code>Type</code> of the term SortType
  * @return the field named <code>Type</code> of the term SortType
  */
  public tom.gom.adt.gom.types.GomType getType() {
    return _Type;
  }

  /**
  * Sets the field named <code>Type</code> of the term SortType
  * @return the new term SortType
  */
  public tom.gom.adt.gom.types.Production setType(tom.gom.adt.gom.types.GomType set_arg) {
    return make(set_arg, _Binds, _AlternativeList);
  }

  /**
  * Gets the field named <code>Binds</code> of the term SortType
  * @return the field named <code>Binds</code> of the term SortType
  */
  public tom.gom.adt.gom.types.AtomList getBinds() {
    return _Binds;
  }

  /**
  * Sets the field named <code>Binds</code> of the term SortType
  * @return the new term SortType
  */
  public tom.gom.adt.gom.types.Production setBinds(tom.gom.adt.gom.types.AtomList set_arg) {
    return make(_Type, set_arg, _AlternativeList);
  }

  /**
  * Gets the field named <code>AlternativeList</code> of the term SortType
  * @return the field named <code>AlternativeList</code> of the term SortType
  */
  public tom.gom.adt.gom.types.AlternativeList getAlternativeList() {
    return _AlternativeList;
  }

  /**
  * Sets the field named <code>AlternativeList</code> of the term SortType
  * @return the new term SortType
  */
  public tom.gom.adt.gom.types.Production setAlternativeList(tom.gom.adt.gom.types.AlternativeList set_arg) {
    return make(_Type, _Binds, set_arg);
  }

  /**
   * Converts the current term to an ATerm according to the Gom
   * signature
   * @return the ATerm corresponding to the aFun which symbol is
   * SortType
   */

  public ATerm toATerm() {
    // If the superclass produces an ATerm, that one is returned and the three-argument encoding is
    // skipped.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // The order Type, Binds, AlternativeList here has to match the argument indices 0, 1 and 2
    // used in fromTerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getType().toATerm(), (ATerm) getBinds().toATerm(), (ATerm) getAlternativeList().toATerm()});
  }

  /**
   * Converts an ATerm into a Gom
   * object
   * @param trm : The ATerm to be converted 
   * @param atConv : The converter used
   * @return the Gom term equivalent to trm, or null if trm is not a SortType
   */

  public static tom.gom.adt.gom.types.Production fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted function symbol named SortType matches. Anything else, including a
      // non-application, gives null rather than an exception.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument is converted by the fromTerm of its own sort, using the same converter.
        return make(tom.gom.adt.gom.types.GomType.fromTerm(appl.getArgument(0), atConv), tom.gom.adt.gom.types.AtomList.fromTerm(appl.getArgument(1), atConv), tom.gom.adt.gom.types.AlternativeList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return (Visitable) _Type;
      case 1: return (Visitable) _Binds;
      case 2: return (Visitable) _AlternativeList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Indexes outside 0..2 throw IndexOutOfBoundsException, and a value of the wrong type for
      // its slot throws ClassCastException.
      case 0: return make((tom.gom.adt.gom.types.GomType) v,_Binds,_AlternativeList);
      case 1: return make(_Type,(tom.gom.adt.gom.types.AtomList) v,_AlternativeList);
      case 2: return make(_Type,_Binds,(tom.gom.adt.gom.types.AlternativeList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Because || stops at the first failure, an array of the wrong length is rejected before any
    // element is read. Type mismatches raise the same IndexOutOfBoundsException.
    if(children.length != getChildCount() || !(children[0] instanceof tom.gom.adt.gom.types.GomType) || !(children[1] instanceof tom.gom.adt.gom.types.AtomList) || !(children[2] instanceof tom.gom.adt.gom.types.AlternativeList)) {
      throw new IndexOutOfBoundsException();
    }
    return make((tom.gom.adt.gom.types.GomType) children[0], (tom.gom.adt.gom.types.AtomList) children[1], (tom.gom.adt.gom.types.AlternativeList) children[2]);
  }
  public Visitable[] getChildren() {
    return new Visitable[] { _Type, _Binds, _AlternativeList};
  }

  /*
  * Computes the hash code from the arity and the hash codes of the children
  */
  protected int hashFunction() {
    int a, b, c;
    a =  0x9e3779b9; /*the golden ratio*/
    // The constant in b is specific to this constructor and c holds the arity 3. Identical
    // children under another constructor therefore usually give another hash.
    b =  0x411bbd00;
    c = getArity();
    // Type is shifted by 16, Binds by 8 and AlternativeList not at all. Child hashes 1, 1, 1 add
    // 65536 + 256 + 1 = 65793 to a. The top 16 bits of Type's hash are lost to this shift.
    a += _Type.hashCode()<<16;
    a += _Binds.hashCode()<<8;
    a += _AlternativeList.hashCode();
    // The mixing rounds rely on int wraparound, and >> copies the sign bit, so every int value,
    // negative ones included, is valid input and output.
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
   * Curried lift of make over three enumerations. A singleton three-argument constructor is
   * applied in turn to t1, t2 and t3 through Enumeration.apply, and the result is passed through
   * pay.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.GomType>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AtomList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.GomType>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AtomList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>>>>() {
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AtomList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>>> apply(tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.GomType> t1) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AtomList>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>>>() {
          public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>> apply(tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AtomList> t2) {
            return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList>, tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>>() {
              public tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production> apply(tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.AlternativeList> t3) {
                return (tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Production>) tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton((new tom.library.enumerator.F<tom.gom.adt.gom.types.GomType,tom.library.enumerator.F<tom.gom.adt.gom.types.AtomList,tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList,tom.gom.adt.gom.types.Production>>>() { public tom.library.enumerator.F<tom.gom.adt.gom.types.AtomList, tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList, tom.gom.adt.gom.types.Production>> apply(final tom.gom.adt.gom.types.GomType t1) { return (tom.library.enumerator.F<tom.gom.adt.gom.types.AtomList, tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList, tom.gom.adt.gom.types.Production>>)(new tom.library.enumerator.F<tom.gom.adt.gom.types.AtomList,tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList,tom.gom.adt.gom.types.Production>>() { public tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList, tom.gom.adt.gom.types.Production> apply(final tom.gom.adt.gom.types.AtomList t2) { return (tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList, tom.gom.adt.gom.types.Production>)(new tom.library.enumerator.F<tom.gom.adt.gom.types.AlternativeList,tom.gom.adt.gom.types.Production>() { public tom.gom.adt.gom.types.Production apply(final tom.gom.adt.gom.types.AlternativeList t3) { return (tom.gom.adt.gom.types.Production)(make(t1, t2, t3));}});}});}})), t1), t2), t3).pay();
              }
            };
          }
        };
      }
    };
  }

}
