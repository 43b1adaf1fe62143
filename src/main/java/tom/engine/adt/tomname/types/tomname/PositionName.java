package tom.engine.adt.tomname.types.tomname;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Term for the PositionName constructor of TomName, wrapping one TomNumberList child. It is
 * built only via make.
 */
public final class PositionName extends TomName implements Visitable  {
  /**
   * fromTerm matches against this field while symbolName() returns a literal. The two strings must
   * stay equal.
   */
  private  static String symbolName = "PositionName";
  /**
   * The hash is cached at build time, and hashCode returns it without recomputing.
   */
  private int hashCode;
  private  PositionName() {}
  
  /**
   * This prototype is shared by every call to make, and each call overwrites its fields.
   */
  private static PositionName gomProto = new PositionName();
  private TomNumberList _NumberList;

  
    /**
    * Constructor that builds a term rooted by the symbol PositionName
    * @return a PositionName
    */

  public static PositionName make(TomNumberList _NumberList) {
    // The prototype's field is overwritten and used as the lookup key for factory.build. Passing
    // null fails in hashFunction, which calls hashCode on the child.
    gomProto.initHashCode( _NumberList);
    // Callers must use the returned object, not gomProto, because gomProto is overwritten by the
    // next make.
    return (PositionName) factory.build(gomProto);

  }

  /**
   * Sets the fields directly without recomputing the hash. It is used only by duplicate.
   */
  private void init(TomNumberList _NumberList, int hashCode) {
    this._NumberList = _NumberList;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomNumberList _NumberList) {
    this._NumberList = _NumberList;

    // The child's cached hash feeds this one, so the hash is fixed once the term is built.
    this.hashCode = hashFunction();
  }


  public String symbolName() {
    return "PositionName";
  }  


  /**
   * The arity is used both for the ATerm symbol and as the initial c in hashFunction.
   */
  private int getArity() {
    return 1;
  }
	
  public shared.SharedObject duplicate() {
    PositionName clone = new PositionName();
    // Shares the same child reference and copies the hash, without recomputing it.
    clone.init( _NumberList, hashCode);
    return clone;
  }  

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PositionName(");
    _NumberList.toStringBuilder(buffer);
    buffer.append(")");
  }


