package tom.gom.adt.rule.types.rulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The empty list. One instance, built when the class loads, is returned by every make.
 */
public final class EmptyRuleList extends RuleList implements Visitable 
{
  private static String symbolName = "EmptyRuleList";

  private EmptyRuleList() {}
  /**
   * Declared before gomProto so the value is ready when factory.build reads hashCode during static
   * initialisation; moving it below would expose 0.
   */
  private static final int hashCode = hashFunction();

  /**
   * Constructor that builds a term rooted by EmptyRuleList
   *
   * @return a term rooted by EmptyRuleList
   */

  private static EmptyRuleList gomProto = (EmptyRuleList)
      factory.build(new EmptyRuleList());
  /**
   * Always returns the same instance and never allocates.
   */
  public static EmptyRuleList make() {
    return gomProto;
  }
  public  String symbolName() {
    return "EmptyRuleList";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * There are no fields to copy, so the single instance serves as its own copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Unable to compare due to different fields:
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Any other EmptyRuleList has the same hash and name, so the throw is reached only for a second,
   * non-identical instance.
   */
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }

    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode()?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Unable to compare due to different fields:
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Every empty list is equivalent to every other, regardless of identity.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyRuleList) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks whether the term is rooted by EmptyRuleList
   *
   * @return true
   */

  public boolean isEmptyRuleList() {  return true;  }

/**
   * Converts a shared term to aterm.
   * @return converted aterm
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName() , getArity() , false), new ATerm[] {});
  }

  /**
   * Builds a shared term from an ATerm.
   *
   * @return the shared term, or null if the ATerm does not match
   */
  public static  tom.gom.adt.rule.types.RuleList fromTerm(ATerm trm, ATermConverter atConv) { 
    trm = atConv.convert(trm); 
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  /**
   * get the number of children of the term
   *
   * @return the number of children of the term
   */

  public int getChildCount() { 
    return getChildren().length;
  }

  /**
   * access one child of the term
   *
   * @param index number of the child
   * @return the child at the given index
   */

  public Visitable getChildAt(int index) { 
    return getChildren()[index]; 
  }

  /**
   * modify one child of the term
   *
   * @param index number of the child to replace
   * @param v new child to place in the subterm
   */

  public Visitable setChildAt(int index, Visitable v) { 
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();  
  }

  /**
   * modify the children of the term
   *
   * @param children array of new children to replace old ones
   */

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array and returns this instance.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns the array of children of the term
   *
   * @return array of children of the term
   */

  public Visitable[] getChildren() { 
    Visitable[] childArray = {  };
    return childArray; 
  }
  
  /**
   * Compute a hashcode for this shared object
   * by mixing constant values with its arity
   * @return hashcode for this subject
   */
  protected static int hashFunction() {
    // Static because there are no fields: only the seeds and arity 0 feed the mix, so the value is
    // constant.
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x082cdd00; // an arbitrary value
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
   * The argument is ignored; the result is always a one-element enumeration holding the empty
   * list.
   */
  public static F<Enumeration<tom.gom.adt.rule.types.RuleList>,Enumeration<tom.gom.adt.rule.types.RuleList>> funMake() {
    return new F<Enumeration<tom.gom.adt.rule.types.RuleList>,Enumeration<tom.gom.adt.rule.types.RuleList>>() {
      public Enumeration<tom.gom.adt.rule.types.RuleList> apply(Enumeration<tom.gom.adt.rule.types.RuleList> e) {
        return Enumeration.singleton(EmptyRuleList.make());
      }
    };
  }

}
