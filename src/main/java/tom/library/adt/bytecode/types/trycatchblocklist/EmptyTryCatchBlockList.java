/*
 * Represents the empty try/catch block list as one shared instance. Static initialization computes
 * a constant hash and then registers the instance with the factory, and make returns that instance
 * on every call. With no fields, duplicate returns the instance itself, equivalent accepts any
 * instance of the class, and the Visitable methods report zero children. toATerm and fromTerm
 * translate it to and from a nullary ATerm application.
 */
package tom.library.adt.bytecode.types.trycatchblocklist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyTryCatchBlockList extends TryCatchBlockList implements Visitable
{
   private static  String symbolName = "EmptyTryCatchBlockList" ;


  private EmptyTryCatchBlockList() {}
  /**
   * Must stay above gomProto: static fields initialize in textual order, so the factory build sees
   * this hash rather than 0.
   */
  private static int hashCode = hashFunction();
  /**
   * Created once when the class loads; every make call returns this factory result.
   */
  private static EmptyTryCatchBlockList gomProto = (EmptyTryCatchBlockList) EmptyTryCatchBlockList.factory.build(new EmptyTryCatchBlockList());

  
  public static EmptyTryCatchBlockList make() {
    
    
    return gomProto;}
  

  public String symbolName() {
    return "EmptyTryCatchBlockList";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * There is no state to copy, so the instance is its own duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
        
    


    int symbCmp = symbolName().compareTo(ao.symbolName());
    if( symbCmp != 0) { return symbCmp; }

      

    // Reached only when a different object has this same symbol name.
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
        
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if( symbCmp != 0) { return symbCmp; }

      

    throw new RuntimeException("Unable to compare");
  }  
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(SharedObject obj) { 
   // Equivalence holds for every instance of this class, since there are no children to compare.
   if (obj instanceof EmptyTryCatchBlockList) {
      return true;
    } else {
      return false;
    }
  }
  public        boolean isEmptyTryCatchBlockList() {return true;}
          

  
  

  public ATerm toATerm() {
      // A non-null superclass term is returned as is; otherwise an unquoted application with an
      // empty argument array is built.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      } 
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                          new ATerm[] {});
  }

   
  public static tom.library.adt.bytecode.types.TryCatchBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    // After conversion, only an unquoted application named by symbolName yields the shared
    // instance; arguments are ignored, and every other term gives null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
       ATermAppl appl = (ATermAppl) trm;
       if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
         return EmptyTryCatchBlockList.make();

       }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    // An empty list has no child positions, so any index throws.
    throw new IndexOutOfBoundsException();

  }
  
  public Visitable setChildren(Visitable[] children) {
    // Only a zero-length array passes, and the same instance is returned.
    if (children.length == getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }
  
  public Visitable[] getChildren() {
      return new Visitable[0];
  }

  
   /**
    * Depends only on its own b seed and arity 0, so it returns the same constant on every call;
    * the seed differs from those of the Cons and empty path constructors.
    */
   protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9 ;
    b = 0x77363400 ;
    c = getArity() ; 
    {
      a -= b;
      a -= c;
      a ^= (c >> 13);
      b -= c;
      b -= a;
      b ^= (a << 8);
      c -= a;
      c -= b;
      c ^= (b >> 13);
      a -= b;
      a -= c;
      a ^= (c >> 12);
      b -= c;
      b -= a;
      b ^= (a << 16);
      c -= a;
      c -= b;
      c ^= (b >> 5);
      a -= b;
      a -= c;
      a ^= (c >> 3);
      b -= c;
      b -= a;
      b ^= (a << 10);
      c -= a;
      c -= b;
      c ^= (b >> 15);
    }
    return c;
  }

  
  public static F<Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>,Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>> funMake() {
    return new F<Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>,Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>>() {
        // The argument is unused; the result is an enumeration containing only the shared empty
        // list.
        public Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList> apply (final  Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList> nil) {
        return Enumeration.singleton(EmptyTryCatchBlockList.make());
  }
          };

  }
    

 
}
