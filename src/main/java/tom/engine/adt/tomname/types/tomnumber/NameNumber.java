package tom.engine.adt.tomname.types.tomnumber;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumber;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Term for the NameNumber constructor of TomNumber, wrapping one TomName child. It is built only
 * via make.
 */
public final class NameNumber extends TomNumber implements Visitable  {
  /**
   * fromTerm checks the ATerm name against this field. symbolName() repeats the text as a literal.
   */
  private  static String symbolName = "NameNumber";
  private int hashCode;
  private  NameNumber() {}
  
  /**
   * Shared by all make calls and overwritten on each one.
   */
  private static NameNumber gomProto = new NameNumber();
  private TomName _AstName;

  
    /**
    * Constructor that builds a term rooted by the symbol NameNumber
    * @return a NameNumber
    */

  public static NameNumber make(TomName _AstName) {
    // The prototype's field is overwritten and used as the lookup key for factory.build. Passing
    // null fails in hashFunction, which calls hashCode on the child.
    gomProto.initHashCode( _AstName);
    return (NameNumber) factory.build(gomProto);

  }

  /**
   * Used only by duplicate. It keeps the same child reference and the given hash.
   */
  private void init(TomName _AstName, int hashCode) {
    this._AstName = _AstName;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _AstName) {
    this._AstName = _AstName;

    // The child's cached hash feeds this one, so the hash is fixed once the term is built.
    this.hashCode = hashFunction();
  }


  public String symbolName() {
    return "NameNumber";
  }  


  /**
   * This arity seeds c in hashFunction and sets the AFun arity in toATerm.
   */
  private int getArity() {
    return 1;
  }
	
  public shared.SharedObject duplicate() {
    NameNumber clone = new NameNumber();
    // Shares the same child reference and copies the hash, without recomputing it.
    clone.init( _AstName, hashCode);
    return clone;
  }  

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("NameNumber(");
    _AstName.toStringBuilder(buffer);
    buffer.append(")");
  }


    /**
     * o must be a TomNameAbstractType, or the cast throws ClassCastException. The child's
     * compareToLPO may itself throw for equal children.
     */
    public int compareToLPO(java.lang.Object o) {
        TomNameAbstractType ao = (TomNameAbstractType)o;
        if(ao == this) {
            return 0;
        }
        int symbCmp;
        // Orders by symbol name, then delegates to the child's own lexicographic comparison.
        if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
            return symbCmp;
        } else {
            // Equal symbol names mean ao is a NameNumber, which this cast relies on.
            NameNumber tco = (NameNumber) ao;
            int _AstNameCmp;
            if((_AstNameCmp = _AstName.compareToLPO(tco._AstName))!=0) {
                return _AstNameCmp;
            }
            // Reached only when the symbols match and the children compare as 0.
            throw new RuntimeException("Unable to compare");      }
    }
	
  /**
   * Throws ClassCastException when o is not a TomNameAbstractType.
   */
  public int compareTo(java.lang.Object o) {
    TomNameAbstractType ao = (TomNameAbstractType)o;
    
    if(ao == this) {
      return 0;
    }
    
    // Orders first by cached hash, so the result reflects hash values rather than the names'
    // structure.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode()?-1:1;
    }

    int symbCmp;
    if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
      return symbCmp;
    } else {
      NameNumber tco = (NameNumber) ao;
      
      int _AstNameCmp;
      // When hashes and symbols tie, the child's compareTo settles the order.
      if((_AstNameCmp =  this._AstName.compareTo(tco._AstName))!=0) {
        return _AstNameCmp;
      }  
            throw new RuntimeException("Unable to compare");
          }
  }
      	
  /**
   * Returns the cached value. It is never recomputed after construction.
   */
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof NameNumber) {
      NameNumber peer = (NameNumber) obj;

      // The child is compared by reference, so two NameNumber terms are equivalent only if they
      // hold the same TomName object.
      return    _AstName == peer._AstName;
    }
    return false;
  }
  
    public boolean isNameNumber() {
     return true;
    }

   /**
    * Gets the AstName argument of the NameNumber
    * @return the AstName argument of the NameNumber
    */
   
  public TomName getAstName()    {
    return _AstName;
  }
  
  /**
   * Returns a new term built through make, and this term keeps its child.
   */
  public  TomNumber setAstName(TomName set_arg) {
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
   // Used only when super.toATerm yields null. The child is serialized through its own toATerm as
   // the single argument.
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) getAstName().toATerm()});
  }
  
   /**
    * Returns a NameNumber specified by an ATerm
    * @param trm the ATerm to convert to term
    * @return a NameNumber specified by an ATerm
    */

  public static TomNumber fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion runs first, so the name and quote checks see the converted term.
    trm = atConv.convert(trm);
    if(!(trm instanceof ATermAppl)) {
      return null;
    }
	
    ATermAppl appl = (ATermAppl) trm;
    // Names that do not match, or quoted symbols, return null so another constructor can be tried.
    if(!( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted())) {
      return null; 
    }
    // The child is parsed with TomName.fromTerm. Whatever it returns, including null, is passed
    // straight to make.
    return (NameNumber) make(TomName.fromTerm(appl.getArgument(0), atConv));
  }


   /**
    * Gets the number of children of NameNumber
    */  
  public int getChildCount() {
    return 1;
  }
  
   /**
    * Gets the ith child of NameNumber
    */  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      // Returns the stored child itself. The int constructors wrap their value in a new
      // VisitableBuiltin instead.
      case 0: return _AstName;

      default: throw new IndexOutOfBoundsException();
    }
  }
  
 /**
    * Modifies the ith child of NameNumber
    */  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      
      case 0:
        // v is cast unchecked, so a Visitable that is not a TomName throws ClassCastException.
        return  make((TomName) v);
        default: throw new IndexOutOfBoundsException();

    }
    
  }
  
 /**
    * Modifies the children of NameNumber
    */  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
     // Needs exactly one child that is a TomName. Any other shape throws
     // IndexOutOfBoundsException.
     if(children.length == getChildCount()   && children[0] instanceof TomName) {
        return  make((TomName) children[0]); 
     } 
    throw new IndexOutOfBoundsException();
       
 
  }
  
 /**
    * Gets the children of NameNumber
    */  
public tom.library.sl.Visitable[] getChildren() {
    // The array is new on each call but holds the same child object.
    tom.library.sl.Visitable[] children = new  tom.library.sl.Visitable[getChildCount()];
   children[0] = _AstName;

   return children;
   }
  
 /**
  * Hash function
  */
  protected int hashFunction() {
    // Two children with the same hashCode always give the same hash here, so compareTo then falls
    // through to the child's compareTo.
    int a, b, c;
 
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    // This seed is specific to this constructor and separates its hashes from those of the
    // int-based constructors.
    b = -870385408;
    c = getArity();
     // The child's hashCode stands in for the whole subterm, so the child's hashing cost is not
     // paid again here.
     a += (_AstName.hashCode());
    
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
   * Maps each TomName of the input enumeration to a NameNumber term.
   */
  public static F<Enumeration<TomName>,Enumeration<TomNumber>> funMake(){
    return new F<Enumeration<TomName>,Enumeration<TomNumber>>() {
      public Enumeration<TomNumber> apply(Enumeration<TomName> t1) {
        // Maps make over an enumeration of TomName. pay() adds one size step for the constructor.
        return Enumeration.apply(Enumeration.singleton(new F<TomName, TomNumber>() {
          public TomNumber apply(TomName t1) {
            return NameNumber.make((TomName)(t1));
          }
        }),t1).pay();
      }
    };
  }

}
