/*
 * Shared operator of PlatformOption with four string children and one PlatformValue child. Every
 * instance comes from make, which loads the static prototype with interned fields and a computed
 * hash and asks the shared factory for an object equivalent to it. Setters, setChildAt and
 * setChildren all return new terms through make and leave the receiver unchanged. duplicate,
 * equivalent and hashCode are the hooks the factory works through. toATerm, fromTerm and
 * toStringBuilder convert to and from ATerm and text, and funMake lifts make to enumerations.
 */
package tom.platform.adt.platformoption.types.platformoption;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformValue;

/**
 * A plugin option: its name, alternative name, description, value and attribute name.
 */
public final class PluginOption extends PlatformOption implements Visitable {
  /**
   * Private: instances come only from make, duplicate and the prototype.
   */
  private PluginOption() {}
  /**
   * Cached hash computed once from the fields; hashCode and compareTo read it.
   */
  private int hashCode;
  private static String symbolName = "PluginOption";
  /**
   * The one predicate this operator answers true.
   */
  public boolean isPluginOption() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static PluginOption gomProto = new PluginOption();
  private String _Name;
  private String _AltName;
  private String _Description;
  private PlatformValue _Value;
  private String _AttrName;

  /**
   * A null string throws NullPointerException at intern, and a null value throws at
   * _Value.hashCode in hashFunction, before the factory is reached.
   */
  public static PluginOption make(String _Name, String _AltName, String _Description, PlatformValue _Value, String _AttrName) {
    // The prototype is overwritten on every call and is only the lookup key.
    gomProto.initHashCode(_Name, _AltName, _Description, _Value, _AttrName);
    return (PluginOption) factory.build(gomProto);
  }

  /**
   * Takes a hash already known; duplicate uses it so the copy keeps the prototype's hash without
   * recomputing it.
   */
  private void init(String _Name, String _AltName, String _Description, PlatformValue _Value, String _AttrName, int hashCode) {
    this._Name = _Name.intern();
    this._AltName = _AltName.intern();
    this._Description = _Description.intern();
    this._Value = _Value;
    this._AttrName = _AttrName.intern();
    this.hashCode = hashCode;
  }

  /**
   * The fields must be set before hashFunction runs, since it reads them.
   */
  private void initHashCode(String _Name, String _AltName, String _Description, PlatformValue _Value, String _AttrName) {
    this._Name = _Name.intern();
    this._AltName = _AltName.intern();
    this._Description = _Description.intern();
    this._Value = _Value;
    this._AttrName = _AttrName.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "PluginOption";
  }

  /**
   * The five children; used as the AFun arity in toATerm and as the starting value of c in
   * hashFunction.
   */
  private int getArity() {
    return 5;
  }

  /**
   * Gives the factory a separate object with the same fields and hash; gomProto itself is
   * overwritten by the next make.
   */
  public SharedObject duplicate() {
    PluginOption clone = new PluginOption();
    clone.init(_Name, _AltName, _Description, _Value, _AttrName, hashCode);
    return clone;
  }

  /**
   * Prints PluginOption(...) with each string quoted and \n, \t, \r, quote and backslash escaped,
   * so a name a"b prints as "a\"b".
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PluginOption(");
    buffer.append('"');
    for(char c : _Name.toCharArray()) {
      switch(c) {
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
    for(char c : _AltName.toCharArray()) {
      switch(c) {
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
    for(char c : _Description.toCharArray()) {
      switch(c) {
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
    // The value is printed unquoted through its own toStringBuilder.
    _Value.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append('"');
    for(char c : _AttrName.toCharArray()) {
      switch(c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '"': buffer.append("\\\""); break;
        case '\\': buffer.append("\\\\"); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then field by field in declaration order, descending into the
   * value with compareToLPO; a different symbol returns before the cast to PluginOption.
   */
  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PluginOption tco = (PluginOption) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _AltNameCmp = _AltName.compareTo(tco._AltName);
    if(_AltNameCmp != 0) {
      return _AltNameCmp;
    }
    int _DescriptionCmp = _Description.compareTo(tco._Description);
    if(_DescriptionCmp != 0) {
      return _DescriptionCmp;
    }
    int _ValueCmp = _Value.compareToLPO(tco._Value);
    if(_ValueCmp != 0) {
      return _ValueCmp;
    }
    int _AttrNameCmp = _AttrName.compareTo(tco._AttrName);
    if(_AttrNameCmp != 0) {
      return _AttrNameCmp;
    }
    // Reached when every field compares equal yet ao is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash codes decide first, then the symbol and the children.
    if(hashCode != ao.hashCode()) {
      // A hash of 3 against 7 gives -1, whatever the names are; only equal hashes fall through to
      // the fields.
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    PluginOption tco = (PluginOption) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _AltNameCmp = _AltName.compareTo(tco._AltName);
    if(_AltNameCmp != 0) {
      return _AltNameCmp;
    }
    int _DescriptionCmp = _Description.compareTo(tco._Description);
    if(_DescriptionCmp != 0) {
      return _DescriptionCmp;
    }
    // The value child is compared with compareTo here, not compareToLPO.
    int _ValueCmp = _Value.compareTo(tco._Value);
    if(_ValueCmp != 0) {
      return _ValueCmp;
    }
    int _AttrNameCmp = _AttrName.compareTo(tco._AttrName);
    if(_AttrNameCmp != 0) {
      return _AttrNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the cached hash; equivalent terms hold identical fields, so hashFunction gave them the
   * same value.
   */
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof PluginOption) {
      PluginOption peer = (PluginOption) obj;
      // Strings are interned and children shared, so identity is enough.
      return _Name == peer._Name && _AltName == peer._AltName && _Description == peer._Description && _Value == peer._Value && _AttrName == peer._AttrName;
    }
    return false;
  }

