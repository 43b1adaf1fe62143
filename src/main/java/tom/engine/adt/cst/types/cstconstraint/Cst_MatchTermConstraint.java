/*
 * Represents an immutable three-child constraint term holding a pattern, a subject and a type,
 * built only through make. make fills a reused static prototype, caches its hash and hands it to
 * the inherited shared-object factory. Children are read with getters or positional Visitable
 * accessors, and every setter builds a new term through make instead of changing this one.
 * Conversion runs both ways with ATerm: toATerm emits an unquoted three-argument application and
 * fromTerm parses one back. funMake lifts make so that it combines enumerations of the three child
 * sorts.
 */
package tom.engine.adt.cst.types.cstconstraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_MatchTermConstraint extends tom.engine.adt.cst.types.CstConstraint implements tom.library.sl.Visitable
{
  /**
   * Static copy of the constructor name, which fromTerm matches against an incoming application's
   * name.
   */
  private static String symbolName = "Cst_MatchTermConstraint";

  private Cst_MatchTermConstraint() {}
  /**
   * Cached by initHashCode or copied by duplicate; hashCode() returns it without recomputing.
   */
  private int hashCode;
  /**
   * Scratch instance overwritten on each make call; it is passed to the factory for lookup rather
   * than returned to the caller directly.
   */
  private static Cst_MatchTermConstraint gomProto = new Cst_MatchTermConstraint();
  private tom.engine.adt.cst.types.CstPattern _pattern;
  private tom.engine.adt.cst.types.CstBQTerm _subject;
  private tom.engine.adt.cst.types.CstType _type;

  /**
  * Constructor that builds a term rooted by Cst_MatchTermConstraint
  * @return a term rooted by Cst_MatchTermConstraint
  */

  public static Cst_MatchTermConstraint make(tom.engine.adt.cst.types.CstPattern _pattern, tom.engine.adt.cst.types.CstBQTerm _subject, tom.engine.adt.cst.types.CstType _type) {
    // Fields and hash must be set before build, because the factory's lookup goes through
    // hashCode() and equivalent(), which read them.
    gomProto.initHashCode( _pattern, _subject, _type);
    return (Cst_MatchTermConstraint) factory.build(gomProto);

  }

  /**
   * Used only by duplicate: takes the hash as given instead of recomputing it from the children.
   */
  private void init(tom.engine.adt.cst.types.CstPattern _pattern, tom.engine.adt.cst.types.CstBQTerm _subject, tom.engine.adt.cst.types.CstType _type, int hashCode) {
    this._pattern = _pattern;
    this._subject = _subject;
    this._type = _type;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstPattern _pattern, tom.engine.adt.cst.types.CstBQTerm _subject, tom.engine.adt.cst.types.CstType _type) {
    this._pattern = _pattern;
    this._subject = _subject;
    this._type = _type;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_MatchTermConstraint";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Produces a fresh instance with the same children and cached hash, so the copy is a separate
   * object from the reused prototype it may be taken from.
   */
  public SharedObject duplicate() {
    Cst_MatchTermConstraint clone = new Cst_MatchTermConstraint();
    clone.init(_pattern, _subject, _type,hashCode);
    return clone;
  }

  /**
   * Writes the constructor name and then each child's own text, e.g.
   * Cst_MatchTermConstraint(p,s,t), where p, s and t are the children's renderings.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_MatchTermConstraint(");
    _pattern.toStringBuilder(buffer);
    buffer.append(",");
    _subject.toStringBuilder(buffer);
    buffer.append(",");
    _type.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Orders by constructor name first, then lexicographically by pattern, subject and type; the
   * first child that differs decides.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      // Equal symbol names are taken to mean the same constructor, which is what makes this cast
      // hold.
      Cst_MatchTermConstraint tco = (Cst_MatchTermConstraint) ao;
      // compare _pattern
      int _patternCmp = _pattern.compareToLPO(tco._pattern);
      if( _patternCmp != 0) { return _patternCmp; }
      // compare _subject
      int _subjectCmp = _subject.compareToLPO(tco._subject);
      if( _subjectCmp != 0) { return _subjectCmp; }
      // compare _type
      int _typeCmp = _type.compareToLPO(tco._type);
      if( _typeCmp != 0) { return _typeCmp; }
      // Reached only when a distinct object has all three children comparing equal.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes are compared first as a cheap split, so this order follows hash values rather
    // than term structure.
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_MatchTermConstraint tco = (Cst_MatchTermConstraint) ao;
      // compare _pattern
      int _patternCmp = _pattern.compareTo(tco._pattern);
      if( _patternCmp != 0) { return _patternCmp; }
      // compare _subject
      int _subjectCmp = _subject.compareTo(tco._subject);
      if( _subjectCmp != 0) { return _subjectCmp; }
      // compare _type
      int _typeCmp = _type.compareTo(tco._type);
      if( _typeCmp != 0) { return _typeCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Children are compared by reference, so two terms count as equivalent only when they hold the
   * very same child objects.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_MatchTermConstraint) {
      Cst_MatchTermConstraint peer_ = (Cst_MatchTermConstraint) peer;
      return _pattern==peer_._pattern
      && _subject==peer_._subject
      && _type==peer_._type;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_MatchTermConstraint() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstPattern getpattern() {
     return _pattern;
  }

  /**
   * Returns a new constraint from make with the pattern replaced; this object keeps its old
   * pattern, and the same holds for the other setters.
   */
  @Override
  public tom.engine.adt.cst.types.CstConstraint setpattern(tom.engine.adt.cst.types.CstPattern set_arg) {
     return make(set_arg, _subject, _type);
   }
  @Override
  public tom.engine.adt.cst.types.CstBQTerm getsubject() {
     return _subject;
  }

  @Override
  public tom.engine.adt.cst.types.CstConstraint setsubject(tom.engine.adt.cst.types.CstBQTerm set_arg) {
     return make(_pattern, set_arg, _type);
   }
  @Override
  public tom.engine.adt.cst.types.CstType gettype() {
     return _type;
  }

  @Override
  public tom.engine.adt.cst.types.CstConstraint settype(tom.engine.adt.cst.types.CstType set_arg) {
     return make(_pattern, _subject, set_arg);
   }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence; the application is built here only
    // when the superclass yields null.
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[3];
    args[0] = getpattern().toATerm();
    args[1] = getsubject().toATerm();
    args[2] = gettype().toATerm();
    // Arity 3 and false for the quoted flag give an unquoted function symbol, which is the form
    // fromTerm requires on the way back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstConstraint fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    // The converter runs before any check, so the name and quoted tests apply to its output rather
    // than to the raw input.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with the same name, or any other name, falls through to null; a match
      // parses arguments 0, 1 and 2 with the pattern, subject and type parsers.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstPattern.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstBQTerm.fromTerm(appl.getArgument(1),atConv),tom.engine.adt.cst.types.CstType.fromTerm(appl.getArgument(2),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 3;
  }
  /**
   * Index 0 is the pattern, 1 the subject and 2 the type; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _pattern;
      case 1: return _subject;
      case 2: return _type;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a new term with one child swapped; the cast throws ClassCastException if v is not of
   * that position's sort.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_MatchTermConstraint.make((tom.engine.adt.cst.types.CstPattern) v, _subject, _type);
      case 1: return Cst_MatchTermConstraint.make(_pattern, (tom.engine.adt.cst.types.CstBQTerm) v, _type);
      case 2: return Cst_MatchTermConstraint.make(_pattern, _subject, (tom.engine.adt.cst.types.CstType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a child of the wrong sort both surface as IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstPattern && children[1] instanceof tom.engine.adt.cst.types.CstBQTerm && children[2] instanceof tom.engine.adt.cst.types.CstType) {
      return Cst_MatchTermConstraint.make((tom.engine.adt.cst.types.CstPattern) children[0], (tom.engine.adt.cst.types.CstBQTerm) children[1], (tom.engine.adt.cst.types.CstType) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _pattern;
    children[1] = _subject;
    children[2] = _type;
    return children;
  }
  /**
   * Depends only on the children's hash codes and the arity, so terms whose children hash alike
   * hash alike.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1403715584;
    c = getArity();
    // Child hashes are shifted by 16, 8 and 0 before being added to the seed, so equal hashes in
    // different positions add different amounts. For child hashes 1, 1, 1 the seed grows by 65536
    // + 256 + 1 = 65793; int overflow wraps silently.
    a += (_pattern.hashCode() << 16);
    a += (_subject.hashCode() << 8);
    a += (_type.hashCode());
    // Nine rounds of subtract, subtract and xor-shift spread each input bit over a, b and c, and c
    // is returned.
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
   * Curried over the three child enumerations in constructor order, yielding an enumeration of
   * constraints.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstPattern>,F<Enumeration<tom.engine.adt.cst.types.CstBQTerm>,F<Enumeration<tom.engine.adt.cst.types.CstType>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstPattern>,F<Enumeration<tom.engine.adt.cst.types.CstBQTerm>,F<Enumeration<tom.engine.adt.cst.types.CstType>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstBQTerm>,F<Enumeration<tom.engine.adt.cst.types.CstType>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>> apply(final Enumeration<tom.engine.adt.cst.types.CstPattern> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstBQTerm>,F<Enumeration<tom.engine.adt.cst.types.CstType>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>>() {
          public F<Enumeration<tom.engine.adt.cst.types.CstType>,Enumeration<tom.engine.adt.cst.types.CstConstraint>> apply(final Enumeration<tom.engine.adt.cst.types.CstBQTerm> t2) {
            return new F<Enumeration<tom.engine.adt.cst.types.CstType>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>() {
              public Enumeration<tom.engine.adt.cst.types.CstConstraint> apply(final Enumeration<tom.engine.adt.cst.types.CstType> t3) {
                // The curried make is lifted with singleton and applied to the pattern, subject
                // and type enumerations in turn, and the outer result then goes through pay().
                return Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstPattern,F<tom.engine.adt.cst.types.CstBQTerm,F<tom.engine.adt.cst.types.CstType,tom.engine.adt.cst.types.CstConstraint>>>() {
    public F<tom.engine.adt.cst.types.CstBQTerm,F<tom.engine.adt.cst.types.CstType,tom.engine.adt.cst.types.CstConstraint>> apply(final tom.engine.adt.cst.types.CstPattern t1) {
      return new F<tom.engine.adt.cst.types.CstBQTerm,F<tom.engine.adt.cst.types.CstType,tom.engine.adt.cst.types.CstConstraint>>() {
        public F<tom.engine.adt.cst.types.CstType,tom.engine.adt.cst.types.CstConstraint> apply(final tom.engine.adt.cst.types.CstBQTerm t2) {
          return new F<tom.engine.adt.cst.types.CstType,tom.engine.adt.cst.types.CstConstraint>() {
            public tom.engine.adt.cst.types.CstConstraint apply(final tom.engine.adt.cst.types.CstType t3) {
              return Cst_MatchTermConstraint.make(t1,t2,t3);
            }
          };
        }
      };
    }
  })
,t1)
,t2)
,t3).pay();
              }
            };
          }
        };
      }
    };
  }

}
