/*
 * Wraps a single Variable as an immutable AbsTerm node and hands out one shared object per
 * distinct variable. Every instance comes from make, which loads the static prototype and lets the
 * factory return the matching shared term. Because of that sharing, equivalent can compare the
 * child by reference. The node converts to and from ATerm form, exposes its one child to Visitable
 * traversal, and funMake lifts make over an enumeration of variables.
 */
package tom.engine.adt.il.types.absterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Variable;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Operator absvar of sort AbsTerm, with Varname.
 */
public final class absvar extends AbsTerm implements Visitable {
  private static String symbolName = "absvar";

  private absvar() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its field and hash are overwritten each time
   * before it is passed to the factory.
   */
  private static absvar gomProto = new absvar();
  private Variable _Varname;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static absvar make(Variable _Varname) {
    // A null variable throws NullPointerException here, because initHashCode reads the child's
    // hashCode.
    gomProto.initHashCode(_Varname);
    return (absvar) factory.build(gomProto);
  }

  private void init(Variable _Varname, int hashCode) {
    this._Varname = _Varname;
    this.hashCode = hashCode;
  }

  private void initHashCode(Variable _Varname) {
    this._Varname = _Varname;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "absvar";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child and the stored hash without rehashing, so the copy stays independent of the
   * prototype that make keeps overwriting.
   */
  public SharedObject duplicate() {
    absvar clone = new absvar();
    clone.init(_Varname, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("absvar(");
    _Varname.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by the child's own compareToLPO, so unlike compareTo the result
   * does not depend on hash values.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    absvar tco = (absvar) ao;
    int _VarnameCmp = _Varname.compareToLPO(tco._Varname);
    if(_VarnameCmp != 0) { return _VarnameCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by stored hash first, not by content. For example, nodes with hashes 5 and 9 give -1
   * whatever their variables are; symbol name and child only break hash ties.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    absvar tco = (absvar) ao;
    int _VarnameCmp = _Varname.compareTo(tco._Varname);
    if(_VarnameCmp != 0) { return _VarnameCmp; }
    // Reached only when two distinct objects compare equal in every part; no zero result is given
    // for that case.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of the child suffices because children are shared terms too, so equal
   * variables are one object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof absvar) {
      absvar peer = (absvar) obj;
      return _Varname == peer._Varname;
    }
    return false;
  }

  public boolean isabsvar() {
    return true;
  }

  public Variable getVarname() {
    return _Varname;
  }

  /**
   * Builds a new shared term through make; this node is left unchanged.
   */
  public AbsTerm setVarname(Variable set_arg) {
    return make(set_arg);
  }

  /**
   * A non-null term from the base class is returned as is; otherwise an unquoted application of
   * arity 1 wraps the child's ATerm.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getVarname().toATerm()});
  }

  /**
   * Runs the converter first, then accepts only an unquoted application named absvar; anything
   * else, including a quoted one, yields null.
   */
  public static AbsTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(Variable.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Varname;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Variable) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong length and a non-Variable child both throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof Variable) {
      return make((Variable) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Varname};
  }

  /**
   * Seeds c with the arity (1 here) and adds the child's hash to a, then fixed subtract, shift and
   * xor rounds spread it over all bits; the result is stored once and served by hashCode.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xfc5fc500;
    c = getArity();
    a += _Varname.hashCode();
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
   * Curried: one enumeration a slot, in slot order.
   */
  public static F<Enumeration<Variable>, Enumeration<AbsTerm>> funMake() {
    // Wraps make as a singleton enumeration of functions and applies it to e1, so each variable
    // drawn from e1 yields one absvar.
    return new F<Enumeration<Variable>, Enumeration<AbsTerm>>() {
      public Enumeration<AbsTerm> apply(final Enumeration<Variable> e1) {
        return Enumeration.apply(Enumeration.singleton(new F<Variable, AbsTerm>() {
          public AbsTerm apply(final Variable t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
