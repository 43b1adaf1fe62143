/*
 * Models the empty OuterClassInfo as a single shared instance with no children. Static
 * initialisation computes the hash first and then builds the one instance through factory.build.
 * make, duplicate, fromTerm and setChildren all hand back that instance, and funMake wraps it in a
 * one-element enumeration.
 */
package tom.library.adt.bytecode.types.outerclassinfo;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final  class EmptyOuterClassInfo extends tom.library.adt.bytecode.types.OuterClassInfo implements Visitable
{

  private static String symbolName = "EmptyOuterClassInfo";

  /**
   * Declared before gomProto so it is set before the instance is built; hashFunction reads no
   * instance fields, so it can run during class initialisation.
   */
  private static int hashCode = hashFunction();

  private EmptyOuterClassInfo() {}

  /**
   * Built once at class load; make never builds another.
   */
  private static EmptyOuterClassInfo gomProto = (EmptyOuterClassInfo) factory.build(new EmptyOuterClassInfo());

  public static EmptyOuterClassInfo make(
  ) {
    

    return gomProto ;
  }
  
  
  /**
  *
  * @return the symbol name
  */
  public String symbolName() {
  	return "EmptyOuterClassInfo";
  }
  
  /**
  * Gets the arity of the top-level symbol
  *
  * @return the arity of the top-level symbol
  */
  private static  int getArity() {
    return 0;
  }
  
  public SharedObject duplicate() { 
    // The term is shared and has no fields, so no copy is made.
    return this;
  }

  /**
   * Writes the symbol followed by an empty argument list, giving EmptyOuterClassInfo().
   */
  public  void  toStringBuilder(StringBuilder buffer) {
    buffer.append("EmptyOuterClassInfo(");
    buffer.append(")");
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


    // Reached when the other object has the same symbol name but is not this instance.
    throw new RuntimeException("Unable to compare");
  }

  public  int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) {// the maximal sharing yields this opt
      return 0;
    }

    // Orders by cached hash first and symbol name second; compareToLPO skips this hash step and
    // goes straight to the symbol name.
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
    // Any instance of this class counts as equivalent, since there are no fields to compare.
    if (obj instanceof EmptyOuterClassInfo) {
      return true;
    } else {
      return false;
    }
  }
  
 
    public boolean isEmptyOuterClassInfo() {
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
    // Builds an unquoted arity-0 function symbol applied to an empty argument array.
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
        // A quoted symbol with the same name is rejected; otherwise the shared instance is
        // returned without reading any arguments.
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
  
  
  public  int getChildCount() {
    return 0; 
  }
  @SuppressWarnings("unchecked")
  public  Visitable getChildAt(int index) {
    // There are no children, so every index throws IndexOutOfBoundsException.
    switch(index) {
    
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public  Visitable setChildAt(int index,Visitable v) {
    switch(index) {
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  @SuppressWarnings("unchecked")
  public  Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array, matching a child count of 0, and returns the shared instance.
    if(children.length == this.getChildCount()) {
      return EmptyOuterClassInfo.make(
            );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  
  public  Visitable[] getChildren() {
    // A new zero-length array is created on each call.
    Visitable[] children = new Visitable[getChildCount()];
    
    return children;
  }
  
  
  
  /**
   * Runs the same mixing steps as the other constructors but with no field input, c starting at
   * arity 0 and b at this class's own seed, so the value is fixed for the class.
   */
  protected static int hashFunction() {
    int a, b, c;
    
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x3448c00;  /* the previous hash value */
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
        
        // The argument enumeration is ignored; the result always holds only the shared empty term.
        public Enumeration< tom.library.adt.bytecode.types.OuterClassInfo > apply(final Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >  e){
            
            
                        return Enumeration.singleton(EmptyOuterClassInfo.make());
                    
                }
            };
        }        
      
  
  

}
