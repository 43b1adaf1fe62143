/*
 * Represents an fsymbol term that holds a single name string. The terms are built through a shared
 * factory, so equal terms are one object. make loads the name into a single static prototype,
 * computes its hash, and passes the prototype to factory.build, which either returns an existing
 * equal term or stores a copy made by duplicate. Because names are interned, equivalent can
 * compare them by reference. The class also converts to and from the ATerm form fsymbol("name"),
 * supports child access for strategy traversal, and gives a curried builder for enumerations.
 */
package tom.engine.adt.il.types.symbol;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Symbol;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Operator fsymbol of sort Symbol, with Name.
 */
public final class fsymbol extends Symbol implements Visitable {
  /**
   * fromTerm matches incoming application names against this static name.
   */
  private static String symbolName = "fsymbol";

  private fsymbol() {}
  private int hashCode;
  /**
   * A single mutable instance that every make call overwrites before handing it to the factory.
   * The factory keeps a duplicate, not this object.
   */
  private static fsymbol gomProto = new fsymbol();
  private String _Name;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static fsymbol make(String _Name) {
    gomProto.initHashCode(_Name);
    return (fsymbol) factory.build(gomProto);
  }

  private void init(String _Name, int hashCode) {
    // Interning makes equal names the same String object, which the reference comparison in
    // equivalent depends on.
    this._Name = _Name.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name) {
    this._Name = _Name.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "fsymbol";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    // Copies the fields and the cached hash without computing the hash again, so the copy matches
    // the prototype it was made from.
    fsymbol clone = new fsymbol();
    clone.init(_Name, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("fsymbol(");
    // Prints the name as a quoted zero-arity ATerm, so the output looks like fsymbol("f").
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Orders first by operator name and then by the name string. An equal name on a different
    // object throws instead of returning 0.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    fsymbol tco = (fsymbol) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Puts hash codes ahead of names, so this order follows the mixed hash, not alphabetical
    // order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    fsymbol tco = (fsymbol) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof fsymbol) {
      fsymbol peer = (fsymbol) obj;
      // Reference equality is enough here only because init and initHashCode intern the name.
      return _Name == peer._Name;
    }
    return false;
  }

  public boolean isfsymbol() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public Symbol setName(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // When the base class already produces a representation, it is used as is.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true))});
  }

  public static Symbol fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named fsymbol matches; a quoted one with the same text, or
      // any other term, gives null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Wraps the string in VisitableBuiltin because a raw String is not Visitable.
      case 0: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Builds a new shared term instead of changing this one. Any index other than 0 throws
      // IndexOutOfBoundsException.
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts exactly one child of type VisitableBuiltin; anything else throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name)};
  }

  protected int hashFunction() {
    // Adds the name's string hash to a, with b starting from a fixed seed and c from the arity.
    // Nine subtract, shift and xor rounds then mix the three words, and c is returned.
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1947c300;
    c = getArity();
    a += HashFunctions.stringHashFunction(_Name, 1);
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
  public static F<Enumeration<String>, Enumeration<Symbol>> funMake() {
    return new F<Enumeration<String>, Enumeration<Symbol>>() {
      // Lifts make into a singleton enumeration and applies it to the name enumeration. pay then
      // marks the result as one construction step deeper.
      public Enumeration<Symbol> apply(final Enumeration<String> e1) {
        return Enumeration.apply(Enumeration.singleton(new F<String, Symbol>() {
          public Symbol apply(final String t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
