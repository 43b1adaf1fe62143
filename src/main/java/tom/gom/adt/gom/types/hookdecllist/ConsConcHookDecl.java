/*
 * Represents a non-empty hook-declaration list cell holding one HookDecl and the rest of the list.
 * Cells are built only through make, which loads the fields and a precomputed hash into one shared
 * prototype and passes it to the factory, so an equivalent stored cell can be reused. Setters,
 * visitor updates and enumeration all produce new cells through make rather than changing an
 * existing one. ATerm conversion and both comparisons recurse into the head first, then the tail.
 */
package tom.gom.adt.gom.types.hookdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.HookDecl;
import tom.gom.adt.gom.types.HookDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class ConsConcHookDecl extends ConcHookDecl implements Visitable{
  private static  String symbolName = "ConsConcHookDecl";

  /**
   * Computed once in initHashCode from the two fields. duplicate copies it without recomputing it,
   * and hashCode() returns it directly.
   */
  private int hashCode;
  private ConsConcHookDecl() {}
  // initialize the static class variable:
  private static ConsConcHookDecl gomProto = new ConsConcHookDecl();
  /**
   * Lazily filled cache of the list's elements for the visitor interface; it stays null until
   * getChildren first runs.
   */
  private HookDecl[] children;

  private  HookDecl _HeadConcHookDecl;
private  HookDeclList _TailConcHookDecl;

  /*
   * generic functions implemented by the factory
   */
  public static ConsConcHookDecl make( HookDecl _HeadConcHookDecl,  HookDeclList _TailConcHookDecl) {
    
    // initialize the static instance variable
    gomProto.initHashCode( _HeadConcHookDecl, _TailConcHookDecl);
    // The factory matches the prototype against stored objects by hashCode and equivalent, which
    // is why initHashCode must run first; the cast relies on the factory returning a
    // ConsConcHookDecl.
    return (ConsConcHookDecl) factory.build(gomProto);

  }
  private void init(HookDecl _HeadConcHookDecl, HookDeclList _TailConcHookDecl, int hashCode  ) {
    this._HeadConcHookDecl = _HeadConcHookDecl;
this._TailConcHookDecl = _TailConcHookDecl;
    this.hashCode = hashCode;

  }
  /**
   * Assigns the fields before hashing because hashFunction reads them.
   */
  private void initHashCode( HookDecl _HeadConcHookDecl, HookDeclList _TailConcHookDecl  ) {
    this._HeadConcHookDecl = _HeadConcHookDecl;
this._TailConcHookDecl = _TailConcHookDecl; 
    this.hashCode = hashFunction();

  }
  /*
   * abstract functions
   */
  public String symbolName() {
    return "ConsConcHookDecl";
  }

  private int getArity() {
    return 2;
  }

  public  shared.SharedObject duplicate() {
    ConsConcHookDecl clone = new ConsConcHookDecl();
    // Passes the stored hash instead of recomputing it, since the fields are the same objects.
    clone.init( _HeadConcHookDecl, _TailConcHookDecl, hashCode);
    return clone;
  }

  /**
* Accesses and comparison
   */
  // to prevent infinite loop, the hashcode shouldn't be taken into account
public  

  int compareToLPO(Object o) {
    // An argument that is not a GomAbstractType fails here with ClassCastException.
    GomAbstractType ao = ((GomAbstractType) o);
    if(ao == this) { return 0; }
    /*
* Compare symbol names
    */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Equal symbol names mean the other object is also a ConsConcHookDecl, so the cast holds; the
    // head decides first and the tail only breaks ties, giving a lexicographic order.
    ConsConcHookDecl tco = (ConsConcHookDecl) ao;
    int _HeadConcHookDeclCmp = _HeadConcHookDecl.compareToLPO(tco._HeadConcHookDecl);
    if(_HeadConcHookDeclCmp != 0) { return _HeadConcHookDeclCmp; }
  int _TailConcHookDeclCmp = _TailConcHookDecl.compareToLPO(tco._TailConcHookDecl);
  if(_TailConcHookDeclCmp != 0) { return _TailConcHookDeclCmp; }


    throw new RuntimeException("Unable to compare");
  }  

  public  

  int compareTo(Object o) {
    // Orders by hash code first, so the order is consistent but unrelated to term structure; for
    // example, a cell with hash 5 sorts before one with hash 9 whatever their contents.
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

    // Only cells with equal hashes and equal names get here, so their order comes from the head,
    // then the tail.
    ConsConcHookDecl tco = (ConsConcHookDecl) ao;
    int _HeadConcHookDeclCmp = _HeadConcHookDecl.compareTo(tco._HeadConcHookDecl);
    if(_HeadConcHookDeclCmp != 0) { return _HeadConcHookDeclCmp; }
  int _TailConcHookDeclCmp = _TailConcHookDecl.compareTo(tco._TailConcHookDecl);
  if(_TailConcHookDeclCmp != 0) { return _TailConcHookDeclCmp; }


    throw new RuntimeException("Unable to compare");
  }  
  
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcHookDecl) {
      ConsConcHookDecl peer = (ConsConcHookDecl) obj;
     // Children are compared by identity, not by equals, so two cells are equivalent only when
     // they hold the very same head and tail objects.
     return 
       (this._HeadConcHookDecl==peer._HeadConcHookDecl) 
&& 
(this._TailConcHookDecl==peer._TailConcHookDecl) 
;
    } else {
      return false;
    }
  }

  public boolean isConsConcHookDecl() {return true;} 


  /*
   * A getter to access each slot
   */