  public String getName() {
    return _Name;
  }

  /**
   * Builds a new term through make with one field replaced; the receiver is unchanged. The other
   * setters follow the same pattern.
   */
  public PlatformOption setName(String set_arg) {
    return make(set_arg, _AltName, _Description, _Value, _AttrName);
  }

  public String getAltName() {
    return _AltName;
  }

  public PlatformOption setAltName(String set_arg) {
    return make(_Name, set_arg, _Description, _Value, _AttrName);
  }

  public String getDescription() {
    return _Description;
  }

  public PlatformOption setDescription(String set_arg) {
    return make(_Name, _AltName, set_arg, _Value, _AttrName);
  }

  public PlatformValue getValue() {
    return _Value;
  }

  public PlatformOption setValue(PlatformValue set_arg) {
    return make(_Name, _AltName, _Description, set_arg, _AttrName);
  }

  public String getAttrName() {
    return _AttrName;
  }

  public PlatformOption setAttrName(String set_arg) {
    return make(_Name, _AltName, _Description, _Value, set_arg);
  }

  /**
   * PlatformOption.toATerm answers null, so the term is built here. It is a non-quoted symbol
   * PluginOption of arity 5 whose string children are quoted zero-arity applications, the form
   * convertATermToString reads back. Its value child is the value's own ATerm.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)), atermFactory.makeAppl(atermFactory.makeAFun(getAltName(), 0, true)), atermFactory.makeAppl(atermFactory.makeAFun(getDescription(), 0, true)), getValue().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getAttrName(), 0, true))});
  }

  /**
   * Answers null, not an exception, when the symbol does not match, so PlatformOption.fromTerm can
   * try other operators.
   */
  public static PlatformOption fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with this name is a string, not this constructor.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Children are read by position 0 to 4. Once the symbol matches, a malformed child throws:
        // RuntimeException from convertATermToString, IllegalArgumentException from
        // PlatformValue.fromTerm.
        return make(convertATermToString(appl.getArgument(0), atConv), convertATermToString(appl.getArgument(1), atConv), convertATermToString(appl.getArgument(2), atConv), PlatformValue.fromTerm(appl.getArgument(3), atConv), convertATermToString(appl.getArgument(4), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  /**
   * Strings are wrapped in a new VisitableBuiltin on every call, so two calls give different
   * wrappers; the value child is returned as itself.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return new VisitableBuiltin<String>(_AltName);
      case 2: return new VisitableBuiltin<String>(_Description);
      case 3: return _Value;
      case 4: return new VisitableBuiltin<String>(_AttrName);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Slots 0, 1, 2 and 4 expect a VisitableBuiltin holding a String and slot 3 a PlatformValue; any
   * other type throws ClassCastException. The result is a new term; this one is unchanged.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _AltName, _Description, _Value, _AttrName);
      case 1: return make(_Name, (String) ((VisitableBuiltin) v).getBuiltin(), _Description, _Value, _AttrName);
      case 2: return make(_Name, _AltName, (String) ((VisitableBuiltin) v).getBuiltin(), _Value, _AttrName);
      case 3: return make(_Name, _AltName, _Description, (PlatformValue) v, _AttrName);
      case 4: return make(_Name, _AltName, _Description, _Value, (String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly five children of the right wrapper types, else IndexOutOfBoundsException; a
   * wrapper holding a non-String still fails the String cast.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof VisitableBuiltin && children[2] instanceof VisitableBuiltin && children[3] instanceof PlatformValue && children[4] instanceof VisitableBuiltin) {
      return make((String) ((VisitableBuiltin) children[0]).getBuiltin(), (String) ((VisitableBuiltin) children[1]).getBuiltin(), (String) ((VisitableBuiltin) children[2]).getBuiltin(), (PlatformValue) children[3], (String) ((VisitableBuiltin) children[4]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Fresh array and fresh wrappers on each call, so changing the array does not change this term.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), new VisitableBuiltin<String>(_AltName), new VisitableBuiltin<String>(_Description), _Value, new VisitableBuiltin<String>(_AttrName)};
  }

  /**
   * The five field hashes are added into a. The second, third and fourth are shifted left by 24,
   * 16 and 8 bits so they fall on different bits, and c starts at the arity 5. Nine rounds of
   * subtract, subtract and shift-xor then mix a, b and c, and c is the result. Equal interned
   * fields and the same value object give the same hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1952712448;
    c = getArity();
    a += HashFunctions.stringHashFunction(_Name, 5);
    a += (HashFunctions.stringHashFunction(_AltName, 5) << 24);
    a += (HashFunctions.stringHashFunction(_Description, 5) << 16);
    a += (_Value.hashCode() << 8);
    a += HashFunctions.stringHashFunction(_AttrName, 5);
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

  /** Curried: the enumerations of the slots, in order, give the enumeration of PluginOption. */
  public static F<Enumeration<String>, F<Enumeration<String>, F<Enumeration<String>, F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>>>> funMake() {
    // Each apply only captures its argument; the enumeration is built when the fifth, e4, arrives.
    return new F<Enumeration<String>, F<Enumeration<String>, F<Enumeration<String>, F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>>>>() {
      public F<Enumeration<String>, F<Enumeration<String>, F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>>> apply(final Enumeration<String> e0) {
        return new F<Enumeration<String>, F<Enumeration<String>, F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>>>() {
          public F<Enumeration<String>, F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>> apply(final Enumeration<String> e1) {
            return new F<Enumeration<String>, F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>>() {
              public F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>> apply(final Enumeration<String> e2) {
                return new F<Enumeration<PlatformValue>, F<Enumeration<String>, Enumeration<PlatformOption>>>() {
                  public F<Enumeration<String>, Enumeration<PlatformOption>> apply(final Enumeration<PlatformValue> e3) {
                    return new F<Enumeration<String>, Enumeration<PlatformOption>>() {
                      public Enumeration<PlatformOption> apply(final Enumeration<String> e4) {
                        // A singleton enumeration holding the curried make; applying it to e0
                        // through e4 in turn yields one option per combination of slot values.
                        Enumeration<F<String, F<String, F<String, F<PlatformValue, F<String, PlatformOption>>>>>> fs = Enumeration.singleton((F<String, F<String, F<String, F<PlatformValue, F<String, PlatformOption>>>>>) new F<String, F<String, F<String, F<PlatformValue, F<String, PlatformOption>>>>>() {
                            public F<String, F<String, F<PlatformValue, F<String, PlatformOption>>>> apply(final String t0) {
                              return new F<String, F<String, F<PlatformValue, F<String, PlatformOption>>>>() {
                                public F<String, F<PlatformValue, F<String, PlatformOption>>> apply(final String t1) {
                                  return new F<String, F<PlatformValue, F<String, PlatformOption>>>() {
                                    public F<PlatformValue, F<String, PlatformOption>> apply(final String t2) {
                                      return new F<PlatformValue, F<String, PlatformOption>>() {
                                        public F<String, PlatformOption> apply(final PlatformValue t3) {
                                          return new F<String, PlatformOption>() {
                                            public PlatformOption apply(final String t4) {
                                              return make(t0, t1, t2, t3, t4);
                                            }
                                          };
                                        }
                                      };
                                    }
                                  };
                                }
                              };
                            }
                        });
                        // pay: the constructor adds one to the size
                        return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(fs, e0), e1), e2), e3), e4).pay();
                      }
                    };
                  }
                };
              }
            };
          }
        };
      }
    };
  }

}
