/*
 * Represents a two-child term node pairing a TomType with a TomForwardType, created only through
 * make so that equal nodes resolve to one shared instance from the shared object factory. make
 * loads the static proto with both children and their precomputed hash, then hands proto to
 * factory.build, which relies on hashCode and equivalent to match it against existing nodes. The
 * node converts to and from ATerm applications named after its symbol and exposes its two children
 * to strategy traversal. It can be ordered against other nodes of its sort in two ways, compareTo
 * and compareToLPO. Setters never mutate; each returns the result of make.
 */
package tom.engine.adt.tomtype.types.tomtypedefinition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomForwardType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeDefinition;

/**
 * Constructor with a TomType and a TomForwardType; instances are hash-consed through the shared
 * factory.
 */
public final class TypeDefinition extends tom.engine.adt.tomtype.types.TomTypeDefinition
   implements tom.library.sl.Visitable {

  /**
   * Computed once by hashFunction when the children are set, so hashCode never recomputes it;
   * duplicate copies it rather than rehashing.
   */
  private int hashCode;

  private TypeDefinition() {}
  /**
   * Scratch instance overwritten by every make call before it reaches the factory, so it is static
   * state shared by all callers of make.
   */
  private static TypeDefinition proto = new TypeDefinition();
  private TomType _TomType;
  private TomForwardType _Forward;

  /**
   * Two calls with the same child instances produce the same hash and equivalent children, so the
   * factory can match the second call to the node from the first.
   */
  public static TypeDefinition make(TomType _TomType, TomForwardType _Forward) {
    proto.initHashCode(_TomType, _Forward);
    return (TypeDefinition) factory.build(proto);
  }
  /**
   * Fills a fresh copy with a hash that is already known, skipping hashFunction; only duplicate
   * calls it.
   */
  private void init(TomType _TomType, TomForwardType _Forward, int hashCode) {
    this._TomType = _TomType;
    this._Forward = _Forward;
    this.hashCode = hashCode;
  }
  /**
   * Both children must be assigned before hashFunction runs, because the hash reads them.
   */
  private void initHashCode(TomType _TomType, TomForwardType _Forward) {
    this._TomType = _TomType;
    this._Forward = _Forward;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TypeDefinition";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory an instance separate from proto, which the next make call overwrites.
   */
  public SharedObject duplicate() {
    TypeDefinition clone = new TypeDefinition();
    clone.init(_TomType, _Forward, hashCode);
    return clone;
  }

  /**
   * Writes TypeDefinition(tomType,forward), delegating each child to its own toStringBuilder so
   * nested terms print recursively into the same buffer.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TypeDefinition(");
    _TomType.toStringBuilder(buffer);
    buffer.append(",");
    _Forward.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: symbol name first, then the first child, then the second, with no use of
   * hash codes. The cast to TypeDefinition is reached only after the symbol names match. Only the
   * identity check returns 0; if both children compare equal between distinct objects the method
   * throws.
   */
  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        TypeDefinition tco = (TypeDefinition) ao;
        int _TomTypeCmp = _TomType.compareToLPO(tco._TomType);
        if(_TomTypeCmp != 0) {
          return _TomTypeCmp;
        }
        int _ForwardCmp = _Forward.compareToLPO(tco._Forward);
        if(_ForwardCmp != 0) {
          return _ForwardCmp;
        }
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  /**
   * Hash codes decide first, so this order is consistent but not structural. Symbol name and then
   * the children are consulted only on a hash tie, and a full tie between distinct objects throws.
   */
  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      if(this.hashCode() != ao.hashCode()) {
        return this.hashCode() < ao.hashCode() ? -1 : 1;
      } else {
        int symbCmp = symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
          return symbCmp;
        } else {
          TypeDefinition tco = (TypeDefinition) ao;
          int _TomTypeCmp = _TomType.compareTo(tco._TomType);
          if(_TomTypeCmp != 0) {
            return _TomTypeCmp;
          }
          int _ForwardCmp = _Forward.compareTo(tco._Forward);
          if(_ForwardCmp != 0) {
            return _ForwardCmp;
          }
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, not equals. This is the check used to match a candidate
   * against stored nodes, and it matches structural equality when the children are themselves
   * shared instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TypeDefinition) {
      TypeDefinition peer = (TypeDefinition) obj;
      return _TomType == peer._TomType && _Forward == peer._Forward;
    } else {
      return false;
    }
  }

  public boolean isTypeDefinition() {return true;}
  public TomType getTomType() { return _TomType; }
  /**
   * Returns a node rebuilt through make; this node keeps its old child.
   */
  public TomTypeDefinition setTomType(TomType set_arg) { return make(set_arg, _Forward); }
  public TomForwardType getForward() { return _Forward; }
  public TomTypeDefinition setForward(TomForwardType set_arg) { return make(_TomType, set_arg); }

  /**
   * Builds an unquoted application of arity 2 named after symbolName, converting both children
   * recursively.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] {getTomType().toATerm(), getForward().toATerm()});
  }

  /**
   * Returns null when the symbol differs, so TomTypeDefinition.fromTerm can throw.
   */
  public static TomTypeDefinition fromTerm(aterm.ATerm trm) {
    // Accepts only an application whose name equals the symbol name; arguments 0 and 1 are decoded
    // by each child sort's own fromTerm.
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return TypeDefinition.make(TomType.fromTerm(appl.getArgument(0)), TomForwardType.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the TomType and index 1 the forward type, the same order as make and getChildren;
   * any other index throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _TomType;
      case 1: return _Forward;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a rebuilt node rather than changing this one; a value of the wrong sort fails the cast
   * with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((TomType) v, _Forward);
      case 1: return make(_TomType, (TomForwardType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children in make order; any other length throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    if(childs.length==2) {
      return make((TomType) childs[0], (TomForwardType) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
    childs[0] = _TomType;
    childs[1] = _Forward;
    return childs;
  }

  /**
   * Seeds a with a fixed constant plus the first child's hash shifted left 8 bits plus the second
   * child's hash, b with a per-symbol constant, and c with the arity 2. Nine rounds of subtract,
   * xor and shift then spread every input bit over c, which is returned. The shift means swapping
   * two children usually changes the hash. Int overflow wraps, as Java int arithmetic does.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2b81c600;
    c = getArity();
    a += (_TomType.hashCode() << 8);
    a += _Forward.hashCode();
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

}
