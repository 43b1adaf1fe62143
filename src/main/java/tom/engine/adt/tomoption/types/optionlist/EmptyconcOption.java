package tom.engine.adt.tomoption.types.optionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyconcOption extends concOption implements Visitable
{
  
  private static String symbolName = "EmptyconcOption";




  private EmptyconcOption() {}
  /**
   * hashCode is set before gomProto so it is ready when the prototype reaches factory.build.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcOption gomProto = (EmptyconcOption) EmptyconcOption.factory.build(new EmptyconcOption());
  /**
   * Always the same instance; the constructor runs only in the static initialiser.
   */
  public static EmptyconcOption make() {
    return gomProto;
  }
    
  public String symbolName() {
    return "EmptyconcOption";
  }

  private static int getArity() {
    return 0;
  }

  /*
   * There are no children since the arity is 0.
   */

  public SharedObject duplicate() {
    return this;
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
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;

    if(ao == this) {
      return 0;
    }
    // Orders by hash first, so the order is not by name.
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

  /**
   * With no fields, every EmptyconcOption is equivalent to any other.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyconcOption) {
return true;
} else {
return false;
}
}
  public boolean isEmptyconcOption() {
    return true;
  }


  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null)  {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false) ,
        new ATerm[] {}
        );
  }

  public static OptionList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Quoted symbols and non-applications are rejected, and the method returns null for them.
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
    return getChildren().length;
  }

  /**
   * Returns the child at a given index
   * @param index of the child to return: between 0 and getChildCount()-1
   * @return the child at index
   */
  public Visitable getChildAt(int index) {
    // getChildren is always empty, so every index throws ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }

  /**
   * Creates a copy of this term where the child at index is replaced by
   * 'v'
   * @param index the index of the replaced child: between 0 et getChildCount()-1
   * @param v the new child to be set at the given index
   * @return a copy of the term where the child at index is replaced by 'v'
   */
  public Visitable setChildAt(int index, Visitable v) {
    // An empty list has no index to replace.
    throw new IndexOutOfBoundsException();
  }

  /**
   * Creates a copy of this term where all the children are replaced by the
   * given ones
   * @param children the array of new children (the length of the array is
   * supposed to be equal to getChildCount)
   * @return a copy of this term with the new children
   */
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted; this is always the shared instance.
    if(children.length == 0) {
      return this;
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
    int a, b, c;
    a = 0x9e3779b9;
    // A per-constructor seed, so the hash differs from other arity-0 constructors such as
    // noOption.
    b = -1738694144;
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
      public static F<Enumeration<OptionList>, Enumeration<OptionList>> funMake() {
        return new F<Enumeration<OptionList>, Enumeration<OptionList>>(){
            @Override
            public Enumeration<OptionList> apply(Enumeration<OptionList> e){
              // The argument enumeration is ignored; the result always holds exactly one value,
              // the empty list.
              return Enumeration.singleton(EmptyconcOption.make());
            }
          };
      }



      }
