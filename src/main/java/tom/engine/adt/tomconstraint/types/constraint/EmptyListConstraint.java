/*
 * Holds an immutable constraint node over an operator name and one backquote variable. make writes
 * both fields into a reused prototype, computes its hash and hands it to the factory. The setters,
 * setChildAt, setChildren and fromTerm all rebuild through make instead of mutating. Two nodes are
 * equivalent only when both children are the same objects, and duplicate copies the fields and
 * hash. The visitor view, the string form and the ATerm form all use the child order Opname,
 * Variable.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Implementation of EmptyListConstraint[Opname:TomName, Variable:BQTerm].
 */
public final class EmptyListConstraint extends Constraint implements Visitable {
  private static String symbolName = "EmptyListConstraint";

  private EmptyListConstraint() {}
  private int hashCode;
  /**
   * Shared scratch node whose fields change on every make call.
   */
  private static EmptyListConstraint gomProto = new EmptyListConstraint();

  public static EmptyListConstraint make(TomName _Opname, BQTerm _Variable) {
    gomProto.initHashCode(_Opname, _Variable);
    return (EmptyListConstraint) factory.build(gomProto);
  }

  private void init(TomName _Opname, BQTerm _Variable, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  /**
   * Order matters here: hashFunction reads both fields, so they are assigned before it runs.
   */
  private void initHashCode(TomName _Opname, BQTerm _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "EmptyListConstraint";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    EmptyListConstraint clone = new EmptyListConstraint();
    clone.init(_Opname, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("EmptyListConstraint(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then Opname, then Variable, each by the recursive term order;
   * hash values play no part.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    EmptyListConstraint tco = (EmptyListConstraint) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Nodes with different cached hashes are ordered by those numbers alone, whatever their
    // children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    EmptyListConstraint tco = (EmptyListConstraint) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Reached only when both children compare equal and the nodes are distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyListConstraint) {
      EmptyListConstraint peer = (EmptyListConstraint) obj;
      return _Opname==peer._Opname && _Variable==peer._Variable;
    }
    return false;
  }

  public boolean isEmptyListConstraint() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Builds a new node through make; the receiver keeps its old Opname.
   */
  public Constraint setOpname(TomName set_arg) {
    return make(set_arg, _Variable);
  }

  private TomName _Opname;

  public BQTerm getVariable() {
    return _Variable;
  }

  public Constraint setVariable(BQTerm set_arg) {
    return make(_Opname, set_arg);
  }

  private BQTerm _Variable;

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Emits an unquoted application of arity 2 over Opname then Variable, unless the superclass
    // returns a term first.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getOpname().toATerm(), getVariable().toATerm()});
  }

  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Decodes argument 0 as a TomName and argument 1 as a BQTerm, then rebuilds through make;
      // any other term yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv), BQTerm.fromTerm(appl.getArgument(1), atConv));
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

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Variable);
      case 1: return make(_Opname, (BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, typed TomName then BQTerm. The length is checked first, so a
   * short array fails with IndexOutOfBoundsException rather than an array access error, and wrong
   * types fail the same way.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof TomName
        && children[1] instanceof BQTerm) {
      return make((TomName) children[0], (BQTerm) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Opname;
    children[1] = _Variable;
    return children;
  }

  /**
   * Adds the Opname hash shifted left by 8 and the Variable hash into a, and seeds c with arity 2.
   * It then applies the fixed mixing rounds and returns c; for child hashes 1 and 2, a grows by
   * 256 + 2 = 258 before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1522292736;
    c = getArity();
    a += (_Opname.hashCode() << 8);
    a += _Variable.hashCode();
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
   * Curried over two enumerations: make is lifted into a singleton and applied to e1 and then e2,
   * so generated nodes are built by make.
   */
  public static F<Enumeration<TomName>, F<Enumeration<BQTerm>, Enumeration<Constraint>>> funMake() {
    return new F<Enumeration<TomName>, F<Enumeration<BQTerm>, Enumeration<Constraint>>>() {
      public F<Enumeration<BQTerm>, Enumeration<Constraint>> apply(final Enumeration<TomName> e1) {
        return new F<Enumeration<BQTerm>, Enumeration<Constraint>>() {
          public Enumeration<Constraint> apply(final Enumeration<BQTerm> e2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName, F<BQTerm, Constraint>>() {
              public F<BQTerm, Constraint> apply(final TomName t1) {
                return new F<BQTerm, Constraint>() {
                  public Constraint apply(final BQTerm t2) {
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
