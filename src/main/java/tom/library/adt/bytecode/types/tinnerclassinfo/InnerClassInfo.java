/*
 * Represents one inner-class record as an immutable term of four fields: three strings (name,
 * outerName, innerName) and a TAccessList. Every public instance comes from make, which loads the
 * fields and a freshly computed hash into the shared static proto and passes it to factory.build.
 * duplicate copies a term without rehashing, and equivalent matches terms field by field. The term
 * converts to and from an aterm.ATerm and prints itself as InnerClassInfo("..","..","..",access).
 * To visitors it exposes only its access list.
 */
package tom.library.adt.bytecode.types.tinnerclassinfo;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.TInnerClassInfo;
import tom.library.sl.Visitable;

/**
 * Immutable 4-slot term. The set and setChild methods return a new term from make and leave
 * this instance unchanged.
 */
public final class InnerClassInfo extends TInnerClassInfo implements Visitable {

  /**
   * Cached result of hashFunction. hashCode returns it as is, and compareTo tests it before
   * anything else.
   */
  private int hashCode;

  private InnerClassInfo() {}
  /**
   * One mutable prototype reused by every make call; fromTerm also reads its symbol name.
   */
  private static InnerClassInfo proto = new InnerClassInfo();
  private String _name;
  private String _outerName;
  private String _innerName;
  private TAccessList _access;

  /**
   * Interns each string and computes the hash in proto before building, so a null name, outerName
   * or innerName throws NullPointerException here.
   */
  public static InnerClassInfo make(String _name, String _outerName, String _innerName, TAccessList _access) {
    proto.initHashCode(_name, _outerName, _innerName, _access);
    return (InnerClassInfo) factory.build(proto);
  }

  private void init(String _name, String _outerName, String _innerName, TAccessList _access, int hashCode) {
    this._name = _name.intern();
    this._outerName = _outerName.intern();
    this._innerName = _innerName.intern();
    this._access = _access;
    this.hashCode = hashCode;
  }

  /**
   * The fields are set before hashFunction runs because it reads all four of them. Interning makes
   * equal strings one object, which the == tests in equivalent rely on.
   */
  private void initHashCode(String _name, String _outerName, String _innerName, TAccessList _access) {
    this._name = _name.intern();
    this._outerName = _outerName.intern();
    this._innerName = _innerName.intern();
    this._access = _access;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "InnerClassInfo";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Builds a fresh instance outside make and copies the stored hash through init instead of
   * recomputing it.
   */
  public SharedObject duplicate() {
    InnerClassInfo clone = new InnerClassInfo();
    clone.init(_name, _outerName, _innerName, _access, hashCode);
    return clone;
  }

  /**
   * Each string is written in double quotes with newline, tab, carriage return, double quote and
   * backslash escaped, so a name a\b is written as "a\\b". The access list prints itself last.
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("InnerClassInfo(");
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
    buffer.append('"');
    for (char c : _outerName.toCharArray()) {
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
    for (char c : _innerName.toCharArray()) {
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
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by name, outerName and innerName as Java strings, then by
   * access through its own compareToLPO; the first nonzero result is returned. When every part
   * compares equal on two distinct instances, it throws RuntimeException.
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

    InnerClassInfo tco = (InnerClassInfo) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _outerNameCmp = _outerName.compareTo(tco._outerName);
    if(_outerNameCmp != 0) {
      return _outerNameCmp;
    }
    int _innerNameCmp = _innerName.compareTo(tco._innerName);
    if(_innerNameCmp != 0) {
      return _innerNameCmp;
    }
    int _accessCmp = _access.compareToLPO(tco._access);
    if(_accessCmp != 0) {
      return _accessCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash first, so terms with hashes 5 and 9 compare as -1 whatever their names.
   * Only equal hashes fall through to the symbol name and then to the fields in the same order as
   * compareToLPO, with access compared by compareTo.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    InnerClassInfo tco = (InnerClassInfo) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _outerNameCmp = _outerName.compareTo(tco._outerName);
    if(_outerNameCmp != 0) {
      return _outerNameCmp;
    }
    int _innerNameCmp = _innerName.compareTo(tco._innerName);
    if(_innerNameCmp != 0) {
      return _innerNameCmp;
    }
    int _accessCmp = _access.compareTo(tco._access);
    if(_accessCmp != 0) {
      return _accessCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Equal interned strings are the same object, so == here matches equal contents; the access
   * lists are compared by identity.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof InnerClassInfo) {
      InnerClassInfo peer = (InnerClassInfo) obj;
      return (_name == peer._name) && (_outerName == peer._outerName) && (_innerName == peer._innerName) && (_access == peer._access);
    }
    return false;
  }

  public boolean isInnerClassInfo() {return true; }

  public String getname() {
    return _name;
  }

  public TInnerClassInfo setname(String set_arg) {
    return make(set_arg, _outerName, _innerName, _access);
  }

  public String getouterName() {
    return _outerName;
  }

  public TInnerClassInfo setouterName(String set_arg) {
    return make(_name, set_arg, _innerName, _access);
  }

  public String getinnerName() {
    return _innerName;
  }

  public TInnerClassInfo setinnerName(String set_arg) {
    return make(_name, _outerName, set_arg, _access);
  }

  public TAccessList getaccess() {
    return _access;
  }

  public TInnerClassInfo setaccess(TAccessList set_arg) {
    return make(_name, _outerName, _innerName, set_arg);
  }

  /**
   * Encodes each string as a quoted function symbol of arity 0 named by the string, and the access
   * list by its own toATerm, all under the symbol InnerClassInfo with arity 4.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          atermFactory.makeAppl(atermFactory.makeAFun(getname(), 0, true)),
          atermFactory.makeAppl(atermFactory.makeAFun(getouterName(), 0, true)),
          atermFactory.makeAppl(atermFactory.makeAFun(getinnerName(), 0, true)),
          getaccess().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named InnerClassInfo. It then takes the names of
   * arguments 0 to 2 as the strings and decodes argument 3 through TAccessList.fromTerm.
   */
  public static TInnerClassInfo fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(((aterm.ATermAppl) appl.getArgument(0)).getName(),
            ((aterm.ATermAppl) appl.getArgument(1)).getName(),
            ((aterm.ATermAppl) appl.getArgument(2)).getName(),
            TAccessList.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  /**
   * Only the access list counts as a child; the three strings are never visited, so a walk over
   * children reaches access alone, at index 0.
   */
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _access;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 rebuilds the term through make with v cast to TAccessList; any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(_name, _outerName, _innerName, (TAccessList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Takes exactly one element, the new access list.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 1) {
      return make(_name, _outerName, _innerName, (TAccessList) childs[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_access};
  }

  /**
   * Each string hash is shifted by 24, 16 or 8 bits, so the three names enter a at different bit
   * positions, and the access hash is added unshifted. The fixed mixing rounds then scramble a, b
   * and c, and c, seeded with the arity 4, is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe38ebc00;
    c = getArity();
    a += (HashFunctions.stringHashFunction(_name, 4) << 24);
    a += (HashFunctions.stringHashFunction(_outerName, 4) << 16);
    a += (HashFunctions.stringHashFunction(_innerName, 4) << 8);
    a += (_access.hashCode());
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
