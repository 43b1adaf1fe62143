/*
 * Holds an immutable code node with two children, a TomName and a BQTerm, created only through
 * make, which loads a shared static prototype, computes its hash and passes it to factory.build.
 * Setters and setChildAt never change the receiver; each calls make with one child replaced and
 * returns that node. The node converts to and from ATerm applications named by its symbol, and
 * compares against other code terms either by hash first or by symbol name then children. funMake
 * exposes the constructor as a curried enumerator builder.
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

public final class ListTail extends BQTerm implements Visitable  {

  /**
   * Private so instances come only from make, via factory.build, or from duplicate.
   */
  private ListTail() {}
  /**
   * Cached hash, computed by hashFunction in initHashCode or copied by init; hashCode() returns it
   * without recomputing.
   */
  private int hashCode;
    /**
     * Static copy of the name for the static fromTerm, which has no instance to call symbolName()
     * on.
     */
    private static String symbolName = "ListTail";

  public String symbolName() {
    return "ListTail";
  }

    private int getArity() {
      return 2;
    }


  /**
   * Copies both children and the cached hash into a fresh instance without calling hashFunction,
   * so the clone reports the same hash as the source.
   */
  public SharedObject duplicate() {
    ListTail clone = new ListTail();
    clone.init(
      _Opname, _Variable, hashCode);
    return clone;
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ListTail(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then child by child from left to right, returning the first
   * nonzero result. The cast below is reached only after the names match. If both children compare
   * equal but the objects are distinct, the method throws.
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

        ListTail tco = (ListTail) ao;
        {
          int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
          if(_OpnameCmp != 0) {
            return _OpnameCmp;
          }
          int _VariableCmp = _Variable.compareToLPO(tco._Variable);
          if(_VariableCmp != 0) {
            return _VariableCmp;
          }
        }

      throw new RuntimeException("Unable to compare");
    }
    }
  }

  /**
   * Hash codes decide first here, unlike compareToLPO: a node hashing to 5 against one hashing to
   * 9 returns -1 without looking at names or children.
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
    ListTail tco = (ListTail) ao;
    {
      int _OpnameCmp = _Opname.compareTo(tco._Opname);
      if(_OpnameCmp != 0) {
        return _OpnameCmp;
      }
      int _VariableCmp = _Variable.compareTo(tco._Variable);
      if(_VariableCmp != 0) {
        return _VariableCmp;
      }
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares each child by reference, so two nodes match only when they hold the very same TomName
   * and BQTerm objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ListTail) {
      ListTail peer = (ListTail) obj;
      return (_Opname == peer._Opname) && (_Variable == peer._Variable);
    }
    return false;
  }

  
  public boolean isListTail() {
    return true;
  }

 
  public  tom.engine.adt.tomname.types.TomName getOpname() {
     return _Opname;
  }

  public  tom.engine.adt.code.types.BQTerm setOpname(tom.engine.adt.tomname.types.TomName set_arg) {
     return ListTail.make(set_arg, _Variable);
  }
  public  tom.engine.adt.code.types.BQTerm getVariable() {
     return _Variable;
  }

  public  tom.engine.adt.code.types.BQTerm setVariable(tom.engine.adt.code.types.BQTerm set_arg) {
     return ListTail.make(_Opname, set_arg);
  }



  /**
   * A non-null result from the superclass wins; otherwise an unquoted application of arity 2 is
   * built with each child converted recursively.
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
        getOpname().toATerm(),
        getVariable().toATerm()
      }
    );
  } 

  /**
   * The term passes through atConv before matching; only an unquoted application whose name equals
   * the symbol is rebuilt, with argument 0 read as TomName and argument 1 as BQTerm. Anything else
   * yields null.
   */
  public static  tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, ATermConverter atConv) {
      trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return ListTail.make((tom.engine.adt.tomname.types.TomName) tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv) , (tom.engine.adt.code.types.BQTerm) tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A value of the wrong type for its slot fails at the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return ListTail.make((tom.engine.adt.tomname.types.TomName) v, _Variable);
      case 1: return ListTail.make(_Opname, (tom.engine.adt.code.types.BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A type mismatch is reported as IndexOutOfBoundsException, the same as a wrong length.
    if(children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.code.types.BQTerm) {
      return ListTail.make((tom.engine.adt.tomname.types.TomName) children[0], (tom.engine.adt.code.types.BQTerm) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Opname;
    children[1] = _Variable;
    return children;
  }

  /**
   * Each child hash is shifted by its position before being added, so swapping children changes
   * the input: child hashes 1 and 2 add 256 + 2 = 258 to a. The rounds below mix a, b and c, and c
   * is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xACCA3F00;
    c = getArity();
    a += (_Opname.hashCode() << 8);
    a += _Variable.hashCode();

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

  private static ListTail gomProto = new ListTail();
    private TomName _Opname;
    private BQTerm _Variable;

  /**
   * The one static prototype has its fields and hash overwritten by each call before factory.build
   * receives it.
   */
  public static ListTail make(tom.engine.adt.tomname.types.TomName _Opname, tom.engine.adt.code.types.BQTerm _Variable) {
      gomProto.initHashCode( _Opname, _Variable);
    return (ListTail) factory.build(gomProto);

  }

  private void init( tom.engine.adt.tomname.types.TomName _Opname, tom.engine.adt.code.types.BQTerm _Variable,int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.tomname.types.TomName _Opname, tom.engine.adt.code.types.BQTerm _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
      this.hashCode = hashFunction();
  }

  /**
   * Curried: takes the name enumeration, then the variable enumeration, applies a singleton
   * enumeration of the curried make to each in that order, and calls pay() on the result.
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>() {
      public F<Enumeration<BQTerm>,Enumeration<BQTerm>> apply(final Enumeration<TomName> t1) {
        return new F<Enumeration<BQTerm>,Enumeration<BQTerm>>() {
          public Enumeration<BQTerm> apply(final Enumeration<BQTerm> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<TomName,F<BQTerm,BQTerm>>>singleton(new F<TomName,F<BQTerm,BQTerm>>() {
              public F<BQTerm,BQTerm> apply(final TomName t1) {
                return new F<BQTerm,BQTerm>() {
                  public BQTerm apply(BQTerm t2) {
                    return ListTail.make(t1,t2);
                  }
                };
              }
            }),t1),t2).pay();
          }
        };
      }
    };
  }

}
