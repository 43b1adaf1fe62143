/*
 * Represents an immutable expression node with four children: one TomName followed by three BQTerm
 * values for begin, end and tail, in that fixed order. Nodes are built only through make, which
 * loads the children into a static prototype, caches their mixed hash, and passes the prototype to
 * the shared-object factory. Every setter, setChildAt and setChildren call goes back through make
 * with one child replaced, so existing nodes are never altered. The same child order is used for
 * printing, comparison, ATerm conversion, visitor access by index 0 to 3, and the curried
 * enumeration builder.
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

public final class GetSliceList extends Expression implements Visitable { 
  private GetSliceList() {}
  /**
   * Used by fromTerm to match an application's name, so it must stay identical to the string
   * returned by symbolName().
   */
  private static String symbolName = "GetSliceList";
  
  /**
   * Computed once by hashFunction when make loads the prototype, then copied as-is by duplicate,
   * so hashCode() never recomputes it.
   */
  private int hashCode;

  /**
   * Scratch instance whose fields are overwritten on every make call; it is handed to the factory
   * rather than returned directly.
   */
  private static GetSliceList gomProto = new GetSliceList();
  private TomName _AstName;
  private BQTerm _VariableBeginAST;
  private BQTerm _VariableEndAST;
  private BQTerm _Tail;
  
  /**
   * The fields and hash must be set on the prototype before factory.build, because the factory
   * works from the prototype's hashCode and equivalent.
   */
  public static GetSliceList make(TomName _AstName, BQTerm _VariableBeginAST, BQTerm _VariableEndAST, BQTerm _Tail) {
    gomProto.initHashCode( _AstName,  _VariableBeginAST,  _VariableEndAST,  _Tail);
    return (GetSliceList) factory.build(gomProto);

  }
  private void init(TomName _AstName, BQTerm _VariableBeginAST, BQTerm _VariableEndAST, BQTerm _Tail, int hashCode) {
    this._AstName = _AstName;    this._VariableBeginAST = _VariableBeginAST;    this._VariableEndAST = _VariableEndAST;    this._Tail = _Tail;      this.hashCode = hashCode;
  }
  /**
   * Fields are assigned before hashFunction runs because the hash reads the children's hash codes.
   */
  private void initHashCode(TomName _AstName, BQTerm _VariableBeginAST, BQTerm _VariableEndAST, BQTerm _Tail) {
    this._AstName = _AstName;    this._VariableBeginAST = _VariableBeginAST;    this._VariableEndAST = _VariableEndAST;    this._Tail = _Tail;  
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "GetSliceList";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Copies the children and the already computed hash into a fresh node, so the copy hashes and
   * compares exactly like the prototype it came from.
   */
  public SharedObject duplicate() {
    GetSliceList clone = new GetSliceList();
    clone.init(_AstName,_VariableBeginAST,_VariableEndAST,_Tail, hashCode);
    return clone;
  }
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetSliceList(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _VariableBeginAST.toStringBuilder(buffer);
    buffer.append(",");
    _VariableEndAST.toStringBuilder(buffer);
    buffer.append(",");
    _Tail.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name and then by children left to right, with no hash step, so the
   * result depends only on structure.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    GetSliceList tco = (GetSliceList) ao;
    {
      int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
      if(_AstNameCmp != 0) { return _AstNameCmp; } 
    }
    {
      int _VariableBeginASTCmp = _VariableBeginAST.compareToLPO(tco._VariableBeginAST);
      if(_VariableBeginASTCmp != 0) { return _VariableBeginASTCmp; } 
    }
    {
      int _VariableEndASTCmp = _VariableEndAST.compareToLPO(tco._VariableEndAST);
      if(_VariableEndASTCmp != 0) { return _VariableEndASTCmp; } 
    }
    {
      int _TailCmp = _Tail.compareToLPO(tco._Tail);
      if(_TailCmp != 0) { return _TailCmp; } 
    }
    
    // Reached only when two distinct objects have all four children comparing equal.
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    // Unlike compareToLPO, hash codes decide first: a node hashed to 5 sorts before one hashed to
    // 9 without any child being examined, so this order is not structural.
    if(this.hashCode != ao.hashCode()) { return this.hashCode<ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    GetSliceList tco = (GetSliceList) ao;
    {
      int _AstNameCmp = _AstName.compareTo(tco._AstName);
      if(_AstNameCmp != 0) { return _AstNameCmp; } 
    }
    {
      int _VariableBeginASTCmp = _VariableBeginAST.compareTo(tco._VariableBeginAST);
      if(_VariableBeginASTCmp != 0) { return _VariableBeginASTCmp; } 
    }
    {
      int _VariableEndASTCmp = _VariableEndAST.compareTo(tco._VariableEndAST);
      if(_VariableEndASTCmp != 0) { return _VariableEndASTCmp; } 
    }
    {
      int _TailCmp = _Tail.compareTo(tco._Tail);
      if(_TailCmp != 0) { return _TailCmp; } 
    }
    
    throw new RuntimeException("Unable to compare");
  }
  
  /* AbstractType interface part */
  
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two nodes count as equivalent only when they hold the
   * very same child objects.
   */
  final public boolean equivalent(SharedObject obj) {
    if(obj instanceof GetSliceList) {
      GetSliceList peer = (GetSliceList) obj;
      return     ( _AstName == peer._AstName )     && ( _VariableBeginAST == peer._VariableBeginAST )     && ( _VariableEndAST == peer._VariableEndAST )     && ( _Tail == peer._Tail );
    } else {
      return false;
    }
  }
  
  /* ATerm interface part */
  
  public boolean isGetSliceList() { return true; }
  
  public TomName getAstName() {
    return _AstName;
  }
  /**
   * Returns a new node built by make; this node keeps its old name, and the same holds for the
   * other three setters.
   */
  public Expression setAstName(TomName set_arg) {
    return make(set_arg,_VariableBeginAST,_VariableEndAST,_Tail);
  }
  public BQTerm getVariableBeginAST() {
    return _VariableBeginAST;
  }
  public Expression setVariableBeginAST(BQTerm set_arg) {
    return make(_AstName,set_arg,_VariableEndAST,_Tail);
  }
  public BQTerm getVariableEndAST() {
    return _VariableEndAST;
  }
  public Expression setVariableEndAST(BQTerm set_arg) {
    return make(_AstName,_VariableBeginAST,set_arg,_Tail);
  }
  public BQTerm getTail() {
    return _Tail;
  }
  public Expression setTail(BQTerm set_arg) {
    return make(_AstName,_VariableBeginAST,_VariableEndAST,set_arg);
  }
  
  public ATerm toATerm() {
    // If the superclass supplies a term, it is returned instead of the generic encoding below.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // Builds an unquoted function symbol of arity 4 and encodes the children in the same order
    // used by getChildren.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[] {   getAstName().toATerm(),   getVariableBeginAST().toATerm(),   getVariableEndAST().toATerm(),   getTail().toATerm() });
  }
  
  public static Expression fromTerm(ATerm trm,ATermConverter atConv) {
    // The converter runs before matching, so it can rewrite the incoming term into this shape.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Matches only an unquoted application named GetSliceList and decodes arguments 0 to 3
      // positionally with the child types' own fromTerm.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( TomName.fromTerm(appl.getArgument(0),atConv),  BQTerm.fromTerm(appl.getArgument(1),atConv),  BQTerm.fromTerm(appl.getArgument(2),atConv),  BQTerm.fromTerm(appl.getArgument(3),atConv) );
      }
    }
    // Returns null, not an exception, when the term is not an application or has a different name
    // or a quoted symbol.
    return null;
  }
  
  /* Visitable implementation part */
  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _VariableBeginAST;
      case 2: return _VariableEndAST;
      case 3: return _Tail;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A v of the wrong type for the slot fails with a ClassCastException from the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v,_VariableBeginAST,_VariableEndAST,_Tail);
      case 1: return make(_AstName, (BQTerm) v,_VariableEndAST,_Tail);
      case 2: return make(_AstName,_VariableBeginAST, (BQTerm) v,_Tail);
      case 3: return make(_AstName,_VariableBeginAST,_VariableEndAST, (BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a child of the wrong type is both reported as IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof BQTerm && children[3] instanceof BQTerm) {
      return make((TomName) children[0],(BQTerm) children[1],(BQTerm) children[2],(BQTerm) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _AstName;
    children[1] = _VariableBeginAST;
    children[2] = _VariableEndAST;
    children[3] = _Tail;
    return children; 
  }

  /**
   * Packs the child hashes into a with shifts of 24, 16, 8 and 0, so each position contributes
   * different bits; swapping begin and end moves their hashes between the 16 and 8 shifts and
   * changes the sum. After that, c starts at the arity 4 and three values are mixed by fixed
   * subtract, xor and shift rounds, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 1707462400;
    c = getArity();
    a += _AstName.hashCode() <<24;
    a += _VariableBeginAST.hashCode() <<16;
    a += _VariableEndAST.hashCode() <<8;
    a += _Tail.hashCode();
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

  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>> funMake() {
    // Each nested apply captures one child enumeration; the innermost applies a singleton holding
    // the curried make to astNames, beginVariables, endVariables and tails in that order, so each
    // enumerated Expression is make over one element from each of the four.
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>>() {
      public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>> apply(Enumeration<TomName> astNames) {
        return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>() {
          public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>> apply(Enumeration<BQTerm> beginVariables) {
            return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
              public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(Enumeration<BQTerm> endVariables) {
                return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
                  public Enumeration<Expression> apply(Enumeration<BQTerm> tails) {
                    return Enumeration.apply( Enumeration.apply( Enumeration.apply( Enumeration.apply(
                        Enumeration.singleton(new F<TomName,F<BQTerm,F<BQTerm,F<BQTerm,Expression>>>>(){ public F<BQTerm,F<BQTerm,F<BQTerm,Expression>>> apply(final TomName astName) { return new F<BQTerm,F<BQTerm,F<BQTerm,Expression>>>() { public F<BQTerm,F<BQTerm,Expression>> apply(final BQTerm beginVariable) { return new F<BQTerm,F<BQTerm,Expression>>() { public F<BQTerm,Expression> apply(final BQTerm endVariable) { return new F<BQTerm,Expression>() { public Expression apply(BQTerm tail) { return make(astName,beginVariable,endVariable,tail); }}; }}; }}; }}),
                            astNames),
                        beginVariables),
                        endVariables),
                        tails).pay();
                  }};
              }};
          }};
      }};
  }
  
}
