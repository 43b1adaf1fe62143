package tom.engine.adt.cst.types.cstconstraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared constraint with two children. Build instances only through make, so
 * that equal terms are one object.
 */
public final class Cst_NumLessThan extends CstConstraint implements Visitable  {
  private static String symbolName = "Cst_NumLessThan";

  private Cst_NumLessThan() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call. It is filled in and offered to the factory, and is
   * never handed out itself.
   */
  private static Cst_NumLessThan gomProto = new Cst_NumLessThan();
  private CstTerm _lefthand;
  private CstTerm _righthand;

  /**
   * Constructor that builds a term rooted by Cst_NumLessThan
   *
   * @return a term rooted by Cst_NumLessThan
   */
  public static Cst_NumLessThan make(CstTerm _lefthand, CstTerm _righthand) {
    // The children must be stored before hashing, because hashFunction reads them from the
    // prototype.
    gomProto.initHashCode( _lefthand, _righthand);
    // The shared-object factory returns the existing equivalent term, or stores a duplicate of the
    // prototype when there is none.
    return (Cst_NumLessThan) factory.build(gomProto);
  }

  /**
   * Initializes a freshly allocated term.
   */
  private void init( CstTerm _lefthand,  CstTerm _righthand, int hashCode) {
    this._lefthand = _lefthand;
    this._righthand = _righthand;
    this.hashCode = hashCode;
  }

