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
 * The empty list constructor, arity 0. It is a singleton built once at class initialisation and
 * shared through the factory.
 */
public  final class EmptyLocalVariableList extends  LocalVariableList implements Visitable
{

  /**
  * Returns the symbol corresponding to this term
  *
  * @return the symbol corresponding to this term
  */
  public String symbolName()
  {
    return "EmptyLocalVariableList";
  }

  private static int getArity()
  {
    return 0;
  }

  private static String symbolName = "EmptyLocalVariableList";

  private EmptyLocalVariableList()
  {}
  /**
   * The hash is computed before gomProto is built, since the factory needs it during build. Static
   * initialisers run in textual order, so these two lines must not be swapped.
   */
  private static int hashCode = hashFunction();
  private static EmptyLocalVariableList gomProto = (EmptyLocalVariableList) factory.build(new EmptyLocalVariableList());

  /**
  * Apply a constructor
  *
  */
  public static   EmptyLocalVariableList make()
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
    // Copying is unnecessary because the term has no fields and only one instance ever exists.
    return this;
  }

  /**
   * When the symbol names are equal, both objects are the singleton, so the identity check has
   * already returned 0. The throw is reachable only if a second instance somehow exists.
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
   * Hashes are compared first, then symbol names. This gives a total order only among distinct
   * symbols.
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
   * Any instance of this class counts as equivalent, since it has no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof  EmptyLocalVariableList) {
      return true;
    } else {
      return false; 
    }
  }

  /**
  * Returns true if the term is rooted by the symbol EmptyLocalVariableList
  *
  * @return true if the term is rooted by the symbol EmptyLocalVariableList
  */

  public  boolean isEmptyLocalVariableList()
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
    // The encoding is a nullary, unquoted application named after the symbol.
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
      // A match always yields the shared singleton, never a new object.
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
    // There are no children, so every index is out of range.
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
    // Only an empty array is accepted, and it returns the same singleton.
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
   * This is static so it can run in the static initialiser before any instance exists. The seed b
   * distinguishes this symbol from the other nullary lists, since arity 0 alone would give them
   * the same hash.
   */
  protected static int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */; 
    b = 0xbd7b0c00;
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
   * The argument is ignored, so the result is always the one-element enumeration of the empty
   * list, regardless of the enumeration supplied.
   */
  public static F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >> funMake() {
    return new F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList >, Enumeration<tom.library.adt.bytecode.types.LocalVariableList >>() {
      public Enumeration<tom.library.adt.bytecode.types.LocalVariableList > apply(Enumeration<tom.library.adt.bytecode.types.LocalVariableList > e) {
        return Enumeration.singleton(EmptyLocalVariableList.make());
      }
    };
  }

}
