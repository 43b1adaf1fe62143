/*
 * Represents an immutable expression node with two children: a TomName operator name and a BQTerm
 * variable. make loads both into a static prototype, caches their mixed hash, and hands it to the
 * shared-object factory. Setters and child-replacing visitor methods always build a new node
 * through make. Printing, comparison, ATerm conversion, visitor indexing and the enumeration
 * builder all use the order name then variable.
 */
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

public final class GetTail extends Expression implements Visitable { 
  private GetTail() {}
  /**
   * fromTerm matches application names against this value, so it must equal the string returned by
   * symbolName().
   */
  private static String symbolName = "GetTail";
  
  private int hashCode;

  /**
   * Reused by every make call, which overwrites its two fields and hash before passing it to the
   * factory.
   */
  private static GetTail gomProto = new GetTail();
  private TomName _Opname;
  private BQTerm _Variable;
  
  /**
   * The prototype must hold the new children and their hash before factory.build is called.
   */
  public static GetTail make(TomName _Opname, BQTerm _Variable) {
    gomProto.initHashCode( _Opname,  _Variable);
    return (GetTail) factory.build(gomProto);

  }
  private void init(TomName _Opname, BQTerm _Variable, int hashCode) {
    this._Opname = _Opname;    this._Variable = _Variable;      this.hashCode = hashCode;
  }
  /**
   * The children are stored first because hashFunction reads their hash codes.
   */
  private void initHashCode(TomName _Opname, BQTerm _Variable) {
    this._Opname = _Opname;    this._Variable = _Variable;  
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "GetTail";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Carries over the cached hash instead of recomputing it, so the new node stays consistent with
   * the prototype.
   */
  public SharedObject duplicate() {
    GetTail clone = new GetTail();
    clone.init(_Opname,_Variable, hashCode);
    return clone;
  }
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetTail(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: symbol name first, then the name, then the variable; distinct nodes with
   * equal children end in the exception below.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    GetTail tco = (GetTail) ao;
    {
      int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
      if(_OpnameCmp != 0) { return _OpnameCmp; } 
    }
    {
      int _VariableCmp = _Variable.compareToLPO(tco._Variable);
      if(_VariableCmp != 0) { return _VariableCmp; } 
    }
    
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes are compared before the symbol name, so this order follows hash values rather
    // than structure.
    if(this.hashCode != ao.hashCode()) { return this.hashCode<ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    GetTail tco = (GetTail) ao;
    {
      int _OpnameCmp = _Opname.compareTo(tco._Opname);
      if(_OpnameCmp != 0) { return _OpnameCmp; } 
    }
    {
      int _VariableCmp = _Variable.compareTo(tco._Variable);
      if(_VariableCmp != 0) { return _VariableCmp; } 
    }
    
    throw new RuntimeException("Unable to compare");
  }
  
  /* AbstractType interface part */
  
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of both children; equal but separate child objects make this false.
   */
  final public boolean equivalent(SharedObject obj) {
    if(obj instanceof GetTail) {
      GetTail peer = (GetTail) obj;
      return     ( _Opname == peer._Opname )     && ( _Variable == peer._Variable );
    } else {
      return false;
    }
  }
  
  /* ATerm interface part */
  
  public boolean isGetTail() { return true; }
  
  public TomName getOpname() {
    return _Opname;
  }
  /**
   * Neither setter changes this node; each returns the result of make with one child swapped.
   */
  public Expression setOpname(TomName set_arg) {
    return make(set_arg,_Variable);
  }
  public BQTerm getVariable() {
    return _Variable;
  }
  public Expression setVariable(BQTerm set_arg) {
    return make(_Opname,set_arg);
  }
  
  public ATerm toATerm() {
    // A term supplied by the superclass takes precedence over the arity-2 encoding built from the
    // name and the variable.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[] {   getOpname().toATerm(),   getVariable().toATerm() });
  }
  
  public static Expression fromTerm(ATerm trm,ATermConverter atConv) {
    // The converter is applied first, then only an unquoted application named GetTail is decoded;
    // anything else yields null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( TomName.fromTerm(appl.getArgument(0),atConv),  BQTerm.fromTerm(appl.getArgument(1),atConv) );
      }
    }
    return null;
  }
  
  /* Visitable implementation part */
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v,_Variable);
      case 1: return make(_Opname, (BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildren(Visitable[] children) {
    // A length other than 2 or a child of the wrong type throws IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm) {
      return make((TomName) children[0],(BQTerm) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Opname;
    children[1] = _Variable;
    return children; 
  }

  /**
   * The name's hash is shifted left 8 bits and added to the variable's, so swapping two children
   * with the same hash h gives h<<8 + h in both cases, and the result can only change when the
   * hashes differ. c starts at the arity 2, the fixed mixing rounds follow, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 1087146496;
    c = getArity();
    a += _Opname.hashCode() <<8;
    a += _Variable.hashCode();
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

// curried enumeration builder for this constructor

  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<Expression>>> funMake() {
    // Curried builder: the first apply captures the name enumeration and the second the variable
    // enumeration, and a singleton curried make is applied to them in that order, so every result
    // is make(name, variable) for one element of each.
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
      public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(Enumeration<TomName> opnames) {
        return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
          public Enumeration<Expression> apply(Enumeration<BQTerm> variables) {
            return Enumeration.apply( Enumeration.apply(
                Enumeration.singleton(new F<TomName,F<BQTerm,Expression>>(){ public F<BQTerm,Expression> apply(final TomName opname) { return new F<BQTerm,Expression>() { public Expression apply(BQTerm variable) { return make(opname,variable); }}; }}),
                opnames),
                variables).pay();
          }};
      }};
  }
  
}
