/*
 * Represents an AntiTerm node that wraps one TomTerm. Nodes come only from make, which loads the
 * shared prototype with the child and its hash and hands it to the shared-object factory. Equal
 * nodes are therefore one object, so equivalent tests the child by identity and the setters return
 * new nodes. The rest converts to and from ATerm, gives visitors the child as index 0, orders
 * terms, and lifts make to enumerations.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of AntiTerm[TomTerm:TomTerm].
 */
public final class AntiTerm extends TomTerm implements Visitable {
  private static String symbolName = "AntiTerm";

  private AntiTerm() {}
  private int hashCode;
  private static AntiTerm gomProto = new AntiTerm();

  /**
   * The hash goes into the prototype before build because the factory finds existing terms by
   * hashCode first; the result is an earlier equal node or a new duplicate.
   */
  public static AntiTerm make(TomTerm _TomTerm) {
    gomProto.initHashCode(_TomTerm);
    return (AntiTerm) factory.build(gomProto);
  }

  private void init(TomTerm _TomTerm, int hashCode) {
    this._TomTerm = _TomTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _TomTerm) {
    this._TomTerm = _TomTerm;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "AntiTerm";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Factory callback: the copy keeps the child and stored hash, so later make calls that reuse
   * gomProto leave it intact.
   */
  public SharedObject duplicate() {
    AntiTerm clone = new AntiTerm();
    clone.init(_TomTerm, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("AntiTerm(");
    _TomTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name, then the wrapped term; two distinct objects that tie on both throw a
   * RuntimeException.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    AntiTerm tco = (AntiTerm) ao;
    int _TomTermCmp = _TomTerm.compareToLPO(tco._TomTerm);
    if(_TomTermCmp != 0) {
      return _TomTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first, so this is not the LPO order; the symbol name and the wrapped term
   * only break hash ties.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    AntiTerm tco = (AntiTerm) ao;
    int _TomTermCmp = _TomTerm.compareTo(tco._TomTerm);
    if(_TomTermCmp != 0) {
      return _TomTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof AntiTerm) {
      AntiTerm peer = (AntiTerm) obj;
      return _TomTerm==peer._TomTerm;
    }
    return false;
  }

  public boolean isAntiTerm() {
    return true;
  }

  public TomTerm getTomTerm() {
    return _TomTerm;
  }

  public TomTerm setTomTerm(TomTerm set_arg) {
    return make(set_arg);
  }

  private TomTerm _TomTerm;

  /**
   * A non-null result from TomTerm's toATerm is returned as is; otherwise the node becomes an
   * unquoted application of arity 1 over the child's ATerm.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getTomTerm().toATerm()});
  }

  /**
   * Returns null unless the converted term is an unquoted application named AntiTerm; its single
   * argument is read back as a TomTerm.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomTerm.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TomTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong length and a non-TomTerm child both end in IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof TomTerm) {
      return make((TomTerm) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _TomTerm;
    return children;
  }

  /**
   * Adds the child hash unshifted to a, seeds c with the arity 1, then mixes a, b and c and
   * returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -77656576;
    c = getArity();
    a += _TomTerm.hashCode();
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

  /**
   * Applies a singleton enumeration holding make to the enumeration of children, then passes the
   * result through pay().
   */
  public static F<Enumeration<TomTerm>, Enumeration<TomTerm>> funMake() {
    return new F<Enumeration<TomTerm>, Enumeration<TomTerm>>() {
      public Enumeration<TomTerm> apply(final Enumeration<TomTerm> e1) {
        return Enumeration.apply(Enumeration.singleton(new F<TomTerm, TomTerm>() {
          public TomTerm apply(final TomTerm t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
