/*
 * Holds a Symbol, a nested AbsTerm and a String name as an immutable AbsTerm node, with one shared
 * object per distinct combination. make loads the static prototype, interning the name, and lets
 * the factory return the single instance with those parts, so equivalent can compare every slot by
 * reference. Printing, hashing, comparison and ATerm conversion recurse into the two term slots.
 * Traversal treats the name as a builtin leaf, and funMake builds nodes from one enumeration per
 * slot.
 */
package tom.engine.adt.il.types.absterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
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
 * Operator sl of sort AbsTerm, with Symbol, Abst, Name.
 */
public final class sl extends AbsTerm implements Visitable {
  private static String symbolName = "sl";

  private sl() {}
  private int hashCode;
  /**
   * Scratch instance shared by all make calls; each call overwrites its three fields and hash
   * before the factory sees it.
   */
  private static sl gomProto = new sl();
  private Symbol _Symbol;
  private AbsTerm _Abst;
  /**
   * Always interned by init or initHashCode, so == in equivalent matches string equality for
   * names.
   */
  private String _Name;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static sl make(Symbol _Symbol, AbsTerm _Abst, String _Name) {
    // No argument may be null: the name is interned and the other two are hashed inside
    // initHashCode, so a null throws NullPointerException.
    gomProto.initHashCode(_Symbol, _Abst, _Name);
    return (sl) factory.build(gomProto);
  }

  private void init(Symbol _Symbol, AbsTerm _Abst, String _Name, int hashCode) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Name = _Name.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, AbsTerm _Abst, String _Name) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Name = _Name.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "sl";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies fields and the stored hash without rehashing; the name is interned again, which leaves
   * the same reference.
   */
  public SharedObject duplicate() {
    sl clone = new sl();
    clone.init(_Symbol, _Abst, _Name, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("sl(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _Abst.toStringBuilder(buffer);
    buffer.append(",");
    // The name is printed as a quoted zero-arity ATerm, so quoting and escapes follow ATerm syntax
    // rather than the raw string.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Compares symbol name, then Symbol, nested term and name in slot order, stopping at the first
   * difference; names use String.compareTo, so "a" sorts before "b".
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    sl tco = (sl) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _AbstCmp = _Abst.compareToLPO(tco._Abst);
    if(_AbstCmp != 0) { return _AbstCmp; }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order comes first, so the result reflects hash values rather than structure whenever
    // the hashes differ.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    sl tco = (sl) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) { return _SymbolCmp; }
    int _AbstCmp = _Abst.compareTo(tco._Abst);
    if(_AbstCmp != 0) { return _AbstCmp; }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    // Reached only when two distinct objects match in every slot; no zero result is given for that
    // case.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof sl) {
      sl peer = (sl) obj;
      // Reference checks work on every slot: term children are shared and the name is interned.
      return _Symbol == peer._Symbol && _Abst == peer._Abst && _Name == peer._Name;
    }
    return false;
  }

  public boolean issl() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public AbsTerm setSymbol(Symbol set_arg) {
    return make(set_arg, _Abst, _Name);
  }

  public AbsTerm getAbst() {
    return _Abst;
  }

  public AbsTerm setAbst(AbsTerm set_arg) {
    return make(_Symbol, set_arg, _Name);
  }

  public String getName() {
    return _Name;
  }

  /**
   * Like the other setters, this returns another shared term from make and leaves this one
   * unchanged.
   */
  public AbsTerm setName(String set_arg) {
    return make(_Symbol, _Abst, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // The name becomes a quoted constant while the operator stays unquoted, matching what fromTerm
    // checks and decodes.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSymbol().toATerm(), getAbst().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true))});
  }

  /**
   * Only an unquoted application named sl is accepted. Each argument is decoded by its slot's own
   * fromTerm, or convertATermToString for the name, using the same converter. Anything else yields
   * null.
   */
  public static AbsTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(Symbol.fromTerm(appl.getArgument(0), atConv), AbsTerm.fromTerm(appl.getArgument(1), atConv), convertATermToString(appl.getArgument(2), atConv));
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
      // The name is wrapped in a new VisitableBuiltin on each call, so two calls give distinct
      // wrappers around one string.
      case 2: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _Abst, _Name);
      case 1: return make(_Symbol, (AbsTerm) v, _Name);
      // Slot 2 expects a VisitableBuiltin holding a String; any other Visitable throws
      // ClassCastException on the cast.
      case 2: return make(_Symbol, _Abst, ((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Length and each slot's class are checked before any cast; a mismatch throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof Symbol && children[1] instanceof AbsTerm && children[2] instanceof VisitableBuiltin) {
      return make((Symbol) children[0], (AbsTerm) children[1], ((VisitableBuiltin<String>) children[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _Abst, new VisitableBuiltin<String>(_Name)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xd329a900;
    c = getArity();
    // Slot hashes are shifted by 16, 8 and 0 in slot order, so equal hashes in different slots add
    // differently. The name's hash comes from HashFunctions with 3, the arity.
    a += (_Symbol.hashCode() << 16);
    a += (_Abst.hashCode() << 8);
    a += HashFunctions.stringHashFunction(_Name, 3);
    // Same mixing rounds as the other operators; the b seed differs per operator, so equal child
    // hashes under another operator give another result.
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
  public static F<Enumeration<Symbol>, F<Enumeration<AbsTerm>, F<Enumeration<String>, Enumeration<AbsTerm>>>> funMake() {
    // Nothing is enumerated until the third enumeration arrives. The constructor, lifted into a
    // singleton enumeration, is then applied to e1, e2 and e3 in turn, and the innermost function
    // calls make.
    return new F<Enumeration<Symbol>, F<Enumeration<AbsTerm>, F<Enumeration<String>, Enumeration<AbsTerm>>>>() {
      public F<Enumeration<AbsTerm>, F<Enumeration<String>, Enumeration<AbsTerm>>> apply(final Enumeration<Symbol> e1) {
        return new F<Enumeration<AbsTerm>, F<Enumeration<String>, Enumeration<AbsTerm>>>() {
          public F<Enumeration<String>, Enumeration<AbsTerm>> apply(final Enumeration<AbsTerm> e2) {
            return new F<Enumeration<String>, Enumeration<AbsTerm>>() {
              public Enumeration<AbsTerm> apply(final Enumeration<String> e3) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Symbol, F<AbsTerm, F<String, AbsTerm>>>() {
                  public F<AbsTerm, F<String, AbsTerm>> apply(final Symbol t1) {
                    return new F<AbsTerm, F<String, AbsTerm>>() {
                      public F<String, AbsTerm> apply(final AbsTerm t2) {
                        return new F<String, AbsTerm>() {
                          public AbsTerm apply(final String t3) {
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
