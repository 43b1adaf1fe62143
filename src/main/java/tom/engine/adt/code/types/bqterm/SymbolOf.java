/*
 * Holds an immutable code node with a single BQTerm child, created only through make, which fills
 * a shared static prototype with the child and its hash before handing it to factory.build. The
 * setter and setChildAt return new nodes from make and leave the receiver as it is. Nodes convert
 * to and from ATerm applications of arity 1, compare against other code terms by hash first or by
 * symbol then child, and funMake turns the constructor into an enumerator builder.
 */
package tom.engine.adt.code.types.bqterm;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class SymbolOf extends BQTerm implements Visitable  {

  private SymbolOf() {}
  /**
   * Cached hash, computed in initHashCode or copied in init, and returned directly by hashCode().
   */
  private int hashCode;
    /**
     * Static copy of the symbol, read by the static fromTerm.
     */
    private static String symbolName = "SymbolOf";

  public String symbolName() {
    return "SymbolOf";
  }

    private int getArity() {
      return 1;
    }


  /**
   * The clone takes the child and cached hash as they are; no rehashing happens.
   */
  public SharedObject duplicate() {
    SymbolOf clone = new SymbolOf();
    clone.init(
      _GroundTerm, hashCode);
    return clone;
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("SymbolOf(");
    _GroundTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names decide first; with equal names the single child decides. A distinct node whose
   * child compares equal leaves no order, and the method throws.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {

        SymbolOf tco = (SymbolOf) ao;
        {
          int _GroundTermCmp = _GroundTerm.compareToLPO(tco._GroundTerm);
          if(_GroundTermCmp != 0) {
            return _GroundTermCmp;
          }
        }

      throw new RuntimeException("Unable to compare");
    }
    }
  }

  /**
   * A differing hash settles the order at once, for example 2 against 7 returns -1; only equal
   * hashes go on to the name and child.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    SymbolOf tco = (SymbolOf) ao;
    {
      int _GroundTermCmp = _GroundTerm.compareTo(tco._GroundTerm);
      if(_GroundTermCmp != 0) {
        return _GroundTermCmp;
      }
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The child is compared by reference, so only nodes wrapping the very same BQTerm object are
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof SymbolOf) {
      SymbolOf peer = (SymbolOf) obj;
      return (_GroundTerm == peer._GroundTerm);
    }
    return false;
  }

  
  public boolean isSymbolOf() {
    return true;
  }

 
  public  tom.engine.adt.code.types.BQTerm getGroundTerm() {
     return _GroundTerm;
  }

  public  tom.engine.adt.code.types.BQTerm setGroundTerm(tom.engine.adt.code.types.BQTerm set_arg) {
     return SymbolOf.make(set_arg);
  }



  /**
   * The superclass result is used when non-null; otherwise an unquoted application of arity 1 is
   * built around the converted child.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(
        symbolName(),
        getArity(),
        false),
      new aterm.ATerm[] {
        getGroundTerm().toATerm()
      }
    );
  } 

  /**
   * After conversion through atConv, only an unquoted application whose name equals the symbol is
   * rebuilt, reading argument 0 as a BQTerm; any other term yields null.
   */
  public static  tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, ATermConverter atConv) {
      trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return SymbolOf.make((tom.engine.adt.code.types.BQTerm) tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(0), atConv) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 exists; a value that is not a BQTerm fails at the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return SymbolOf.make((tom.engine.adt.code.types.BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong length and a wrong child type both raise IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof tom.engine.adt.code.types.BQTerm) {
      return SymbolOf.make((tom.engine.adt.code.types.BQTerm) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _GroundTerm;
    return children;
  }

  /**
   * With one child there is nothing to shift, so its hash is added to a unchanged: a child hash of
   * 4 adds 4. The per-symbol seed in b and the arity 1 in c still make the result differ from
   * other single-child nodes. The rounds then mix a, b and c, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x70F6AE00;
    c = getArity();
    a += _GroundTerm.hashCode();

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

  private static SymbolOf gomProto = new SymbolOf();
    private BQTerm _GroundTerm;

  /**
   * Each call overwrites the shared prototype's child and hash before factory.build receives it.
   */
  public static SymbolOf make(tom.engine.adt.code.types.BQTerm _GroundTerm) {
      gomProto.initHashCode( _GroundTerm);
    return (SymbolOf) factory.build(gomProto);

  }

  private void init( tom.engine.adt.code.types.BQTerm _GroundTerm,int hashCode) {
    this._GroundTerm = _GroundTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.code.types.BQTerm _GroundTerm) {
    this._GroundTerm = _GroundTerm;
      this.hashCode = hashFunction();
  }

  /**
   * Applies a singleton enumeration of make to the given ground term enumeration and calls pay()
   * on the result.
   */
  public static F<Enumeration<BQTerm>,Enumeration<BQTerm>> funMake() {
    return new F<Enumeration<BQTerm>,Enumeration<BQTerm>>() {
      public Enumeration<BQTerm> apply(final Enumeration<BQTerm> t1) {
        return Enumeration.apply(Enumeration.<F<BQTerm,BQTerm>>singleton(new F<BQTerm,BQTerm>() {
          public BQTerm apply(BQTerm t1) {
            return SymbolOf.make(t1);
          }
        }),t1).pay();
      }
    };
  }

}
