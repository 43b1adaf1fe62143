/*
 * Holds a method descriptor as a term with two children: the parameter list and the return
 * descriptor. All builders call make, which loads the shared static proto with the children and
 * their combined hash and returns the cast result of factory.build; these are setparameters,
 * setreturn, setChildAt, setChildren and fromTerm. toATerm, fromTerm, getChildAt, getChildren and
 * toStringBuffer all put parameters first and the return second, so index 0 always means
 * parameters. compareTo orders by cached hash before contents, while compareToLPO orders by symbol
 * name and then the two children.
 */
package tom.library.adt.bytecode.types.tmethoddescriptor;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptorList;
import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.TReturnDescriptor;
import tom.library.sl.Visitable;

/**
 * Immutable 2-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class MethodDescriptor extends TMethodDescriptor implements Visitable {

  /**
   * Computed by hashFunction in initHashCode; duplicate copies it into the clone without
   * recomputing it.
   */
  private int hashCode;

  private MethodDescriptor() {}
  /**
   * Scratch instance reused by make and read by fromTerm for the symbol name; its fields change on
   * every make call.
   */
  private static MethodDescriptor proto = new MethodDescriptor();
  private TFieldDescriptorList _parameters;
  private TReturnDescriptor _return;

  public static MethodDescriptor make(TFieldDescriptorList _parameters, TReturnDescriptor _return) {
    proto.initHashCode(_parameters, _return);
    return (MethodDescriptor) factory.build(proto);
  }

  /**
   * Used only by duplicate, which passes the hash in as given instead of calling hashFunction.
   */
  private void init(TFieldDescriptorList _parameters, TReturnDescriptor _return, int hashCode) {
    this._parameters = _parameters;
    this._return = _return;
    this.hashCode = hashCode;
  }

  private void initHashCode(TFieldDescriptorList _parameters, TReturnDescriptor _return) {
    this._parameters = _parameters;
    this._return = _return;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "MethodDescriptor";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    MethodDescriptor clone = new MethodDescriptor();
    clone.init(_parameters, _return, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("MethodDescriptor(");
    _parameters.toStringBuffer(buffer);
    buffer.append(",");
    _return.toStringBuffer(buffer);
    buffer.append(")");
  }

  /**
   * The parameters decide first, and the return descriptor is compared only when the parameter
   * lists compare equal. If both compare equal, the method throws.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    MethodDescriptor tco = (MethodDescriptor) ao;
    int _parametersCmp = _parameters.compareToLPO(tco._parameters);
    if(_parametersCmp != 0) {
      return _parametersCmp;
    }
    int _returnCmp = _return.compareToLPO(tco._return);
    if(_returnCmp != 0) {
      return _returnCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Any hash difference decides the result at once: hashes -4 and 9 give -1 even if the children
    // would order the other way.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    MethodDescriptor tco = (MethodDescriptor) ao;
    int _parametersCmp = _parameters.compareTo(tco._parameters);
    if(_parametersCmp != 0) {
      return _parametersCmp;
    }
    int _returnCmp = _return.compareTo(tco._return);
    if(_returnCmp != 0) {
      return _returnCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof MethodDescriptor) {
      MethodDescriptor peer = (MethodDescriptor) obj;
      // Both children are compared by reference, so equivalence needs the very same parameter list
      // and return objects, not merely equal ones.
      return (_parameters == peer._parameters) && (_return == peer._return);
    }
    return false;
  }

  public boolean isMethodDescriptor() {return true; }

  public TFieldDescriptorList getparameters() {
    return _parameters;
  }

  public TMethodDescriptor setparameters(TFieldDescriptorList set_arg) {
    return make(set_arg, _return);
  }

  public TReturnDescriptor getreturn() {
    return _return;
  }

  public TMethodDescriptor setreturn(TReturnDescriptor set_arg) {
    return make(_parameters, set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getparameters().toATerm(),
          getreturn().toATerm(),
         });
  }

  public static TMethodDescriptor fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Each child is decoded by its own type's fromTerm and handed straight to make.
        return make(TFieldDescriptorList.fromTerm(appl.getArgument(0)),
            TReturnDescriptor.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _parameters;
      case 1: return _return;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // The replacement is cast to the slot's type, so a value of the wrong type throws
      // ClassCastException; the other child is carried over unchanged.
      case 0: return make((TFieldDescriptorList) v, _return);
      case 1: return make(_parameters, (TReturnDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 2) {
      return make((TFieldDescriptorList) childs[0], (TReturnDescriptor) childs[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_parameters, _return};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xcda85c00;
    c = getArity();
    // The parameters hash is shifted 8 bits before the return hash is added, so the two children
    // land at different bit positions. The arity 2 seeds c for the mixing rounds.
    a += (_parameters.hashCode() << 8);
    a += (_return.hashCode());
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
