/*
 * Represents an immutable pair of a slot name and a sub-pattern as a shared term. make fills the
 * single static prototype with the fields and their hash, then hands it to the factory. duplicate
 * builds a standalone copy from a prototype's fields and cached hash. Setters, setChildAt and
 * setChildren never mutate; each calls make for a new term. The term converts to and from ATerm
 * form, exposes its two children to strategy visitors, and can be enumerated from enumerations of
 * its parts.
 */
package tom.engine.adt.cst.types.cstpairpattern;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

@SuppressWarnings("all")
public final class Cst_PairPattern extends tom.engine.adt.cst.types.CstPairPattern implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_PairPattern";

  private Cst_PairPattern() {}
  private int hashCode;
  /**
   * Reusable prototype: each make call overwrites its fields and hash before passing it to
   * factory.build.
   */
  private static Cst_PairPattern gomProto = new Cst_PairPattern();
  private String _slotName;
  private tom.engine.adt.cst.types.CstPattern _pattern;

  /**
  * Constructor that builds a term rooted by Cst_PairPattern
  * @return a term rooted by Cst_PairPattern
  */

  public static Cst_PairPattern make(String _slotName, tom.engine.adt.cst.types.CstPattern _pattern) {
    gomProto.initHashCode( _slotName, _pattern);
    return (Cst_PairPattern) factory.build(gomProto);

  }

  /**
   * Reuses an already computed hash, so a copy made by duplicate hashes identically without
   * recomputing.
   */
  private void init(String _slotName, tom.engine.adt.cst.types.CstPattern _pattern, int hashCode) {
    // Interning is needed because equivalent compares slot names with ==, so equal names held in
    // different String objects would otherwise not match.
    this._slotName = _slotName.intern();
    this._pattern = _pattern;

    this.hashCode = hashCode;
  }
  /**
   * Fields must be stored before the hash is computed, because hashFunction reads _slotName and
   * _pattern.
   */
  private void initHashCode(String _slotName, tom.engine.adt.cst.types.CstPattern _pattern) {
    this._slotName = _slotName.intern();
    this._pattern = _pattern;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_PairPattern";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Returns a fresh object with the same fields and cached hash, so it stays independent of
   * gomProto, which the next make overwrites.
   */
  public SharedObject duplicate() {
    Cst_PairPattern clone = new Cst_PairPattern();
    clone.init(_slotName, _pattern,hashCode);
    return clone;
  }

  /**
   * The slot name is printed quoted and escaped: slot a"b with pattern P prints
   * Cst_PairPattern("a\"b",P).
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_PairPattern(");
    buffer.append('"');
    for (int i = 0; i < _slotName.length(); i++) {
      char c = _slotName.charAt(i);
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
    _pattern.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Orders by symbol name, then slot name in String order, then the pattern's own compareToLPO.
   * The cast is reached only when the symbol names match. Two distinct objects whose fields
   * compare equal make it throw instead of returning 0.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_PairPattern tco = (Cst_PairPattern) ao;
      // compare _slotName
      int _slotNameCmp = _slotName.compareTo(tco._slotName);
      if( _slotNameCmp != 0) { return _slotNameCmp; }
      // compare _pattern
      int _patternCmp = _pattern.compareToLPO(tco._pattern);
      if( _patternCmp != 0) { return _patternCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Orders first by cached hash, so the result is not alphabetical: a term with hash 3 sorts
   * before one with hash 7 whatever its names. Only equal hashes fall through to the
   * field-by-field comparison, which uses compareTo on the pattern.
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
      Cst_PairPattern tco = (Cst_PairPattern) ao;
      // compare _slotName
      int _slotNameCmp = _slotName.compareTo(tco._slotName);
      if( _slotNameCmp != 0) { return _slotNameCmp; }
      // compare _pattern
      int _patternCmp = _pattern.compareTo(tco._pattern);
      if( _patternCmp != 0) { return _patternCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Compares fields by reference: the slot names are interned and the sub-patterns are compared by
   * identity.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_PairPattern) {
      Cst_PairPattern peer_ = (Cst_PairPattern) peer;
      return _slotName==peer_._slotName
      && _pattern==peer_._pattern;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_PairPattern() { return true;}

  @Override
  public String getslotName() {
     return _slotName;
  }

  @Override
  public tom.engine.adt.cst.types.CstPairPattern setslotName(String set_arg) {
     return make(set_arg, _pattern);
   }
  @Override
  public tom.engine.adt.cst.types.CstPattern getpattern() {
     return _pattern;
  }

  @Override
  public tom.engine.adt.cst.types.CstPairPattern setpattern(tom.engine.adt.cst.types.CstPattern set_arg) {
     return make(_slotName, set_arg);
   }

  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is. Otherwise the slot name becomes a
    // quoted zero-arity constant, and the pattern is converted recursively under an unquoted
    // symbol of arity 2.
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = atermFactory.makeAppl(atermFactory.makeAFun(getslotName(), 0, true));
    args[1] = getpattern().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstPairPattern fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the unquoted constructor name, which is the form toATerm produces. Any other
      // term, including a quoted one with the same name, yields null rather than an exception.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstPattern.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_slotName);
      case 1: return _pattern;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // For child 0 the visitor must return a VisitableBuiltin holding a String, or a
      // ClassCastException is thrown.
      case 0: return Cst_PairPattern.make((String) ((VisitableBuiltin) v).getBuiltin(), _pattern);
      case 1: return Cst_PairPattern.make(_slotName, (tom.engine.adt.cst.types.CstPattern) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // Any array that does not hold exactly two children of the expected kinds throws
    // IndexOutOfBoundsException, even when the length is right.
    if (children.length == this.getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof tom.engine.adt.cst.types.CstPattern) {
      return Cst_PairPattern.make((String) ((VisitableBuiltin) children[0]).getBuiltin(), (tom.engine.adt.cst.types.CstPattern) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = new VisitableBuiltin<String>(_slotName);
    children[1] = _pattern;
    return children;
  }
  /**
   * Mixes three 32-bit words. a starts from a fixed constant plus the slot name's string hash
   * shifted left by 8 plus the pattern's hash; b starts from a fixed constant; c starts from the
   * arity 2. Nine subtract, xor and shift rounds spread the input bits into c, which is returned,
   * and int overflow wraps silently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 129654272;
    c = getArity();
    a += (shared.HashFunctions.stringHashFunction(_slotName, 1) << 8);
    a += (_pattern.hashCode());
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
   * Curried: given an enumeration of slot names and then one of patterns, it yields an enumeration
   * of every make(name, pattern) combination. A singleton enumeration of the curried constructor
   * is applied to t1 and then t2, and the combined result passes through pay().
   */
  public static F<Enumeration<String>,F<Enumeration<tom.engine.adt.cst.types.CstPattern>,Enumeration<tom.engine.adt.cst.types.CstPairPattern>>> funMake() {
    return new F<Enumeration<String>,F<Enumeration<tom.engine.adt.cst.types.CstPattern>,Enumeration<tom.engine.adt.cst.types.CstPairPattern>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstPattern>,Enumeration<tom.engine.adt.cst.types.CstPairPattern>> apply(final Enumeration<String> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstPattern>,Enumeration<tom.engine.adt.cst.types.CstPairPattern>>() {
          public Enumeration<tom.engine.adt.cst.types.CstPairPattern> apply(final Enumeration<tom.engine.adt.cst.types.CstPattern> t2) {
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<String,F<tom.engine.adt.cst.types.CstPattern,tom.engine.adt.cst.types.CstPairPattern>>() {
    public F<tom.engine.adt.cst.types.CstPattern,tom.engine.adt.cst.types.CstPairPattern> apply(final String t1) {
      return new F<tom.engine.adt.cst.types.CstPattern,tom.engine.adt.cst.types.CstPairPattern>() {
        public tom.engine.adt.cst.types.CstPairPattern apply(final tom.engine.adt.cst.types.CstPattern t2) {
          return Cst_PairPattern.make(t1,t2);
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
