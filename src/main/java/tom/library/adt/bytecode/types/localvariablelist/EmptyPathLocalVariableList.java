package tom.library.adt.bytecode.types.localvariablelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The empty path list, arity 0. It is a singleton created at class initialisation and shared
 * through the factory.
 */
public  final class EmptyPathLocalVariableList extends  PathLocalVariableList implements Visitable
{

  /**
  * Returns the symbol corresponding to this term
  *
  * @return the symbol corresponding to this term
  */
  public String symbolName()
  {
    return "EmptyPathLocalVariableList";
  }

  private static int getArity()
  {
    return 0;
  }

  private static String symbolName = "EmptyPathLocalVariableList";

  private EmptyPathLocalVariableList()
  {}
  /**
   * This must run before gomProto below, because factory.build needs the hash. Static fields
   * initialise in textual order.
   */
  private static int hashCode = hashFunction();
  private static EmptyPathLocalVariableList gomProto = (EmptyPathLocalVariableList) factory.build(new EmptyPathLocalVariableList());

  /**
  * Apply a constructor
  *
  */
  public static   EmptyPathLocalVariableList make()
  {
    return gomProto;
  }

  /**
   * Creates a duplicate of the current term.
   *
   * @return the duplicated term
   */
  public SharedObject duplicate()
  {
    // Returning this is enough: the term carries no state and only one instance is kept.
    return this;
  }

  /**
   * When the symbol names match, the other object is this singleton and has already returned 0 by
   * identity. The throw covers only an unexpected second instance.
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
      }

    }

    throw new RuntimeException("Unable to compare");
  }
  /**
   * The cached hash is compared first, then the symbol name. There is no structure left to compare
   * after that.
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
      }

    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode()
  {
    return hashCode;
  }

  /**
   * Instances are interchangeable because the class has no fields.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof  EmptyPathLocalVariableList) {
      return true;
    } else {
      return false; 
    }
  }

  /**
  * Returns true if the term is rooted by the symbol EmptyPathLocalVariableList
  *
  * @return true if the term is rooted by the symbol EmptyPathLocalVariableList
  */

  public  boolean isEmptyPathLocalVariableList()
  { 
    return true;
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
    // It serialises as a nullary, unquoted application of its symbol name.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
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
      // The symbol must match and be unquoted; on a match the shared singleton is returned.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {   return  make() ;
      }
    }
    return null;

  }

  /**
  * Returns the number of childs of the term
  *
  * @return the number of childs of the term
  */
  public int getChildCount()
  {
    return getChildren().length;
  }

  /**
  * Returns the child at a given index
  * @param index
  * @return the children at this index
  * @throws IndexOutOfBoundsException
  */
  public Visitable getChildAt(int index)
  {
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
    // No index is valid on a term with no children.
    throw new IndexOutOfBoundsException();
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
    // An empty array leaves the term unchanged. Any other length throws.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren()
  {
    return new Visitable[0];
  }


  /**
   * This is static because it runs during static initialisation. Its own seed b keeps its hash
   * apart from EmptyLocalVariableList, which has the same arity 0.
   */
  protected static int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */; 
    b = 0xbc679500;
    c = getArity();
    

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
   * The input enumeration is not used; the result is the singleton enumeration of this empty list.
   */
  public static F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >> funMake() {
    return new F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >>() {
      public Enumeration<tom.library.adt.bytecode.types.LocalVariableList > apply(Enumeration<tom.library.adt.bytecode.types.LocalVariableList > e) {
        return Enumeration.singleton(EmptyPathLocalVariableList.make());
      }
    };
  }

}
