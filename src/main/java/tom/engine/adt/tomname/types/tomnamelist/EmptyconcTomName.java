package tom.engine.adt.tomname.types.tomnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomNameList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The empty concTomName list. Only one instance exists, gomProto, and make always returns it.
 */
public final class EmptyconcTomName extends concTomName implements Visitable  {

  private static String symbolName = "EmptyconcTomName";

  private EmptyconcTomName() {}
  /**
   * Must stay above gomProto. Static fields initialize in textual order, and the instance built
   * below reports this field from hashCode().
   */
  private static int hashCode = hashFunction();
  private static EmptyconcTomName gomProto = (EmptyconcTomName) factory.build(new EmptyconcTomName());
  /**
   * Constructor that builds a term rooted by EmptyconcTomName
   */

  public static EmptyconcTomName make()  {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyconcTomName";
  }

  private static int getArity() {
    return 0;
  }

  public  SharedObject duplicate() {
    // There are no fields, so the instance serves as its own copy.
    return this;
  }
  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int compResult;
    compResult = this.symbolName().compareTo(ao.symbolName());
    if(compResult != 0) {
      return compResult;
    }
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // compare hash codes first
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int compResult;
    compResult = this.symbolName().compareTo(ao.symbolName());
    if(compResult != 0) {
      return compResult;
    }
    // Reached only for another EmptyconcTomName object with the same hash.
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyconcTomName) {
      return true;
    }
    return false;
  }
  /**
   * Method that checks if does is a EmptyconcTomName
   * @return true if the top symbol of the term is EmptyconcTomName
   */
  public  boolean isEmptyconcTomName() {
    return true;
  }
  /**
   * Returns a ATerm representation of this term
   * @return a new ATerm that is the translation of this term
   */
  public ATerm toATerm() {
    ATerm res =  super.toATerm();
    if(res != null) {
      return res;
    }
    res = atermFactory.makeAppl(atermFactory.makeAFun( 
           symbolName(), getArity(), false),
      new ATerm[] {});
    return res;
  }


  /**
   * Returns a Tom term given an ATerm expression
   * @return an instance of a Tom term or 
   * null if trm does not correspond to a valid Tom term
   */
  public static TomNameList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() { return getChildren().length; }
  /**
   * Return the ith child
   * @param index the position of the child to be returned
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }


  /**
   * Return a new object with the ith child replaced by v
   * @param index the position of the child to be replaced
   * @param v the new subterm to be inserted at ith position
   * @return a new Visitable with the ith child replaced by v
   */
  public Visitable setChildAt(int index, Visitable v) {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }
  public Visitable setChildren(Visitable[] children) { 
    // Only an empty array is accepted, and the result is this same instance.
    if(children.length == getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }
  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Static because there are no fields. The value depends only on the symbol constant in b and
   * arity 0, and it is computed once when the class loads.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 967428096;
    c = getArity();
    a -= b; a -= c; a ^= (c >> 13); 
    b -= c; b -= a; b ^= (a << 8); 
    c -= a; c -= b; c ^= (b >> 13); 
    a -= b; a -= c; a ^= (c >> 12); 
    b -= c; b -= a; b ^= (a << 16); 
    c -= a; c -= b; c ^= (b >> 5); 
    a -= b; a -= c; a ^= (c >> 3); 
    b -= c; b -= a; b ^= (a << 10); 
    c -= a; c -= b; c ^= (b >> 15); 
    return c;
  }

  /**
   * Enumerates the single empty list
   */

  public static F<Enumeration<TomNameList>,Enumeration<TomNameList>> funMake() {
    return new F<Enumeration<TomNameList>,Enumeration<TomNameList>>() {
      // The argument is ignored; the result always holds exactly the one empty list.
      public Enumeration<TomNameList> apply(Enumeration<TomNameList> e) {
        return Enumeration.singleton(EmptyconcTomName.make());
      }
    };
  }
  
}
