/*
 * Models a numeric greater-or-equal constraint between a left and a right CstTerm as an immutable
 * term. Construction always goes through make, which fills a shared static prototype, hashes it
 * and hands it to the inherited factory; duplicate copies it and equivalent matches it by child
 * identity. Child replacement, whether through the setters or the Visitable methods, builds a new
 * term via make instead of changing this one. toATerm and fromTerm map the term to and from a
 * two-argument ATerm application, and funMake applies make over enumerations of operands.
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

public final class Cst_NumGreaterOrEqualTo extends CstConstraint implements Visitable  {


  private Cst_NumGreaterOrEqualTo() {}
  private int hashCode;
  /**
   * Shared prototype overwritten by each make call; it only carries the arguments to the factory
   * and should not be used as a term.
   */
  private static Cst_NumGreaterOrEqualTo gomProto = new Cst_NumGreaterOrEqualTo();
  private CstTerm _lefthand;
  private CstTerm _righthand;
  

  /**
   * Constructor that builds a term rooted by Cst_NumGreaterOrEqualTo
   */
  public static Cst_NumGreaterOrEqualTo make(CstTerm _lefthand, CstTerm _righthand) {
    
    // use the proto as a model
    gomProto.initHashCode( _lefthand,  _righthand);
    
    // The prototype must be filled and hashed before build, since its hashCode and equivalent
    // depend on the children just stored.
    return (Cst_NumGreaterOrEqualTo) factory.build(gomProto);

  }

  

  /**
   * Initializes a term rooted by Cst_NumGreaterOrEqualTo
   */
  private void init( CstTerm _lefthand,  CstTerm _righthand, int hashCode) {
    // Stores a hash supplied by the caller; duplicate passes its own hash because the children it
    // copies are the same.
    this._lefthand = _lefthand;
    this._righthand = _righthand;
    
    this.hashCode = hashCode;
  }
  private void initHashCode( CstTerm _lefthand,  CstTerm _righthand) {
    this._lefthand = _lefthand;
    this._righthand = _righthand;
    

    // Placed after the field assignments because hashFunction reads both children.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cst_NumGreaterOrEqualTo";
  }

  /**
   * Name used by the static fromTerm to recognise this constructor without an instance.
   */
  private static String symbolName = "Cst_NumGreaterOrEqualTo";


  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Cst_NumGreaterOrEqualTo clone = new Cst_NumGreaterOrEqualTo();
    clone.init(
      _lefthand, _righthand, hashCode
    );
    return clone;
  }

    
  public void toStringBuilder(StringBuilder buffer) {

    buffer.append("Cst_NumGreaterOrEqualTo(");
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
    
    // Constructor name decides first; for the same name the left child and then the right child
    // are compared with compareToLPO.
    int symbCmp = symbolName().compareTo(((CSTAbstractType) ao).symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Cst_NumGreaterOrEqualTo tco = (Cst_NumGreaterOrEqualTo) ao;
    int _lefthandCmp = _lefthand.compareToLPO(tco._lefthand);
    if(_lefthandCmp != 0) {
      return _lefthandCmp;
    }
    
    int _righthandCmp = _righthand.compareToLPO(tco._righthand);
    if(_righthandCmp != 0) {
      return _righthandCmp;
    }
    
    
    // Only reached for two different objects whose name and both children compare as 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }

    /* Compare the hashcodes first */
    if(this.hashCode != ao.hashCode()) {
      // Differing stored hashes settle the result immediately, so a term with hash 3 sorts before
      // one with hash 7 regardless of its children.
      return (this.hashCode < ao.hashCode()) ? -1 : 1;
    }
    
    int symbCmp = symbolName().compareTo(((CSTAbstractType) ao).symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Cst_NumGreaterOrEqualTo tco = (Cst_NumGreaterOrEqualTo) ao;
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
    // Returns the cached value; the fields are fixed after construction so it stays correct.
    return hashCode;
  }

  /**
   * Checks a Cst_NumGreaterOrEqualTo
   * Two Cst_NumGreaterOrEqualTo are equal iff they have the same childs
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_NumGreaterOrEqualTo) {
      Cst_NumGreaterOrEqualTo peer = (Cst_NumGreaterOrEqualTo) obj;
      // Reference comparison of children: equivalence holds only when both terms point to
      // identical child objects.
      return (this._lefthand==peer._lefthand) && (this._righthand==peer._righthand);
    } else {
      return false;
    }
  }

  
        

  

  public boolean isCst_NumGreaterOrEqualTo() {
    return true;
  }

  
  @Override
  public CstTerm getlefthand() {
    return _lefthand;
  }

  @Override
  public CstConstraint  setlefthand(CstTerm set_arg) {
    // Builds a fresh term with the new left child and the current right child; this term keeps its
    // fields.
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
    // A non-null superclass result takes precedence over the structural encoding.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Encodes as an unquoted symbol of arity 2 whose arguments are the ATerms of the left and
    // right child, in that order.
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName(), getArity(), false),
        new ATerm[] { 
          getlefthand().toATerm(),
          getrighthand().toATerm()


        });
  }

  /**
   * Returns a Cst_NumGreaterOrEqualTo from a Term.
   */
  public static CstConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens before the name check, letting the converter reshape the input first.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          // Arguments 0 and 1 are decoded recursively into the left and right operands.
          return make( 
              CstTerm.fromTerm(appl.getArgument(0), atConv),
              CstTerm.fromTerm(appl.getArgument(1), atConv)
            );
        }
      }
    }
    // Null signals no match: not an application, a different name or a quoted symbol.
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

  /**
   * Position 0 is the left operand and 1 the right; v is cast to CstTerm, so a Visitable of
   * another type raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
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
    // Requires exactly two children, both CstTerm; otherwise IndexOutOfBoundsException is thrown
    // rather than a partial rebuild.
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
    // New array per call; changes to it do not reach this term's fields.
    Visitable[] stratChildren = new Visitable[getChildCount()];

    stratChildren[0] = (Visitable) _lefthand;
    stratChildren[1] = (Visitable) _righthand;
    return stratChildren;
  }

  /**
   * Computes the hashcode of a term rooted by Cst_NumGreaterOrEqualTo
   */
  protected int hashFunction() {

    // Same mixing scheme as the equality constraint, but b starts from a different seed, so
    // identical children usually hash differently for the two constructors.
    int a = 0x9e3779b9;
    int b = 0xfd80200;
    // c starts at the arity 2; the left hash is added shifted by 8 and the right unshifted, so
    // child hashes 4 and 0 add 1024 while 0 and 4 add 4, keeping order significant.
    int c = getArity();

    /* ------ field _lefthand -------*/
    a += (((int) (_lefthand.hashCode())) << 8);

    /* ------ field _righthand -------*/
    a += ((int) (_righthand.hashCode()));

    /* ------ inline mix ------ */
    a -= b; a -= c; a ^= (c >> 13);  
    // The remaining steps keep folding a, b and c into each other so small input differences
    // spread across all bits; overflow wraps silently.
    b -= c; b -= a; b ^= (a << 8);   
    c -= a; c -= b; c ^= (b >> 13);  
    a -= b; a -= c; a ^= (c >> 12);  
    b -= c; b -= a; b ^= (a << 16);  
    c -= a; c -= b; c ^= (b >> 5);   
    a -= b; a -= c; a ^= (c >> 3);   
    b -= c; b -= a; b ^= (a << 10);  
    c -= a; c -= b; c ^= (b >> 15);  

    // c alone becomes the stored hash.
    return c;
  }


/**
 * Takes an enumeration for each operand in curried form and returns the result of applying a
 * singleton enumeration of curried make to the first and then the second, followed by pay().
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
        // The t1 and t2 here are individual operand terms drawn from the enumerations and hide the
        // outer enumeration parameters.
        return  Cst_NumGreaterOrEqualTo.make(t1,t2);
                                        }};
                           }}),t1),t2).pay();
  }};}};}

    


}
