package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term of sort Expression with two children: an operator name and the
 * tested list. Instances come only from make, so equal content means the same object.
 */
public final class IsEmptyList extends Expression implements Visitable  {
  
  private static String symbolName = "IsEmptyList";

  private IsEmptyList() {}
  private int hashCode;
  /**
   * Shared prototype reused on every make, so make is not reentrant on this field.
   */
  private static IsEmptyList gomProto = new IsEmptyList();
  private TomName _Opname;
  private BQTerm _Variable;
 
  /**
  * Constructor that builds a term of sort Expression
  * 
  * @param _Opname the name of the list operator
  * @param _Variable the list to be tested
  */
  public static IsEmptyList make(TomName _Opname, BQTerm _Variable) {
    // Fields and hash are set on the prototype first so the factory can find an existing
    // equivalent term or store a duplicate of it.
    gomProto.initHashCode( _Opname, _Variable);
    return (IsEmptyList) factory.build(gomProto);

  }

  private void init(TomName _Opname, BQTerm _Variable, int hashCode) {
    this._Opname = _Opname; this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _Opname, BQTerm _Variable) {
    this._Opname = _Opname; this._Variable = _Variable;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "IsEmptyList";
  }

  private int getArity() {
    return 2;
  }

   /**
    * The copy keeps the hash already computed on the prototype.
    */
   public SharedObject duplicate() {
     IsEmptyList clone = new IsEmptyList();
     clone.init( _Opname, _Variable, hashCode);
     return clone;
   }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    
    buffer.append("IsEmptyList(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;

    // Lexicographic order on symbol name, then operator name, then the list term.
    if (ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    IsEmptyList tco = (IsEmptyList) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) { return _VariableCmp; }
    
 // Only reachable if two distinct objects have equal children, which sharing rules out.
 throw new RuntimeException("Unable to compare");
 }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;

    if (ao == this) { return 0; }
    // Hash order comes first, so two IsEmptyList terms are usually ordered by hash alone, not
    // structure.
    if (this.hashCode() != o.hashCode()) { 
      return (this.hashCode() < o.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    IsEmptyList tco = (IsEmptyList) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) { return _VariableCmp; }
    
 throw new RuntimeException("Unable to compare");
 }

  /**
   * Return the hash code computed when the term was built
   */
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Test on a shared object substituable to <code>this</code>.
   * @return true if the testedObject is equivalent to the calling object
   */ 
  public final boolean equivalent(SharedObject peer) {
    if (peer instanceof IsEmptyList) {
      IsEmptyList peerConcrete = (IsEmptyList) peer;
      // Identity comparison suffices because children are themselves shared terms.
      return _Opname == peerConcrete._Opname && _Variable == peerConcrete._Variable;
    } else {
      return false;
    }
  }

  /**
   * This is an accessor to know if this is based on symbol 'IsEmptyList'
   * @return true (always)
   */
  public  boolean isIsEmptyList() {
    return true;
  }

  /**
  * Accessor to get the slot _Opname
  * @return the element at slot _Opname
  */
  public TomName getOpname() {
    
    return _Opname;
  }
  /**
  * setAccessor to change the element at slot 'Opname'
  * @param set_arg the new element to be set at slot _Opname
  */
  public Expression setOpname(TomName set_arg) {
    
    // Returns another term; this instance is never modified.
    return IsEmptyList.make(set_arg, _Variable);
  }
  /**
  * Accessor to get the slot _Variable
  * @return the element at slot _Variable
  */
  public BQTerm getVariable() {
    
    return _Variable;
  }
  /**
  * setAccessor to change the element at slot 'Variable'
  * @param set_arg the new element to be set at slot _Variable
  */
  public Expression setVariable(BQTerm set_arg) {
    
    return IsEmptyList.make(_Opname, set_arg);
  }
  /**
   * Returns a ATerm representation of this term.
   * @return a ATerm representation of this term.
   */
  public aterm.ATerm toATerm() {
    // A non-null representation from the superclass overrides the plain two-argument application.
    aterm.ATerm res = super.toATerm();
    if (res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                new ATerm[] { (aterm.ATerm) getOpname().toATerm(), (aterm.ATerm) getVariable().toATerm()});
  }

  /**
   * Takes a ATerm and returns the corresponding Expression.
   * @param trm a ATerm
   * @return the corresponding Expression. Can be null.
   */
  public static Expression fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      ATermAppl appl = (aterm.ATermAppl) trm;
      // Only an unquoted application named IsEmptyList matches; other terms give null. Arity is
      // not checked, so a single argument fails in getArgument.
      if (symbolName.equals(((aterm.ATermAppl) trm).getName()) && !appl.getAFun().isQuoted()) {
        return IsEmptyList.make(TomName.fromTerm(appl.getArgument(0), atConv), BQTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }
  /**
   *Return the number of childs of the term
   * @return the number of childs of the term
   */
  public int getChildCount() {
    return 2;
  }

  /**
   * Return the ith child
   * @param index index of the child to return, 0<=index<getChildCount()
   * @return the ith child
   * @throws IndexOutOfBoundsException if index is out of range
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a new term where ith child have been replaced by v
   * @param index index of the child to replace, 0<=index<getChildCount()
   * @param v new child to insert in the new term
   * @return a term where ith child have been replaced by v
   */
  public tom.library.sl.Visitable setChildAt(int index,tom.library.sl.Visitable v) {
    switch (index) {
      // A child of the wrong sort throws ClassCastException here.
      case 0: return IsEmptyList.make((TomName) v,  _Variable);
      case 1: return IsEmptyList.make( _Opname, (BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Return a new term where all the children have been replaced
   * @param children array of all the new children
   * @return a term built from the given children
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length != getChildCount()) { throw new IndexOutOfBoundsException(); } 
    // Wrong sorts are reported as IndexOutOfBoundsException, like a wrong length.
    if ( children[0] instanceof TomName && children[1] instanceof BQTerm ) 
        { return IsEmptyList.make((TomName) children[0], (BQTerm) children[1]); } 
    else 
        { throw new IndexOutOfBoundsException(); } 
  }


  /**
   * Returns the children of this term.
   * @return an array of terms that are the children of this term
   */
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array each call; writing to it does not change the term.
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
     childs[0] = (tom.library.sl.Visitable)  _Opname;
     childs[1] = (tom.library.sl.Visitable)  _Variable;
    return childs;
  }

  /**
   * Same mixing rounds as the other expression constructors, with a different seed b and arity 2
   * as c, so IsEmptyList and IsEmptyArray over similar children usually hash apart. Overflow
   * wraps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb0471000;
    c = getArity();

        a += (_Opname.hashCode() << 8);
        a += (_Variable.hashCode() );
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
  
  /**
   * Curried constructor for the enumerator: applies make over every pairing of the given name and
   * list enumerations, paying one unit of cost per constructor.
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<Expression>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
      public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(Enumeration<TomName> _Opname) {
        return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
          public Enumeration<Expression> apply(Enumeration<BQTerm> _Variable) {
                return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName,F<BQTerm,Expression>>(){public F<BQTerm,Expression> apply(TomName opname) { return new F<BQTerm,Expression>(){public Expression apply(BQTerm variable) { return IsEmptyList.make(opname,variable); }};}}), _Opname), _Variable).pay();
          }
        };
      }
    };
  }
}
