/*
 * Represents an immutable three-slot term node holding a Symbol, a Term and an int index. Nodes
 * are built only through make, which loads the static prototype gomProto and hands it to the
 * shared factory so that equal nodes are one shared object. The hash is fixed when a node is
 * built, and hashCode and equivalent let the factory match the prototype against stored terms,
 * while duplicate gives it a separate copy to keep. Setters and setChildAt never mutate; they call
 * make again. The node converts to and from ATerm, shows its slots to visitors as three children
 * with the index boxed, and supplies a curried enumerator constructor.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Symbol;
import tom.engine.adt.il.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Operator subterm of sort Term, with Symbol, T, Index.
 */
public final class subterm extends Term implements Visitable {
  /**
   * Matched by fromTerm against the ATerm function name, so it must stay equal to the literal that
   * symbolName() returns.
   */
  private static String symbolName = "subterm";

  private subterm() {}
  private int hashCode;
  /**
   * Every make call overwrites this one instance, so only the copies produced by duplicate may
   * outlive the call.
   */
  private static subterm gomProto = new subterm();
  private Symbol _Symbol;
  private Term _T;
  private int _Index;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static subterm make(Symbol _Symbol, Term _T, int _Index) {
    // Fields and hash are set before build because build uses hashCode and equivalent on the
    // prototype to look up a stored equal term.
    gomProto.initHashCode(_Symbol, _T, _Index);
    return (subterm) factory.build(gomProto);
  }

  /**
   * Copies a hash that is already known instead of recomputing it; duplicate relies on this to
   * keep the clone's hash equal to the source's.
   */
  private void init(Symbol _Symbol, Term _T, int _Index, int hashCode) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Index = _Index;
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, Term _T, int _Index) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Index = _Index;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "subterm";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    subterm clone = new subterm();
    clone.init(_Symbol, _T, _Index, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("subterm(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(_Index);
    buffer.append(")");
  }

  /**
   * Orders by operator name first, then Symbol, then T, then Index. For example, "subterm" against
   * "tau" compares 's' with 't', so any subterm is less than any tau before any slot is looked at.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    subterm tco = (subterm) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) { return _TCmp; }
    if(_Index != tco._Index) { return _Index < tco._Index ? -1 : 1; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // The stored hash decides first, so this order is not structural: hashes 5 and 9 give -1
    // whatever the slots hold. Names and slots are compared only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    subterm tco = (subterm) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) { return _TCmp; }
    if(_Index != tco._Index) { return _Index < tco._Index ? -1 : 1; }
    // Reached only when every slot compares equal yet ao is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof subterm) {
      subterm peer = (subterm) obj;
      // Children are compared with ==, so two nodes match only when they hold the very same Symbol
      // and Term objects as well as the same index.
      return _Symbol == peer._Symbol && _T == peer._T && _Index == peer._Index;
    }
    return false;
  }

  public boolean issubterm() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public Term setSymbol(Symbol set_arg) {
    // Returns a new node built through make and leaves this one unchanged; the same holds for setT
    // and setIndex.
    return make(set_arg, _T, _Index);
  }

  public Term getT() {
    return _T;
  }

  public Term setT(Term set_arg) {
    return make(_Symbol, set_arg, _Index);
  }

  public int getIndex() {
    return _Index;
  }

  public Term setIndex(int set_arg) {
    return make(_Symbol, _T, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null result from the superclass wins; otherwise an unquoted arity-3 application is
    // built, with the index as an ATerm int.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSymbol().toATerm(), getT().toATerm(), atermFactory.makeInt(getIndex())});
  }

  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so matching sees the converted term; anything that is not an
    // unquoted "subterm" application yields null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments are parsed in slot order, each by the fromTerm of its sort.
        return make(Symbol.fromTerm(appl.getArgument(0), atConv), Term.fromTerm(appl.getArgument(1), atConv), convertATermToInt(appl.getArgument(2), atConv));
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
      case 1: return _T;
      // The index is wrapped in a new VisitableBuiltin on each call, so two calls never return the
      // same child object.
      case 2: return new VisitableBuiltin<Integer>(_Index);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _T, _Index);
      case 1: return make(_Symbol, (Term) v, _Index);
      // Expects a VisitableBuiltin holding an Integer, which unboxes into the int slot.
      case 2: return make(_Symbol, _T, ((VisitableBuiltin<Integer>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a wrong child type both end in IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Symbol && children[1] instanceof Term && children[2] instanceof VisitableBuiltin) {
      return make((Symbol) children[0], (Term) children[1], ((VisitableBuiltin<Integer>) children[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _T, new VisitableBuiltin<Integer>(_Index)};
  }

  /**
   * The Symbol hash is shifted left by 16, the T hash by 8, and the index is added as is. Each
   * mixing round then subtracts and xors a, b and c so that a change in one slot spreads over the
   * result, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x855b8d00;
    c = getArity();
    a += (_Symbol.hashCode() << 16);
    a += (_T.hashCode() << 8);
    a += _Index;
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
  public static F<Enumeration<Symbol>, F<Enumeration<Term>, F<Enumeration<Integer>, Enumeration<Term>>>> funMake() {
    return new F<Enumeration<Symbol>, F<Enumeration<Term>, F<Enumeration<Integer>, Enumeration<Term>>>>() {
      public F<Enumeration<Term>, F<Enumeration<Integer>, Enumeration<Term>>> apply(final Enumeration<Symbol> e1) {
        return new F<Enumeration<Term>, F<Enumeration<Integer>, Enumeration<Term>>>() {
          public F<Enumeration<Integer>, Enumeration<Term>> apply(final Enumeration<Term> e2) {
            return new F<Enumeration<Integer>, Enumeration<Term>>() {
              public Enumeration<Term> apply(final Enumeration<Integer> e3) {
                // The constructor is wrapped in a singleton enumeration and then applied to e1, e2
                // and e3 in turn, so each value it yields is make(symbol, term, index).
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Symbol, F<Term, F<Integer, Term>>>() {
                  public F<Term, F<Integer, Term>> apply(final Symbol t1) {
                    return new F<Term, F<Integer, Term>>() {
                      public F<Integer, Term> apply(final Term t2) {
                        return new F<Integer, Term>() {
                          public Term apply(final Integer t3) {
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
