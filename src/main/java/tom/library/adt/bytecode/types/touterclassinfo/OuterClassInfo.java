/*
 * Describes an outer class as an immutable shared term made of two strings, owner and name, plus a
 * method descriptor. make interns both strings into the reused proto, computes the hash and passes
 * proto to the shared factory, and duplicate supplies the copy the factory can keep. Interning
 * lets equivalent compare the strings by reference, and it compares the descriptor the same way.
 * The term converts to and from ATerms with the strings as quoted constants, and it prints with
 * escaped strings. Only the descriptor is exposed as a Visitable child, so code that walks
 * children never sees or rewrites owner or name.
 */
package tom.library.adt.bytecode.types.touterclassinfo;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.TOuterClassInfo;
import tom.library.sl.Visitable;

/**
 * Immutable 3-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class OuterClassInfo extends TOuterClassInfo implements Visitable {

  /**
   * Set in initHashCode from all three fields and copied by duplicate. It must match the fields,
   * since hashCode() returns it unchanged.
   */
  private int hashCode;

  private OuterClassInfo() {}
  private static OuterClassInfo proto = new OuterClassInfo();
  private String _owner;
  private String _name;
  private TMethodDescriptor _desc;

  public static OuterClassInfo make(String _owner, String _name, TMethodDescriptor _desc) {
    // A null owner or name fails here with a NullPointerException from intern.
    proto.initHashCode(_owner, _name, _desc);
    return (OuterClassInfo) factory.build(proto);
  }

  private void init(String _owner, String _name, TMethodDescriptor _desc, int hashCode) {
    // Interning again on copy keeps the clone's strings identical by reference to other interned
    // copies, which equivalent relies on.
    this._owner = _owner.intern();
    this._name = _name.intern();
    this._desc = _desc;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _owner, String _name, TMethodDescriptor _desc) {
    this._owner = _owner.intern();
    this._name = _name.intern();
    this._desc = _desc;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "OuterClassInfo";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    OuterClassInfo clone = new OuterClassInfo();
    clone.init(_owner, _name, _desc, hashCode);
    return clone;
  }

  /**
   * Writes OuterClassInfo("owner","name",desc), escaping newline, tab, carriage return, quote and
   * backslash. For example, an owner of a"b prints as "a\"b".
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("OuterClassInfo(");
    buffer.append('"');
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
    buffer.append(")");
  }

  /**
   * Compares the symbol name, then owner and name with String.compareTo, then the descriptor by
   * its own LPO order, without using hashes.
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

    OuterClassInfo tco = (OuterClassInfo) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _descCmp = _desc.compareToLPO(tco._desc);
    if(_descCmp != 0) {
      return _descCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    // The hash test comes first, so this ordering follows hash values rather than the owner or
    // name text.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    OuterClassInfo tco = (OuterClassInfo) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _descCmp = _desc.compareTo(tco._desc);
    if(_descCmp != 0) {
      return _descCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof OuterClassInfo) {
      OuterClassInfo peer = (OuterClassInfo) obj;
      // The reference tests on the strings work because both were interned in init or
      // initHashCode.
      return (_owner == peer._owner) && (_name == peer._name) && (_desc == peer._desc);
    }
    return false;
  }

  public boolean isOuterClassInfo() {return true; }

  public String getowner() {
    return _owner;
  }

  public TOuterClassInfo setowner(String set_arg) {
    return make(set_arg, _name, _desc);
  }

  public String getname() {
    return _name;
  }

  public TOuterClassInfo setname(String set_arg) {
    return make(_owner, set_arg, _desc);
  }

  public TMethodDescriptor getdesc() {
    return _desc;
  }

  public TOuterClassInfo setdesc(TMethodDescriptor set_arg) {
    return make(_owner, _name, set_arg);
  }

  public aterm.ATerm toATerm() {
    // The strings are wrapped as zero-argument functions with the quoted flag set to true, so
    // fromTerm can read each one back with getName.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeAppl(atermFactory.makeAFun(getowner(), 0, true)),
          atermFactory.makeAppl(atermFactory.makeAFun(getname(), 0, true)),
          getdesc().toATerm(),
         });
  }

  public static TOuterClassInfo fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        // Arguments 0 and 1 must be applications; anything else fails the cast with
        // ClassCastException.
        return make(((aterm.ATermAppl) appl.getArgument(0)).getName(),
            ((aterm.ATermAppl) appl.getArgument(1)).getName(),
            TMethodDescriptor.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  /**
   * Reports 1 although the arity is 3, because only the descriptor is a Visitable. Index 0
   * therefore always means the descriptor.
   */
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _desc;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(_owner, _name, (TMethodDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Takes a one-element array holding the new descriptor and keeps the current owner and name.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      return make(_owner, _name, (TMethodDescriptor) childs[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_desc};
  }

  /**
   * Adds into a the owner hash shifted left 16, the name hash shifted left 8 and the descriptor
   * hash, so the two strings land at different bit offsets. It then mixes a, b and c through nine
   * wrapping rounds, with c seeded by the arity 3.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x52495c00;
    c = getArity();
    a += (HashFunctions.stringHashFunction(_owner, 3) << 16);
    a += (HashFunctions.stringHashFunction(_name, 3) << 8);
    a += (_desc.hashCode());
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
