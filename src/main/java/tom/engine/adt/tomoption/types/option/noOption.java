package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class noOption extends Option implements Visitable
{
  
  private static String symbolName = "noOption";




  private noOption() {}
  /**
   * hashCode is declared before gomProto so it is already set when the prototype is passed to
   * factory.build; swapping the two lines would leave it at 0 at that point.
   */
  private static int hashCode = hashFunction();
  private static noOption gomProto = (noOption) noOption.factory.build(new noOption());
  /**
   * Always returns the same instance, since the private constructor runs only in the static
   * initialiser.
   */
  public static noOption make() {
    return gomProto;
  }
    
  public String symbolName() {
    return "noOption";
  }

  private static int getArity() {
    return 0;
  }

  /*
   * There are no children since the arity is 0.
   */

  public SharedObject duplicate() {
    // A constant has no fields to copy, so the single instance serves as its own duplicate.
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("noOption(");
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp =  symbolName().compareTo(((TomOptionAbstractType)ao).symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Reached only when o has the same symbol name but is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;

    if(ao == this) {
      return 0;
    }
    // Orders by hash first and by symbol name only on a tie, so this order is not alphabetical by
    // constructor.
    if (this.hashCode() != ao.hashCode()) { 
      return (this.hashCode() <  ao.hashCode()) ? -1 : 1;
    }
    int symbCmp =  symbolName().compareTo(((TomOptionAbstractType)ao).symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    // With no fields, any noOption is equivalent to any other.
    if(obj instanceof noOption) {
return true;
} else {
return false;
}
}
  public boolean isnoOption() {
    return true;
  }


  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null)  {
      return res;
    }
    // Builds an unquoted application with no arguments, the shape fromTerm accepts.
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false) ,
        new ATerm[] {}
        );
  }

  public static Option fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // The converter runs before matching, so it can rewrite the input into this shape.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol with the same name does not match; any mismatch returns null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  

  /**
   * Returns the number of children
   * @return the number of children of this term as an int
   */
  public int getChildCount() {
    return 0;
  }

  /**
   * Returns the child at a given index
   * @param index of the child to return: between 0 and getChildCount()-1
   * @return the child at index
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }}

  /**
   * Creates a copy of this term where the child at index is replaced by
   * 'v'
   * @param index the index of the replaced child: between 0 et getChildCount()-1
   * @param v the new child to be set at the given index
   * @return a copy of the term where the child at index is replaced by 'v'
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }}

  /**
   * Creates a copy of this term where all the children are replaced by the
   * given ones
   * @param children the array of new children (the length of the array is
   * supposed to be equal to getChildCount)
   * @return a copy of this term with the new children
   */
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and the result is the shared instance.
    if(children.length == 0) {
      return noOption.make();
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a new, empty array of children
   * @return an array of Visitable
   */
  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  /**
   * Compute a hashcode for this term
   */
  protected static int hashFunction() {
    // Computed once at class load; b is a per-constructor seed and c starts as the arity 0.
    int a, b, c;
    a = 0x9e3779b9;
    b = 2008043264;
    c = getArity();

    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

      /**
       * Returns a function building the Enumeration of terms of this constructor
       * @return the function building the Enumeration
       */
      public static F<Enumeration<Option>, Enumeration<Option>> funMake() {
        return new F<Enumeration<Option>, Enumeration<Option>>(){
            @Override
            public Enumeration<Option> apply(Enumeration<Option> e){
              // The argument enumeration is ignored; the result always holds exactly one value.
              return Enumeration.singleton(noOption.make());
            }
          };
      }








      }
