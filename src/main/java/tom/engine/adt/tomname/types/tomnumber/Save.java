/*
 * Provides Save, a TomNumber constructor carrying a single int. New terms come only from make,
 * which writes the value and its hash into a static prototype before calling build on the
 * inherited factory. duplicate gives the factory a detached copy. Hashing, comparison and
 * equivalence use just the symbol and the int. The child, setter and ATerm methods move that int
 * in and out of VisitableBuiltin or ATerm integer form.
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

public final class Save extends TomNumber implements Visitable  {
  /**
   * Static symbol text that fromTerm checks against the application name.
   */
  private  static String symbolName = "Save";
  private int hashCode;
  private  Save() {}
  
  /**
   * Reused prototype overwritten by each make call; only the object returned by build is kept.
   */
  private static Save gomProto = new Save();
  private int _Integer;

  
    /**
    * Constructor that builds a term rooted by the symbol Save
    * @return a Save
    */

  public static Save make(int _Integer) {
    // Hashing happens on the prototype before build so the factory can match it against existing
    // terms by hashCode and equivalent.
    gomProto.initHashCode( _Integer);
    return (Save) factory.build(gomProto);

  }

  /**
   * Sets fields without hashing; used only by duplicate, which already has the hash.
   */
  private void init(int _Integer, int hashCode) {
    this._Integer = _Integer;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _Integer) {
    this._Integer = _Integer;

    this.hashCode = hashFunction();
  }


  public String symbolName() {
    return "Save";
  }  


  private int getArity() {
    return 1;
  }
	
  /**
   * Detaches the prototype's current contents into an instance of its own, keeping the computed
   * hash.
   */
  public shared.SharedObject duplicate() {
    Save clone = new Save();
    clone.init( _Integer, hashCode);
    return clone;
  }  

  /**
   * Output is the constructor form, e.g. Save(0) for value 0.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Save(");
    buffer.append(_Integer);
    buffer.append(")");
  }


    /**
     * Symbol name first, then signed int order, so Save(-1) precedes Save(4). Equal values on
     * distinct objects throw.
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
            Save tco = (Save) ao;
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
    
    // Hash order is checked before anything else, so the numeric order of values is not preserved.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode()?-1:1;
    }

    int symbCmp;
    if((symbCmp = symbolName().compareTo(ao.symbolName()))!=0) {
      return symbCmp;
    } else {
      Save tco = (Save) ao;
      
      if( this._Integer != tco._Integer) {
        return   this._Integer <  tco._Integer ? -1 : 1;
      }  
            // Only distinct instances with equal symbol and value get here.
            throw new RuntimeException("Unable to compare");
          }
  }
      	
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * True exactly when the other object is a Save with the same int.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof Save) {
      Save peer = (Save) obj;

      return    _Integer == peer._Integer;
    }
    return false;
  }
  
    public boolean isSave() {
     return true;
    }

   /**
    * Gets the Integer argument of the Save
    * @return the Integer argument of the Save
    */
   
  public int getInteger()    {
    return _Integer;
  }
  
  /**
   * Creates the term for the new value via make rather than altering this one.
   */
  public  TomNumber setInteger(int set_arg) {
    return  make(set_arg);
  }
  
   /**
    * Returns a ATerm representation of this term.
    */
  public ATerm toATerm() {
   ATerm res;
    // Uses the superclass encoding when it is non-null, else an unquoted arity-1 application
    // holding an ATerm int.
    if ((res = super.toATerm())!= null) {
      return res;
    }
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) atermFactory.makeInt(getInteger())});
  }
  
   /**
    * Returns a Save specified by an ATerm
    * @param trm the ATerm to convert to term
    * @return a Save specified by an ATerm
    */

  public static TomNumber fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first; a non-application, a foreign name or a quoted symbol yields null.
    trm = atConv.convert(trm);
    if(!(trm instanceof ATermAppl)) {
      return null;
    }
	
    ATermAppl appl = (ATermAppl) trm;
    if(!( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted())) {
      return null; 
    }
    // The argument becomes an int through the inherited helper before make is called.
    return (Save) make(convertATermToInt(appl.getArgument(0), atConv));
  }


   /**
    * Gets the number of children of Save
    */  
  public int getChildCount() {
    return 1;
  }
  
   /**
    * Gets the ith child of Save
    */  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      // Each call wraps the int in a new VisitableBuiltin object.
      case 0: return new VisitableBuiltin<Integer>(_Integer);

      default: throw new IndexOutOfBoundsException();
    }
  }
  
 /**
    * Modifies the ith child of Save
    */  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      
      case 0:
        // Unwraps the Integer and builds a new Save. A non-VisitableBuiltin or non-Integer payload
        // throws ClassCastException.
        return  make((java.lang.Integer) ((VisitableBuiltin) v).getBuiltin());
        default: throw new IndexOutOfBoundsException();

    }
    
  }
  
 /**
    * Modifies the children of Save
    */  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
     // Requires exactly one VisitableBuiltin child; other shapes throw IndexOutOfBoundsException.
     if(children.length == getChildCount()   && children[0] instanceof VisitableBuiltin) {
        return  make((java.lang.Integer) ((VisitableBuiltin) children[0]).getBuiltin());
     } 
    throw new IndexOutOfBoundsException();
       
 
  }
  
 /**
    * Gets the children of Save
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
    // Save's own seed keeps its hashes apart from sibling constructors with equal ints. With value
    // 0, a stays at the base constant, and c is 1.
    b = -396236544;
    c = getArity();
     a += (_Integer);
    
    // Overflow-wrapping mix rounds; the result c becomes the cached hash.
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
    // Applies the singleton make function across an enumeration of ints to get Save terms, then
    // calls pay() on the result.
    return new F<Enumeration<java.lang.Integer>,Enumeration<TomNumber>>() {
      public Enumeration<TomNumber> apply(Enumeration<java.lang.Integer> t1) {
        return Enumeration.apply(Enumeration.singleton(new F<Integer, TomNumber>() {
          public TomNumber apply(Integer t1) {
            return Save.make((int)(t1));
          }
        }),t1).pay();
      }
    };
  }

}
