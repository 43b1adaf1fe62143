package tom.engine.adt.code.types.code;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Term with a single child of sort BQTerm. Instances come only from make, since the constructor is
 * private, and each holds just its child and the hash cached from it.
 */
public final class BQTermToCode extends tom.engine.adt.code.types.Code implements Visitable {
  private static String symbolName = "BQTermToCode";

  private int hashCode; //We cache the hashCode

  private BQTermToCode() {}

  /**
   * Scratch instance shared by every make call; its fields are overwritten each time before it is
   * handed to factory.build.
   */
  private static BQTermToCode gomProto = new BQTermToCode();
  private  BQTerm _Bq;

  /**
   * Constructor that builds a term from its children
   *
   * @param _Bq
   */
  public static BQTermToCode make( BQTerm _Bq) {
// The child must be stored before the hash is computed, because hashFunction reads _Bq.
gomProto.initHashCode( _Bq);
return (BQTermToCode) factory.build(gomProto);

  }

  /**
   * Takes the hash as given rather than recomputing it, so a copy keeps exactly its source's
   * cached value.
   */
  private void init( BQTerm _Bq,int hashCode) {
this._Bq=_Bq;
     this.hashCode = hashCode;
  }
  private void initHashCode( BQTerm _Bq) {
this._Bq=_Bq;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "BQTermToCode";
  }

  /**
   * Returns the number of child of this node
   *
   * @return the arity of this symbol
   */
  private int getArity() {
    return 1;
  }

  /**
   * Creates a copy of this term
   * @return a duplicated term
   */
  public SharedObject duplicate() {
    BQTermToCode clone = new BQTermToCode();
    clone.init( _Bq,hashCode);
    return clone;
  }

  /**
   * Writes a textual representation of the term into the buffer
   *
   * @param buffer
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BQTermToCode(");
    _Bq.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares this term to a shared object by symbol name, then by children
   *
   * @param o the shared object to compare with
   * @return 0 if both terms are the same object, a negative or positive
         value otherwise
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Each Code constructor shown has its own name, so equal names mean the cast below succeeds.
    int symbCmp=symbolName().compareTo(ao.symbolName());if(symbCmp!=0) {return symbCmp;
    }
    /* compare children */
    BQTermToCode tco = (BQTermToCode) ao;
    int _BqCmp=_Bq.compareToLPO(tco._Bq);
    if (_BqCmp != 0) {
      return _BqCmp;
    }
    // Reached only when two distinct instances have children that compare equal, so this method
    // never returns 0 for different objects.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares this term to a given object using a total order relation:
   * hashCode first, then symbol name, then children
   *
   * @param o the object to compare with
   * @return 0 if both terms are the same object, -1 if the term hashCode is smaller than
         o hashCode, 1 if it is greater, otherwise the result of comparing names or children.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Orders by cached hash first, so the result is not structural; names and children only break
    // hash ties.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());if(symbCmp!=0) {return symbCmp;
    }
    /* compare children */
    BQTermToCode tco = (BQTermToCode) ao;
    int _BqCmp=_Bq.compareTo(tco._Bq);
    if (_BqCmp != 0) {
      return _BqCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hashCode associated to this term
   *
   * @return the saved hashCode
   */
  public final int hashCode() { 
    return hashCode; 
  }

  /**
       * Compares two shared objects for equality
       *
       * @param obj the shared object to compare with 
       * 			 this
       * @return true is o is equivalent
   */
  public final boolean equivalent(SharedObject obj) { 
    if(obj instanceof BQTermToCode) {
      BQTermToCode peer = (BQTermToCode) obj;
      // Identity, not equals: nodes over equal but distinct child objects are not equivalent.
      return _Bq ==  peer._Bq;
    } else {
      return false;
    }
  }

  /** Returns true since this term is a BQTermToCode */
  public boolean  isBQTermToCode() {
    return true;
  }
/**
 * Access to  _Bq
 *
 * @return the value of the field _Bq 
 */
  public  BQTerm getBq() {
    return _Bq;
  }

/**
 * Return a term with its  _Bq replaced by set_arg
 * @param set_arg the new subterm 
 */
  public tom.engine.adt.code.types.Code setBq( BQTerm set_arg) {
     // Builds a new term through make; this term is left unchanged.
     return make(set_arg);
  }

  /**
   * Transforms this term into an ATerm
   * @return a corresponding aterm.ATerm
   */
  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the default encoding below.
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[]{getBq().toATerm()});
  }

  /**
   * Transforms an ATerm into a tom.engine.adt.code.types.Code
   * @param trm an ATerm 
   * @return a corresponding tom.engine.adt.code.types.Code 
   */
  public static tom.engine.adt.code.types.Code fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The checks below run on the converter's output, not on trm as passed.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // The static symbolName must match what symbolName() returns, or output of toATerm would not
      // be read back. A non-application, another name or a quoted symbol yields null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( BQTerm.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  /**
   * Returns the number of children of this node
   * @return the arity of this symbol
   */
  public int getChildCount() { 
    return 1;
  }

  /**
   * Returns the ith child of this node
   * @param index the index of the desired child
   * @return a tom term representing the subterm
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0:
        return _Bq;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Modifies a subterm
   * @param index the index of the modified child
   * @param v the new subterm
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0:
        // A v that is not a BQTerm fails this cast with ClassCastException.
        return make(( BQTerm) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the children of this term
   * @param children a array containing all the subterms
   */
  public Visitable setChildren(Visitable[] children) {
    // The length test runs first, so an empty array throws before children[0] is read. A child of
    // the wrong sort also throws IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof  BQTerm) {
      return make((BQTerm) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a array containing all the children of this term
   * @return an array of tom terms containing all the subterm (arity>=1)
   */
  public Visitable[] getChildren() { 
    return new Visitable[]{_Bq};
  }

  /**
   * Computes the hashCode associated to this term
   * @return an int that is the hashCode
   */
  protected int hashFunction() {
    int a,b,c;

    a = 0x9e3779b9;
    // Seed differs from those in DeclarationToCode and InstructionToCode, so the same child hashes
    // differently under each wrapper.
    b = -1638154240;
    c = getArity();

    // All mixing uses wrapping int arithmetic without overflow errors, e.g. Integer.MAX_VALUE + 1
    // gives Integer.MIN_VALUE.
    a+= _Bq.hashCode();

    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);

    return c;
  }


  

    /**
     * Lifts make to enumerations: each BQTerm drawn from the argument yields one Code, and pay()
     * is applied to the result.
     */
    public static F<Enumeration<BQTerm>, Enumeration<tom.engine.adt.code.types.Code>> funMake() { return
        new F<Enumeration<BQTerm>, Enumeration<tom.engine.adt.code.types.Code>>() { public Enumeration<tom.engine.adt.code.types.Code> apply(Enumeration<BQTerm> terms) { return
        Enumeration.apply(Enumeration.singleton(new F<BQTerm,tom.engine.adt.code.types.Code>() { public tom.engine.adt.code.types.Code apply(BQTerm term) { return
        make(term); }}),terms).pay()
;
      }};
    }}
