package tom.library.adt.bytecode.types.localvariablelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Immutable, hash-consed list cell holding an int head and a LocalVariableList tail. Instances
 * come only from make(), so two structurally equal cells are the same object once built by the
 * factory.
 */
public  final class ConsPathLocalVariableList extends  PathLocalVariableList implements Visitable
{
   /**
  * Constructor that builds a term rooted by ConsPathLocalVariableList
  */

  private static String symbolName = "ConsPathLocalVariableList";

  private ConsPathLocalVariableList()
  {}
  private int hashCode;
  /**
   * Reusable prototype: make() overwrites its fields and hash and then asks the factory for a
   * shared instance. Because this scratch object is shared, make() must not run concurrently
   * without outside locking.
   */
  private static ConsPathLocalVariableList gomProto = new ConsPathLocalVariableList();
  
  /**
  * Collects all childs of the term.
  */
  private   VisitableBuiltin<Integer>[] children; 

  /**
  * Apply a constructor
  *
  * @param _HeadPathLocalVariableList child of type Builtin
  * @param _TailPathLocalVariableList  child of constructor symbol LocalVariableList
  */
  public static   ConsPathLocalVariableList make(  int  _HeadPathLocalVariableList,   tom.library.adt.bytecode.types.LocalVariableList  _TailPathLocalVariableList)
  {

    // The hash has to be set before factory.build, because the factory looks up existing terms by
    // hashCode and equivalent. The prototype is never returned itself; the factory hands back
    // either a stored term or a duplicate of it.
    gomProto.initHashCode( _HeadPathLocalVariableList,  _TailPathLocalVariableList);
    return (ConsPathLocalVariableList) factory.build(gomProto);

  }

  /**
  * Initializes the subterm data structure of a term.
  *
  * @param _HeadPathLocalVariableList child of type Builtin to initialize
  * @param _TailPathLocalVariableList  child of constructor symbol LocalVariableList to initialize
  */
  private void init(  int  _HeadPathLocalVariableList,   tom.library.adt.bytecode.types.LocalVariableList  _TailPathLocalVariableList, int hashCode)
  {
    this._HeadPathLocalVariableList = _HeadPathLocalVariableList;
      this._TailPathLocalVariableList = _TailPathLocalVariableList;
      this.hashCode = hashCode;
  }
  private void initHashCode(  int  _HeadPathLocalVariableList,   tom.library.adt.bytecode.types.LocalVariableList  _TailPathLocalVariableList)
  {
    this._HeadPathLocalVariableList = _HeadPathLocalVariableList;
      this._TailPathLocalVariableList = _TailPathLocalVariableList;

    hashCode = hashFunction();
  }

  /**
  * Returns the symbol corresponding to this term
  *
  * @return the symbol corresponding to this term
  */
  public String symbolName()
  {
    return "ConsPathLocalVariableList";
  }

  private int getArity()
  {
    return 2;
  }

  /**
   * Creates a duplicate of the current term.
   *
   * @return the duplicated term
   */
  public SharedObject duplicate()
  {
    ConsPathLocalVariableList clone = new ConsPathLocalVariableList();
    // The copy keeps the cached hash, so it stays consistent with the prototype the factory looked
    // up.
    clone.init(_HeadPathLocalVariableList, _TailPathLocalVariableList, hashCode);
    return clone;
  }

