/*
 * Holds a Symbol, a nested AbsTerm and an int index as an immutable AbsTerm node, with one shared
 * object per distinct combination. make fills the static prototype and the factory returns the
 * single matching instance, so equivalent compares the term slots by reference and the index by
 * value. Printing, hashing, comparison and ATerm conversion recurse into the two term slots and
 * treat the index as a number. Traversal boxes the index as a builtin leaf, and funMake builds
 * nodes from one enumeration per slot.
 */
package tom.engine.adt.il.types.absterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Symbol;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Operator st of sort AbsTerm, with Symbol, Abst, Index.
 */
public final class st extends AbsTerm implements Visitable {
  private static String symbolName = "st";

  private st() {}
  private int hashCode;
  /**
   * Scratch instance shared by all make calls; its fields and hash are overwritten each time
   * before the factory sees it.
   */
  private static st gomProto = new st();
  private Symbol _Symbol;
  private AbsTerm _Abst;
  /**
   * Primitive slot: it needs no interning, and == compares it by value.
   */
  private int _Index;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static st make(Symbol _Symbol, AbsTerm _Abst, int _Index) {
    // Symbol and nested term must be non-null because both are hashed here; any int index,
    // negative or zero included, is accepted.
    gomProto.initHashCode(_Symbol, _Abst, _Index);
    return (st) factory.build(gomProto);
  }

  private void init(Symbol _Symbol, AbsTerm _Abst, int _Index, int hashCode) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Index = _Index;
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, AbsTerm _Abst, int _Index) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Index = _Index;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "st";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies all three fields and the stored hash without recomputing it.
   */
  public SharedObject duplicate() {
    st clone = new st();
    clone.init(_Symbol, _Abst, _Index, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("st(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _Abst.toStringBuilder(buffer);
    buffer.append(",");
    // The index is appended in decimal, so an index of 3 makes the text end with ,3).
    buffer.append(_Index);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    st tco = (st) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _AbstCmp = _Abst.compareToLPO(tco._Abst);
    if(_AbstCmp != 0) { return _AbstCmp; }
    // Compares with < instead of subtracting, so extremes such as Integer.MIN_VALUE against 1
    // cannot overflow into the wrong sign.
    if(_Index != tco._Index) { return _Index < tco._Index ? -1 : 1; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order decides first; structural fields only break ties between equal hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    st tco = (st) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _AbstCmp = _Abst.compareTo(tco._Abst);
    if(_AbstCmp != 0) { return _AbstCmp; }
    if(_Index != tco._Index) { return _Index < tco._Index ? -1 : 1; }
    // Reached only for two distinct objects that match in every slot; no zero result is given for
    // that case.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof st) {
      st peer = (st) obj;
      // Term slots compare by reference because they are shared; the index compares by value.
      return _Symbol == peer._Symbol && _Abst == peer._Abst && _Index == peer._Index;
    }
    return false;
  }

  public boolean isst() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public AbsTerm setSymbol(Symbol set_arg) {
    return make(set_arg, _Abst, _Index);
  }

  public AbsTerm getAbst() {
    return _Abst;
  }

  public AbsTerm setAbst(AbsTerm set_arg) {
    return make(_Symbol, set_arg, _Index);
  }

  public int getIndex() {
    return _Index;
  }

  /**
   * Returns the shared term for the new index; this node keeps its old index.
   */
  public AbsTerm setIndex(int set_arg) {
    return make(_Symbol, _Abst, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // The index is stored as an ATerm integer, which fromTerm reads back with convertATermToInt.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSymbol().toATerm(), getAbst().toATerm(), atermFactory.makeInt(getIndex())});
  }

  /**
   * Accepts only an unquoted application named st after conversion; any other term yields null.
   */
  public static AbsTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(Symbol.fromTerm(appl.getArgument(0), atConv), AbsTerm.fromTerm(appl.getArgument(1), atConv), convertATermToInt(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Symbol;
      case 1: return _Abst;
      // The int is boxed into a new VisitableBuiltin<Integer> on each call.
      case 2: return new VisitableBuiltin<Integer>(_Index);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _Abst, _Index);
      case 1: return make(_Symbol, (AbsTerm) v, _Index);
      // The wrapped Integer is unboxed for make; a wrapper holding null throws
      // NullPointerException.
      case 2: return make(_Symbol, _Abst, ((VisitableBuiltin<Integer>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Length and slot classes are checked before the casts; any mismatch throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Symbol && children[1] instanceof AbsTerm && children[2] instanceof VisitableBuiltin) {
      return make((Symbol) children[0], (AbsTerm) children[1], ((VisitableBuiltin<Integer>) children[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _Abst, new VisitableBuiltin<Integer>(_Index)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbfb1ff00;
    c = getArity();
    a += (_Symbol.hashCode() << 16);
    a += (_Abst.hashCode() << 8);
    // The index is added unshifted. For example, indices 3 and 4 under the same symbol and term
    // differ in a by exactly 1 before mixing.
    a += _Index;
    // Fixed mixing rounds spread that small difference across all bits of c, the value returned.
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
   * Curried: one enumeration a slot, in slot order.
   */
  public static F<Enumeration<Symbol>, F<Enumeration<AbsTerm>, F<Enumeration<Integer>, Enumeration<AbsTerm>>>> funMake() {
    return new F<Enumeration<Symbol>, F<Enumeration<AbsTerm>, F<Enumeration<Integer>, Enumeration<AbsTerm>>>>() {
      public F<Enumeration<AbsTerm>, F<Enumeration<Integer>, Enumeration<AbsTerm>>> apply(final Enumeration<Symbol> e1) {
        return new F<Enumeration<AbsTerm>, F<Enumeration<Integer>, Enumeration<AbsTerm>>>() {
          public F<Enumeration<Integer>, Enumeration<AbsTerm>> apply(final Enumeration<AbsTerm> e2) {
            return new F<Enumeration<Integer>, Enumeration<AbsTerm>>() {
              // Each Integer drawn from e3 is unboxed when passed to make.
              public Enumeration<AbsTerm> apply(final Enumeration<Integer> e3) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Symbol, F<AbsTerm, F<Integer, AbsTerm>>>() {
                  public F<AbsTerm, F<Integer, AbsTerm>> apply(final Symbol t1) {
                    return new F<AbsTerm, F<Integer, AbsTerm>>() {
                      public F<Integer, AbsTerm> apply(final AbsTerm t2) {
                        return new F<Integer, AbsTerm>() {
                          public AbsTerm apply(final Integer t3) {
                            return make(t1, t2, t3);
                          }
                        };
                      }
                    };
                  }
                }), e1), e2), e3).pay();
              }
            };
          }
        };
      }
    };
  }

}