  /**
   * Initializes the hashcode of the object to create.
   */
  private void initHashCode( CstTerm _lefthand,  CstTerm _righthand) {
    this._lefthand = _lefthand;
    this._righthand = _righthand;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cst_NumLessThan";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the stored hash instead of recomputing it. The children are shared, not copied.
   */
  public SharedObject duplicate() {
    Cst_NumLessThan clone = new Cst_NumLessThan();
    clone.init(_lefthand, _righthand, hashCode);
    return clone;
  }

  /**
   * Writes the term in an already allocated StringBuilder.
   * @param buffer the buffer which is already allocated.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_NumLessThan(");
     _lefthand.toStringBuilder(buffer);
    buffer.append(",");
     _righthand.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then lefthand, then righthand, and ignores hash codes.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      } else {
        Cst_NumLessThan tco = (Cst_NumLessThan) ao;
        int _lefthandCmp =  _lefthand.compareToLPO(tco._lefthand);
        if (_lefthandCmp != 0) {
          return _lefthandCmp;
        }
        int _righthandCmp =  _righthand.compareToLPO(tco._righthand);
        if (_righthandCmp != 0) {
          return _righthandCmp;
        }
        // Reached only when both children compare equal. Under maximal sharing that means the same
        // object, which the identity check already caught.
        throw new RuntimeException("Unable to compare");
      }
    }
  }

  /**
   * Orders by hash code first, so the order is not alphabetical. Symbol name and then the children
   * break ties.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    } else {
      if (this.hashCode() != ao.hashCode()) {
        return this.hashCode() < ao.hashCode() ? -1 : 1;
      } else {
        int symbCmp = symbolName().compareTo(ao.symbolName());
        if (symbCmp != 0) {
          return symbCmp;
        } else {
          Cst_NumLessThan tco = (Cst_NumLessThan) ao;
          int _lefthandCmp =  _lefthand.compareTo(tco._lefthand);
          if (_lefthandCmp != 0) {
            return _lefthandCmp;
          }
          int _righthandCmp =  _righthand.compareTo(tco._righthand);
          if (_righthandCmp != 0) {
            return _righthandCmp;
          }
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }
    
  public final int hashCode() {
    return hashCode;
  }
    
  /**
   * Comparing the children by reference is enough because they are maximally shared too. The
   * factory relies on this to find an existing term.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_NumLessThan) {
      Cst_NumLessThan peer = (Cst_NumLessThan) obj;
      return  _lefthand == peer._lefthand && _righthand == peer._righthand;
    } else {
      return false;
    }
  }

  public boolean isCst_NumLessThan() {
    return true;
  }

  public  CstTerm getlefthand() {
    return _lefthand;
  }

  /**
   * Returns a new term and leaves this one unchanged, as setrighthand does.
   */
  public  CstConstraint setlefthand( CstTerm set_arg) {
     return make(set_arg, _righthand);
  }

  public  CstTerm getrighthand() {
    return _righthand;
  }

  public  CstConstraint setrighthand( CstTerm set_arg) {
     return make(_lefthand, set_arg);
  }

  /**
   * Returns an ATerm representation of this term.
   *
   * @return the ATerm representation
   */
  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the generic encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Unquoted function symbol of arity 2, which is the form fromTerm accepts.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
      new ATerm[]{ getlefthand().toATerm(),  getrighthand().toATerm() });
  }
    
  /**
   * Builds a term from an ATerm
   *
   * @param trm the ATerm used to build the term
   * @param atConv a ATermConverter
   * @return the built term
   */
  public static CstConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching, so the symbol check sees its output.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named Cst_NumLessThan matches. Any other input yields null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return make( CstTerm.fromTerm(appl.getArgument(0), atConv), CstTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  /**
   * Returns the number of subterm
   */
  public int getChildCount() {
    return 2;
  }

  /**
   * Returns the ith subterm.
   *
   * @param index the index of the subterm to return
   * @return the ith subterm
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _lefthand;
      case 1: return _righthand;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Changes a child of this term
   * @param index index of the child to be modified
   * @param v the new subterm
   * @return the new term rooted by Cst_NumLessThan
   * @throws IndexOutOfBoundsException if the index is not correct
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // A child of the wrong type fails this cast with ClassCastException, unlike in setChildren.
      case 0: return make((CstTerm) v, _righthand);
      case 1: return make(_lefthand, (CstTerm) v);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Changes the subterms of this term
   * @param array containing the new subterms
   * @return the new term rooted by Cst_NumLessThan
   * @throws IndexOutOfBoundsException if the array size is not correct
   */
  public Visitable setChildren(Visitable[] array) {
    if (array.length != getChildCount()) { throw new IndexOutOfBoundsException(); }
    // A child of the wrong type is reported as IndexOutOfBoundsException.
    if (!(array[0] instanceof CstTerm) || !(array[1] instanceof CstTerm) ) {
      throw new IndexOutOfBoundsException();
    }
    return make(( CstTerm) array[0], ( CstTerm) array[1]);
  }

  /**
   * Returns an array of all subterms of this term
   *
   * @return array containing all subterms of this term
   */
  public Visitable[] getChildren() {
    // A fresh array is returned on each call, so writing into it does not change the term.
    Visitable[] array = new Visitable[2];
    array[0] = _lefthand; array[1] = _righthand;
    return array;
  }

  protected int hashFunction() {
    int a, b, c;
    // b differs per constructor, so the same two children hash differently under another symbol.
    a = 0x9e3779b9;
    b = 0xAD217400;
    c = getArity();
    // The left hash is shifted 8 bits and the right is not, so swapping the children changes the
    // hash. For example, child hashes 1 and 1 add 256 and 1 to a.
    a += _lefthand.hashCode() << 8;
    a += _righthand.hashCode() << 0;
    // Fixed mixing rounds spread every input bit into c. Int overflow wraps as Java defines.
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

  public static F<Enumeration<CstTerm>, F<Enumeration<CstTerm>, Enumeration<CstConstraint>>> funMake() {
    return new F<Enumeration<CstTerm>, F<Enumeration<CstTerm>, Enumeration<CstConstraint>>>() {
      public F<Enumeration<CstTerm>, Enumeration<CstConstraint>> apply(final Enumeration<CstTerm> t1) {
        return new F<Enumeration<CstTerm>, Enumeration<CstConstraint>>() {
          public Enumeration<CstConstraint> apply(final Enumeration<CstTerm> t2) {
            // The inner t1 and t2 are single terms that shadow the enumerations of the same names.
            // The constructor is applied to each pair drawn from t1 then t2, and pay() is applied
            // once to the whole result.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstTerm, F<CstTerm, CstConstraint>>() {
              public F<CstTerm, CstConstraint> apply(final CstTerm t1) {
                return new F<CstTerm, CstConstraint>() {
                  public CstConstraint apply(final CstTerm t2) {
                    return Cst_NumLessThan.make(t1, t2);
                  }
                };
              }
            }), t1), t2).pay();
          }
        };
      }
    };
  }
}
