/*
 * Defines a TomType variant whose only data is a String. It offers conversion to and from ATerm, a
 * printed form, two orderings and a one-child Visitable interface over that string. Instances are
 * produced by make, which prepares the shared prototype gomProto with the string and its hash and
 * returns the result of factory.build. Every modifying method, including setString, setChildAt and
 * setChildren, calls make again rather than altering the existing term.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Implementation of TomTypeAlone[String:String].
 */
public final class TomTypeAlone extends TomType implements Visitable {
  /**
   * Same literal that symbolName() returns. Being static lets fromTerm compare term names without
   * an object.
   */
  private static String symbolName = "TomTypeAlone";

  private TomTypeAlone() {}
  private int hashCode;
  /**
   * Reused scratch prototype. Each make call overwrites its string and hash before handing it to
   * factory.build.
   */
  private static TomTypeAlone gomProto = new TomTypeAlone();

  public static TomTypeAlone make(String _String) {
    // The hash is derived from _String here, so make(null) throws NullPointerException before
    // build is reached.
    gomProto.initHashCode(_String);
    return (TomTypeAlone) factory.build(gomProto);
  }

  private void init(String _String, int hashCode) {
    this._String = _String;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _String) {
    this._String = _String;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomTypeAlone";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TomTypeAlone clone = new TomTypeAlone();
    // The clone receives the cached hash unchanged, so hashCode() agrees between original and
    // copy.
    clone.init(_String, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TomTypeAlone(");
    // Writes the string as a quoted zero-arity ATerm constant, giving output in the form
    // TomTypeAlone("…").
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_String, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Against "Type" this step returns a negative value, because "TomTypeAlone" sorts before
    // "Type" at the fourth character. Fields are compared only after the names match.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomTypeAlone tco = (TomTypeAlone) ao;
    int _StringCmp = _String.compareTo(tco._String);
    if(_StringCmp != 0) {
      return _StringCmp;
    }
    // Only a different object with the same symbol and an equal string reaches this throw.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cached hashes are compared first, so two TomTypeAlone terms are ordered by hash value, not
    // by their strings, unless the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomTypeAlone tco = (TomTypeAlone) ao;
    int _StringCmp = _String.compareTo(tco._String);
    if(_StringCmp != 0) {
      return _StringCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomTypeAlone) {
      TomTypeAlone peer = (TomTypeAlone) obj;
      return _String.equals(peer._String);
    }
    return false;
  }

  public boolean isTomTypeAlone() {
    return true;
  }

  public String getString() {
    return _String;
  }

  public TomType setString(String set_arg) {
    return make(set_arg);
  }

  private String _String;

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Used only when the superclass result is null. Builds an unquoted arity-1 application holding
    // the string as a quoted constant.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getString(), 0, true))});
  }

  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The term is first rewritten by atConv, then must be an application with this exact name
      // and an unquoted symbol. Anything else returns null.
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
      // Creates a new VisitableBuiltin each call, so two calls return distinct wrappers around the
      // same string.
      case 0: return new VisitableBuiltin<String>(_String);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin());
    }
    // A wrong array length and a non-VisitableBuiltin child both end in IndexOutOfBoundsException.
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = new VisitableBuiltin<String>(_String);
    return children;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1974611712;
    c = getArity();
    // a starts from a fixed constant plus the string's hash, b from a constant specific to this
    // variant, and c from the arity. The nine subtract and xor-shift steps mix all three, and c
    // becomes the cached hash.
    a += _String.hashCode();
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

  public static F<Enumeration<String>, Enumeration<TomType>> funMake() {
    return new F<Enumeration<String>, Enumeration<TomType>>() {
      public Enumeration<TomType> apply(final Enumeration<String> e1) {
        // Lifts make over e1 by applying a singleton enumeration of the constructor function to
        // it, then applies pay() once to the combined enumeration.
        return Enumeration.apply(Enumeration.singleton(new F<String, TomType>() {
          public TomType apply(final String t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
