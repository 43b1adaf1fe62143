/*
 * Represents a label option as an immutable shared term holding one string name. make interns the
 * name into the static prototype, computes its hash and hands the prototype to the shared-object
 * factory, which uses hashCode and equivalent to find a matching term and duplicate to store a
 * fresh copy. The name can be printed in escaped form, converted to an ATerm and back, and visited
 * as a single VisitableBuiltin child.
 */
package tom.engine.adt.cst.types.cstoption;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

@SuppressWarnings("all")
public final class Cst_Label extends tom.engine.adt.cst.types.CstOption implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_Label";

  private Cst_Label() {}
  private int hashCode;
  /**
   * Scratch object overwritten by each make call; the factory inspects its fields and hash.
   */
  private static Cst_Label gomProto = new Cst_Label();
  private String _name;

  /**
  * Constructor that builds a term rooted by Cst_Label
  * @return a term rooted by Cst_Label
  */

  public static Cst_Label make(String _name) {
    // The hash must be set before build, which reads it from the prototype; a null name throws
    // NullPointerException at intern().
    gomProto.initHashCode( _name);
    return (Cst_Label) factory.build(gomProto);

  }

  private void init(String _name, int hashCode) {
    // Interning turns equal names into the same String object, which equivalent relies on when it
    // compares with ==.
    this._name = _name.intern();

    this.hashCode = hashCode;
  }
  private void initHashCode(String _name) {
    this._name = _name.intern();

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_Label";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Cst_Label clone = new Cst_Label();
    clone.init(_name,hashCode);
    return clone;
  }

  /**
   * Writes the name in double quotes, escaping newline, tab, carriage return, backslash and quote;
   * a name a"b prints as Cst_Label("a\"b").
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_Label(");
    buffer.append('"');
    for (int i = 0; i < _name.length(); i++) {
      char c = _name.charAt(i);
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
   * Orders by symbol name, then by String.compareTo on the names; equal names on distinct objects
   * throw.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Label tco = (Cst_Label) ao;
      // compare _name
      int _nameCmp = _name.compareTo(tco._name);
      if( _nameCmp != 0) { return _nameCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Hash order comes first, so two labels are ordered by their hashes unless those collide.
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
      Cst_Label tco = (Cst_Label) ao;
      // compare _name
      int _nameCmp = _name.compareTo(tco._name);
      if( _nameCmp != 0) { return _nameCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Label) {
      Cst_Label peer_ = (Cst_Label) peer;
      return _name==peer_._name;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_Label() { return true;}

  @Override
  public String getname() {
     return _name;
  }

  @Override
  public tom.engine.adt.cst.types.CstOption setname(String set_arg) {
     return make(set_arg);
   }

  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[1];
    // The name becomes a quoted zero-arity function symbol, so it is stored as a string and not as
    // a constructor name.
    args[0] = atermFactory.makeAppl(atermFactory.makeAFun(getname(), 0, true));
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * After atConv, only an unquoted application named Cst_Label is accepted, and its first argument
   * is read back as the name; any other term gives null.
   */
  public static tom.engine.adt.cst.types.CstOption fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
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
      // Each call wraps the name in a new VisitableBuiltin.
      case 0: return new VisitableBuiltin<String>(_name);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a VisitableBuiltin holding a String; otherwise a ClassCastException is thrown.
      case 0: return Cst_Label.make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a non-builtin child both throw IndexOutOfBoundsException, and both are
    // checked before any cast.
    if (children.length == this.getChildCount() && children[0] instanceof VisitableBuiltin) {
      return Cst_Label.make((String) ((VisitableBuiltin) children[0]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = new VisitableBuiltin<String>(_name);
    return children;
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1332902656;
    c = getArity();
    // The name's string hash is folded into a before mixing, so the result depends on the name as
    // well as on the fixed seeds and the arity.
    a += (shared.HashFunctions.stringHashFunction(_name, 0));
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
   * Given an enumeration of strings, returns the enumeration of labels obtained by applying make
   * to each string.
   */
  public static F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstOption>> funMake() {
    return new F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstOption>>() {
      public Enumeration<tom.engine.adt.cst.types.CstOption> apply(final Enumeration<String> t1) {
        return Enumeration.apply(
  Enumeration.singleton(new F<String,tom.engine.adt.cst.types.CstOption>() {
    public tom.engine.adt.cst.types.CstOption apply(final String t1) {
      return Cst_Label.make(t1);
    }
  })
,t1).pay();
      }
    };
  }

}