public HookDecl getHeadConcHookDecl() {
    return _HeadConcHookDecl;
  }
public HookDeclList setHeadConcHookDecl(HookDecl set_arg) {
     // Returns a new cell through make and leaves this cell unchanged.
     return  make(set_arg, _TailConcHookDecl);
   }


public HookDeclList getTailConcHookDecl() {
    return _TailConcHookDecl;
  }
public HookDeclList setTailConcHookDecl(HookDeclList set_arg) {
     // Like setHeadConcHookDecl, but keeps the head and replaces the tail.
     return  make(_HeadConcHookDecl, set_arg);
   }



  /*
   * ATerm conversion
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    // A non-null result from the superclass is used as is; otherwise the cell is written as an
    // unquoted application with two arguments.
    if(res != null) { return (aterm.ATerm) res; }

    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName() ,  getArity() , false) ,
          new aterm.ATerm[] {
            (aterm.ATerm) (getHeadConcHookDecl().toATerm()), (aterm.ATerm) (getTailConcHookDecl().toATerm())
          });
 }

  public static HookDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv) {

    // The converter runs before matching, so it can rewrite the incoming term into this form.
    trm = (aterm.ATerm)atConv.convert((aterm.ATerm)trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 becomes the head and argument 1 the tail, each parsed recursively with the
        // same converter.
        return make( HookDecl.fromTerm((appl.getArgument(0)), atConv), HookDeclList.fromTerm((appl.getArgument(1)), atConv));
      }
    }
    // Null signals that the term is not this constructor instead of throwing.
    return null;
  }



  /*
   * Standard Visitor interface
   */
  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) {
    // Indexes a fresh copy of the element array; an out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    // Copies into a HookDecl array so fromArray can rebuild a list; a replacement value that is
    // not a HookDecl fails the cast.
    HookDecl[] new_children = new HookDecl[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (HookDecl) children[i];
    }
    new_children[index] = (HookDecl) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an array with the same length as the current element array is accepted.
    if(children.length == getChildCount()) {
      HookDecl[] newChildren = new HookDecl[children.length];
      for (int i = 0; i < children.length; i++) {
        // hope that the checked cast will not fail
        newChildren[i] = (HookDecl) children[i];
      }
      return fromArray(newChildren);

    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren(){
    if(children == null){
      // The array is typed HookDecl, so the visitor sees the list's elements rather than the
      // head/tail pair.
      children = toArray( new HookDecl[] {});
    }
    // Returning a copy keeps callers from altering the cache.
    return Arrays.copyOf(children, children.length);  }

  /*
  * hashFunction
  */
  protected int hashFunction() {
    final int leftShift = 8;

    int hashA = 0x9e3779b9;
    int hashB = -1788196608;
    int hashC = getArity();

    // Arity 2 seeds hashC. The head hash is shifted left 8 bits before the tail hash is added; for
    // example, head hash 1 and tail hash 3 add 259 to hashA.
    hashA+=((_HeadConcHookDecl.hashCode())<<leftShift);
  hashA+=_TailConcHookDecl.hashCode();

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

    // Only hashC is returned; the other two words serve only the mixing.
    return hashC;
  }

        /**
         * Curried builder for the enumerator: given an enumeration of heads and then one of tails,
         * it yields an enumeration of cells made from each head/tail pair.
         */
        public static F<Enumeration<HookDecl>, F<Enumeration<HookDeclList>, Enumeration<HookDeclList>>> funMake() {
          return new F<Enumeration<HookDecl>, F<Enumeration<HookDeclList>, Enumeration<HookDeclList>>>() {
            public F<Enumeration<HookDeclList>, Enumeration<HookDeclList>> apply(
                final Enumeration<HookDecl> t1) {
              return new F<Enumeration<HookDeclList>, Enumeration<HookDeclList>>() {
                public Enumeration<HookDeclList> apply(
                    final Enumeration<HookDeclList> t2) {
                  return Enumeration.apply(
                      Enumeration.apply(
                          Enumeration.singleton(
                              new F<HookDecl, F<HookDeclList, HookDeclList>>() {
                                // These inner t1 and t2 shadow the outer enumerations and are
                                // single values drawn from them.
                                public F<HookDeclList, HookDeclList> apply(
                                    final HookDecl t1) {
                                  return new F<HookDeclList, HookDeclList>() {
                                    public HookDeclList apply(
                                        final HookDeclList t2) {
                                      return ConsConcHookDecl.make(t1, t2);
                                    }
                                  };
                                }
                              }),t1),t2).pay();
                }
              };
            }
          };
        }
}
