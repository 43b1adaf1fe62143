package tom.engine.adt.tomslot.types.pairnamedecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Empty-list constant; only one instance exists, created once through the factory when the class
 * loads.
 */
public final class EmptyconcPairNameDecl extends concPairNameDecl implements Visitable  {
  private static String symbolName = "EmptyconcPairNameDecl";

  private EmptyconcPairNameDecl() {}
  /**
   * Must come before gomProto: static fields initialise in textual order, and the factory needs
   * this hash when gomProto is built.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcPairNameDecl gomProto = (EmptyconcPairNameDecl) factory.build(new EmptyconcPairNameDecl());

  /**
   * Constructor that builds a term rooted by EmptyconcPairNameDecl
   *
   * @return a term rooted by EmptyconcPairNameDecl
   */

  public static EmptyconcPairNameDecl make() {


    return gomProto;
  }

  @Override
  public String symbolName() {
    return "EmptyconcPairNameDecl";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * The singleton is its own duplicate; no copy is needed since it has no fields to fill.
   */
  public SharedObject duplicate() {
    return this;
  }

/**
   * Comparison function
   * @param o the object to be compared
   * @return a negative, zero, or positive integer as this object
   *		is less than, equal to, or greater than the 
   *		specified object.
   */

  @Override
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo( ao.symbolName() );
    if(symbCmp != 0) { return symbCmp; }
    
    // Only another empty list passes the symbol check, and the only empty list is this singleton,
    // which the identity check has already returned on.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) { return 0; }

    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo( ao.symbolName() );
    if(symbCmp != 0) { return symbCmp; }
    
    throw new RuntimeException("Unable to compare");
  }

  /**
    * implements hashCode using a contextual hashCode
    * @return a hash code value for this term
    */
  @Override
  public final int hashCode() {
    return hashCode;
  }

  /**
     * Returns whether two symbols are equivalent
     * May be used in patterns to $-variables.Prefer using 'equals' anywhere else.
     * @param obj the peer Symbol
     * @return  true iff obj is equivalent to the current Symbol
     */
  public final boolean equivalent(SharedObject obj) {
    // Any instance is equivalent because the constructor has no children.
    if (obj instanceof EmptyconcPairNameDecl) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isEmptyconcPairNameDecl() {
    return true;
  }
@Override
public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[] {});
  }

public static PairNameDeclList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
return make();
}
}
return null;
}

public int getChildCount() { return getChildren().length; }

public Visitable getChildAt(int index) {
    return getChildren()[index];
}
public Visitable setChildAt(int index, Visitable v) {
    // An empty list has no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
}
/**
 * Accepts only an empty array and then returns the singleton unchanged.
 */
public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
}
public Visitable[] getChildren() {
    return new Visitable[] {};
}


/**
 * Static because it depends only on fixed constants and arity 0, so the value is the same for
 * every call.
 */
protected static int hashFunction() {
    int a, b, c;


    /* Set up the internal state */
    int len = getArity();
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = -85178624;
    c = len;  


    /* Mix the bits */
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
     * Ignores its argument e and always yields the single empty list; the parameter only matches
     * the shape the enumerator expects.
     */
    public static F<Enumeration<PairNameDeclList>, Enumeration<PairNameDeclList>> funMake() {
      return 
      new F<Enumeration<PairNameDeclList>, Enumeration<PairNameDeclList>>() {
        @Override
        public Enumeration<PairNameDeclList> apply( final Enumeration<PairNameDeclList> e) {
          return 
          Enumeration.singleton(
          EmptyconcPairNameDecl.make()
          );
        }
      };
    }

}
