/*
 * Holds the constant Cst_TypeUnknown, a CstType with no children, as one shared instance. The
 * static block computes the fixed hash and passes the single prototype through the factory. make,
 * fromTerm, setChildren and funMake all hand back that same object. Comparison, hashing, ATerm
 * conversion and the Visitable child API treat it as a leaf of arity zero.
 */
package tom.engine.adt.cst.types.csttype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_TypeUnknown extends CstType implements Visitable
{
  /**
  * Constructor that builds a term rooted by Cst_TypeUnknown
  */

  private Cst_TypeUnknown() {
  }
  /**
   * Static because every instance has the same hash; hashCode() returns it and compareTo checks it
   * first.
   */
  private static int hashCode;
  private static Cst_TypeUnknown gomProto;
  
  static {
    // The hash must be set before the prototype reaches factory.build, because hashCode() reads
    // this field; in the other order the build would see a hash of zero.
    hashCode = hashFunction();
    gomProto= ((Cst_TypeUnknown) Cst_TypeUnknown.factory.build(new Cst_TypeUnknown()));
  }

  /**
   * Always the one prototype, so results of make can be compared with ==.
   */
  public static Cst_TypeUnknown make() {return gomProto;}
  
  private static String symbolName = "Cst_TypeUnknown";

  public String symbolName() {
    return "Cst_TypeUnknown";
  }
  

  private static int getArity() {
    return 0;
    }
  
  public SharedObject duplicate() {
    return this;
  }
 
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Cst_TypeUnknown(");
    buffer.append(")");
  }
  
/**
 * Different symbols are ordered by name; a non-identical object with this same symbol falls
 * through to the exception.
 */
public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    /* Compare the function symbols */
    int symbCmp =  symbolName().compareTo(ao.symbolName() ); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Hash codes decide first: a term whose hash is larger than this constant hash sorts after it
   * whatever its symbol, and names decide only on equal hashes.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    /* Compare the hash codes */
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    /* Compare the function symbols */
    int symbCmp =  symbolName().compareTo(ao.symbolName() ); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * With no fields to compare, any Cst_TypeUnknown is equivalent to this one.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_TypeUnknown) {
      return true;
    }
    return false;
  }
  
  
  public boolean isCst_TypeUnknown() {
    return true;
  }
  
  
  
  
  
  /**
   * A non-null result from the superclass wins; otherwise it builds an unquoted application of
   * arity 0 with no arguments.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    
    if (res != null) {
      return res;
    }
    
		return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }
  
  /**
   * Runs the converter first, then accepts only an unquoted application named Cst_TypeUnknown; a
   * quoted name or a non-application term yields null.
   */
  public static CstType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
      
          return make();
      }
    }
    return null;
  }
  
  /**
  * Getters
  */
  
  public int getChildCount() {
    return 0;
  }
  
  public Visitable getChildAt(int index) {
    switch(index) {
  
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
  
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array passes; any child makes the length nonzero and throws.
    if(children.length == this.getChildCount()) {
      return make();
    } else {
     throw new IndexOutOfBoundsException();
    }
    
  }
  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    return children;
  }
  
  /**
   * A cheap integer mixing hash function.
   */
  protected static int hashFunction() {

    // Arity zero and no fields make every input fixed, so this returns one constant value,
    // computed once in the static block.
    int a =  0x9e3779b9;
    int b =  718267392;
    int c =  getArity();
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
  

  
  
  /* Combined enumeration of functions */
  public static F<Enumeration<CstType>,Enumeration<CstType>> funMake() {
  	// The argument enumeration is ignored: a constant has one value, so the result is a singleton.
  	return new F<Enumeration<CstType>, Enumeration<CstType>>() {
  		public Enumeration<CstType> apply(Enumeration<CstType> __arg1) {
  		  return Enumeration.singleton(Cst_TypeUnknown.make());
  		}
  	};
  }
  
  }
