/*
 * Defines a TomType variant that carries one String, stored as _AstName. It provides ATerm
 * serialization, printing, two comparison orders and a one-child Visitable view. Construction
 * always passes through make: it fills the shared prototype gomProto, caches its hash, and returns
 * whatever factory.build yields. Setters and setChildAt therefore produce fresh terms, and the
 * receiver keeps its old value.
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
 * Implementation of Codomain[AstName:String].
 */
public final class Codomain extends TomType implements Visitable {
  /**
   * Static copy of the symbol name, needed because fromTerm runs without an instance.
   */
  private static String symbolName = "Codomain";

  private Codomain() {}
  private int hashCode;
  /**
   * Prototype shared by all make calls. Its contents are valid only until the next make.
   */
  private static Codomain gomProto = new Codomain();

  public static Codomain make(String _AstName) {
    // Sets the field and hash on the prototype before build, since the hash depends on _AstName.
    // Passing null fails here with NullPointerException.
    gomProto.initHashCode(_AstName);
    return (Codomain) factory.build(gomProto);
  }

  private void init(String _AstName, int hashCode) {
    this._AstName = _AstName;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _AstName) {
    this._AstName = _AstName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Codomain";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Codomain clone = new Codomain();
    // Uses init rather than initHashCode, so the stored hash is copied rather than recomputed.
    clone.init(_AstName, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Codomain(");
    // Renders the name as a quoted ATerm constant, for example with surrounding double quotes, so
    // the output stays parseable as a term.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_AstName, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Comparing "Codomain" with "Type" returns a negative value at this step. The Codomain cast
    // below happens only after the names are equal.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Codomain tco = (Codomain) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    // A distinct object with the same symbol and an equal _AstName ends here.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unlike compareToLPO, this compares cached hashes first, returning -1 or 1 without inspecting
    // names or fields when they differ.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Codomain tco = (Codomain) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Codomain) {
      Codomain peer = (Codomain) obj;
      return _AstName.equals(peer._AstName);
    }
    return false;
  }

  public boolean isCodomain() {
    return true;
  }

  public String getAstName() {
    return _AstName;
  }

  public TomType setAstName(String set_arg) {
    return make(set_arg);
  }

  private String _AstName;

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Produces Codomain(...) with an unquoted arity-1 symbol and the name as a quoted zero-arity
    // argument, unless the superclass already supplied a non-null term.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getAstName(), 0, true))});
  }

  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires both the exact name and an unquoted symbol; every other input, including a
      // non-application, returns null.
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
      case 0: return new VisitableBuiltin<String>(_AstName);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must wrap a String. The result is a new Codomain, and this object is unchanged.
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin());
    }
    // Any length other than one, or a first child that is not a VisitableBuiltin, ends here.
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = new VisitableBuiltin<String>(_AstName);
    return children;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1237037056;
    c = getArity();
    // The hash of _AstName is added to a, then mixed with the arity in c and a class-specific
    // constant in b. The shift rounds spread every input bit into c, which is returned.
    a += _AstName.hashCode();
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
        // Maps each string of e1 to a Codomain through make, using a singleton enumeration of the
        // constructor. pay() is applied to the result.
        return Enumeration.apply(Enumeration.singleton(new F<String, TomType>() {
          public TomType apply(final String t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
