/*
 * Represents an instruction node with two ATerm children, Positive and Negative, kept shared. make
 * loads both children into the static prototype gomProto, computes its hash, and passes it to
 * factory.build, so instances come only from make, and the setters build new nodes instead of
 * mutating. Sharing depends on equivalent, which compares children by reference, and on the hash
 * that hashFunction caches. The node converts to and from ATerm form, exposes its children to
 * strategy traversal wrapped as VisitableBuiltin, and can be enumerated through funMake.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public final class accept extends Instr implements Visitable {
  // prevent instantiation
  private accept() {
  }
  private static String symbolName = "accept";

  
  /**
   * Set by initHashCode in make or copied by init in duplicate; hashCode() returns it without
   * recomputing, so the children must not change after make.
   */
  private int hashCode;
  /**
   * Reusable prototype: every make overwrites its fields and hash before handing it to
   * factory.build, so initHashCode must always run before build.
   */
  private static accept gomProto = new accept();
  private ATerm _Positive;
  private ATerm _Negative;

  public static accept make(ATerm _Positive, ATerm _Negative) {
    // use sharing
    gomProto.initHashCode( _Positive, _Negative);
    // The cast holds because equivalent only matches accept objects, so whatever the factory
    // returns for this prototype is an accept.
    return (accept) factory.build(gomProto);

  }
  
  /*
   * Copies the fields and an already computed hash code, used by duplicate
   */
  private void init(ATerm _Positive, ATerm _Negative, int hashCode) {
    this._Positive = _Positive;
    this._Negative = _Negative;
    this.hashCode = hashCode;
  }
  
  /*
   * To be used for makeing shared objects
   * i.e. never use new but make
   */
  private void initHashCode(ATerm _Positive, ATerm _Negative) {
    this._Positive = _Positive;
    this._Negative = _Negative;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "accept";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the children and the cached hash into a fresh accept, so a copy kept by the factory
   * does not change when the next make overwrites gomProto.
   */
  public SharedObject duplicate() {
    accept clone = new accept();
    clone.init(_Positive, _Negative, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("accept(");
    buffer.append(_Positive.toString());
    buffer.append(",");
    buffer.append(_Negative.toString());
    buffer.append(")");
  }
  /**
   * Orders first by symbol name, then by the string forms of Positive and then Negative, compared
   * lexicographically; when both strings match, no order is found and a RuntimeException is
   * thrown.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    } else if (this.symbolName().equals(ao.symbolName())) {

      accept tco = (accept) o;
      {
        int _PositiveCmp = _Positive.toString().compareTo(tco._Positive.toString());
        if (_PositiveCmp != 0) {
          return _PositiveCmp;
        }
      }
      {
        int _NegativeCmp = _Negative.toString().compareTo(tco._Negative.toString());
        if (_NegativeCmp != 0) {
          return _NegativeCmp;
        }
      }
      throw new RuntimeException("Unable to compare");
    } else {
      return this.symbolName().compareTo(ao.symbolName());
    }
  }
  /**
   * Unlike compareToLPO, the cached hash decides first, so hash 5 against hash 9 returns -1;
   * symbol names and then the children's strings are used only when the hashes are equal.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    } else if(this.hashCode!= ao.hashCode()) {
      return (this.hashCode < ao.hashCode())?-1:1;
    } else if (this.symbolName().equals(ao.symbolName())) {

      accept tco = (accept) o;
      {
        int _PositiveCmp = _Positive.toString().compareTo(tco._Positive.toString());
        if (_PositiveCmp != 0) {
          return _PositiveCmp;
        }
      }
      {
        int _NegativeCmp = _Negative.toString().compareTo(tco._Negative.toString());
        if (_NegativeCmp != 0) {
          return _NegativeCmp;
        }
      }
      throw new RuntimeException("Unable to compare");
    } else {
      return this.symbolName().compareTo(ao.symbolName());
    }
  }
  public final int hashCode() {
    return hashCode;    
  }
  /**
   * Reference comparison of the children is enough because ATerms are maximally shared, so
   * structurally equal children are the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof accept) {
      accept peer = (accept) obj;
      return (peer._Positive == this._Positive)&&(peer._Negative == this._Negative);
    } else {
      return false;
    }
  }


  public boolean isaccept() {
    return true;
  }
  public ATerm getPositive() {
      return _Positive;
  }
  
  /**
   * Returns a new shared node rather than changing this one; Negative is kept as it is.
   */
  public Instr setPositive(ATerm set_arg) {
    return make(set_arg,  _Negative);
  }
  public ATerm getNegative() {
      return _Negative;
  }
  
  public Instr setNegative(ATerm set_arg) {
    return make(_Positive,  set_arg);
  }

  /**
   * A non-null result from Instr's toATerm takes precedence; otherwise the node becomes an
   * unquoted application named accept, with its two children placed directly as arguments.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getPositive() , getNegative() });
  }

  /**
   * The converter runs before any check; the term must be an application named accept with an
   * unquoted function symbol, otherwise null is returned so callers can try other constructors.
   */
  public static Instr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
         return  make(
        (ATerm) (appl.getArgument(0)),(ATerm) (appl.getArgument(1))
        );
      }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
    
  public Visitable getChildAt(int index) {
    switch (index) {
      // Raw ATerm children are not Visitable, so every call wraps them in a new VisitableBuiltin.
      case 0: return new  VisitableBuiltin(_Positive);
      case 1: return new  VisitableBuiltin(_Negative);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // v must be a VisitableBuiltin holding an ATerm, or the casts throw ClassCastException.
      case 0: return make((ATerm) ((VisitableBuiltin) v).getBuiltin(), getNegative());
      case 1: return make(getPositive(), (ATerm) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an array of exactly two VisitableBuiltin elements; anything else throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() 
      && children[0] instanceof VisitableBuiltin
      && children[1] instanceof VisitableBuiltin) {
      return make(
        (ATerm) (((VisitableBuiltin) children[0]).getBuiltin()),
        (ATerm) (((VisitableBuiltin) children[1]).getBuiltin())
      );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    Visitable[] args = new Visitable[getArity()];
      args[0] = (Visitable) new  VisitableBuiltin(_Positive);
      args[1] = (Visitable) new  VisitableBuiltin(_Negative);
      return args;
  }

  /**
   * Starts a from a fixed constant, b from this constructor's constant and c from the arity 2,
   * then adds the children's hashes into a with Positive shifted left eight bits, so a Positive
   * hash of 1 adds 256 and a Negative hash of 1 adds 1. It then runs nine subtract-shift-xor
   * rounds and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -89357568;
    c = getArity();
    // ------------------------------------- handle most of the key
    a += (this._Positive.hashCode() << 8);
    a += (this._Negative.hashCode());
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
   * Curried: it takes the enumeration of Positive values, then that of Negative values, and
   * applies a singleton two-argument constructor over both to enumerate accept terms built from
   * their pairs, with pay applied to the result.
   */
  public static F<Enumeration<ATerm>, F<Enumeration<ATerm>, Enumeration<Instr>>> funMake() {
    return new F<Enumeration<ATerm>, F<Enumeration<ATerm>, Enumeration<Instr>>>() {
      public F<Enumeration<ATerm>, Enumeration<Instr>> apply(final Enumeration<ATerm> eneratedObject0) {
        return new F<Enumeration<ATerm>, Enumeration<Instr>>() {
          public Enumeration<Instr> apply(final Enumeration<ATerm> eneratedObject1) {
            return (Enumeration<Instr>) Enumeration.apply(
              Enumeration.apply(Enumeration.singleton(new F<ATerm, F<ATerm, Instr>>() {
                public F<ATerm, Instr> apply(final ATerm _Positive) {
                  return new F<ATerm, Instr>() {
                    public Instr apply(final ATerm _Negative) {
                       return (Instr) accept.make( _Positive, _Negative);
                  }
                };
              }
            }), eneratedObject0), eneratedObject1).pay();
          }
        };
      }
    };
  }

  }
