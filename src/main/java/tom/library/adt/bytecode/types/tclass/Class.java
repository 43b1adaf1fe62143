/*
 * Class term with three children: class info, a field list and a method list. make stores its
 * arguments in the shared static proto, derives the hash from the three child hashes, and passes
 * proto to factory.build. duplicate copies the fields and hash into a fresh object, so any object
 * kept from a build is separate from the reused proto. Both comparisons, toATerm, fromTerm and the
 * child accessors follow the fixed slot order info, fields, methods, and equivalent compares
 * children by reference.
 */
package tom.library.adt.bytecode.types.tclass;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TClass;
import tom.library.adt.bytecode.types.TClassInfo;
import tom.library.adt.bytecode.types.TFieldList;
import tom.library.adt.bytecode.types.TMethodList;
import tom.library.sl.Visitable;

/**
 * Immutable 3-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class Class extends TClass implements Visitable {

  /**
   * Set once from hashFunction in make, or copied by duplicate; hashCode returns it as stored.
   */
  private int hashCode;

  private Class() {}
  private static Class proto = new Class();
  private TClassInfo _info;
  private TFieldList _fields;
  private TMethodList _methods;

  public static Class make(TClassInfo _info, TFieldList _fields, TMethodList _methods) {
    proto.initHashCode(_info, _fields, _methods);
    return (Class) factory.build(proto);
  }

  private void init(TClassInfo _info, TFieldList _fields, TMethodList _methods, int hashCode) {
    this._info = _info;
    this._fields = _fields;
    this._methods = _methods;
    this.hashCode = hashCode;
  }

  private void initHashCode(TClassInfo _info, TFieldList _fields, TMethodList _methods) {
    this._info = _info;
    this._fields = _fields;
    this._methods = _methods;
    // The three fields are assigned first because hashFunction reads them.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Class";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    Class clone = new Class();
    clone.init(_info, _fields, _methods, hashCode);
    return clone;
  }

  /**
   * Writes Class(info,fields,methods), with each child printing itself into the same buffer.
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Class(");
    _info.toStringBuffer(buffer);
    buffer.append(",");
    _fields.toStringBuffer(buffer);
    buffer.append(",");
    _methods.toStringBuffer(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    // Same symbol name: the children decide in order, so fields matter only when info ties, and
    // methods only when both tie.
    Class tco = (Class) ao;
    int _infoCmp = _info.compareToLPO(tco._info);
    if(_infoCmp != 0) {
      return _infoCmp;
    }
    int _fieldsCmp = _fields.compareToLPO(tco._fields);
    if(_fieldsCmp != 0) {
      return _fieldsCmp;
    }
    int _methodsCmp = _methods.compareToLPO(tco._methods);
    if(_methodsCmp != 0) {
      return _methodsCmp;
    }
    // Reached when a different object ties on every child.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Hash order wins over content: any two Class terms with different hashes are ordered by those
    // hashes alone.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    Class tco = (Class) ao;
    int _infoCmp = _info.compareTo(tco._info);
    if(_infoCmp != 0) {
      return _infoCmp;
    }
    int _fieldsCmp = _fields.compareTo(tco._fields);
    if(_fieldsCmp != 0) {
      return _fieldsCmp;
    }
    int _methodsCmp = _methods.compareTo(tco._methods);
    if(_methodsCmp != 0) {
      return _methodsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Class) {
      Class peer = (Class) obj;
      // Reference comparison of children: a match needs the very same three child objects, not
      // just equal-looking ones.
      return (_info == peer._info) && (_fields == peer._fields) && (_methods == peer._methods);
    }
    return false;
  }

  public boolean isClass() {return true; }

  public TClassInfo getinfo() {
    return _info;
  }

  public TClass setinfo(TClassInfo set_arg) {
    return make(set_arg, _fields, _methods);
  }

  public TFieldList getfields() {
    return _fields;
  }

  public TClass setfields(TFieldList set_arg) {
    return make(_info, set_arg, _methods);
  }

  public TMethodList getmethods() {
    return _methods;
  }

  public TClass setmethods(TMethodList set_arg) {
    return make(_info, _fields, set_arg);
  }

  public aterm.ATerm toATerm() {
    // Each child is converted recursively, giving the nested application
    // Class(info,fields,methods) with arity 3.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getinfo().toATerm(),
          getfields().toATerm(),
          getmethods().toATerm(),
         });
  }

  public static TClass fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Arguments 0, 1 and 2 go to the info, field list and method list converters, in slot
        // order.
        return make(TClassInfo.fromTerm(appl.getArgument(0)),
            TFieldList.fromTerm(appl.getArgument(1)),
            TMethodList.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _info;
      case 1: return _fields;
      case 2: return _methods;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Each case rebuilds through make with one slot replaced; a child of the wrong type fails
      // the cast with ClassCastException.
      case 0: return make((TClassInfo) v, _fields, _methods);
      case 1: return make(_info, (TFieldList) v, _methods);
      case 2: return make(_info, _fields, (TMethodList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly three children are required, in the order info, fields, methods; any other length
    // throws.
    if (childs.length == 3) {
      return make((TClassInfo) childs[0], (TFieldList) childs[1], (TMethodList) childs[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_info, _fields, _methods};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x841dd000;
    c = getArity();
    // The children are folded into a with shifts of 16, 8 and 0, so the same hashes in different
    // slots usually give different results; nine mixing rounds follow. A null child throws
    // NullPointerException.
    a += (_info.hashCode() << 16);
    a += (_fields.hashCode() << 8);
    a += (_methods.hashCode());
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
