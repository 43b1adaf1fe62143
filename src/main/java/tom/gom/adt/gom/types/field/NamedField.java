/*
 * Represents a NamedField node, a string name paired with a GomType, as an immutable, hash-consed
 * term. make interns the name, fills a reused prototype, hashes it and lets factory.build return
 * the single shared instance for that pair. The name is a plain Java string, so it is quoted when
 * printed and turned into a quoted ATerm symbol. Visitors see it wrapped as a VisitableBuiltin,
 * while the type is a term child, and funMake curries make over two enumerations.
 */
package tom.gom.adt.gom.types.field;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.GomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Name, FieldType. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class NamedField extends Field implements Visitable  {
  
  /**
   * fromTerm matches this against the application name.
   */
  private static String symbolName = "NamedField";

  private int hashCode;
  private NamedField() {}
  /**
   * Reused by every make call and overwritten each time, so it must stay private to this class.
   */
  private static NamedField gomProto = new NamedField();
  private String _Name;
  private GomType _FieldType;

   /**
  * Constructor that builds a term rooted by NamedField
  *
  * @return a term rooted by NamedField
  */
  public static NamedField make(String _Name, GomType _FieldType) {

    // Name, type and hash go on the prototype before build, which looks up by hashCode and then
    // equivalent.
    gomProto.initHashCode(_Name, _FieldType);
    return (NamedField) factory.build(gomProto);

  }

  private void init(String _Name, GomType _FieldType, int hashCode) {
    // Interning gives equal names the same String object, which the == test in equivalent relies
    // on.
    this._Name = _Name.intern();
    this._FieldType = _FieldType;
    this.hashCode = hashCode;
  }
  /**
   * Interns the name as init does, so prototype and stored copies agree, then computes the hash
   * from the new fields.
   */
  private void initHashCode(String _Name, GomType _FieldType) {
    this._Name = _Name.intern();
    this._FieldType = _FieldType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "NamedField";
  }

  private int getArity() {
    return 2;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // A fresh object is needed because gomProto is reused; the clone keeps the interned name, the
    // type reference and the hash.
    NamedField clone = new NamedField();
    clone.init(_Name, _FieldType, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NamedField(");
    buffer.append('"');
    // Escapes control characters, backslash and both quote kinds, so a name a"b prints as
    // NamedField("a\"b",...) and a tab prints as \t.
    for (int i = 0; i < _Name.length(); i++) {
      char c = _Name.charAt(i);
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\b': buffer.append("\\b"); break;
        case '\r': buffer.append("\\r"); break;
        case '\f': buffer.append("\\f"); break;
        case '\\': buffer.append("\\\\"); break;
        case '\'': buffer.append("\\'"); break;
        case '\"': buffer.append("\\\""); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    _FieldType.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol, then name by String order, then type by LPO; the throw is reached only for distinct
   * objects whose symbol, name and type all compare equal.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    NamedField tco = (NamedField) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    int _FieldTypeCmp = _FieldType.compareToLPO(tco._FieldType);
    if (_FieldTypeCmp != 0) { return _FieldTypeCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash order comes first, so hashes 2 and 1 give 1 regardless of the names; the names decide
    // only when the hashes tie.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    NamedField tco = (NamedField) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    int _FieldTypeCmp = _FieldType.compareTo(tco._FieldType);
    if (_FieldTypeCmp != 0) { return _FieldTypeCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof NamedField) {
      NamedField peer = (NamedField) obj;
      // Both tests are identity checks: the name is interned and the type is a shared term.
      return ( _Name == peer._Name ) && ( _FieldType == peer._FieldType );
    } else {
      return false;
    }
  }

  public boolean isNamedField() {
    return true; 
  }

  public String getName() {
    return _Name;
  }

  /**
   * Each setter builds a new shared term through make with one field replaced.
   */
  public Field setName(String set_arg) {
    return make(set_arg, _FieldType);
  }

  public GomType getFieldType() {
    return _FieldType;
  }

  public Field setFieldType(GomType set_arg) {
    return make(_Name, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The name becomes a quoted zero-arity symbol, giving NamedField("x", type); the quoting is
    // what distinguishes a string from a constructor.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)), getFieldType().toATerm() });
  }

  public static Field fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The symbol must match and be unquoted; the first argument is read back as a string and the
      // second as a GomType.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv), GomType.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      // A new wrapper is created on each call, so visitors get the name as a builtin leaf and
      // never the String itself.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _FieldType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Index 0 expects a VisitableBuiltin holding a String; anything else fails the cast.
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin(), _FieldType);
      case 1: return make(_Name, (GomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // The wrapper's element type is not checked here, only the raw VisitableBuiltin class and the
    // length.
    if (children.length == getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof GomType) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin(), (GomType) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  // Starts from a per-class seed with the arity in c, then folds in both children before the
  // mixing rounds.
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0xe61b0f00;
  c = getArity(); 

  // The name's hash is shifted left by 8 before the type's hash is added, so the two are weighted
  // unequally and do not simply sum.
  a += (HashFunctions.stringHashFunction(_Name, 1) << 8);
  a += _FieldType.hashCode();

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
 * Curried: first takes the name enumeration, then the type enumeration, combining them with the
 * singleton constructor, and pay() adds one layer of cost.
 */
public static F<Enumeration<String>,F<Enumeration<GomType>,Enumeration<Field>>> funMake() {
  return new F<Enumeration<String>,F<Enumeration<GomType>,Enumeration<Field>>>() {
    public F<Enumeration<GomType>,Enumeration<Field>> apply(final Enumeration<String> x0) {
      return new F<Enumeration<GomType>,Enumeration<Field>>() {
        public Enumeration<Field> apply(final Enumeration<GomType> x1) {
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<String,F<GomType,Field>>() {
              public F<GomType,Field> apply(final String t0) {
                return new F<GomType,Field>() {
                  public Field apply(final GomType t1) {
                    return NamedField.make(t0, t1);
                  }
                };
              }
            }),x0),x1).pay();
        }
      };
    }
  };
}

}
