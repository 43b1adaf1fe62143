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

/**
 * Term for the MatchNumber constructor of TomNumber, wrapping one int. Its fields are set only
 * during construction through make.
 */
public final class MatchNumber extends TomNumber implements Visitable  {
  /**
   * fromTerm compares the ATerm name with this field. symbolName() returns the same text as a
   * literal.
   */
  private  static String symbolName = "MatchNumber";
  private int hashCode;
  private  MatchNumber() {}
  
  /**
   * A single prototype reused by every make call, overwritten each time.
   */
  private static MatchNumber gomProto = new MatchNumber();
  private int _Integer;

  
    /**
    * Constructor that builds a term rooted by the symbol MatchNumber
    * @return a MatchNumber
    */

  public static MatchNumber make(int _Integer) {
    // The shared prototype is overwritten with the new value as a lookup key before factory.build
    // is called. The returned object is whatever the factory yields.
    gomProto.initHashCode( _Integer);
    return (MatchNumber) factory.build(gomProto);

  }

  /**
   * Copies the int and the given hash without rehashing. It is called only from duplicate.
   */
  private void init(int _Integer, int hashCode) {
    this._Integer = _Integer;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _Integer) {
    this._Integer = _Integer;

    // The hash is computed once from the stored int and kept for the object's lifetime.
    this.hashCode = hashFunction();
  }


  public String symbolName() {
    return "MatchNumber";
  }  


  /**
   * The same arity seeds hashFunction and the AFun built in toATerm.
   */
  private int getArity() {
    return 1;
  }
	
