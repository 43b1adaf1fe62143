/*
 * Represents a CstSymbol that carries a single string value, stored interned and paired with a
 * hash computed at construction. make produces instances by loading one static prototype and
 * handing it to factory.build. Every setter, including the visitor child setters, builds a new
 * term through make, so existing terms are never changed. ATerm conversion in both directions,
 * escaped printing, two orderings, visitor child access and an enumeration lifting of make
 * complete the class.
 */
package tom.engine.adt.cst.types.cstsymbol;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

@SuppressWarnings("all")
public final class Cst_ConstantDouble extends tom.engine.adt.cst.types.CstSymbol implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_ConstantDouble";

  private Cst_ConstantDouble() {}
  private int hashCode;
  /**
   * One shared prototype that each make call overwrites with the new value and hash before
   * factory.build sees it.
   */
  private static Cst_ConstantDouble gomProto = new Cst_ConstantDouble();
  private String _value;

  /**
  * Constructor that builds a term rooted by Cst_ConstantDouble
  * @return a term rooted by Cst_ConstantDouble
  */

  public static Cst_ConstantDouble make(String _value) {
    gomProto.initHashCode( _value);
    return (Cst_ConstantDouble) factory.build(gomProto);

  }

  private void init(String _value, int hashCode) {
    // Because the value is interned, equal strings share one reference, and that is what allows
    // the == test in equivalent.
    this._value = _value.intern();

    this.hashCode = hashCode;
  }
  private void initHashCode(String _value) {
    this._value = _value.intern();

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_ConstantDouble";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy receives the stored hash directly instead of running hashFunction again.
   */
  public SharedObject duplicate() {
    Cst_ConstantDouble clone = new Cst_ConstantDouble();
    clone.init(_value,hashCode);
    return clone;
  }

  /**
   * Newline, tab, carriage return, backslash and double quote are escaped. A value of 1\2 prints
   * as Cst_ConstantDouble("1\\2").
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_ConstantDouble(");
    buffer.append('"');
    for (int i = 0; i < _value.length(); i++) {
      char c = _value.charAt(i);
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '\\': buffer.append("\\\\"); break;
        case '"': buffer.append("\\\""); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(")");
  }
  
  /**
   * Compares symbol names first. When they are equal, the other term is cast to this class and the
   * value strings are compared as text, not as numbers.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_ConstantDouble tco = (Cst_ConstantDouble) ao;
      // compare _value
      int _valueCmp = _value.compareTo(tco._value);
      if( _valueCmp != 0) { return _valueCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * The cached hash decides first, so the order follows hash values, not numeric or textual order.
   * Symbol name and then value break ties between equal hashes.
   */
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_ConstantDouble tco = (Cst_ConstantDouble) ao;
      // compare _value
      int _valueCmp = _value.compareTo(tco._value);
      if( _valueCmp != 0) { return _valueCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_ConstantDouble) {
      Cst_ConstantDouble peer_ = (Cst_ConstantDouble) peer;
      return _value==peer_._value;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_ConstantDouble() { return true;}

  @Override
  public String getvalue() {
     return _value;
  }

  @Override
  public tom.engine.adt.cst.types.CstSymbol setvalue(String set_arg) {
     return make(set_arg);
   }

  /**
   * Uses the result of super.toATerm() when that is non-null. Otherwise the value string is
   * wrapped in a quoted arity-0 symbol and placed as the single argument of an unquoted arity-1
   * symbol.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[1];
    args[0] = atermFactory.makeAppl(atermFactory.makeAFun(getvalue(), 0, true));
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * Matches only an unquoted application named like symbolName and turns its first argument into a
   * string with convertATermToString. Any other shape returns null.
   */
  public static tom.engine.adt.cst.types.CstSymbol fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_value);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Index 0 must carry a VisitableBuiltin wrapping a String, which goes to make. Other indices
   * throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_ConstantDouble.make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * The array must hold exactly one child, and that child must be a VisitableBuiltin; anything
   * else throws.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof VisitableBuiltin) {
      return Cst_ConstantDouble.make((String) ((VisitableBuiltin) children[0]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = new VisitableBuiltin<String>(_value);
    return children;
  }
  /**
   * Starts from fixed seeds, with b specific to this class and c set to the arity. It adds the
   * string hash of _value into a, runs nine rounds of subtract, xor and shift over a, b and c, and
   * returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1727387904;
    c = getArity();
    a += (shared.HashFunctions.stringHashFunction(_value, 0));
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
   * Turns an enumeration of strings into an enumeration of symbols by applying a singleton
   * enumeration that holds make, then calling pay() on the outcome.
   */
  public static F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstSymbol>> funMake() {
    return new F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstSymbol>>() {
      public Enumeration<tom.engine.adt.cst.types.CstSymbol> apply(final Enumeration<String> t1) {
        return Enumeration.apply(
  Enumeration.singleton(new F<String,tom.engine.adt.cst.types.CstSymbol>() {
    public tom.engine.adt.cst.types.CstSymbol apply(final String t1) {
      return Cst_ConstantDouble.make(t1);
    }
  })
,t1).pay();
      }
    };
  }

}
