package tom.engine.adt.theory.types.theory;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.types.Theory;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class EmptyconcElementaryTheory extends concElementaryTheory implements Visitable  {
  
  private static String symbolName = "EmptyconcElementaryTheory";

  /**
   * Must stay before gomProto: the hash is set during class initialization, and the prototype is
   * built with whatever value hashCode holds at that moment.
   */
  private  static int hashCode = hashFunction();
 
/** Constructor that builds a term rooted by EmptyconcElementaryTheory */
 
  private EmptyconcElementaryTheory() {}
  /**
   * The one shared empty list; make always returns it.
   */
  private static EmptyconcElementaryTheory gomProto = (EmptyconcElementaryTheory) factory
        .build(new EmptyconcElementaryTheory());
  
  /** Returns the single shared empty list.*/
public static EmptyconcElementaryTheory make() {
    return gomProto;
  }

 
 

  public  String symbolName() {
    return "EmptyconcElementaryTheory";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returning this is enough since the term has no fields to copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    } 
    
    // Orders by hash first, like the cons case; the throw below is reached only for two distinct
    // empty instances.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode() ? -1 : 1);
    } 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");

  }

  /*
   * The hashCode is evaluated only once and then is stored
   */
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcElementaryTheory) {
      // Any two empty lists are equivalent, having no subterms.
      return true;
    } else {
      return false;
    }
  }

  /**
    * Tests if this term is built on the symbol 'Empty' 
    * @return true if this term is built on the symbol 'Empty' 
    */
  public boolean isEmptyconcElementaryTheory() { return true; }
  

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } 
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)
		,new ATerm[] {

		});
  }

  /**
    * Returns a Theory from an ATerm
    * @param trm is the term to be converted
    * @param atConv the converter applied to trm first
    * @return the built Theory, or null if 'trm' is not an EmptyconcElementaryTheory
    */
  public static Theory fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if( symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  /**
   * There are no children, so every index is out of range.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    throw new IndexOutOfBoundsException();
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an empty array is accepted, and it yields this same list.
    if(children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[0];
    return children;
  }

  /*
   * The hashCode function
   */
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -558904320;
    // c starts at the arity, 0, and no subterm hashes are mixed in, so the hash is a constant.
    c = getArity();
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
  
    /**
   * Access to the domain (ConstructorFunction) 
   */
   public static F<Enumeration<Theory>,Enumeration<Theory>> funMake() {
     return new F<Enumeration<Theory>,Enumeration<Theory>>() {
       // The argument is ignored; the result always holds only the empty list.
       @Override public Enumeration<Theory> apply( Enumeration<Theory> e) {
         return Enumeration.singleton(EmptyconcElementaryTheory.make() );
       }
     };
   }
        

}
