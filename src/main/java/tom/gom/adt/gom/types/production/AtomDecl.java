/*
 * Represents an AtomDecl production that holds one name string as an immutable shared term. make
 * interns the name, stores it with its hash in a reused prototype and passes that to
 * factory.build. setName, setChildAt and setChildren all return fresh terms through make. Because
 * every stored name is interned, equivalent can test names with ==. The name is printed with
 * escapes by toStringBuilder, written as a quoted ATerm constant by toATerm and read back by
 * fromTerm; visitors see it as the only child.
 */
package tom.gom.adt.gom.types.production;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Production;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Name. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class AtomDecl extends Production implements Visitable  {
  
  private static String symbolName = "AtomDecl";

  private int hashCode;
  private AtomDecl() {}
  private static AtomDecl gomProto = new AtomDecl();
  /**
   * After init or initHashCode this is always an interned string, which equivalent relies on when
   * it compares with ==.
   */
  private String _Name;

   /**
  * Constructor that builds a term rooted by AtomDecl
  *
  * @return a term rooted by AtomDecl
  */
  public static AtomDecl make(String _Name) {

    gomProto.initHashCode(_Name);
    return (AtomDecl) factory.build(gomProto);

  }

  private void init(String _Name, int hashCode) {
    // Interning makes equal names share one String object, so == in equivalent matches equal text;
    // a null name throws NullPointerException here.
    this._Name = _Name.intern();
    this.hashCode = hashCode;
  }
  private void initHashCode(String _Name) {
    // The name is interned before hashFunction runs, because hashFunction reads _Name.
    this._Name = _Name.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "AtomDecl";
  }

  private int getArity() {
    return 1;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    AtomDecl clone = new AtomDecl();
    clone.init(_Name, hashCode);
    return clone;
  }

  /**
   * Writes the name between double quotes and escapes newline, tab, backspace, return, form feed,
   * backslash, single quote and double quote. A name a"b prints as AtomDecl("a\"b").
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AtomDecl(");
    buffer.append('"');
    for (int i = 0; i < _Name.length(); i++) {
      char c = _Name.charAt(i);
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\b': buffer.append("\\b"); break;
        case '\r': buffer.append("\\r"); break;
        case '\f': buffer.append("\\f"); break;
        case '\\': buffer.append("\\\\"); break;
        case '\'': buffer.append("\\'"); break;
        case '\"': buffer.append("\\\""); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    AtomDecl tco = (AtomDecl) ao;
    // Names are ordered by String.compareTo, which compares UTF-16 code units, so "Abc" sorts
    // before "abc".
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash codes decide first, so this order is not alphabetical. Names only break ties between
    // equal hashes, and distinct objects whose fields all match make the method throw.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    AtomDecl tco = (AtomDecl) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof AtomDecl) {
      AtomDecl peer = (AtomDecl) obj;
      // A reference comparison is enough here because both names were interned when they were
      // stored.
      return ( _Name == peer._Name );
    } else {
      return false;
    }
  }

  public boolean isAtomDecl() {
    return true; 
  }

  public String getName() {
    return _Name;
  }

  public Production setName(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The name becomes a quoted AFun of arity 0, so it round-trips as a string constant rather
    // than being read as a constructor name.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)) });
  }

  /**
   * After conversion, only an unquoted application named AtomDecl is accepted. Its first argument
   * becomes the name through convertATermToString; anything else yields null.
   */
  public static Production fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // v must be a VisitableBuiltin that holds a String, or the cast fails.
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Exactly one VisitableBuiltin child is required; any other shape throws
    // IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x8e971200;
  c = getArity(); 

  // The name's hash, from HashFunctions with 0 as the second argument, is the only child value
  // added to a.
  a += HashFunctions.stringHashFunction(_Name, 0);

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
 * Lifts make to enumerations: each String drawn from x0 is mapped to an AtomDecl term.
 */
public static F<Enumeration<String>,Enumeration<Production>> funMake() {
  return new F<Enumeration<String>,Enumeration<Production>>() {
    public Enumeration<Production> apply(final Enumeration<String> x0) {
      return Enumeration.apply(Enumeration.singleton(new F<String,Production>() {
          public Production apply(final String t0) {
            return AtomDecl.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