  public shared.SharedObject duplicate() {
    MatchNumber clone = new MatchNumber();
    // Passes the already-computed hash, so the copy does not rerun hashFunction.
    clone.init( _Integer, hashCode);
    return clone;
  }  

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("MatchNumber(");
    buffer.append(_Integer);
    buffer.append(")");
  }


    /**
     * o must be a TomNameAbstractType, or the cast throws ClassCastException. Equal symbol names
     * are what make the MatchNumber cast below hold.
     */
    public int compareToLPO(java.lang.Object o) {
        TomNameAbstractType ao = (TomNameAbstractType)o;
        if(ao == this) {
            return 0;
        }
        int symbCmp;
        // Symbol names are compared first, so a MatchNumber sorts against other constructors by name
        // only.
        if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
            return symbCmp;
        } else {
            MatchNumber tco = (MatchNumber) ao;
            if(_Integer != tco._Integer) {
                return _Integer < tco._Integer ? -1 : 1;
            }
            // Reached only for two different objects with the same symbol and the same int.
            throw new RuntimeException("Unable to compare");      }
    }
	
  /**
   * Two distinct objects with the same int, for example a term and its duplicate, reach the
   * RuntimeException below.
   */
  public int compareTo(java.lang.Object o) {
    TomNameAbstractType ao = (TomNameAbstractType)o;
    
    if(ao == this) {
      return 0;
    }
    
    // The primary key is the cached hash, not the int value. The order is stable but unrelated to
    // numeric order.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode()?-1:1;
    }

    int symbCmp;
    if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
      return symbCmp;
    } else {
      MatchNumber tco = (MatchNumber) ao;
      
      if( this._Integer != tco._Integer) {
        return   this._Integer <  tco._Integer ? -1 : 1;
      }  
            throw new RuntimeException("Unable to compare");
          }
  }
      	
  /**
   * Returns the hash fixed when the term was built.
   */
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof MatchNumber) {
      MatchNumber peer = (MatchNumber) obj;

      // Equivalence depends on the int alone. Equal ints always produce equal cached hashes.
      return    _Integer == peer._Integer;
    }
    return false;
  }
  
    public boolean isMatchNumber() {
     return true;
    }

   /**
    * Gets the Integer argument of the MatchNumber
    * @return the Integer argument of the MatchNumber
    */
   
  public int getInteger()    {
    return _Integer;
  }
  
  /**
   * Returns a new term made for set_arg and leaves this one unchanged.
   */
  public  TomNumber setInteger(int set_arg) {
    return  make(set_arg);
  }
  
   /**
    * Returns a ATerm representation of this term.
    */
  public ATerm toATerm() {
   ATerm res;
    if ((res = super.toATerm())!= null) {
      return res;
    }
   // Used only when super.toATerm yields null. It emits MatchNumber with arity 1 and the int as an
   // ATerm integer.
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) atermFactory.makeInt(getInteger())});
  }
  
   /**
    * Returns a MatchNumber specified by an ATerm
    * @param trm the ATerm to convert to term
    * @return a MatchNumber specified by an ATerm
    */

  public static TomNumber fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion happens before any check, so the checks see the converted term.
    trm = atConv.convert(trm);
    if(!(trm instanceof ATermAppl)) {
      return null;
    }
	
    ATermAppl appl = (ATermAppl) trm;
    // Returns null when the name differs or the function symbol is quoted. Callers use null to
    // mean "not a MatchNumber".
    if(!( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted())) {
      return null; 
    }
    return (MatchNumber) make(convertATermToInt(appl.getArgument(0), atConv));
  }


   /**
    * Gets the number of children of MatchNumber
    */  
  public int getChildCount() {
    return 1;
  }
  
   /**
    * Gets the ith child of MatchNumber
    */  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      // The int is exposed as a VisitableBuiltin because children must be Visitable objects.
      case 0: return new VisitableBuiltin<Integer>(_Integer);

      default: throw new IndexOutOfBoundsException();
    }
  }
  
 /**
    * Modifies the ith child of MatchNumber
    */  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      
      case 0:
        // v must be a VisitableBuiltin holding an Integer. Another Visitable throws
        // ClassCastException, and a null builtin fails when unboxed.
        return  make((java.lang.Integer) ((VisitableBuiltin) v).getBuiltin());
        default: throw new IndexOutOfBoundsException();

    }
    
  }
  
 /**
    * Modifies the children of MatchNumber
    */  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
     // Requires exactly one VisitableBuiltin child and otherwise throws IndexOutOfBoundsException.
     // A builtin that is not an Integer fails at the cast.
     if(children.length == getChildCount()   && children[0] instanceof VisitableBuiltin) {
        return  make((java.lang.Integer) ((VisitableBuiltin) children[0]).getBuiltin());
     } 
    throw new IndexOutOfBoundsException();
       
 
  }
  
 /**
    * Gets the children of MatchNumber
    */  
public tom.library.sl.Visitable[] getChildren() {
    // A new array and a new wrapper are made per call, so the caller cannot alter this term
    // through them.
    tom.library.sl.Visitable[] children = new  tom.library.sl.Visitable[getChildCount()];
   children[0] = new VisitableBuiltin<Integer>(_Integer);

   return children;
   }
  
 /**
  * Hash function
  */
  protected int hashFunction() {
    // Nine mixing steps spread the int's bits over a, b and c, and c is returned. Any change here
    // changes cached hashes and the compareTo order.
    int a, b, c;
 
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    // This seed differs per constructor, so MatchNumber(n) and other int constructors with the same
    // n get different hashes.
    b = 793474560;
    c = getArity();
     // Wrapping int arithmetic throughout, so any int value is accepted.
     a += (_Integer);
    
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
   * Maps each int of the input enumeration to a MatchNumber term.
   */
  public static F<Enumeration<java.lang.Integer>,Enumeration<TomNumber>> funMake(){
    return new F<Enumeration<java.lang.Integer>,Enumeration<TomNumber>>() {
      public Enumeration<TomNumber> apply(Enumeration<java.lang.Integer> t1) {
        // Lifts make over an enumeration of ints. pay() charges one size unit for the constructor.
        return Enumeration.apply(Enumeration.singleton(new F<Integer, TomNumber>() {
          public TomNumber apply(Integer t1) {
            return MatchNumber.make((int)(t1));
          }
        }),t1).pay();
      }
    };
  }

}
