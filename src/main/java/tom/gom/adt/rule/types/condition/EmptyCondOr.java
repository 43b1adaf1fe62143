/*
 * Represents the empty alternative of a condition disjunction as a single constant with no
 * children. When the class loads, it computes a hash from arity zero and builds its one instance
 * through the shared-object factory. make, fromTerm and the enumerator in funMake all return that
 * same instance. Comparison, equivalence and the visitor child methods reduce to trivial cases
 * because there are no fields to inspect.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyCondOr extends CondOr implements Visitable
{
  
  private static String symbolName = "EmptyCondOr";
  

  private EmptyCondOr()
  {
  }
  
  /**
   * Initialised before gomProto on the next line, so any hashCode() call made while the factory
   * builds the instance already sees the computed value instead of the default 0.
   */
  private static int hashCode = hashFunction();
  private static EmptyCondOr gomProto = (EmptyCondOr) factory.build(new EmptyCondOr());
  
  
  /**
   * Returns the shared EmptyCondOr instance
   */
  
    public static EmptyCondOr make()
  { 
    return gomProto;
  }
  
  
  /**
  * Returns the symbol name
  * @return the symbol name.
  */
  @Override
  public String symbolName()
  {
    return "EmptyCondOr";
  }
  
  private static int getArity()
  {
    return 0;
  }
  
  @Override
  public SharedObject duplicate()
  {
    // There are no fields to copy, so the instance serves as its own copy.
    return this;
  }
  
  /**
  * Compares this Term with a shared object
  */
  
  @Override
  public int compareToLPO(Object o)
  {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    // Reached only when o is a different object whose symbol name is also "EmptyCondOr"; the
    // identity check above handles the instance returned by make.
    throw new RuntimeException("Unable to compare");
  }
  
  /**
  * Compares this Term with a shared object, ordering by hash code first
  */
  
  @Override
  public int compareTo(Object o)
  {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }
    
    // Reads the static hash that every instance of this class shares. Because hashes are compared
    // before names, a term with a lower hash sorts first whatever its symbol is.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode() ? -1 : 1;
    }
    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }
  
  
  @Override
  public final int hashCode()
  {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj)
  {
    // Any EmptyCondOr counts as equivalent, since the type has no children to compare.
    if(obj instanceof EmptyCondOr) {
      return true;
    }
    return false;
  }

  /**
  * Returns true if the term is rooted by the symbol EmptyCondOr
  * @return true if the root symbol is EmptyCondOr 
  */
  @Override
      public
  boolean isEmptyCondOr()
  {
    return true;
  }
  

  /**
  * Returns a ATerm representation of this term.
  */

  public ATerm toATerm()
  {
    ATerm res = super.toATerm();
    // A non-null result from the superclass conversion takes precedence. Only otherwise is a
    // zero-argument, unquoted application named "EmptyCondOr" built.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }



  public static Condition fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      
      // Accepts any unquoted application named "EmptyCondOr" after conversion. Non-application
      // terms and other names yield null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) { return make(); }
      
    }
    return null;
  }
  /**
   * setChildren accepts only an empty array and returns this. Any other length throws
   * IndexOutOfBoundsException, as setChildAt does for every index. getChildren builds a new empty
   * array on each call.
   */
  public  int getChildCount() { return getChildren().length; } public Visitable getChildAt(int index) { return getChildren()[index]; } public Visitable setChildAt(int index,Visitable v) { throw new IndexOutOfBoundsException(); } public Visitable setChildren(Visitable[] children) { if (children.length == getChildCount()) { return this; } throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() {; return new Visitable[0]; } 
  /**
   * Hashfunction
   */
  protected static int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc22a4b00;
    // Arity 0 is the only input besides the fixed seeds, so the result is the same constant on
    // every run.
    c = getArity();
     a -= b; a -= c; a ^= c >> 13;
            b -= c; b -= a; b ^= a << 8;
            c -= a; c -= b; c ^= b >> 13;
            a -= b; a -= c; a ^= c >> 12;
            b -= c; b -= a; b ^= a << 16;
            c -= a; c -= b; c ^= b >> 5;
            a -= b; a -= c; a ^= c >> 3;
            b -= c; b -= a; b ^= a << 10;
            c -= a; c -= b; c ^= b >> 15;
    return c;
  }
  
  
  public static F<Enumeration<Condition>,Enumeration<Condition>> funMake()
  {
    return new F<Enumeration<Condition>,Enumeration<Condition>>()
    {
      // The argument enumeration is ignored; the result always holds just the instance returned by
      // make.
      public Enumeration<Condition> apply(Enumeration<Condition> e)
      {
        return Enumeration.<Condition>singleton(EmptyCondOr.make());
      }
    };
  }

  
  
  
}
