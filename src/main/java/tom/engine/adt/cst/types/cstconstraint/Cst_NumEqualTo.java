/*
 * Models a numeric equality constraint between two CstTerm operands as an immutable term. Every
 * instance is produced by make, which loads one static prototype, computes its hash and passes the
 * prototype to the inherited factory; duplicate and equivalent are the SharedObject hooks for
 * copying and matching it. Setters and the Visitable child methods never mutate, they rebuild
 * through make, so strategies get new terms. toATerm and fromTerm convert to and from a
 * two-argument ATerm application named by the symbol name, and funMake lifts make to enumerations.
 */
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

public final class Cst_NumEqualTo extends CstConstraint implements Visitable  {


  private Cst_NumEqualTo() {}
  private int hashCode;
  /**
   * Single mutable prototype reused by every make call; its fields are overwritten on each call,
   * so it must not be held as a term itself.
   */
  private static Cst_NumEqualTo gomProto = new Cst_NumEqualTo();
  private CstTerm _lefthand;
  private CstTerm _righthand;
  

  /**
   * Constructor that builds a term rooted by Cst_NumEqualTo
   */
  public static Cst_NumEqualTo make(CstTerm _lefthand, CstTerm _righthand) {
    
    // use the proto as a model
    gomProto.initHashCode( _lefthand,  _righthand);
    
    // Fields and hash are set on the prototype first, because build receives it with hashCode and
    // equivalent already based on the new children.
    return (Cst_NumEqualTo) factory.build(gomProto);

  }

  

  /**
   * Initializes a term rooted by Cst_NumEqualTo
   */
  private void init( CstTerm _lefthand,  CstTerm _righthand, int hashCode) {
    // Takes a precomputed hash instead of calling hashFunction; duplicate uses it because the
    // children, and so the hash, are unchanged.
    this._lefthand = _lefthand;
    this._righthand = _righthand;
    
    this.hashCode = hashCode;
  }
  private void initHashCode( CstTerm _lefthand,  CstTerm _righthand) {
    this._lefthand = _lefthand;
    this._righthand = _righthand;
    

    // Must follow the two assignments above, since hashFunction reads _lefthand and _righthand.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cst_NumEqualTo";
  }

