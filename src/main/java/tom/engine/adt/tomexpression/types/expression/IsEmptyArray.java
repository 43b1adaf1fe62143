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
 * Immutable, maximally shared term of sort Expression with three children: an operator name, the
 * tested array and an index. Instances come only from make, so equal content yields the same
 * object and reference comparison of children is enough.
 */
public final class IsEmptyArray extends Expression implements Visitable  {
  
  private static String symbolName = "IsEmptyArray";

  private IsEmptyArray() {}
  private int hashCode;
  /**
   * Single reusable prototype: make fills it and hands it to the factory, which returns a shared
   * instance. Because it is mutated on every call, make is not reentrant on this field.
   */
  private static IsEmptyArray gomProto = new IsEmptyArray();
  private TomName _Opname;
  private BQTerm _Variable;
  private BQTerm _Index;
 
  /**
  * Constructor that builds a term of sort Expression
  * 
  * @param _Opname the name of the array operator
  * @param _Variable the array to be tested
  * @param _Index the index at which the array is tested
  */
  public static IsEmptyArray make(TomName _Opname, BQTerm _Variable, BQTerm _Index) {
    // The hash must be computed before build, since the factory looks up an existing equivalent
    // term by hashCode and equivalent.
    gomProto.initHashCode( _Opname, _Variable,  _Index);
    return (IsEmptyArray) factory.build(gomProto);

  }

  /**
   * Used only by duplicate, which copies the already computed hash rather than recomputing it.
   */
  private void init(TomName _Opname, BQTerm _Variable, BQTerm _Index, int hashCode) {
    this._Opname = _Opname; this._Variable = _Variable; this._Index = _Index;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _Opname, BQTerm _Variable, BQTerm _Index) {
    this._Opname = _Opname; this._Variable = _Variable; this._Index = _Index;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "IsEmptyArray";
  }

  private int getArity() {
    return 3;
  }

   /**
    * Builds a fresh object from the prototype's current fields; the factory stores this copy, so
    * the prototype itself can be reused by the next make.
    */
   public SharedObject duplicate() {
     IsEmptyArray clone = new IsEmptyArray();
     clone.init( _Opname, _Variable,  _Index, hashCode);
     return clone;
   }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    
    buffer.append("IsEmptyArray(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Index.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;

    // Lexicographic order: symbol name first, then children left to right with their own LPO
    // comparison.
    if (ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    IsEmptyArray tco = (IsEmptyArray) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) { return _VariableCmp; }
    int _IndexCmp = _Index.compareToLPO(tco._Index);
    if (_IndexCmp != 0) { return _IndexCmp; }
    
 // Reached only when all children compare equal but the objects differ, which sharing should never
 // allow.
 throw new RuntimeException("Unable to compare");
 }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;

    if (ao == this) { return 0; }
    // Orders by hash first, so this ordering is cheap but not meaningful; terms of different
    // symbols with distinct hashes never reach the symbol name comparison.
    if (this.hashCode() != o.hashCode()) { 
      return (this.hashCode() < o.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    // The cast holds because equal symbol names imply the same class here.
    IsEmptyArray tco = (IsEmptyArray) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) { return _VariableCmp; }
    int _IndexCmp = _Index.compareTo(tco._Index);
    if (_IndexCmp != 0) { return _IndexCmp; }
    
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
    if (peer instanceof IsEmptyArray) {
      IsEmptyArray peerConcrete = (IsEmptyArray) peer;
      // Children are shared too, so identity comparison of each child is structural equality.
      return _Opname == peerConcrete._Opname && _Variable == peerConcrete._Variable && _Index == peerConcrete._Index;
    } else {
      return false;
    }
  }

