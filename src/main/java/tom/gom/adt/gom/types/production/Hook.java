/*
 * Represents a Hook production as an immutable shared term with six children: an IdKind, a name
 * string, a HookKind, an ArgList, a code string and an Option. make fills a reused prototype,
 * interning both strings and hashing all six children, then passes it to factory.build. Every
 * setter, setChildAt and setChildren call rebuilds through make with one field replaced.
 * equivalent compares all six fields by reference, relying on the interned strings and on the
 * subterms being shared terms themselves. Visitors see the two strings as VisitableBuiltin
 * wrappers, and the ATerm form writes them as quoted constants. The three term children are
 * printed, compared, hashed and converted through their own methods.
 */
package tom.gom.adt.gom.types.production;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ArgList;
import tom.gom.adt.gom.types.HookKind;
import tom.gom.adt.gom.types.IdKind;
import tom.gom.adt.gom.types.Option;
import tom.gom.adt.gom.types.Production;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children NameType, Name, HookType, Args, StringCode, Option. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class Hook extends Production implements Visitable  {
  
  private static String symbolName = "Hook";

  private int hashCode;
  private Hook() {}
  /**
   * Scratch instance overwritten by every make call before it is handed to factory.build.
   */
  private static Hook gomProto = new Hook();
  private IdKind _NameType;
  /**
   * Interned on every initialisation, like _StringCode, so that equivalent can compare both
   * strings with ==.
   */
  private String _Name;
  private HookKind _HookType;
  private ArgList _Args;
  private String _StringCode;
  private Option _Option;

   /**
  * Constructor that builds a term rooted by Hook
  *
  * @return a term rooted by Hook
  */
  public static Hook make(IdKind _NameType, String _Name, HookKind _HookType, ArgList _Args, String _StringCode, Option _Option) {

    // initHashCode stores all six children and only then hashes them, so the prototype reaches
    // build with a hash that matches its fields.
    gomProto.initHashCode(_NameType, _Name, _HookType, _Args, _StringCode, _Option);
    return (Hook) factory.build(gomProto);

  }

  private void init(IdKind _NameType, String _Name, HookKind _HookType, ArgList _Args, String _StringCode, Option _Option, int hashCode) {
    this._NameType = _NameType;
    // A null name or code string throws NullPointerException at intern; the other four references
    // are stored as they are.
    this._Name = _Name.intern();
    this._HookType = _HookType;
    this._Args = _Args;
    this._StringCode = _StringCode.intern();
    this._Option = _Option;
    this.hashCode = hashCode;
  }
  private void initHashCode(IdKind _NameType, String _Name, HookKind _HookType, ArgList _Args, String _StringCode, Option _Option) {
    this._NameType = _NameType;
    this._Name = _Name.intern();
    this._HookType = _HookType;
    this._Args = _Args;
    this._StringCode = _StringCode.intern();
    this._Option = _Option;
    // hashFunction reads all six fields, so it has to run after they are assigned.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Hook";
  }

  private int getArity() {
    return 6;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    Hook clone = new Hook();
    // Copies the six references and the cached hash, so the clone shares its subterms with the
    // original and skips rehashing.
    clone.init(_NameType, _Name, _HookType, _Args, _StringCode, _Option, hashCode);
    return clone;
  }

  /**
   * Prints the children in declaration order, separated by commas, e.g.
   * Hook(k,"n",h,args,"code",opt); term children print themselves, and both strings are quoted and
   * escaped.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Hook(");
    _NameType.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append('"');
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
    _HookType.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append('"');
    // The code string gets the same escapes as the name, so a newline inside it appears as \n and
    // the output stays on one line.
    for (int i = 0; i < _StringCode.length(); i++) {
      char c = _StringCode.charAt(i);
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
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * After the symbol name, the six children are compared in declaration order, using compareToLPO
   * for term children and String.compareTo for the two strings; the first nonzero result decides.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Hook tco = (Hook) ao;
    int _NameTypeCmp = _NameType.compareToLPO(tco._NameType);
    if (_NameTypeCmp != 0) { return _NameTypeCmp; }
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    int _HookTypeCmp = _HookType.compareToLPO(tco._HookType);
    if (_HookTypeCmp != 0) { return _HookTypeCmp; }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if (_ArgsCmp != 0) { return _ArgsCmp; }
    int _StringCodeCmp = _StringCode.compareTo(tco._StringCode);
    if (_StringCodeCmp != 0) { return _StringCodeCmp; }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if (_OptionCmp != 0) { return _OptionCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hash codes decide first. Only when the hashes are equal are the children compared, in the
    // same order as in compareToLPO but with compareTo on the subterms.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    Hook tco = (Hook) ao;
    int _NameTypeCmp = _NameType.compareTo(tco._NameType);
    if (_NameTypeCmp != 0) { return _NameTypeCmp; }
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) { return _NameCmp; }
    int _HookTypeCmp = _HookType.compareTo(tco._HookType);
    if (_HookTypeCmp != 0) { return _HookTypeCmp; }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if (_ArgsCmp != 0) { return _ArgsCmp; }
    int _StringCodeCmp = _StringCode.compareTo(tco._StringCode);
    if (_StringCodeCmp != 0) { return _StringCodeCmp; }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if (_OptionCmp != 0) { return _OptionCmp; }
    // Reached only when every child compares equal; identity at the top is the only way this
    // method returns 0.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Hook) {
      Hook peer = (Hook) obj;
      // Every field is compared by reference. For the term children this depends on them being
      // shared terms, and for the strings on the interning done in init and initHashCode.
      return ( _NameType == peer._NameType ) && ( _Name == peer._Name ) && ( _HookType == peer._HookType ) && ( _Args == peer._Args ) && ( _StringCode == peer._StringCode ) && ( _Option == peer._Option );
    } else {
      return false;
    }
  }

  public boolean isHook() {
    return true; 
  }

  public IdKind getNameType() {
    return _NameType;
  }

  /**
   * Each setter returns a new Hook from make with one argument swapped and leaves the receiver
   * unchanged; setName("x") keeps the other five children.
   */
  public Production setNameType(IdKind set_arg) {
    return make(set_arg, _Name, _HookType, _Args, _StringCode, _Option);
  }

  public String getName() {
    return _Name;
  }

  public Production setName(String set_arg) {
    return make(_NameType, set_arg, _HookType, _Args, _StringCode, _Option);
  }

  public HookKind getHookType() {
    return _HookType;
  }

  public Production setHookType(HookKind set_arg) {
    return make(_NameType, _Name, set_arg, _Args, _StringCode, _Option);
  }

  public ArgList getArgs() {
    return _Args;
  }

  public Production setArgs(ArgList set_arg) {
    return make(_NameType, _Name, _HookType, set_arg, _StringCode, _Option);
  }

  public String getStringCode() {
    return _StringCode;
  }

  public Production setStringCode(String set_arg) {
    return make(_NameType, _Name, _HookType, _Args, set_arg, _Option);
  }

  public Option getOption() {
    return _Option;
  }

  public Production setOption(Option set_arg) {
    return make(_NameType, _Name, _HookType, _Args, _StringCode, set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The name and code strings become quoted AFuns of arity 0, while the IdKind, HookKind,
    // ArgList and Option supply their own toATerm results in their positions.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getNameType().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)), getHookType().toATerm(), getArgs().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getStringCode(), 0, true)), getOption().toATerm() });
  }

  /**
   * After conversion, only an unquoted application named Hook is decoded. Argument 0 goes to
   * IdKind.fromTerm, 2 to HookKind, 3 to ArgList and 5 to Option, and 1 and 4 go through
   * convertATermToString, each receiving the same converter. Any other shape yields null.
   */
  public static Production fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(IdKind.fromTerm(appl.getArgument(0), atConv), convertATermToString(appl.getArgument(1), atConv), HookKind.fromTerm(appl.getArgument(2), atConv), ArgList.fromTerm(appl.getArgument(3), atConv), convertATermToString(appl.getArgument(4), atConv), Option.fromTerm(appl.getArgument(5), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 6;
  }

  /**
   * Term children are returned directly; the strings at indexes 1 and 4 are wrapped in a new
   * VisitableBuiltin on each call.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _NameType;
      case 1: return new VisitableBuiltin<String>(_Name);
      case 2: return _HookType;
      case 3: return _Args;
      case 4: return new VisitableBuiltin<String>(_StringCode);
      case 5: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The index picks which argument of make is replaced. v must have the type for that slot
   * (IdKind, a String wrapper, HookKind, ArgList, a String wrapper, Option), or the cast throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((IdKind) v, _Name, _HookType, _Args, _StringCode, _Option);
      case 1: return make(_NameType, ((VisitableBuiltin<String>) v).getBuiltin(), _HookType, _Args, _StringCode, _Option);
      case 2: return make(_NameType, _Name, (HookKind) v, _Args, _StringCode, _Option);
      case 3: return make(_NameType, _Name, _HookType, (ArgList) v, _StringCode, _Option);
      case 4: return make(_NameType, _Name, _HookType, _Args, ((VisitableBuiltin<String>) v).getBuiltin(), _Option);
      case 5: return make(_NameType, _Name, _HookType, _Args, _StringCode, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // All six types are checked before any cast, so an array of the wrong shape throws
    // IndexOutOfBoundsException instead of failing partway through a cast.
    if (children.length == getChildCount() && children[0] instanceof IdKind && children[1] instanceof VisitableBuiltin && children[2] instanceof HookKind && children[3] instanceof ArgList && children[4] instanceof VisitableBuiltin && children[5] instanceof Option) {
      return make((IdKind) children[0], ((VisitableBuiltin<String>) children[1]).getBuiltin(), (HookKind) children[2], (ArgList) children[3], ((VisitableBuiltin<String>) children[4]).getBuiltin(), (Option) children[5]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    // Filled from getChildAt, so each call returns a fresh array whose string children are new
    // wrappers.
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
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x8ff38900;
  c = getArity(); 

  // Positions are set apart by different left shifts and by different second arguments to
  // stringHashFunction, so a value usually adds something different to a depending on the slot it
  // fills.
  a += (_NameType.hashCode() << 8);
  a += HashFunctions.stringHashFunction(_Name, 4);
  a += (_HookType.hashCode() << 24);
  a += (_Args.hashCode() << 16);
  a += (HashFunctions.stringHashFunction(_StringCode, 1) << 8);
  a += _Option.hashCode();

  // The same subtract, subtract and xor-with-shift rounds as in the other terms fold a and b into
  // c, which becomes the hash.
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
 * Curried lift of make: it takes the six child enumerations one at a time, x0 through x5, and
 * returns an enumeration of Production built by make. The nesting follows make's parameter order.
 */
public static F<Enumeration<IdKind>,F<Enumeration<String>,F<Enumeration<HookKind>,F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>>>> funMake() {
  return new F<Enumeration<IdKind>,F<Enumeration<String>,F<Enumeration<HookKind>,F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>>>>() {
    public F<Enumeration<String>,F<Enumeration<HookKind>,F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>>> apply(final Enumeration<IdKind> x0) {
      return new F<Enumeration<String>,F<Enumeration<HookKind>,F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>>>() {
        public F<Enumeration<HookKind>,F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>> apply(final Enumeration<String> x1) {
          return new F<Enumeration<HookKind>,F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>>() {
            public F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>> apply(final Enumeration<HookKind> x2) {
              return new F<Enumeration<ArgList>,F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>>() {
                public F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>> apply(final Enumeration<ArgList> x3) {
                  return new F<Enumeration<String>,F<Enumeration<Option>,Enumeration<Production>>>() {
                    public F<Enumeration<Option>,Enumeration<Production>> apply(final Enumeration<String> x4) {
                      return new F<Enumeration<Option>,Enumeration<Production>>() {
                        public Enumeration<Production> apply(final Enumeration<Option> x5) {
                          // A singleton holding curried make is applied to x0 first and x5 last
                          // with Enumeration.apply, which matches the order of make's parameters.
                          return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<IdKind,F<String,F<HookKind,F<ArgList,F<String,F<Option,Production>>>>>>() {
                              public F<String,F<HookKind,F<ArgList,F<String,F<Option,Production>>>>> apply(final IdKind t0) {
                                return new F<String,F<HookKind,F<ArgList,F<String,F<Option,Production>>>>>() {
                                  public F<HookKind,F<ArgList,F<String,F<Option,Production>>>> apply(final String t1) {
                                    return new F<HookKind,F<ArgList,F<String,F<Option,Production>>>>() {
                                      public F<ArgList,F<String,F<Option,Production>>> apply(final HookKind t2) {
                                        return new F<ArgList,F<String,F<Option,Production>>>() {
                                          public F<String,F<Option,Production>> apply(final ArgList t3) {
                                            return new F<String,F<Option,Production>>() {
                                              public F<Option,Production> apply(final String t4) {
                                                return new F<Option,Production>() {
                                                  public Production apply(final Option t5) {
                                                    // t0 to t5 come from the six enclosing closures, one
                                                    // for each argument applied so far.
                                                    return Hook.make(t0, t1, t2, t3, t4, t5);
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
                            }),x0),x1),x2),x3),x4),x5).pay();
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
  };
}

}
