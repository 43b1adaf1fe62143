/*
 * Defines the PatternNumber constructor of TomNumber: a term holding one int that is never changed
 * after creation. Instances come only from make. make fills a static prototype, computes its hash
 * and passes it to the inherited factory's build. hashCode and equivalent are what that
 * shared-object factory compares, and duplicate copies the prototype when a standalone instance is
 * needed. The term converts to and from ATerms and exposes its int as a single VisitableBuiltin
 * child for traversal. Every "setter" returns a term built through make instead of changing this
 * one.
 */
package tom.engine.adt.tomname.types.tomnumber;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomNumber;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public final class PatternNumber extends TomNumber implements Visitable  {
  /**
   * Static copy of the symbol name, read by the static fromTerm, which has no instance on which to
   * call symbolName().
   */
  private  static String symbolName = "PatternNumber";
  /**
   * Cached hash, set once by initHashCode or copied by init; hashCode() returns it without
   * recomputing.
   */
  private int hashCode;
  private  PatternNumber() {}
  
  /**
   * One reusable prototype: each make call overwrites its fields, so its contents only matter
   * during that call, and callers must keep the object build returns, not this one.
   */
  private static PatternNumber gomProto = new PatternNumber();
  private int _Integer;

  
    /**
    * Constructor that builds a term rooted by the symbol PatternNumber
    * @return a PatternNumber
    */

  public static PatternNumber make(int _Integer) {
    // The hash must be in place before build, because the factory relies on hashCode and
    // equivalent to find an equal existing term.
    gomProto.initHashCode( _Integer);
    return (PatternNumber) factory.build(gomProto);

  }

  private void init(int _Integer, int hashCode) {
    this._Integer = _Integer;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _Integer) {
    this._Integer = _Integer;

    this.hashCode = hashFunction();
  }


  public String symbolName() {
    return "PatternNumber";
  }  


  private int getArity() {
    return 1;
  }
	
  /**
   * Copies the value and the cached hash into a fresh private instance, so the copy never
   * rehashes; this is how the prototype's contents become a standalone term.
   */
  public shared.SharedObject duplicate() {
    PatternNumber clone = new PatternNumber();
    clone.init( _Integer, hashCode);
    return clone;
  }  

  /**
   * Writes the constructor form, e.g. PatternNumber(5) for value 5.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PatternNumber(");
    buffer.append(_Integer);
    buffer.append(")");
  }


    /**
     * Orders by symbol name first, then by value, ignoring hashes, so the order follows term
     * structure. Two distinct instances with the same value fall through to the exception.
     */
    public int compareToLPO(java.lang.Object o) {
        TomNameAbstractType ao = (TomNameAbstractType)o;
        if(ao == this) {
            return 0;
        }
        int symbCmp;
        if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
            return symbCmp;
        } else {
            PatternNumber tco = (PatternNumber) ao;
            if(_Integer != tco._Integer) {
                return _Integer < tco._Integer ? -1 : 1;
            }
            throw new RuntimeException("Unable to compare");      }
    }
	
  public int compareTo(java.lang.Object o) {
    TomNameAbstractType ao = (TomNameAbstractType)o;
    
    if(ao == this) {
      return 0;
    }
    
    // The cached hash is the first key, so the order is consistent but unrelated to numeric order:
    // values 3 and 5 may sort either way. Symbol name and value only break hash ties.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode()?-1:1;
    }

    int symbCmp;
    if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
      return symbCmp;
    } else {
      PatternNumber tco = (PatternNumber) ao;
      
      if( this._Integer != tco._Integer) {
        return   this._Integer <  tco._Integer ? -1 : 1;
      }  
            // Reached only when symbol and value both match but the two objects are different
            // instances.
            throw new RuntimeException("Unable to compare");
          }
  }
      	
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Structural equality: true only for another PatternNumber holding the same int, whatever the
   * object identity.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof PatternNumber) {
      PatternNumber peer = (PatternNumber) obj;

      return    _Integer == peer._Integer;
    }
    return false;
  }
  
    public boolean isPatternNumber() {
     return true;
    }

   /**
    * Gets the Integer argument of the PatternNumber
    * @return the Integer argument of the PatternNumber
    */
   
  public int getInteger()    {
    return _Integer;
  }
  
  /**
   * Goes through make, so this instance is left unchanged and the caller gets the term for the new
   * value.
   */
  public  TomNumber setInteger(int set_arg) {
    return  make(set_arg);
  }
  
   /**
    * Returns a ATerm representation of this term.
    */
  public ATerm toATerm() {
   ATerm res;
    // A non-null superclass result takes precedence. Otherwise the term is encoded as an unquoted
    // application of arity 1 whose single argument is an ATerm int.
    if ((res = super.toATerm())!= null) {
      return res;
    }
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) atermFactory.makeInt(getInteger())});
  }
  
   /**
    * Returns a PatternNumber specified by an ATerm
    * @param trm the ATerm to convert to term
    * @return a PatternNumber specified by an ATerm
    */

  public static TomNumber fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter may rewrite the input first. A non-application, a different name or a quoted
    // function symbol yields null rather than an exception.
    trm = atConv.convert(trm);
    if(!(trm instanceof ATermAppl)) {
      return null;
    }
	
    ATermAppl appl = (ATermAppl) trm;
    if(!( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted())) {
      return null; 
    }
    return (PatternNumber) make(convertATermToInt(appl.getArgument(0), atConv));
  }


   /**
    * Gets the number of children of PatternNumber
    */  
  public int getChildCount() {
    return 1;
  }
  
   /**
    * Gets the ith child of PatternNumber
    */  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      // A new wrapper is created on each call, so repeated calls return distinct objects carrying
      // the same value.
      case 0: return new VisitableBuiltin<Integer>(_Integer);

      default: throw new IndexOutOfBoundsException();
    }
  }
  
 /**
    * Modifies the ith child of PatternNumber
    */  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      
      case 0:
        // Builds a new term rather than modifying this one. A replacement that is not a
        // VisitableBuiltin, or that carries a non-Integer payload, fails with ClassCastException.
        return  make((java.lang.Integer) ((VisitableBuiltin) v).getBuiltin());
        default: throw new IndexOutOfBoundsException();

    }
    
  }
  
 /**
    * Modifies the children of PatternNumber
    */  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
     // Only an array of exactly one VisitableBuiltin is accepted; any other length or child type
     // throws IndexOutOfBoundsException.
     if(children.length == getChildCount()   && children[0] instanceof VisitableBuiltin) {
        return  make((java.lang.Integer) ((VisitableBuiltin) children[0]).getBuiltin());
     } 
    throw new IndexOutOfBoundsException();
       
 
  }
  
 /**
    * Gets the children of PatternNumber
    */  
