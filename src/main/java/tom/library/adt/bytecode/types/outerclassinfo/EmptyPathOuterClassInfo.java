package tom.library.adt.bytecode.types.outerclassinfo;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The empty end of a path list. Its only instance is created when the class is loaded and is
 * shared.
 */
public final  class EmptyPathOuterClassInfo extends tom.library.adt.bytecode.types.outerclassinfo.PathOuterClassInfo implements Visitable
{

  private static String symbolName = "EmptyPathOuterClassInfo";

  /**
   * Declared before gomProto so the hash exists when factory.build hashes the prototype during
   * static initialisation.
   */
  private static int hashCode = hashFunction();

  private EmptyPathOuterClassInfo() {}

  /**
   * Every make call and every fromTerm match returns this instance, so reference comparison works.
   */
  private static EmptyPathOuterClassInfo gomProto = (EmptyPathOuterClassInfo) factory.build(new EmptyPathOuterClassInfo());

  public static EmptyPathOuterClassInfo make(
  ) {
    

    return gomProto ;
  }
  
  
  /**
  *
  * @return the symbol name
  */
  public String symbolName() {
  	return "EmptyPathOuterClassInfo";
  }
  
  /**
  * Gets the arity of the top-level symbol
  *
  * @return the arity of the top-level symbol
  */
  private static  int getArity() {
    return 0;
  }
  
  /**
   * The term has no state, so the shared instance serves as its own copy.
   */
  public SharedObject duplicate() { 
    return this;
  }

  public  int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) {// the maximal sharing yields this opt
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }


    // Two objects with the same symbol but different identities should not exist under sharing, so
    // this throw marks that case.
    throw new RuntimeException("Unable to compare");
  }

  public  int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) {// the maximal sharing yields this opt
      return 0;
    }

    // The hash is the same for all instances, so this check only orders it against other
    // constructors.
    if (this.hashCode != ao.hashCode()) {

      return this.hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }


    throw new RuntimeException("Unable to compare");
  }
  
  
  public final int hashCode() {
    return hashCode;
  }
  public  final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyPathOuterClassInfo) {
      return true;
    } else {
      return false;
    }
  }
  
 
    public boolean isEmptyPathOuterClassInfo() {
    return true;
  }
  
  /**
  * Converts this term into an ATerm
  *
  * @return the ATerm representation of this term
  */
  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  
  /**
  * Make a term from an ATerm using the factory
  *
  * @param trm the ATerm to be converted
  * @param atConv an ATermConverter object
  * @return the corresponding BytecodeAbstractType term
  */
    public static tom.library.adt.bytecode.types.OuterClassInfo fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        // A quoted symbol with this name is not accepted as this constructor, and the result is
        // null.
        if (appl.getAFun().isQuoted()) {
          return null;
        } else {
          return make(
          );
        }
      } else {
        return null;
      }
    }
    return null;
  }
  
  
  /**
   * Taken from getChildren, which always returns an empty array, so the count is 0.
   */
  public  int getChildCount() {
    return getChildren().length; 
  }
  
  
  
  /**
   * Any index throws ArrayIndexOutOfBoundsException, because the array is empty.
   */
  public  Visitable getChildAt(int index) {
    return (Visitable)getChildren()[index];
  }
  
  public  Visitable setChildAt(int index,Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  @SuppressWarnings("unchecked")
  public  Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and the same instance is returned unchanged.
    if(children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  
  public  Visitable[] getChildren() {
    return new Visitable[0];
  }
  
  
  
  protected static int hashFunction() {
    int a, b, c;
    
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    // The seed tells this symbol apart from other constants, because with arity 0 it is the only
    // input besides the length.
    b = 0xd33aea00;  /* the previous hash value */
    int len = getArity();
    c = len;         /* the length of the key */
    
    /*------------------------------------- handle most of the key */

    a = a-b;  a = a-c;  a = a^(c >> 13);
    b = b-c;  b = b-a;  b = b^(a << 8);
    c = c-a;  c = c-b;  c = c^(b >> 13);
    a = a-b;  a = a-c;  a = a^(c >> 12);
    b = b-c;  b = b-a;  b = b^(a << 16);
    c = c-a;  c = c-b;  c = c^(b >> 5);
    a = a-b;  a = a-c;  a = a^(c >> 3);
    b = b-c;  b = b-a;  b = b^(a << 10);
    c = c-a;  c = c-b;  c = c^(b >> 15);
    /*-------------------------------------------- report the result */
    return c;
  }
  
  
public static F<Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >,Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >> funMake(){
    return new F<Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >,Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >>(){
        
        // The argument is ignored, and the enumeration always has exactly one element.
        public Enumeration< tom.library.adt.bytecode.types.OuterClassInfo > apply(final Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >  e){
            
            
                        return Enumeration.singleton(EmptyPathOuterClassInfo.make());
                    
                }
            };
        }        
      
  
  

}
