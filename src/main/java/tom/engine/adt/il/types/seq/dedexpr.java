/*
 * Represents a Seq node with a single ExprList child. Nodes are built only through make, which
 * loads the child into a static prototype, computes its hash with hashFunction, and passes the
 * prototype to factory.build to get the returned instance. A node is never changed after it is
 * built: setExprs, setChildAt and setChildren each build a new node through make. Generic
 * traversal uses the Visitable child methods, serialization uses toATerm and fromTerm, and funMake
 * lifts make into the enumerator library.
 */
package tom.engine.adt.il.types.seq;

public  final class dedexpr extends tom.engine.adt.il.types.Seq implements tom.library.sl.Visitable  {
  
  private static String symbolName = "dedexpr";

  private  dedexpr() {}
  /**
   * Set once by initHashCode or copied by init, and returned unchanged by hashCode(), so it must
   * always match the current _Exprs.
   */
  private int hashCode;
  /**
   * A single reusable instance that make overwrites on every call before handing it to the
   * factory; the private constructor keeps all other creation inside this class.
   */
  private static dedexpr gomProto = new dedexpr();
  private tom.engine.adt.il.types.ExprList _Exprs;
  /**
   * Constructor that builds a term rooted by dedexpr
   *
   * @return a term rooted by dedexpr
   */

  public static dedexpr make(tom.engine.adt.il.types.ExprList _Exprs) {
    // use the proto as a model
    
    gomProto.initHashCode( _Exprs);
    // The hash is set on the prototype before build, so the factory receives a complete node whose
    // hashCode() already reflects _Exprs.
    return (dedexpr) factory.build(gomProto);
    
  }

  /**
   * Called only by duplicate, which copies the stored hash instead of recomputing it, since the
   * child is the same object.
   */
  private void init(tom.engine.adt.il.types.ExprList _Exprs,int hashCode) {
    this._Exprs = _Exprs;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.il.types.ExprList _Exprs) {
    this._Exprs = _Exprs;

    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "dedexpr";
  }

  private int getArity() {
    return 1;
  }

  public shared.SharedObject duplicate() {
    dedexpr clone = new dedexpr();
    clone.init(_Exprs,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
      buffer.append("dedexpr(");
      _Exprs.toStringBuilder(buffer);
      buffer.append(")");
  }

  /**
   * Orders first by symbol name, then by the child's own LPO order; two distinct nodes with equal
   * names and equal children reach the throw.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    dedexpr tco = (dedexpr) ao;
    int _ExprsCmp = _Exprs.compareToLPO(tco._Exprs);
    if(_ExprsCmp != 0) { return _ExprsCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order comes first, so the result is not alphabetical: a node hashing to 5 sorts before
    // one hashing to 9 whatever their symbols, and only a hash tie falls through to name and
    // child.
    if(this.hashCode() != ao.hashCode()) { return this.hashCode()<ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    dedexpr tco = (dedexpr) ao;
    int _ExprsCmp = _Exprs.compareTo(tco._Exprs);
    if(_ExprsCmp != 0) { return _ExprsCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Returns the hashcode associated to the root symbol
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the two root symbols are equivalent
   * The annotations are not taken into account
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof dedexpr) {
    dedexpr peer = (dedexpr) obj;
      // Children are compared by reference, not equals, so two nodes are equivalent only when they
      // hold the very same ExprList object.
      return   _Exprs==peer._Exprs;
    }
    return false;
  }

  /** gom builtin: true if this symbol is dedexpr */
  public boolean isdedexpr() { return true; }

  
  public  tom.engine.adt.il.types.ExprList getExprs() { return _Exprs; }
  public  tom.engine.adt.il.types.Seq setExprs( tom.engine.adt.il.types.ExprList _Exprs) { return make(_Exprs); }


  /** gom builtin: returns the generic representation of this symbol as an ATerm */
  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the default encoding below.
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    
    // Builds an unquoted application named dedexpr of arity 1 whose only argument is the child's
    // own ATerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { (aterm.ATerm) getExprs().toATerm() });
  }

  public static tom.engine.adt.il.types.Seq fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs before the match, so the name test sees the converted term; anything that
    // is not an unquoted application named dedexpr yields null.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName())&& !appl.getAFun().isQuoted() ) {
        // The single argument is decoded recursively by ExprList.fromTerm using the same
        // converter.
        return make(tom.engine.adt.il.types.ExprList.fromTerm(appl.getArgument(0), atConv)); }
    }
    return null;
  }
  
  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Exprs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      // A v that is not an ExprList fails the cast with ClassCastException rather than
      // IndexOutOfBoundsException.
      case 0: return make( (tom.engine.adt.il.types.ExprList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong array length and a first child that is not an ExprList both end in
    // IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.il.types.ExprList)  {
      return make( (tom.engine.adt.il.types.ExprList) children[0] );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array is built on each call, so writing into it does not change the node.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[this.getChildCount()];
    children[0]=_Exprs;
    return children;
  }


  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x09522c00;
    c = getArity();

    // Only the child's hash feeds the mix, together with the per-symbol constant in b and the
    // arity in c, so nodes over the same child always hash alike.
    a += (((shared.SharedObject)_Exprs).hashCode());
    // Each step subtracts two words from the third and xors in a shifted copy; >> is an arithmetic
    // shift on int, so the sign bit spreads into the high bits.
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);

    // Int overflow wraps without error throughout, and c after the last round is the hash.
    return c;
  }
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.il.types.ExprList>,tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.il.types.ExprList>,tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq>>() {
      public tom.library.enumerator.Enumeration<tom.engine.adt.il.types.Seq> apply(tom.library.enumerator.Enumeration<tom.engine.adt.il.types.ExprList> t1) {
        // Wraps make as a single-function enumeration, applies it to the ExprList enumeration t1,
        // and calls pay on the result.
        return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<tom.engine.adt.il.types.ExprList,tom.engine.adt.il.types.Seq>() {
          public tom.engine.adt.il.types.Seq apply(tom.engine.adt.il.types.ExprList t1) {
            return tom.engine.adt.il.types.seq.dedexpr.make(t1);
          }
        }),t1).pay();
      }
    };
  }
}
