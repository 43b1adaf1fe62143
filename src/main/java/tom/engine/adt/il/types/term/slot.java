/*
 * Represents a slot term that combines a Symbol, a Term and a name string, in that order. Each
 * instance is built through the shared factory, so equal terms are one object. make fills the
 * static prototype, interns the name, mixes the three children into a hash, and lets factory.build
 * return the canonical copy. Equality, the two orderings, printing, the ATerm form and the child
 * index order all follow Symbol, T, Name. Setters and setChildAt rebuild through make, and the
 * string child is exposed to visitors as a VisitableBuiltin.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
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
 * Operator slot of sort Term, with Symbol, T, Name.
 */
public final class slot extends Term implements Visitable {
  private static String symbolName = "slot";

  private slot() {}
  private int hashCode;
  /**
   * The shared prototype is reset by every make call; the factory stores a duplicate of it, never
   * the prototype itself.
   */
  private static slot gomProto = new slot();
  private Symbol _Symbol;
  private Term _T;
  private String _Name;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static slot make(Symbol _Symbol, Term _T, String _Name) {
    gomProto.initHashCode(_Symbol, _T, _Name);
    return (slot) factory.build(gomProto);
  }

  private void init(Symbol _Symbol, Term _T, String _Name, int hashCode) {
    this._Symbol = _Symbol;
    this._T = _T;
    // Only the string child is interned; the two term children are compared by reference in
    // equivalent, which relies on them being shared.
    this._Name = _Name.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, Term _T, String _Name) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Name = _Name.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "slot";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    slot clone = new slot();
    clone.init(_Symbol, _T, _Name, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("slot(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    // The name is printed last as a quoted ATerm constant, after the printed symbol and term.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    slot tco = (slot) ao;
    // The children are compared in slot order with compareToLPO, and the string is compared with
    // String.compareTo. If all of them tie on a different object, it throws.
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) { return _TCmp; }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes are compared first, so two slot terms with different hashes are ordered by hash
    // regardless of their children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    slot tco = (slot) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) { return _TCmp; }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof slot) {
      slot peer = (slot) obj;
      // Reference equality on all three fields; the name matches by reference only because it was
      // interned.
      return _Symbol == peer._Symbol && _T == peer._T && _Name == peer._Name;
    }
    return false;
  }

  public boolean isslot() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public Term setSymbol(Symbol set_arg) {
    return make(set_arg, _T, _Name);
  }

  public Term getT() {
    return _T;
  }

  public Term setT(Term set_arg) {
    return make(_Symbol, set_arg, _Name);
  }

  public String getName() {
    return _Name;
  }

  public Term setName(String set_arg) {
    return make(_Symbol, _T, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // When the base class returns a representation, it is used as is; otherwise the form
    // slot(symbol, term, "name") is built.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSymbol().toATerm(), getT().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true))});
  }

  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument is converted by its sort's fromTerm, and the third is read as a string.
        // Only an unquoted slot application matches.
        return make(Symbol.fromTerm(appl.getArgument(0), atConv), Term.fromTerm(appl.getArgument(1), atConv), convertATermToString(appl.getArgument(2), atConv));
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
      // Index 2 wraps the name in a new VisitableBuiltin, since String is not Visitable.
      case 2: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _T, _Name);
      case 1: return make(_Symbol, (Term) v, _Name);
      // Index 2 unwraps a VisitableBuiltin; a child of the wrong type for its index throws
      // ClassCastException.
      case 2: return make(_Symbol, _T, ((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // All three children must be present and of the expected type in slot order; any other array
    // throws IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Symbol && children[1] instanceof Term && children[2] instanceof VisitableBuiltin) {
      return make((Symbol) children[0], (Term) children[1], ((VisitableBuiltin<String>) children[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _T, new VisitableBuiltin<String>(_Name)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x43bf9000;
    c = getArity();
    // Each child is shifted by a different amount (16, 8, then the string hash taken with 3)
    // before the rounds, so the position of a child affects the hash.
    a += (_Symbol.hashCode() << 16);
    a += (_T.hashCode() << 8);
    a += HashFunctions.stringHashFunction(_Name, 3);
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
  public static F<Enumeration<Symbol>, F<Enumeration<Term>, F<Enumeration<String>, Enumeration<Term>>>> funMake() {
    return new F<Enumeration<Symbol>, F<Enumeration<Term>, F<Enumeration<String>, Enumeration<Term>>>>() {
      public F<Enumeration<Term>, F<Enumeration<String>, Enumeration<Term>>> apply(final Enumeration<Symbol> e1) {
        return new F<Enumeration<Term>, F<Enumeration<String>, Enumeration<Term>>>() {
          public F<Enumeration<String>, Enumeration<Term>> apply(final Enumeration<Term> e2) {
            return new F<Enumeration<String>, Enumeration<Term>>() {
              public Enumeration<Term> apply(final Enumeration<String> e3) {
                // Three nested applications feed e1, e2 and e3 to the curried constructor in slot
                // order, and pay is applied once to the final enumeration.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Symbol, F<Term, F<String, Term>>>() {
                  public F<Term, F<String, Term>> apply(final Symbol t1) {
                    return new F<Term, F<String, Term>>() {
                      public F<String, Term> apply(final Term t2) {
                        return new F<String, Term>() {
                          public Term apply(final String t3) {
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
