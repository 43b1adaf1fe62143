/*
 * Holds an immutable two-slot term: an interned name string and a theory subterm. make writes both
 * into the static prototype gomProto with a hash over both, and the shared factory either returns
 * an equal existing term or keeps a copy made by duplicate. Setters, setChildAt and setChildren
 * never mutate; they rebuild through make and keep the untouched slot. Printing, comparison, ATerm
 * conversion and the enumeration constructor all handle the name first and the theory second, and
 * they recurse into the theory's own methods.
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
public final class Cst_Symbol extends tom.engine.adt.cst.types.CstSymbol implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_Symbol";

  private Cst_Symbol() {}
  private int hashCode;
  /**
   * Single prototype overwritten by every make; its contents are valid only during that call.
   */
  private static Cst_Symbol gomProto = new Cst_Symbol();
  private String _name;
  private tom.engine.adt.cst.types.CstTheory _theory;

  /**
  * Constructor that builds a term rooted by Cst_Symbol
  * @return a term rooted by Cst_Symbol
  */

  public static Cst_Symbol make(String _name, tom.engine.adt.cst.types.CstTheory _theory) {
    // Both slots and the hash must be in place before build; a null name throws at intern and a
    // null theory throws at _theory.hashCode() in hashFunction.
    gomProto.initHashCode( _name, _theory);
    return (Cst_Symbol) factory.build(gomProto);

  }

  private void init(String _name, tom.engine.adt.cst.types.CstTheory _theory, int hashCode) {
    // The name is interned so equivalent can test it with ==; the theory is stored as given.
    this._name = _name.intern();
    this._theory = _theory;

    this.hashCode = hashCode;
  }
  private void initHashCode(String _name, tom.engine.adt.cst.types.CstTheory _theory) {
    this._name = _name.intern();
    this._theory = _theory;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_Symbol";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Cst_Symbol clone = new Cst_Symbol();
    // Copies the stored hash along with both slots, so the copy is equivalent to the prototype.
    clone.init(_name, _theory,hashCode);
    return clone;
  }

  /**
   * Prints the name quoted and escaped, then the theory's own text, e.g. Cst_Symbol("f",T) when
   * the theory prints as T.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_Symbol(");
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
    buffer.append(",");
    _theory.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Compares symbol names, then names, then theories through compareToLPO; the hash is never
   * consulted. For names "f" and "g" the result is negative before the theory is looked at. Equal
   * names and theories on distinct objects throw.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Symbol tco = (Cst_Symbol) ao;
      // compare _name
      int _nameCmp = _name.compareTo(tco._name);
      if( _nameCmp != 0) { return _nameCmp; }
      // compare _theory
      int _theoryCmp = _theory.compareToLPO(tco._theory);
      if( _theoryCmp != 0) { return _theoryCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Unlike compareToLPO, this orders by hash first; when the hashes match it falls back to names
    // and then to the theory's compareTo.
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Symbol tco = (Cst_Symbol) ao;
      // compare _name
      int _nameCmp = _name.compareTo(tco._name);
      if( _nameCmp != 0) { return _nameCmp; }
      // compare _theory
      int _theoryCmp = _theory.compareTo(tco._theory);
      if( _theoryCmp != 0) { return _theoryCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Symbol) {
      Cst_Symbol peer_ = (Cst_Symbol) peer;
      // The name is compared by reference, which interning makes correct. The theory is also
      // compared by reference, so two symbols are equivalent only if they hold the same theory
      // object.
      return _name==peer_._name
      && _theory==peer_._theory;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_Symbol() { return true;}

  @Override
  public String getname() {
     return _name;
  }

  @Override
  public tom.engine.adt.cst.types.CstSymbol setname(String set_arg) {
     // Keeps the current theory and rebuilds through make; this term is unchanged.
     return make(set_arg, _theory);
   }
  @Override
  public tom.engine.adt.cst.types.CstTheory gettheory() {
     return _theory;
  }

  @Override
  public tom.engine.adt.cst.types.CstSymbol settheory(tom.engine.adt.cst.types.CstTheory set_arg) {
     // Keeps the current name; the result can be a different shared term while this one stays as
     // it is.
     return make(_name, set_arg);
   }

  public ATerm toATerm() {
    // When the superclass gives null, the name becomes a quoted arity-0 constant and the theory is
    // converted recursively under an unquoted arity-2 symbol.
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = atermFactory.makeAppl(atermFactory.makeAFun(getname(), 0, true));
    args[1] = gettheory().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstSymbol fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The name must be a quoted arity-0 constant, and the theory is parsed by
        // CstTheory.fromTerm with the same converter; a name or quoting mismatch on the head
        // returns null.
        return make(convertATermToString(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstTheory.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_name);
      // The theory is returned as the child itself, while the name is wrapped in a new
      // VisitableBuiltin.
      case 1: return _theory;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 expects a VisitableBuiltin holding a String and index 1 a CstTheory; another type
      // throws ClassCastException.
      case 0: return Cst_Symbol.make((String) ((VisitableBuiltin) v).getBuiltin(), _theory);
      case 1: return Cst_Symbol.make(_name, (tom.engine.adt.cst.types.CstTheory) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // Both child types are checked before casting, so a mismatch of either kind ends in
    // IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof tom.engine.adt.cst.types.CstTheory) {
      return Cst_Symbol.make((String) ((VisitableBuiltin) children[0]).getBuiltin(), (tom.engine.adt.cst.types.CstTheory) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = new VisitableBuiltin<String>(_name);
    children[1] = _theory;
    return children;
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 940097280;
    c = getArity();
    // The name hash is seeded with 1 and shifted left by 8 before the theory's hash is added, so
    // the two slots contribute at different bit positions.
    a += (shared.HashFunctions.stringHashFunction(_name, 1) << 8);
    a += (_theory.hashCode());
    // The fixed mixing rounds then spread the name, theory and arity bits across c; b starts from
    // a constant of this class.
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
   * Curried constructor: the first function takes the name enumeration, and the second takes the
   * theory enumeration and pairs every name with every theory through make.
   */
  public static F<Enumeration<String>,F<Enumeration<tom.engine.adt.cst.types.CstTheory>,Enumeration<tom.engine.adt.cst.types.CstSymbol>>> funMake() {
    return new F<Enumeration<String>,F<Enumeration<tom.engine.adt.cst.types.CstTheory>,Enumeration<tom.engine.adt.cst.types.CstSymbol>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstTheory>,Enumeration<tom.engine.adt.cst.types.CstSymbol>> apply(final Enumeration<String> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstTheory>,Enumeration<tom.engine.adt.cst.types.CstSymbol>>() {
          public Enumeration<tom.engine.adt.cst.types.CstSymbol> apply(final Enumeration<tom.engine.adt.cst.types.CstTheory> t2) {
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<String,F<tom.engine.adt.cst.types.CstTheory,tom.engine.adt.cst.types.CstSymbol>>() {
    public F<tom.engine.adt.cst.types.CstTheory,tom.engine.adt.cst.types.CstSymbol> apply(final String t1) {
      return new F<tom.engine.adt.cst.types.CstTheory,tom.engine.adt.cst.types.CstSymbol>() {
        public tom.engine.adt.cst.types.CstSymbol apply(final tom.engine.adt.cst.types.CstTheory t2) {
          return Cst_Symbol.make(t1,t2);
        }
      };
    }
  })
,t1)
,t2).pay();
          }
        };
      }
    };
  }

}
