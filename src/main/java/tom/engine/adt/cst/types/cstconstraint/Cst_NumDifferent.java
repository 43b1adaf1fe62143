/*
 * Represents an immutable two-child constraint holding a left and a right term, created only
 * through make. make fills a static prototype, caches its hash and passes it to the inherited
 * shared-object factory. Setters and setChildAt return new terms built by make. ATerm conversion
 * goes through toATerm and fromTerm, and funMake combines two enumerations of terms into an
 * enumeration of constraints.
 */
package tom.engine.adt.cst.types.cstconstraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_NumDifferent extends tom.engine.adt.cst.types.CstConstraint implements tom.library.sl.Visitable
{
  /**
   * Name that fromTerm compares with an application's name before parsing its arguments.
   */
  private static String symbolName = "Cst_NumDifferent";

  private Cst_NumDifferent() {}
  /**
   * Set either from hashFunction or by copying in duplicate; never recomputed afterwards.
   */
  private int hashCode;
  /**
   * Reused on every make call, so its fields reflect only the most recent arguments.
   */
  private static Cst_NumDifferent gomProto = new Cst_NumDifferent();
  private tom.engine.adt.cst.types.CstTerm _lefthand;
  private tom.engine.adt.cst.types.CstTerm _righthand;

  /**
  * Constructor that builds a term rooted by Cst_NumDifferent
  * @return a term rooted by Cst_NumDifferent
  */

  public static Cst_NumDifferent make(tom.engine.adt.cst.types.CstTerm _lefthand, tom.engine.adt.cst.types.CstTerm _righthand) {
    // Children and hash are filled in first, since the factory looks terms up through hashCode()
    // and equivalent().
    gomProto.initHashCode( _lefthand, _righthand);
    return (Cst_NumDifferent) factory.build(gomProto);

  }

  /**
   * Copies a hash that is already known, which saves recomputing it for a duplicate.
   */
  private void init(tom.engine.adt.cst.types.CstTerm _lefthand, tom.engine.adt.cst.types.CstTerm _righthand, int hashCode) {
    this._lefthand = _lefthand;
    this._righthand = _righthand;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstTerm _lefthand, tom.engine.adt.cst.types.CstTerm _righthand) {
    this._lefthand = _lefthand;
    this._righthand = _righthand;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_NumDifferent";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Returns a distinct object carrying the same two children and cached hash as this one.
   */
  public SharedObject duplicate() {
    Cst_NumDifferent clone = new Cst_NumDifferent();
    clone.init(_lefthand, _righthand,hashCode);
    return clone;
  }

  /**
   * Renders as Cst_NumDifferent(l,r), with l and r written by the children themselves.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_NumDifferent(");
    _lefthand.toStringBuilder(buffer);
    buffer.append(",");
    _righthand.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Constructor name decides first; on a tie the left term is compared, and the right term only if
   * the left ties.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_NumDifferent tco = (Cst_NumDifferent) ao;
      // compare _lefthand
      int _lefthandCmp = _lefthand.compareToLPO(tco._lefthand);
      if( _lefthandCmp != 0) { return _lefthandCmp; }
      // compare _righthand
      int _righthandCmp = _righthand.compareToLPO(tco._righthand);
      if( _righthandCmp != 0) { return _righthandCmp; }
      // Only a different object whose two children both compare equal gets here.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Unequal hashes settle the order immediately, e.g. hash 5 against hash 9 gives -1 without
    // looking at the children.
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_NumDifferent tco = (Cst_NumDifferent) ao;
      // compare _lefthand
      int _lefthandCmp = _lefthand.compareTo(tco._lefthand);
      if( _lefthandCmp != 0) { return _lefthandCmp; }
      // compare _righthand
      int _righthandCmp = _righthand.compareTo(tco._righthand);
      if( _righthandCmp != 0) { return _righthandCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Reference equality on both children: structurally equal but separately allocated children make
   * this false.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_NumDifferent) {
      Cst_NumDifferent peer_ = (Cst_NumDifferent) peer;
      return _lefthand==peer_._lefthand
      && _righthand==peer_._righthand;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_NumDifferent() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstTerm getlefthand() {
     return _lefthand;
  }

  /**
   * Builds a fresh constraint through make with only the left term changed; setrighthand does the
   * same for the right term.
   */
  @Override
  public tom.engine.adt.cst.types.CstConstraint setlefthand(tom.engine.adt.cst.types.CstTerm set_arg) {
     return make(set_arg, _righthand);
   }
  @Override
  public tom.engine.adt.cst.types.CstTerm getrighthand() {
     return _righthand;
  }

  @Override
  public tom.engine.adt.cst.types.CstConstraint setrighthand(tom.engine.adt.cst.types.CstTerm set_arg) {
     return make(_lefthand, set_arg);
   }

  public ATerm toATerm() {
    // The superclass result wins whenever it is non-null.
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = getlefthand().toATerm();
    args[1] = getrighthand().toATerm();
    // Arity 2 with an unquoted symbol matches what fromTerm accepts when reading it back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstConstraint fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    // Tests on name and quoting see the converted term, not the original argument.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted symbol named Cst_NumDifferent is parsed; both arguments go through the
      // term parser, and every other input returns null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstTerm.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstTerm.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 2;
  }
  /**
   * Position 0 holds the left term and 1 the right; other indexes throw IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _lefthand;
      case 1: return _righthand;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Leaves this object untouched and returns a new term; a v of the wrong sort fails at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_NumDifferent.make((tom.engine.adt.cst.types.CstTerm) v, _righthand);
      case 1: return Cst_NumDifferent.make(_lefthand, (tom.engine.adt.cst.types.CstTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // Requires exactly two children, both terms; anything else throws IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstTerm && children[1] instanceof tom.engine.adt.cst.types.CstTerm) {
      return Cst_NumDifferent.make((tom.engine.adt.cst.types.CstTerm) children[0], (tom.engine.adt.cst.types.CstTerm) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _lefthand;
    children[1] = _righthand;
    return children;
  }
  /**
   * Output is fixed by the two child hashes and the arity, so terms with equally hashing children
   * collide on purpose.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 466904064;
    c = getArity();
    // The left hash is shifted by 8 so that swapping the sides usually changes the sum: left 2 and
    // right 1 add 513, while left 1 and right 2 add 258.
    a += (_lefthand.hashCode() << 8);
    a += (_righthand.hashCode());
    // Mixing rounds of subtract and xor-shift on a, b and c follow, and the final c is the hash.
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
   * Takes the left and right term enumerations one at a time and yields an enumeration of
   * constraints.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstTerm>,F<Enumeration<tom.engine.adt.cst.types.CstTerm>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstTerm>,F<Enumeration<tom.engine.adt.cst.types.CstTerm>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstTerm>,Enumeration<tom.engine.adt.cst.types.CstConstraint>> apply(final Enumeration<tom.engine.adt.cst.types.CstTerm> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstTerm>,Enumeration<tom.engine.adt.cst.types.CstConstraint>>() {
          public Enumeration<tom.engine.adt.cst.types.CstConstraint> apply(final Enumeration<tom.engine.adt.cst.types.CstTerm> t2) {
            // Applies the singleton-wrapped curried make to the left enumeration, then to the
            // right one, and finishes with pay().
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstTerm,F<tom.engine.adt.cst.types.CstTerm,tom.engine.adt.cst.types.CstConstraint>>() {
    public F<tom.engine.adt.cst.types.CstTerm,tom.engine.adt.cst.types.CstConstraint> apply(final tom.engine.adt.cst.types.CstTerm t1) {
      return new F<tom.engine.adt.cst.types.CstTerm,tom.engine.adt.cst.types.CstConstraint>() {
        public tom.engine.adt.cst.types.CstConstraint apply(final tom.engine.adt.cst.types.CstTerm t2) {
          return Cst_NumDifferent.make(t1,t2);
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
