/*
 * Represents an option value that holds a String as a maximally shared term. make interns the
 * string, hashes it and asks the factory for the stored equal term, which lets equivalent compare
 * strings by identity. Traversals see the string wrapped in a fresh VisitableBuiltin, printing
 * escapes it as a quoted literal, and the ATerm form stores it as a quoted constant. Ordering,
 * conversion and enumeration follow the same pattern as BooleanValue and IntegerValue.
 */
package tom.platform.adt.platformoption.types.platformvalue;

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
import tom.platform.adt.platformoption.types.PlatformValue;

/**
 * An option value holding a String.
 */
public final class StringValue extends PlatformValue implements Visitable {
  private StringValue() {}
  private int hashCode;
  private static String symbolName = "StringValue";
  public boolean isStringValue() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static StringValue gomProto = new StringValue();
  /**
   * Holds an interned string once set, because both init paths intern it.
   */
  private String _StringValue;

  public static StringValue make(String _StringValue) {
    // The prototype is overwritten on every call and is only the lookup key.
    gomProto.initHashCode(_StringValue);
    return (StringValue) factory.build(gomProto);
  }

  private void init(String _StringValue, int hashCode) {
    // Interning keeps the copy's string identical to the prototype's, which the == in equivalent
    // relies on; a null string throws NullPointerException here.
    this._StringValue = _StringValue.intern();
    this.hashCode = hashCode;
  }

  private void initHashCode(String _StringValue) {
    this._StringValue = _StringValue.intern();
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "StringValue";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    StringValue clone = new StringValue();
    clone.init(_StringValue, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("StringValue(");
    buffer.append('"');
    // Escapes five characters so the output reads back as a string literal. For example, the text
    // a"b followed by a newline prints as StringValue("a\"b\n"), with a backslash and n in place
    // of the newline.
    for(char c : _StringValue.toCharArray()) {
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

  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    StringValue tco = (StringValue) ao;
    // String.compareTo orders by UTF-16 code units, so StringValue("B") sorts before
    // StringValue("a").
    int _StringValueCmp = _StringValue.compareTo(tco._StringValue);
    if(_StringValueCmp != 0) {
      return _StringValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash codes decide first, then the symbol and the children.
    if(hashCode != ao.hashCode()) {
      // A hash difference wins here, so this order is unrelated to the code-unit order of
      // compareToLPO.
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    StringValue tco = (StringValue) ao;
    int _StringValueCmp = _StringValue.compareTo(tco._StringValue);
    if(_StringValueCmp != 0) {
      return _StringValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof StringValue) {
      StringValue peer = (StringValue) obj;
      // Strings are interned and children shared, so identity is enough.
      return _StringValue == peer._StringValue;
    }
    return false;
  }

  public String getStringValue() {
    return _StringValue;
  }

  public PlatformValue setStringValue(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // The string becomes the name of a quoted function of arity 0, so "x" is stored as
    // StringValue("x") and not as an application named x.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getStringValue(), 0, true))});
  }

  public static PlatformValue fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with this name is a string, not this constructor.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // convertATermToString is an inherited helper that reads the quoted argument back as a
        // String.
        return make(convertATermToString(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_StringValue);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A builtin that is not a String throws ClassCastException; make interns the string again.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() && children[0] instanceof VisitableBuiltin) {
      return make((String) ((VisitableBuiltin) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_StringValue)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1869873408;
    c = getArity();
    // The string's hash comes from HashFunctions.stringHashFunction, with 1 as the second
    // argument, rather than from String.hashCode. The result then feeds the same mixing rounds
    // that the other two value classes use.
    a += HashFunctions.stringHashFunction(_StringValue, 1);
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

  /** Curried: the enumerations of the slots, in order, give the enumeration of StringValue. */
  public static F<Enumeration<String>, Enumeration<PlatformValue>> funMake() {
    // Each String in the argument enumeration maps through make to exactly one StringValue.
    return new F<Enumeration<String>, Enumeration<PlatformValue>>() {
      public Enumeration<PlatformValue> apply(final Enumeration<String> e0) {
        Enumeration<F<String, PlatformValue>> fs = Enumeration.singleton((F<String, PlatformValue>) new F<String, PlatformValue>() {
            public PlatformValue apply(final String t0) {
              return make(t0);
            }
        });
        // pay: the constructor adds one to the size
        return Enumeration.apply(fs, e0).pay();
      }
    };
  }

}
