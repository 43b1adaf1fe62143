/*
 * Holds an immutable code node with three children, two TomNames followed by a BQTerm, created
 * only through make, which fills a shared static prototype with the children and their combined
 * hash before passing it to factory.build. Every setter and setChildAt leaves the receiver
 * untouched and returns a node made by make with one child swapped. Nodes convert to and from
 * ATerm applications carrying the symbol name, compare against other code terms by hash first or
 * by symbol then children, and funMake offers the constructor as a curried enumerator builder.
 */
package tom.engine.adt.code.types.bqterm;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Subterm extends BQTerm implements Visitable  {

  /**
   * Private so instances come only from make, through factory.build, or from duplicate.
   */
  private Subterm() {}
  /**
   * Cached hash, set by hashFunction in initHashCode or copied in init; hashCode() only reads it.
   */
  private int hashCode;
    /**
     * Static copy of the symbol used by the static fromTerm, where no instance exists to call
     * symbolName() on.
     */
    private static String symbolName = "Subterm";

  public String symbolName() {
    return "Subterm";
  }

    private int getArity() {
      return 3;
    }


  /**
   * Copies the three children and the cached hash into a new instance; hashFunction is not rerun,
   * so the clone reports the source's hash.
   */
  public SharedObject duplicate() {
    Subterm clone = new Subterm();
    clone.init(
      _AstName, _SlotName, _GroundTerm, hashCode);
    return clone;
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Subterm(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _GroundTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first; once they match, the cast is valid and children are compared in
   * slot order, returning the first nonzero result. When all three children compare equal on
   * distinct objects, no order is decided and the method throws.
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

        Subterm tco = (Subterm) ao;
        {
          int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
          if(_AstNameCmp != 0) {
            return _AstNameCmp;
          }
          int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
          if(_SlotNameCmp != 0) {
            return _SlotNameCmp;
          }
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
   * Hash codes take precedence: a node hashing to 3 against one hashing to 1 returns 1 at once.
   * Only equal hashes fall through to the name and then to the children in slot order.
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
    Subterm tco = (Subterm) ao;
    {
      int _AstNameCmp = _AstName.compareTo(tco._AstName);
      if(_AstNameCmp != 0) {
        return _AstNameCmp;
      }
      int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
      if(_SlotNameCmp != 0) {
        return _SlotNameCmp;
      }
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
   * Each child is compared with ==, so two nodes are equivalent only when all three children are
   * the very same objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Subterm) {
      Subterm peer = (Subterm) obj;
      return (_AstName == peer._AstName) && (_SlotName == peer._SlotName) && (_GroundTerm == peer._GroundTerm);
    }
    return false;
  }

  
  public boolean isSubterm() {
    return true;
  }

 
  public  tom.engine.adt.tomname.types.TomName getAstName() {
     return _AstName;
  }

  /**
   * Each setter here rebuilds through make with the other two children kept, so the new node gets
   * a fresh hash and this one is unchanged.
   */
  public  tom.engine.adt.code.types.BQTerm setAstName(tom.engine.adt.tomname.types.TomName set_arg) {
     return Subterm.make(set_arg, _SlotName, _GroundTerm);
  }
  public  tom.engine.adt.tomname.types.TomName getSlotName() {
     return _SlotName;
  }

  public  tom.engine.adt.code.types.BQTerm setSlotName(tom.engine.adt.tomname.types.TomName set_arg) {
     return Subterm.make(_AstName, set_arg, _GroundTerm);
  }
  public  tom.engine.adt.code.types.BQTerm getGroundTerm() {
     return _GroundTerm;
  }

  public  tom.engine.adt.code.types.BQTerm setGroundTerm(tom.engine.adt.code.types.BQTerm set_arg) {
     return Subterm.make(_AstName, _SlotName, set_arg);
  }



  /**
   * A non-null result from the superclass is returned as is; otherwise an unquoted application of
   * arity 3 is built, each child converted recursively in slot order.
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
        getAstName().toATerm(),
        getSlotName().toATerm(),
        getGroundTerm().toATerm()
      }
    );
  } 

  /**
   * The term is first passed through atConv. Only an unquoted application whose name equals the
   * symbol is rebuilt: arguments 0 and 1 are read as TomNames and argument 2 as a BQTerm. Any
   * other term yields null.
   */
  public static  tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, ATermConverter atConv) {
      trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return Subterm.make((tom.engine.adt.tomname.types.TomName) tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv) , (tom.engine.adt.tomname.types.TomName) tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(1), atConv) , (tom.engine.adt.code.types.BQTerm) tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(2), atConv) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indexes 0 and 1 expect a TomName and 2 a BQTerm; a value of another type fails at its cast
   * with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Subterm.make((tom.engine.adt.tomname.types.TomName) v, _SlotName, _GroundTerm);
      case 1: return Subterm.make(_AstName, (tom.engine.adt.tomname.types.TomName) v, _GroundTerm);
      case 2: return Subterm.make(_AstName, _SlotName, (tom.engine.adt.code.types.BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // All three slots must match their types and the length must be exactly three; any mismatch,
    // including a wrong type, is reported as IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.engine.adt.code.types.BQTerm) {
      return Subterm.make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.tomname.types.TomName) children[1], (tom.engine.adt.code.types.BQTerm) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _AstName;
    children[1] = _SlotName;
    children[2] = _GroundTerm;
    return children;
  }

  /**
   * Child hashes are added with shifts of 16, 8 and 0 bits by slot, so equal children in different
   * slots contribute differently: child hashes 1, 1 and 1 add 65536 + 256 + 1 = 65793 to a. The
   * rounds below then mix a, b and c together, and c is the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xCA0D3C00;
    c = getArity();
    a += (_AstName.hashCode() << 16);
    a += (_SlotName.hashCode() << 8);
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

  private static Subterm gomProto = new Subterm();
    private TomName _AstName;
    private TomName _SlotName;
    private BQTerm _GroundTerm;

  /**
   * The one static prototype is reused: each call overwrites its three children and its hash
   * before factory.build receives it.
   */
  public static Subterm make(tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.tomname.types.TomName _SlotName, tom.engine.adt.code.types.BQTerm _GroundTerm) {
      gomProto.initHashCode( _AstName, _SlotName, _GroundTerm);
    return (Subterm) factory.build(gomProto);

  }

  private void init( tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.tomname.types.TomName _SlotName, tom.engine.adt.code.types.BQTerm _GroundTerm,int hashCode) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.tomname.types.TomName _SlotName, tom.engine.adt.code.types.BQTerm _GroundTerm) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._GroundTerm = _GroundTerm;
      this.hashCode = hashFunction();
  }

  /**
   * Curried over three enumerations, the two name enumerations first and then the ground term
   * enumeration; a singleton enumeration of the curried make is applied to them in that order and
   * pay() is called on the result.
   */
  public static F<Enumeration<TomName>,F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>>() {
      public F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>> apply(final Enumeration<TomName> t1) {
        return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>() {
          public F<Enumeration<BQTerm>,Enumeration<BQTerm>> apply(final Enumeration<TomName> t2) {
            return new F<Enumeration<BQTerm>,Enumeration<BQTerm>>() {
              public Enumeration<BQTerm> apply(final Enumeration<BQTerm> t3) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<TomName,F<TomName,F<BQTerm,BQTerm>>>>singleton(new F<TomName,F<TomName,F<BQTerm,BQTerm>>>() {
                  public F<TomName,F<BQTerm,BQTerm>> apply(final TomName t1) {
                    return new F<TomName,F<BQTerm,BQTerm>>() {
                      public F<BQTerm,BQTerm> apply(final TomName t2) {
                        return new F<BQTerm,BQTerm>() {
                          public BQTerm apply(BQTerm t3) {
                            return Subterm.make(t1,t2,t3);
                          }
                        };
                      }
                    };
                  }
                }),t1),t2),t3).pay();
              }
            };
          }
        };
      }
    };
  }

}
