/*
 * Describes one method as a six-slot term: owner and name as strings, plus an access list, a
 * method descriptor, a signature and an exception list as terms. make loads the shared static
 * proto, interning both strings, computes the hash, and returns the cast result of factory.build.
 * Every setter, setChildAt, setChildren and fromTerm goes through make. The two strings are not
 * visitable children, so traversal sees four children, while toATerm, fromTerm, printing,
 * comparison and hashing cover all six slots in the order owner, access, name, desc, signature,
 * exceptions.
 */
package tom.library.adt.bytecode.types.tmethodinfo;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.TMethodInfo;
import tom.library.adt.bytecode.types.TSignature;
import tom.library.adt.bytecode.types.TStringList;
import tom.library.sl.Visitable;

/**
 * Immutable 6-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class MethodInfo extends TMethodInfo implements Visitable {

  /**
   * Set by hashFunction from all six slots, or copied by init when duplicating.
   */
  private int hashCode;

  private MethodInfo() {}
  private static MethodInfo proto = new MethodInfo();
  /**
   * Interned on every store, which lets equivalent compare it with ==.
   */
  private String _owner;
  private TAccessList _access;
  private String _name;
  private TMethodDescriptor _desc;
  private TSignature _signature;
  private TStringList _exceptions;

  public static MethodInfo make(String _owner, TAccessList _access, String _name, TMethodDescriptor _desc, TSignature _signature, TStringList _exceptions) {
    proto.initHashCode(_owner, _access, _name, _desc, _signature, _exceptions);
    return (MethodInfo) factory.build(proto);
  }

  private void init(String _owner, TAccessList _access, String _name, TMethodDescriptor _desc, TSignature _signature, TStringList _exceptions, int hashCode) {
    this._owner = _owner.intern();
    this._access = _access;
    this._name = _name.intern();
    this._desc = _desc;
    this._signature = _signature;
    this._exceptions = _exceptions;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _owner, TAccessList _access, String _name, TMethodDescriptor _desc, TSignature _signature, TStringList _exceptions) {
    // Both strings are interned so that equivalent can match them by reference; a null owner or
    // name throws NullPointerException here.
    this._owner = _owner.intern();
    this._access = _access;
    this._name = _name.intern();
    this._desc = _desc;
    this._signature = _signature;
    this._exceptions = _exceptions;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "MethodInfo";
  }

  private int getArity() {
    return 6;
  }

  public SharedObject duplicate() {
    MethodInfo clone = new MethodInfo();
    clone.init(_owner, _access, _name, _desc, _signature, _exceptions, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("MethodInfo(");
    buffer.append('"');
    // Escapes newline, tab, carriage return, double quote and backslash so the string prints as a
    // quoted literal; an owner a"b prints as "a\"b".
    for (char c : _owner.toCharArray()) {
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '"': buffer.append("\\\""); break;
        case '\\': buffer.append("\\\\"); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    _access.toStringBuffer(buffer);
    buffer.append(",");
    buffer.append('"');
    for (char c : _name.toCharArray()) {
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '"': buffer.append("\\\""); break;
        case '\\': buffer.append("\\\\"); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    _desc.toStringBuffer(buffer);
    buffer.append(",");
    _signature.toStringBuffer(buffer);
    buffer.append(",");
    _exceptions.toStringBuffer(buffer);
    buffer.append(")");
  }

  /**
   * Strings are compared with String.compareTo and terms with their own compareToLPO, in slot
   * order. The first nonzero result wins, and if all six slots match the method throws.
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

    MethodInfo tco = (MethodInfo) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _accessCmp = _access.compareToLPO(tco._access);
    if(_accessCmp != 0) {
      return _accessCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _descCmp = _desc.compareToLPO(tco._desc);
    if(_descCmp != 0) {
      return _descCmp;
    }
    int _signatureCmp = _signature.compareToLPO(tco._signature);
    if(_signatureCmp != 0) {
      return _signatureCmp;
    }
    int _exceptionsCmp = _exceptions.compareToLPO(tco._exceptions);
    if(_exceptionsCmp != 0) {
      return _exceptionsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // Checks the cached hash first, then the symbol name, then each slot in order. Two distinct
    // objects with equal hashes and equal slots reach the exception.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    MethodInfo tco = (MethodInfo) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _accessCmp = _access.compareTo(tco._access);
    if(_accessCmp != 0) {
      return _accessCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _descCmp = _desc.compareTo(tco._desc);
    if(_descCmp != 0) {
      return _descCmp;
    }
    int _signatureCmp = _signature.compareTo(tco._signature);
    if(_signatureCmp != 0) {
      return _signatureCmp;
    }
    int _exceptionsCmp = _exceptions.compareTo(tco._exceptions);
    if(_exceptionsCmp != 0) {
      return _exceptionsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof MethodInfo) {
      MethodInfo peer = (MethodInfo) obj;
      // All six slots are compared by reference; the strings can be matched this way because init
      // and initHashCode intern them.
      return (_owner == peer._owner) && (_access == peer._access) && (_name == peer._name) && (_desc == peer._desc) && (_signature == peer._signature) && (_exceptions == peer._exceptions);
    }
    return false;
  }

  public boolean isMethodInfo() {return true; }

  public String getowner() {
    return _owner;
  }

  /**
   * Only the owner changes; the other five slots are passed through, and make recomputes the hash.
   */
  public TMethodInfo setowner(String set_arg) {
    return make(set_arg, _access, _name, _desc, _signature, _exceptions);
  }

  public TAccessList getaccess() {
    return _access;
  }

  public TMethodInfo setaccess(TAccessList set_arg) {
    return make(_owner, set_arg, _name, _desc, _signature, _exceptions);
  }

  public String getname() {
    return _name;
  }

  public TMethodInfo setname(String set_arg) {
    return make(_owner, _access, set_arg, _desc, _signature, _exceptions);
  }

  public TMethodDescriptor getdesc() {
    return _desc;
  }

  public TMethodInfo setdesc(TMethodDescriptor set_arg) {
    return make(_owner, _access, _name, set_arg, _signature, _exceptions);
  }

  public TSignature getsignature() {
    return _signature;
  }

  public TMethodInfo setsignature(TSignature set_arg) {
    return make(_owner, _access, _name, _desc, set_arg, _exceptions);
  }

  public TStringList getexceptions() {
    return _exceptions;
  }

  public TMethodInfo setexceptions(TStringList set_arg) {
    return make(_owner, _access, _name, _desc, _signature, set_arg);
  }

  /**
   * Each string is written as a quoted application with no arguments whose name is the string
   * itself (the true flag marks it quoted); fromTerm reads it back with getName.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeAppl(atermFactory.makeAFun(getowner(), 0, true)),
          getaccess().toATerm(),
          atermFactory.makeAppl(atermFactory.makeAFun(getname(), 0, true)),
          getdesc().toATerm(),
          getsignature().toATerm(),
          getexceptions().toATerm(),
         });
  }

  public static TMethodInfo fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Arguments 0 and 2 must be ATermAppl, or the cast throws ClassCastException; their names
        // become owner and name.
        return make(((aterm.ATermAppl) appl.getArgument(0)).getName(),
            TAccessList.fromTerm(appl.getArgument(1)),
            ((aterm.ATermAppl) appl.getArgument(2)).getName(),
            TMethodDescriptor.fromTerm(appl.getArgument(3)),
            TSignature.fromTerm(appl.getArgument(4)),
            TStringList.fromTerm(appl.getArgument(5)));
      }
    }
    return null;
  }

  public int getChildCount() {
    // Owner and name are plain strings and are left out, so child indexes 0 to 3 map to access,
    // desc, signature and exceptions.
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _access;
      case 1: return _desc;
      case 2: return _signature;
      case 3: return _exceptions;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the access list, not the owner, because strings are not children. A value of the
   * wrong type throws ClassCastException in the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(_owner, (TAccessList) v, _name, _desc, _signature, _exceptions);
      case 1: return make(_owner, _access, _name, (TMethodDescriptor) v, _signature, _exceptions);
      case 2: return make(_owner, _access, _name, _desc, (TSignature) v, _exceptions);
      case 3: return make(_owner, _access, _name, _desc, _signature, (TStringList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 4) {
      // Owner and name are kept from this term; only the four term slots come from childs, in the
      // same order as getChildren.
      return make(_owner, (TAccessList) childs[0], _name, (TMethodDescriptor) childs[1], (TSignature) childs[2], (TStringList) childs[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_access, _desc, _signature, _exceptions};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc6967c00;
    c = getArity();
    // Each slot is added with a shift of 8, 0, 24, 16, 8 or 0 bits, spreading the six values over
    // the seed a. Strings go through HashFunctions.stringHashFunction first, and the arity 6 seeds
    // c before the fixed mixing rounds.
    a += (HashFunctions.stringHashFunction(_owner, 6) << 8);
    a += (_access.hashCode());
    a += (HashFunctions.stringHashFunction(_name, 6) << 24);
    a += (_desc.hashCode() << 16);
    a += (_signature.hashCode() << 8);
    a += (_exceptions.hashCode());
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