  /**
   * Order is by symbol name first, then by head numerically, then by tail recursively. Two
   * distinct cells with equal fields cannot coexist under sharing, so reaching the throw means the
   * children compare equal without being the same object.
   */
  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0; 
    }

    {
      int symbCmp =  symbolName().compareTo(ao.symbolName());
      if (symbCmp!=0) {
        return symbCmp;
      } else {
        // This cast is valid only because equal symbol names mean the same class here.
        ConsPathLocalVariableList tco = (ConsPathLocalVariableList) ao;
        if(this._HeadPathLocalVariableList !=  tco._HeadPathLocalVariableList) {
          return ((this._HeadPathLocalVariableList < tco._HeadPathLocalVariableList)?-1:1);
        }

        { 
          int _TailPathLocalVariableListCmp = this._TailPathLocalVariableList.compareToLPO(tco._TailPathLocalVariableList);
          if(_TailPathLocalVariableListCmp != 0) {
            return _TailPathLocalVariableListCmp;
          }
        }

      }

    }

    throw new RuntimeException("Unable to compare");
  }
  /**
   * Unlike compareToLPO, this compares the cached hashes first, so the order is fast but carries
   * no structural meaning. Terms with equal hashes fall back to the structural comparison.
   */
  public int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode() !=  ao.hashCode()) {
      return ((this.hashCode() < ao.hashCode())?-1:1);
    }

    {
      int symbCmp =  symbolName().compareTo(ao.symbolName());
      if (symbCmp!=0) {
        return symbCmp;
      } else {
        ConsPathLocalVariableList tco = (ConsPathLocalVariableList) ao;
        if(this._HeadPathLocalVariableList !=  tco._HeadPathLocalVariableList) {
          return ((this._HeadPathLocalVariableList < tco._HeadPathLocalVariableList)?-1:1);
        }

        { 
          int _TailPathLocalVariableListCmp = this._TailPathLocalVariableList.compareTo(tco._TailPathLocalVariableList);
          if(_TailPathLocalVariableListCmp != 0) {
            return _TailPathLocalVariableListCmp;
          }
        }

      }

    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode()
  {
    return hashCode;
  }

  /**
   * The tail is compared with ==, not equals, which is enough only because the tails are
   * themselves shared terms. A non-shared tail would make equal structures look different.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof  ConsPathLocalVariableList) {
      ConsPathLocalVariableList peer = ( ConsPathLocalVariableList) obj;
        return (
        (this._HeadPathLocalVariableList == peer._HeadPathLocalVariableList) 
      && (this._TailPathLocalVariableList == peer._TailPathLocalVariableList) 
        );
    } else {
      return false; 
    }
  }

  /**
  * Returns true if the term is rooted by the symbol ConsPathLocalVariableList
  *
  * @return true if the term is rooted by the symbol ConsPathLocalVariableList
  */

  public  boolean isConsPathLocalVariableList()
  { 
    return true;
  }

  private   int _HeadPathLocalVariableList;

  /**
  * Return the _HeadPathLocalVariableList to the current term
  *
  * @return _HeadPathLocalVariableList of this term
  */
  public   int getHeadPathLocalVariableList()
  {

    return _HeadPathLocalVariableList;
  }

  /**
  * Set the _HeadPathLocalVariableList to the current term
  *
  * @param set_arg the new head
  * @return a term with _HeadPathLocalVariableList initialized to set_arg
  */
  public   tom.library.adt.bytecode.types.LocalVariableList setHeadPathLocalVariableList(  int  set_arg)
  {

    // Setters never mutate; they build or fetch a new shared term.
    return  make(set_arg, _TailPathLocalVariableList);
  }

  private   tom.library.adt.bytecode.types.LocalVariableList  _TailPathLocalVariableList  ;
  public   tom.library.adt.bytecode.types.LocalVariableList  getTailPathLocalVariableList() {
    return _TailPathLocalVariableList;
  }

  public   tom.library.adt.bytecode.types.LocalVariableList setTailPathLocalVariableList(  tom.library.adt.bytecode.types.LocalVariableList  set_arg) {
    return make( _HeadPathLocalVariableList, set_arg);
  }



  /**
  * Returns a ATerm representation of this term.
  *
  * @return a ATerm representation of this term.
  */
  public aterm.ATerm toATerm()
  {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // The head is stored as an ATerm int and the tail recurses, so the depth of the tree grows
    // with list length.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { atermFactory.makeInt( getHeadPathLocalVariableList()) ,  getTailPathLocalVariableList().toATerm() });
  }

  /**
  * Builds a term from an ATerm representation.
  *
  * @param atConv : the ATerm converter to use
  * @return the term, or null if trm is not rooted by this symbol
  */

  public static   tom.library.adt.bytecode.types.LocalVariableList fromTerm(aterm.ATerm trm,ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The name has to match and the function symbol must be unquoted; a quoted symbol with the
      // same text is rejected. The tail is decoded by the generic LocalVariableList.fromTerm.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {   return  make(convertATermToInt(appl.getArgument(0), atConv) ,  tom.library.adt.bytecode.types.LocalVariableList.fromTerm(appl.getArgument(1) , atConv) );
      }
    }
    return null;

  }

  /**
   * Reports zero children even though the term has two fields, so generic traversals never descend
   * into the head or tail.
   */
  public int getChildCount()
  {
    return 0 ;
  }

  /**
  * Returns the child at a given index
  * @param index
  * @return the children at this index
  * @throws IndexOutOfBoundsException
  */
  public Visitable getChildAt(int index)
  {
    // With no children, every index here throws.
    return getChildren()[index];

  }

  /**
  * Returns a new term where the ith child is set to v
  *
  * @param index the index to set the child 
  * @param v the child to set
  * @return the new term where the ith child is set to v
  * @throws IndexOutOfBoundsException
  */
  public Visitable setChildAt(int index , Visitable v) 
  {
    // Only ints are accepted as children, and each is unboxed from a VisitableBuiltin. The cast
    // throws if v wraps any other type.
    Visitable[] children = getChildren();
      int[] new_children = new int[children.length];
      for(int i = 0; i<children.length; i++) {
        new_children[i] = (Integer) ((VisitableBuiltin<?>)children[i]).getBuiltin();
      }

    new_children[index] = (Integer) ((VisitableBuiltin<?>)v).getBuiltin();

    return  fromArray(new_children) ;
  }

  /**
  * Returns a new term where all children are replaced by the children set
  * 
  * The size of children MUST be the number of children of the node
  * @param children an array of Visitor encapsulating all the children
  * @throws IndexOutOfBoundsException
  * @return a term with all children replaced by children
  */
  public Visitable setChildren(Visitable[] children)
  {
    // The length must match getChildCount, which is zero here, so only an empty array gets past
    // this check.
    if (children.length == getChildCount()) {
      int[] builtin_children = new int[children.length];
      for(int i = 0; i<children.length; i++) {
        builtin_children[i] = (Integer) ((VisitableBuiltin<?>)children[i]).getBuiltin();
        
      }
      return  fromArray(builtin_children) ;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren()
  {
    // The wrapped children are built lazily once and cached. Callers get a copy so they cannot
    // alter the cache.
    if(this.children == null) {
      Integer[] object_children = toArray(new Integer[0]);
      children = new VisitableBuiltin[object_children.length];
      for(int i = 0; i<object_children.length; i++) {
        children[i] = new VisitableBuiltin<Integer>(object_children[i]);
            
      }
    }
    return Arrays.copyOf(children,children.length);
  }




  /**
   * This is a Jenkins-style mix. The seed b is specific to the constructor, so different symbols
   * with the same fields tend to hash apart. The head is shifted left 8 before adding, so for
   * example head 1 contributes 256. Overflow wraps silently, which is intended for hashing.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */; 
    b = 0xcbb87300;
    c = getArity();
    a += _HeadPathLocalVariableList << 8;
        // The tail's cached hash is used, so the cost stays constant per cell rather than growing
        // with list length.
        a += this._TailPathLocalVariableList.hashCode();


    /*-------------------------------------- handle most of the key */
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    /* report the result */
    return c;
  }
  
  /**
   * This is a curried enumerator constructor: it takes an enumeration of heads, then one of tails,
   * and yields an enumeration of cells. The pay() call marks one constructor application, so
   * larger terms appear later in the enumeration.
   */
  public static F<Enumeration<Integer>, F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >>> funMake() {
    return new F<Enumeration<Integer>, F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >> apply(Enumeration<Integer> t1) {
        return new F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >>() {
          public Enumeration<tom.library.adt.bytecode.types.LocalVariableList > apply(Enumeration<tom.library.adt.bytecode.types.LocalVariableList > t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Integer, F<tom.library.adt.bytecode.types.LocalVariableList , tom.library.adt.bytecode.types.LocalVariableList >>() {public F<tom.library.adt.bytecode.types.LocalVariableList , tom.library.adt.bytecode.types.LocalVariableList > apply(final Integer t1) {return new F<tom.library.adt.bytecode.types.LocalVariableList , tom.library.adt.bytecode.types.LocalVariableList >() {public tom.library.adt.bytecode.types.LocalVariableList  apply(final tom.library.adt.bytecode.types.LocalVariableList  t2) {return ConsPathLocalVariableList.make(t1.intValue(),t2);}};}}), t1), t2).pay();
          }
        };
      }
    };
  }

}
