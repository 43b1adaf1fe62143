/*
 * Represents a term node named Slot with a String name and a SortDecl child. make loads the
 * arguments and their hash into the reused prototype gomProto and passes it to factory.build,
 * which supplies the instance. equivalent compares both children by reference, which works for the
 * name because init and initHashCode intern it. The class converts to and from ATerm, prints
 * itself with an escaped string, gives tom.library.sl child access that rebuilds through make, and
 * offers an enumerator constructor through funMake.
 */
package tom.gom.adt.gom.types.slot;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Name, Sort. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Slot extends tom.gom.adt.gom.types.Slot implements Visitable  {
  
  /**
   * Used by fromTerm to recognise the application symbol.
   */
  private static String symbolName = "Slot";

  private int hashCode;
  private Slot() {}
  /**
   * Every make call reuses this object as the lookup key and overwrites its fields each time.
   */
  private static Slot gomProto = new Slot();
  private String _Name;
  private SortDecl _Sort;

   /**
  * Constructor that builds a term rooted by Slot
  *
  * @return a term rooted by Slot
  */
  public static Slot make(String _Name, SortDecl _Sort) {

    // Fields and hash are set first so that build sees the new arguments in the prototype.
    gomProto.initHashCode(_Name, _Sort);
    return (Slot) factory.build(gomProto);

  }

  /**
   * Takes an already computed hash, so duplicate's copy needs no rehashing.
   */
  private void init(String _Name, SortDecl _Sort, int hashCode) {
    this._Name = _Name.intern();
    this._Sort = _Sort;
    this.hashCode = hashCode;
  }
  private void initHashCode(String _Name, SortDecl _Sort) {
    // Interning lets equivalent compare names with ==.
    this._Name = _Name.intern();
    this._Sort = _Sort;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Slot";
  }

  private int getArity() {
    return 2;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // A fresh object is needed because gomProto is overwritten by the next make.
    Slot clone = new Slot();
    clone.init(_Name, _Sort, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Slot(");
    buffer.append('"');
    // Escapes control characters, backslash and both quote kinds so that the name prints as a
    // quoted literal; a tab inside the name is written as a backslash followed by t.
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
    buffer.append(",");
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then name string, then sort. Two distinct objects with equal children
   * reach the throw at the end.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Slot tco = (Slot) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if (_SortCmp != 0) { return _SortCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Orders by hash code first, so this order differs from compareToLPO. Symbol and children only
    // break ties between equal hashes.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Slot tco = (Slot) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if (_SortCmp != 0) { return _SortCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Slot) {
      Slot peer = (Slot) obj;
      // Reference checks on both children. The names compared here were interned when set.
      return ( _Name == peer._Name ) && ( _Sort == peer._Sort );
    } else {
      return false;
    }
  }

  public boolean isSlot() {
    return true; 
  }

  public String getName() {
    return _Name;
  }

  public tom.gom.adt.gom.types.Slot setName(String set_arg) {
    return make(set_arg, _Sort);
  }

  public SortDecl getSort() {
    return _Sort;
  }

  public tom.gom.adt.gom.types.Slot setSort(SortDecl set_arg) {
    return make(_Name, set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the default encoding.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Encodes the term as Slot(name, sort), with the name as a quoted function symbol of arity
    // zero.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)), getSort().toATerm() });
  }

  public static tom.gom.adt.gom.types.Slot fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the unquoted Slot symbol. The first argument is turned into a String by
      // convertATermToString.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv), SortDecl.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      // The String child is wrapped in a new VisitableBuiltin on each call, so two calls return
      // different wrapper objects.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Each setter builds a new Slot through make and leaves this one unchanged.
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin(), _Sort);
      case 1: return make(_Name, (SortDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts exactly two children of the expected kinds and throws IndexOutOfBoundsException
    // otherwise.
    if (children.length == getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof SortDecl) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin(), (SortDecl) children[1]);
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
  b = 0xd990bb00;
  c = getArity(); 

  // The name contributes through stringHashFunction shifted left by 8 and the sort through its own
  // hash. The rounds below then mix a, b and c together.
  a += (HashFunctions.stringHashFunction(_Name, 1) << 8);
  a += _Sort.hashCode();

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
 * Curried constructor: given enumerations of names and of sorts, it lifts make over them by
 * applying a singleton enumeration of the constructor to each in turn, then calls pay() on the
 * result.
 */
public static F<Enumeration<String>,F<Enumeration<SortDecl>,Enumeration<tom.gom.adt.gom.types.Slot>>> funMake() {
  return new F<Enumeration<String>,F<Enumeration<SortDecl>,Enumeration<tom.gom.adt.gom.types.Slot>>>() {
    public F<Enumeration<SortDecl>,Enumeration<tom.gom.adt.gom.types.Slot>> apply(final Enumeration<String> x0) {
      return new F<Enumeration<SortDecl>,Enumeration<tom.gom.adt.gom.types.Slot>>() {
        public Enumeration<tom.gom.adt.gom.types.Slot> apply(final Enumeration<SortDecl> x1) {
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<String,F<SortDecl,tom.gom.adt.gom.types.Slot>>() {
              public F<SortDecl,tom.gom.adt.gom.types.Slot> apply(final String t0) {
                return new F<SortDecl,tom.gom.adt.gom.types.Slot>() {
                  public tom.gom.adt.gom.types.Slot apply(final SortDecl t1) {
                    return Slot.make(t0, t1);
                  }
                };
              }
            }),x0),x1).pay();
        }
      };
    }
  };
}

}