    public int compareToLPO(java.lang.Object o) {
        // An argument that is not a TomNameAbstractType throws ClassCastException.
        TomNameAbstractType ao = (TomNameAbstractType)o;
        if(ao == this) {
            return 0;
        }
        int symbCmp;
        // Orders by symbol name, then delegates to the child's own lexicographic comparison.
        if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
            return symbCmp;
        } else {
            // Equal symbol names are taken to mean the same class, which is what makes this cast
            // valid.
            PositionName tco = (PositionName) ao;
            int _NumberListCmp;
            if((_NumberListCmp = _NumberList.compareToLPO(tco._NumberList))!=0) {
                return _NumberListCmp;
            }
            // Reached only when the symbols match and the children compare as 0.
            throw new RuntimeException("Unable to compare");      }
    }
	
  public int compareTo(java.lang.Object o) {
    TomNameAbstractType ao = (TomNameAbstractType)o;
    
    if(ao == this) {
      return 0;
    }
    
    // Orders first by cached hash, so the result reflects hash values rather than the names'
    // structure.
    if(this.hashCode != ao.hashCode()) {
      // Equal hashes fall through to the symbol and child comparison.
      return this.hashCode<ao.hashCode()?-1:1;
    }

    int symbCmp;
    if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
      return symbCmp;
    } else {
      PositionName tco = (PositionName) ao;
      
      int _NumberListCmp;
      // When hashes and symbols tie, the child's compareTo settles the order.
      if((_NumberListCmp =  this._NumberList.compareTo(tco._NumberList))!=0) {
        return _NumberListCmp;
      }  
            throw new RuntimeException("Unable to compare");
          }
  }
      	
  /**
   * Final, so the cached hash stays the one used by factory.build for lookup.
   */
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof PositionName) {
      PositionName peer = (PositionName) obj;

      // The child is compared by reference, so two PositionName terms are equivalent only if they
      // hold the same TomNumberList object.
      return    _NumberList == peer._NumberList;
    }
    return false;
  }
  
    public boolean isPositionName() {
     return true;
    }

   /**
    * Gets the NumberList argument of the PositionName
    * @return the NumberList argument of the PositionName
    */
   
  public TomNumberList getNumberList()    {
    return _NumberList;
  }
  
  /**
   * Returns a new term built through make and leaves this term unchanged.
   */
  public  TomName setNumberList(TomNumberList set_arg) {
    return  make(set_arg);
  }
  
   /**
    * Returns a ATerm representation of this term.
    */
  public ATerm toATerm() {
   ATerm res;
    // TomName.toATerm returns null, so as the code stands this branch is never taken.
    if ((res = super.toATerm())!= null) {
      return res;
    }
   // Used only when super.toATerm yields null. The child is serialized through its own toATerm as
   // the single argument.
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) getNumberList().toATerm()});
  }
  
   /**
    * Returns a PositionName specified by an ATerm
    * @param trm the ATerm to convert to term
    * @return a PositionName specified by an ATerm
    */

  public static TomName fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted here again, even when the caller has already converted it.
    trm = atConv.convert(trm);
    if(!(trm instanceof ATermAppl)) {
      return null;
    }
	
    ATermAppl appl = (ATermAppl) trm;
    // Names that do not match, or quoted symbols, return null so another constructor can be tried.
    if(!( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted())) {
      return null; 
    }
    // The child is parsed with TomNumberList.fromTerm. Whatever it returns, including null, is
    // passed straight to make.
    return (PositionName) make(TomNumberList.fromTerm(appl.getArgument(0), atConv));
  }


   /**
    * Gets the number of children of PositionName
    */  
  public int getChildCount() {
    // setChildren checks the array length against this count.
    return 1;
  }
  
   /**
    * Gets the ith child of PositionName
    */  
  public tom.library.sl.Visitable getChildAt(int index) {
    // Only index 0 exists, and any other index throws.
    switch(index) {
      case 0: return _NumberList;

      default: throw new IndexOutOfBoundsException();
    }
  }
  
 /**
    * Modifies the ith child of PositionName
    */  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      
      case 0:
        // v is cast unchecked, so a Visitable that is not a TomNumberList throws
        // ClassCastException.
        return  make((TomNumberList) v);
        default: throw new IndexOutOfBoundsException();

    }
    
  }
  
 /**
    * Modifies the children of PositionName
    */  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
     // Needs exactly one child that is a TomNumberList. Any other shape throws
     // IndexOutOfBoundsException.
     if(children.length == getChildCount()   && children[0] instanceof TomNumberList) {
        return  make((TomNumberList) children[0]); 
     } 
    throw new IndexOutOfBoundsException();
       
 
  }
  
 /**
    * Gets the children of PositionName
    */  
public tom.library.sl.Visitable[] getChildren() {
    // Returns a fresh array on each call, so writing into it does not change the term.
    tom.library.sl.Visitable[] children = new  tom.library.sl.Visitable[getChildCount()];
   children[0] = _NumberList;

   return children;
   }
  
 /**
  * Hash function
  */
  protected int hashFunction() {
    // Mixes a, b and c and returns c. Int arithmetic wraps silently, so overflow is expected here.
    int a, b, c;
 
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    // This seed is specific to this constructor and separates its hashes from those of the
    // int-based constructors.
    b = 1609372416;
    c = getArity();
     // The child's hashCode stands in for the whole subterm, so the child's hashing cost is not
     // paid again here.
     a += (_NumberList.hashCode());
    
    // Here >> is a signed shift, so a negative value spreads its sign bit as it mixes.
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
   * Returns a function from a TomNumberList enumeration to a TomName enumeration.
   * TomName.getEnumeration applies it to the TomNumberList placeholder.
   */
  public static F<Enumeration<TomNumberList>,Enumeration<TomName>> funMake(){
    return new F<Enumeration<TomNumberList>,Enumeration<TomName>>() {
      public Enumeration<TomName> apply(Enumeration<TomNumberList> t1) {
        // Maps make over an enumeration of TomNumberList. pay() adds one size step for the
        // constructor.
        return Enumeration.apply(Enumeration.singleton(new F<TomNumberList, TomName>() {
          public TomName apply(TomNumberList t1) {
            return PositionName.make((TomNumberList)(t1));
          }
        }),t1).pay();
      }
    };
  }

}