  /**
   * Static copy of the name for the static fromTerm, which has no instance to call symbolName()
   * on.
   */
  private static String symbolName = "Cst_NumEqualTo";


  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Cst_NumEqualTo clone = new Cst_NumEqualTo();
    clone.init(
      _lefthand, _righthand, hashCode
    );
    return clone;
  }

    
  public void toStringBuilder(StringBuilder buffer) {

    buffer.append("Cst_NumEqualTo(");
    _lefthand.toStringBuilder(buffer);
    buffer.append(",");
    _righthand.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    // Orders by constructor name first, then by left child and then by right child, each through
    // their own compareToLPO.
    int symbCmp = symbolName().compareTo(((CSTAbstractType) ao).symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Cst_NumEqualTo tco = (Cst_NumEqualTo) ao;
    int _lefthandCmp = _lefthand.compareToLPO(tco._lefthand);
    if(_lefthandCmp != 0) {
      return _lefthandCmp;
    }
    
    int _righthandCmp = _righthand.compareToLPO(tco._righthand);
    if(_righthandCmp != 0) {
      return _righthandCmp;
    }
    
    
    // Reached only when two distinct objects have the same name and both children compare as 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }

    /* Compare the hashcodes first */
    if(this.hashCode != ao.hashCode()) {
      // The stored hash decides whenever it differs, so the order follows hash values rather than
      // structure; hashes 5 and 9 give -1 whatever the children are.
      return (this.hashCode < ao.hashCode()) ? -1 : 1;
    }
    
    int symbCmp = symbolName().compareTo(((CSTAbstractType) ao).symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Cst_NumEqualTo tco = (Cst_NumEqualTo) ao;
    int _lefthandCmp = _lefthand.compareTo(tco._lefthand);
    if(_lefthandCmp != 0) {
      return _lefthandCmp;
    }
    
    int _righthandCmp = _righthand.compareTo(tco._righthand);
    if(_righthandCmp != 0) {
      return _righthandCmp;
    }
    
    
    throw new RuntimeException("Unable to compare");
  }

  /** 
   * Efficient way to obtain the hashcode of a term
   */
  public final int hashCode() {
    // Value fixed by init or initHashCode; never recomputed since the fields do not change after
    // construction.
    return hashCode;
  }

  /**
   * Checks a Cst_NumEqualTo
   * Two Cst_NumEqualTo are equal iff they have the same childs
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_NumEqualTo) {
      Cst_NumEqualTo peer = (Cst_NumEqualTo) obj;
      // Children are compared by reference, so two terms match only when they hold the very same
      // child objects, not merely equal ones.
      return (this._lefthand==peer._lefthand) && (this._righthand==peer._righthand);
    } else {
      return false;
    }
  }

  
        

  

  public boolean isCst_NumEqualTo() {
    return true;
  }

  
  @Override
  public CstTerm getlefthand() {
    return _lefthand;
  }

  @Override
  public CstConstraint  setlefthand(CstTerm set_arg) {
    // Returns a new term with the replaced left child; this term is unchanged.
    return  make(set_arg,  _righthand);
  }

  
  @Override
  public CstTerm getrighthand() {
    return _righthand;
  }

  @Override
  public CstConstraint  setrighthand(CstTerm set_arg) {
    return  make( _lefthand, set_arg);
  }

  













  /**
   * Returns a ATerm representation of this term.
   */
  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is, skipping the structural encoding
    // below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // An unquoted function symbol with this name and arity 2, applied to the ATerm forms of the
    // children in left, right order.
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName(), getArity(), false),
        new ATerm[] { 
          getlefthand().toATerm(),
          getrighthand().toATerm()


        });
  }

  /**
   * Returns a Cst_NumEqualTo from a Term.
   */
  public static CstConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before the name test, so it may rewrite the incoming term into this
    // shape.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          return make( 
              CstTerm.fromTerm(appl.getArgument(0), atConv),
              CstTerm.fromTerm(appl.getArgument(1), atConv)
            );
        }
      }
    }
    // Returned when the term is not an application, has another name or a quoted symbol, leaving
    // the caller to try other constructors.
    return null;
  }

  /*
   * Visitable methods : It allows to apply strategies
   * on the children in a uniform way
   */

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _lefthand;
      case 1: return _righthand;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Index 0 replaces the left child, 1 the right; v is cast to CstTerm, so another Visitable
      // type raises ClassCastException.
      case 0: return make(
           (CstTerm) v,
           _righthand);
      case 1: return make(
           _lefthand,
           (CstTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Length must be exactly 2 and each child a CstTerm; any mismatch raises
    // IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && 
          (children[0] instanceof CstTerm) &&
          (children[1] instanceof CstTerm)
        ) {
      return make(
          (CstTerm) children[0], 
          (CstTerm) children[1]
          );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array on each call, so writing into it does not alter this term.
    Visitable[] stratChildren = new Visitable[getChildCount()];

    stratChildren[0] = (Visitable) _lefthand;
    stratChildren[1] = (Visitable) _righthand;
    return stratChildren;
  }

  /**
   * Computes the hashcode of a term rooted by Cst_NumEqualTo
   */
  protected int hashFunction() {

    // Hash in the style of Jenkins' mix: a starts at the golden-ratio constant, b at a
    // per-constructor seed and c at the arity 2.
    int a = 0x9e3779b9;
    int b = 0x7e256f00;
    // The left hash is shifted by 8 before adding, so swapping children changes a: child hashes 1
    // and 2 add 256+2=258, swapped they add 512+1=513.
    int c = getArity();

    /* ------ field _lefthand -------*/
    a += (((int) (_lefthand.hashCode())) << 8);

    /* ------ field _righthand -------*/
    a += ((int) (_righthand.hashCode()));

    /* ------ inline mix ------ */
    a -= b; a -= c; a ^= (c >> 13);  
    // These nine subtract, shift and xor steps spread the bits of a, b and c into each other; int
    // overflow simply wraps.
    b -= c; b -= a; b ^= (a << 8);   
    c -= a; c -= b; c ^= (b >> 13);  
    a -= b; a -= c; a ^= (c >> 12);  
    b -= c; b -= a; b ^= (a << 16);  
    c -= a; c -= b; c ^= (b >> 5);   
    a -= b; a -= c; a ^= (c >> 3);   
    b -= c; b -= a; b ^= (a << 10);  
    c -= a; c -= b; c ^= (b >> 15);  

    // Only c is kept as the hash.
    return c;
  }


/**
 * Curried lift of make over enumerations: a singleton enumeration holding curried make is applied
 * to t1, then to t2, and pay() is called on the result.
 */
public static F<Enumeration<CstTerm>,F<Enumeration<CstTerm>,Enumeration<CstConstraint>>> funMake() {
  return  new F<Enumeration<CstTerm>,F<Enumeration<CstTerm>,Enumeration<CstConstraint>>>() {
            public F<Enumeration<CstTerm>,Enumeration<CstConstraint>> apply( final Enumeration<CstTerm> t1) {
            return new F<Enumeration<CstTerm>,Enumeration<CstConstraint>>() {
            public Enumeration<CstConstraint> apply( final Enumeration<CstTerm> t2) {
            return 
Enumeration.apply(Enumeration.apply(Enumeration.<F<CstTerm,F<CstTerm,CstConstraint>>>singleton(new F<CstTerm,F<CstTerm,CstConstraint>>() {
      public F<CstTerm,CstConstraint> apply(final CstTerm t1) {
      return new F<CstTerm,CstConstraint>() {
      public CstConstraint apply(final CstTerm t2) {
        // Here t1 and t2 are single terms taken from the enumerations, shadowing the outer
        // parameters of the same names.
        return  Cst_NumEqualTo.make(t1,t2);
                                        }};
                           }}),t1),t2).pay();
  }};}};}

    


}