public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new  tom.library.sl.Visitable[getChildCount()];
   children[0] = new VisitableBuiltin<Integer>(_Integer);

   return children;
   }
  
 /**
  * Hash function
  */
  protected int hashFunction() {
    int a, b, c;
 
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    // Per-symbol seed, so constructors holding the same integer start from different states. c
    // takes the arity and a the value added to the constant; e.g. value 5 gives a = 0x9e3779be.
    b = 2108517376;
    c = getArity();
     a += (_Integer);
    
    // Nine subtract-xor-shift rounds spread every bit of the value into c. Java int arithmetic
    // wraps silently on overflow, so large values are fine.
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

  public static F<Enumeration<java.lang.Integer>,Enumeration<TomNumber>> funMake(){
    // Lifts make to enumerations: the singleton constructor function is applied across the
    // enumeration of ints, and pay() is called on the result.
    return new F<Enumeration<java.lang.Integer>,Enumeration<TomNumber>>() {
      public Enumeration<TomNumber> apply(Enumeration<java.lang.Integer> t1) {
        return Enumeration.apply(Enumeration.singleton(new F<Integer, TomNumber>() {
          public TomNumber apply(Integer t1) {
            return PatternNumber.make((int)(t1));
          }
        }),t1).pay();
      }
    };
  }

}
