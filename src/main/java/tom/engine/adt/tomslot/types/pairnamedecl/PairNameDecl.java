/*
 * Operator class for a pair of a TomName slot name and a Declaration, built as a maximally shared
 * term. make fills a reused prototype with the children and its hash, and factory.build then
 * returns the shared instance. The setters, setChildAt and setChildren all return new instances
 * through make. The class also converts to and from ATerm applications named PairNameDecl and
 * exposes the two children to tom.library.sl visitors. It orders terms by hash or by structure and
 * supplies a curried constructor for enumerations.
 */
package tom.engine.adt.tomslot.types.pairnamedecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of PairNameDecl[SlotName:TomName, SlotDecl:Declaration].
 */
public final class PairNameDecl extends tom.engine.adt.tomslot.types.PairNameDecl implements Visitable {
  /**
   * Matched against the application name in fromTerm.
   */
  private static String symbolName = "PairNameDecl";

  private PairNameDecl() {}
  private int hashCode;
  /**
   * Reused by every make call as the lookup key; only instances returned by factory.build or made
   * by duplicate are kept.
   */
  private static PairNameDecl gomProto = new PairNameDecl();

  public static PairNameDecl make(TomName _SlotName, Declaration _SlotDecl) {
    // Children and hash must be set before build, since the shared-object factory looks terms up
    // by hashCode and equivalent.
    gomProto.initHashCode(_SlotName, _SlotDecl);
    return (PairNameDecl) factory.build(gomProto);
  }

  /**
   * Used by duplicate to copy a precomputed hash instead of recomputing it.
   */
  private void init(TomName _SlotName, Declaration _SlotDecl, int hashCode) {
    this._SlotName = _SlotName;
    this._SlotDecl = _SlotDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _SlotName, Declaration _SlotDecl) {
    this._SlotName = _SlotName;
    this._SlotDecl = _SlotDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PairNameDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Creates the fresh instance the factory stores when no equivalent one exists.
   */
  public SharedObject duplicate() {
    PairNameDecl clone = new PairNameDecl();
    clone.init(_SlotName, _SlotDecl, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PairNameDecl(");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotDecl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then slot name, then declaration; reaching the end means both children
   * compare equal while the objects differ.
   */
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PairNameDecl tco = (PairNameDecl) ao;
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _SlotDeclCmp = _SlotDecl.compareToLPO(tco._SlotDecl);
    if(_SlotDeclCmp != 0) {
      return _SlotDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash order comes first, so this order is cheap but not structural; symbol names and children
   * are compared only when hashes match.
   */
  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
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
    PairNameDecl tco = (PairNameDecl) ao;
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _SlotDeclCmp = _SlotDecl.compareTo(tco._SlotDecl);
    if(_SlotDeclCmp != 0) {
      return _SlotDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Comparing children by reference is enough because the children are themselves shared terms.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof PairNameDecl) {
      PairNameDecl peer = (PairNameDecl) obj;
      return _SlotName==peer._SlotName && _SlotDecl==peer._SlotDecl;
    }
    return false;
  }

  public boolean isPairNameDecl() {
    return true;
  }

  public TomName getSlotName() {
    return _SlotName;
  }

  /**
   * Returns a new pair through make; this pair is unchanged.
   */
  public tom.engine.adt.tomslot.types.PairNameDecl setSlotName(TomName set_arg) {
    return make(set_arg, _SlotDecl);
  }

  private TomName _SlotName;

  public Declaration getSlotDecl() {
    return _SlotDecl;
  }

  public tom.engine.adt.tomslot.types.PairNameDecl setSlotDecl(Declaration set_arg) {
    return make(_SlotName, set_arg);
  }

  private Declaration _SlotDecl;

  public ATerm toATerm() {
    // The abstract sort's toATerm returns null, so this goes on to build PairNameDecl(name, decl)
    // with an unquoted function symbol of arity 2.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getSlotName().toATerm(), getSlotDecl().toATerm()});
  }

  /**
   * Matches only an application named PairNameDecl whose function symbol is unquoted; its two
   * arguments are parsed by their sorts' fromTerm. A null result tells the sort's fromTerm that
   * this operator does not apply.
   */
  public static tom.engine.adt.tomslot.types.PairNameDecl fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv), Declaration.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Child 0 is the slot name and child 1 the declaration; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _SlotName;
      case 1: return _SlotDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Builds a new pair with one child replaced; the cast throws ClassCastException when v has the
   * wrong sort.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _SlotDecl);
      case 1: return make(_SlotName, (Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children of the right sorts, else throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof TomName
        && children[1] instanceof Declaration) {
      return make((TomName) children[0], (Declaration) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _SlotName;
    children[1] = _SlotDecl;
    return children;
  }

  /**
   * Adds the name's hash shifted left by 8 and the declaration's hash into a, then runs subtract
   * and xor-shift rounds over a, b and c, so that a change in either child spreads across the
   * returned bits. The children must already hold their hashes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1280241408;
    c = getArity();
    a += (_SlotName.hashCode() << 8);
    a += _SlotDecl.hashCode();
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
   * Curried constructor for enumerations: given TomName and Declaration enumerations, it wraps
   * make in a singleton enumeration, applies it to e1 and then to e2, and calls pay() on the
   * result.
   */
  public static F<Enumeration<TomName>, F<Enumeration<Declaration>, Enumeration<tom.engine.adt.tomslot.types.PairNameDecl>>> funMake() {
    return new F<Enumeration<TomName>, F<Enumeration<Declaration>, Enumeration<tom.engine.adt.tomslot.types.PairNameDecl>>>() {
      public F<Enumeration<Declaration>, Enumeration<tom.engine.adt.tomslot.types.PairNameDecl>> apply(final Enumeration<TomName> e1) {
        return new F<Enumeration<Declaration>, Enumeration<tom.engine.adt.tomslot.types.PairNameDecl>>() {
          public Enumeration<tom.engine.adt.tomslot.types.PairNameDecl> apply(final Enumeration<Declaration> e2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName, F<Declaration, tom.engine.adt.tomslot.types.PairNameDecl>>() {
              public F<Declaration, tom.engine.adt.tomslot.types.PairNameDecl> apply(final TomName t1) {
                return new F<Declaration, tom.engine.adt.tomslot.types.PairNameDecl>() {
                  public tom.engine.adt.tomslot.types.PairNameDecl apply(final Declaration t2) {
                    return make(t1, t2);
                  }
                };
              }
            }), e1), e2).pay();
          }
        };
      }
    };
  }

}
