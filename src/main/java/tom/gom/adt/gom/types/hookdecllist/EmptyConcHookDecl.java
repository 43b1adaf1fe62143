/*
 * Represents the empty hook-declaration list as one instance created at class initialization.
 * make, duplicate, fromTerm and funMake all hand back that instance. Having no fields, it hashes
 * to a constant and treats every instance of its class as equivalent.
 */
package tom.gom.adt.gom.types.hookdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.HookDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class EmptyConcHookDecl extends ConcHookDecl implements Visitable{
  private static  String symbolName = "EmptyConcHookDecl";

  private EmptyConcHookDecl() {}
  /**
   * Declared before gomProto so that static initialization computes the hash first; the factory
   * reads hashCode() while building the prototype and would see 0 if the order were reversed.
   */
  private static int hashCode = hashFunction();
  // initialize the static class variable:
  private static EmptyConcHookDecl gomProto = (EmptyConcHookDecl) factory.build(new EmptyConcHookDecl());

  /*
   * generic functions implemented by the factory
   */
  public static EmptyConcHookDecl make( ) {
    
    return gomProto;

  }
  /*
   * abstract functions
   */
  public String symbolName() {
    return "EmptyConcHookDecl";
  }

  private static int getArity() {
    return 0;
  }

  public  shared.SharedObject duplicate() {
    // Returning this is enough because the object has no state to copy.
    return this;
  }

  /**
* Accesses and comparison
   */
  // to prevent infinite loop, the hashcode shouldn't be taken into account
public  

  int compareToLPO(Object o) {
    GomAbstractType ao = ((GomAbstractType) o);
    if(ao == this) { return 0; }
    /*
* Compare symbol names
    */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    throw new RuntimeException("Unable to compare");
  }  

  public  

  int compareTo(Object o) {
    GomAbstractType ao = ((GomAbstractType) o);
    if(ao == this) { return 0; }
    // compare the hashcode
    if(hashCode()!=ao.hashCode()) { return (hashCode()<ao.hashCode()?-1:1); }

    /*
* Compare symbol names
    */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    throw new RuntimeException("Unable to compare");
  }  
  
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcHookDecl) {
     // With no fields to compare, any instance of this class is equivalent.
     return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyConcHookDecl() {return true;} 


  /*
   * ATerm conversion
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) { return (aterm.ATerm) res; }

    // Written as an unquoted application with no arguments when the superclass gives no term.
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName() ,  getArity() , false) ,
          new aterm.ATerm[] {
          });
 }

  public static HookDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv) {

    trm = (aterm.ATerm)atConv.convert((aterm.ATerm)trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Only the name and quoting are checked; the matched term's arguments are not inspected.
        return make();
      }
    }
    return null;
  }



  /*
   * Standard Visitor interface
   */
  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and this instance is returned unchanged.
    if(children.length == getChildCount()) {
      return this;
      
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren(){
    return new Visitable[] {};  }

  /*
  * hashFunction
  */
  protected static int hashFunction() {
    int hashA = 0x9e3779b9;
    int hashB = -1395721472;
    // Arity 0 seeds hashC and no fields are mixed in, so the result depends only on the fixed
    // starting words.
    int hashC = getArity();


    // Bob Jenkins agorithm

    hashA -= hashB;  hashA -= hashC;  hashA ^= (hashC >>13);
    hashB -= hashC;  hashB -= hashA;  hashB ^= (hashA <<8);
    hashC -= hashA;  hashC -= hashB;  hashC ^= (hashB >>13);
    hashA -= hashB;  hashA -= hashC;  hashA ^= (hashC >>12);
    hashB -= hashC;  hashB -= hashA;  hashB ^= (hashA <<16);
    hashC -= hashA;  hashC -= hashB;  hashC ^= (hashB >>5);
    hashA -= hashB;  hashA -= hashC;  hashA ^= (hashC >>3);
    hashB -= hashC;  hashB -= hashA;  hashB ^= (hashA <<10);
    hashC -= hashA;  hashC -= hashB;  hashC ^= (hashB >>15);

    return hashC;
  }

        public static F<Enumeration<HookDeclList>, Enumeration<HookDeclList>> funMake() {
          return new F<Enumeration<HookDeclList>, Enumeration<HookDeclList>>() {
            public Enumeration<HookDeclList> apply(final Enumeration<HookDeclList> e) {
              // The argument e is not used; the result always holds just the one empty list.
              return Enumeration.<HookDeclList>singleton(EmptyConcHookDecl.make());
            }
          };
        }
}
