package tom.platform.adt.platformoption.types.platformboolean;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformBoolean;

/**
 * The true PlatformBoolean; make always gives the one shared instance.
 */
public final class True extends PlatformBoolean implements Visitable {
  private True() {}
  private int hashCode;
  private static String symbolName = "True";
  public boolean isTrue() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static True gomProto = new True();

  public static True make() {
    // The prototype is overwritten on every call and is only the lookup key.
    gomProto.initHashCode();
    return (True) factory.build(gomProto);
  }

  private void init(int hashCode) {
    this.hashCode = hashCode;
  }

  private void initHashCode() {
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "True";
  }

  private int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    True clone = new True();
    clone.init(hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("True(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash codes decide first, then the symbol and the children.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof True) {
      return true;
    }
    return false;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {});
  }

  public static PlatformBoolean fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with this name is a string, not this constructor.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      return make();
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1107296000;
    c = getArity();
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

  /** The argument enumeration is unused: there is one True. */
  public static F<Enumeration<PlatformBoolean>, Enumeration<PlatformBoolean>> funMake() {
    return new F<Enumeration<PlatformBoolean>, Enumeration<PlatformBoolean>>() {
      public Enumeration<PlatformBoolean> apply(Enumeration<PlatformBoolean> e) {
        return Enumeration.singleton((PlatformBoolean) make());
      }
    };
  }

}