  /**
   * This is an accessor to know if this is based on symbol 'IsEmptyArray'
   * @return true (always)
   */
  public  boolean isIsEmptyArray() {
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
    
    // Terms are immutable; every setter builds or fetches another shared term and leaves this one
    // unchanged.
    return IsEmptyArray.make(set_arg, _Variable, _Index);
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
    
    return IsEmptyArray.make(_Opname, set_arg, _Index);
  }
  /**
  * Accessor to get the slot _Index
  * @return the element at slot _Index
  */
  public BQTerm getIndex() {
    
    return _Index;
  }
  /**
  * setAccessor to change the element at slot 'Index'
  * @param set_arg the new element to be set at slot _Index
  */
  public Expression setIndex(BQTerm set_arg) {
    
    return IsEmptyArray.make(_Opname, _Variable, set_arg);
  }
  /**
   * Returns a ATerm representation of this term.
   * @return a ATerm representation of this term.
   */
  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the generic application built
    // below.
    aterm.ATerm res = super.toATerm();
    if (res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                new ATerm[] { (aterm.ATerm) getOpname().toATerm(), (aterm.ATerm) getVariable().toATerm(), (aterm.ATerm) getIndex().toATerm()});
  }

  /**
   * Takes a ATerm and returns the corresponding Expression.
   * @param trm a ATerm
   * @return the corresponding Expression. Can be null.
   */
  public static Expression fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter runs before any test, so it may rename or reshape the term before matching.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      ATermAppl appl = (aterm.ATermAppl) trm;
      // Matches only an unquoted application named IsEmptyArray; anything else gives null rather
      // than an exception. Arity is not checked, so fewer than three arguments fails inside
      // getArgument.
      if (symbolName.equals(((aterm.ATermAppl) trm).getName()) && !appl.getAFun().isQuoted()) {
        return IsEmptyArray.make(TomName.fromTerm(appl.getArgument(0), atConv), BQTerm.fromTerm(appl.getArgument(1), atConv), BQTerm.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }
  /**
   *Return the number of childs of the term
   * @return the number of childs of the term
   */
  public int getChildCount() {
    return 3;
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
      case 2: return _Index;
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
      // A child of the wrong sort fails with ClassCastException here, while setChildren reports
      // the same mistake as IndexOutOfBoundsException.
      case 0: return IsEmptyArray.make((TomName) v,  _Variable,  _Index);
      case 1: return IsEmptyArray.make( _Opname, (BQTerm) v,  _Index);
      case 2: return IsEmptyArray.make( _Opname,  _Variable, (BQTerm) v);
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
    if ( children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof BQTerm ) 
        { return IsEmptyArray.make((TomName) children[0], (BQTerm) children[1], (BQTerm) children[2]); } 
    else 
        { throw new IndexOutOfBoundsException(); } 
  }


  /**
   * Returns the children of this term.
   * @return an array of terms that are the children of this term
   */
  public tom.library.sl.Visitable[] getChildren() {
    // A new array on each call, so callers may modify it without affecting the term.
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
     childs[0] = (tom.library.sl.Visitable)  _Opname;
     childs[1] = (tom.library.sl.Visitable)  _Variable;
     childs[2] = (tom.library.sl.Visitable)  _Index;
    return childs;
  }

  /**
   * Mixes the three child hashes, shifted by 16, 8 and 0 so that swapping children usually changes
   * the result, with the seed b and arity 3 as c. All arithmetic wraps silently on int overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x713e7d00;
    c = getArity();

        a += (_Opname.hashCode() << 16);
        a += (_Variable.hashCode() << 8);
        a += (_Index.hashCode() );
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
   * Curried constructor for the enumerator: given enumerations of names, arrays and indexes, it
   * yields an enumeration of all IsEmptyArray terms. The final pay marks the cost of one
   * constructor application.
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>() {
      public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>> apply(Enumeration<TomName> _Opname) {
        return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
          public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(Enumeration<BQTerm> _Variable) {
            return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
              public Enumeration<Expression> apply(Enumeration<BQTerm> _Index) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName,F<BQTerm,F<BQTerm,Expression>>>(){public F<BQTerm,F<BQTerm,Expression>> apply(TomName opname) { return new F<BQTerm,F<BQTerm,Expression>>(){public F<BQTerm,Expression> apply(BQTerm variable) { return new F<BQTerm,Expression>(){public Expression apply(BQTerm index) { return IsEmptyArray.make(opname,variable,index); }};}};}}), _Opname), _Variable), _Index).pay();
              }
            };
          }
        };
      }
    };
  }
}
