package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Non-empty list cell holding one Condition and the rest of the list. Instances are created only
 * through make and duplicate.
 */
public final class ConsCondOr extends CondOr implements Visitable 
{
  private static String symbolName = "ConsCondOr";

  private ConsCondOr() {}
  private int hashCode;

  /**
   * Scratch prototype: make overwrites its fields and hash on every call, so only the term
   * returned by factory.build should leave make.
   */
  private static ConsCondOr gomProto = new ConsCondOr();

  /**
   * Filled lazily by getChildren. duplicate does not copy it, and it takes no part in hashCode or
   * equivalent, so a copy rebuilds it on first use.
   */
  private Condition[] children;
  private Condition _HeadCondOr;
  private Condition _TailCondOr;

  /**
   * Constructor that builds a term rooted by ConsCondOr
   *
   * - getHeadCondOr() --> Condition
   * - getTailCondOr() --> Condition
   *
   * @return a term rooted by ConsCondOr
   */
  public static ConsCondOr make(Condition _HeadCondOr, Condition _TailCondOr) {
    // Fields and hash are set on the prototype before build, because the factory matches existing
    // terms by hashCode and equivalent.
    gomProto.initHashCode( _HeadCondOr, _TailCondOr);
    // build may return an existing equal term, so callers can receive the same instance.
    return (ConsCondOr) factory.build(gomProto);

  }

  private void init(Condition _HeadCondOr, Condition _TailCondOr, int hashCode) {
    this._HeadCondOr = _HeadCondOr;
    this._TailCondOr = _TailCondOr;
    this.hashCode = hashCode;
  }
  private void initHashCode(Condition _HeadCondOr, Condition _TailCondOr) {
    this._HeadCondOr = _HeadCondOr;
    this._TailCondOr = _TailCondOr;
    // The hash mixes the children's hashes, so it is computed only after both fields are assigned.
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "ConsCondOr";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Separate instance with the same fields and cached hash, detached from the prototype that make
   * keeps overwriting.
   */
  public SharedObject duplicate() {
    ConsCondOr clone = new ConsCondOr();
    clone.init( _HeadCondOr, _TailCondOr,  hashCode);
    return clone;
  }

  /**
   * Orders by constructor name, then head, then tail. If all three tie while the objects differ,
   * it throws instead of returning 0.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Names are compared before the cast below, so a term of another constructor is ordered by
    // name and is never cast.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // The cast assumes that only ConsCondOr reports this symbol name; another class reporting it
    // would throw ClassCastException.
    ConsCondOr tco = (ConsCondOr) ao;
    int _HeadCondOrCmp = _HeadCondOr.compareToLPO(tco._HeadCondOr);
    if(_HeadCondOrCmp !=  0) { 
      return _HeadCondOrCmp; 
    }
    int _TailCondOrCmp = _TailCondOr.compareToLPO(tco._TailCondOr);
    if(_TailCondOrCmp !=  0) { 
      return _TailCondOrCmp; 
    }

    // Unable to compare due to different fields:
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Hashes are compared with < rather than subtracted, which could overflow and flip the sign.
    // Hash order comes before structure, so this order is not lexicographic.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode()?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsCondOr tco = (ConsCondOr) ao;
    int _HeadCondOrCmp = _HeadCondOr.compareTo(tco._HeadCondOr);
    if(_HeadCondOrCmp !=  0) { 
      return _HeadCondOrCmp; 
    }
    int _TailCondOrCmp = _TailCondOr.compareTo(tco._TailCondOr);
    if(_TailCondOrCmp !=  0) { 
      return _TailCondOrCmp; 
    }

    // Unable to compare due to different fields:
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash is cached when make runs and is never recomputed, so the fields must not change after
   * build.
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so equal subterms count as equal only when they are the
   * same shared instance.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsCondOr) {
      ConsCondOr peer = (ConsCondOr) obj;
      return  (this._HeadCondOr == peer._HeadCondOr) &&  (this._TailCondOr == peer._TailCondOr);
    } else {
      return false;
    }
  }

  /**
   * Checks whether the term is rooted by ConsCondOr
   *
   * @return true
   */

  public boolean isConsCondOr() {  return true;  }

  /**
   * Access to the first element of the list
   *
   * @return an object of type Condition
   */

  public Condition getHeadCondOr() {
    return _HeadCondOr;
  }

  /**
   * modifyXXX commands called on a subterm return
   * a new subterm. This new subterm can be fed to
   * the original parent term in order to build
   * a modified term.
   *
   * @return the new term where the subterm is replaced
   */

  public Condition setHeadCondOr( Condition set_arg) {
    // Builds a new cell; this one stays unchanged.
    return  make(set_arg, _TailCondOr) ;
  }
  /**
   * Access to the next element of the list
   *
   * @return an object of type Condition
   */

  public Condition getTailCondOr() {
    return _TailCondOr;
  }

  /**
   * modifyXXX commands called on a subterm return
   * a new subterm. This new subterm can be fed to
   * the original parent term in order to build
   * a modified term.
   *
   * @return the new term where the subterm is replaced
   */

  public Condition setTailCondOr( Condition set_arg) {
    // As with setHeadCondOr, a new cell is built and this one is left unchanged.
    return  make(_HeadCondOr, set_arg) ;
  }

/**
   * Converts a shared term to aterm.
   * @return converted aterm
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    // Encoded as an unquoted symbol of arity 2, head then tail; fromTerm accepts only that
    // unquoted form.
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName() , getArity() , false), new ATerm[] { getHeadCondOr().toATerm() ,
  getTailCondOr().toATerm() });
  }

  /**
   * Builds a shared term from an ATerm.
   *
   * @return the shared term, or null if the ATerm does not match
   */
  public static  Condition fromTerm(ATerm trm, ATermConverter atConv) { 
    // Returns null on a name mismatch or a quoted symbol; argument 0 is read as the head, argument
    // 1 as the tail.
    trm = atConv.convert(trm); 
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( Condition.fromTerm(appl.getArgument(0), atConv), 
  Condition.fromTerm(appl.getArgument(1), atConv) );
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
    // Children are the list's elements, not head and tail: a list of three conditions has three
    // children.
    return getChildren().length;
  }

  /**
   * access one child of the term
   *
   * @param index number of the child
   * @return the child at the given index
   */

  public Visitable getChildAt(int index) { 
    // index counts list elements. A value outside 0 to length-1 throws
    // ArrayIndexOutOfBoundsException, and each call copies the whole element array.
    return getChildren()[index]; 
  }

  /**
   * modify one child of the term
   *
   * @param index number of the child to replace
   * @param v new child to place in the subterm
   */

  public Visitable setChildAt(int index, Visitable v) { 
    // Rebuilds the whole list from its elements. v must be a Condition or the cast throws.
    Visitable[] children = getChildren();
    Condition[] new_children = new Condition[children.length]; 
    // Elements from getChildren are already Conditions, so only the cast of v can fail.
    for (int i = 0; i < children.length; i++) { 
      new_children[i] = (Condition) children[i]; 
    } 
    // An index outside the element range throws here, before any list is built.
    new_children[index] = (Condition) v;
    return fromArray(new_children);
  }

  /**
   * modify the children of the term
   *
   * @param children array of new children to replace old ones
   */

  public Visitable setChildren(Visitable[] children) {
    // Only an array as long as the element count is accepted; the result is a new list, not this
    // one.
    if (children.length == getChildCount()) {
      // A non-Condition element throws ClassCastException in this loop.
      Condition[] typed_children = new Condition[children.length]; 
      for (int i = 0; i < children.length; i++) { 
        typed_children[i] = (Condition) children[i]; 
      } 
      return fromArray(typed_children);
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
    // The element array is built once and cached; a copy is returned so callers cannot alter the
    // cache.
    if (children == null) { 
      children = toArray(new Condition[0]); 
    } 
    return Arrays.copyOf(children, children.length); 
  }
  
  /**
   * Compute a hashcode for this shared object
   * by mixing the hashcodes of its fields
   * @return hashcode for this subject
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x78dfae00; // an arbitrary value
    c = getArity();
    // The head hash is shifted by 8 before the tail hash is added, so swapping head and tail
    // usually changes the result.
    a += (_HeadCondOr.hashCode() << 8);
    a += _TailCondOr.hashCode();
    // Fixed rounds of subtract, xor and shift spread every input bit into c, which is returned.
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
   * Curried: takes the enumeration of heads, then the enumeration of tails, and applies make to
   * each pair.
   */
  public static F<Enumeration<Condition>,F<Enumeration<Condition>,Enumeration<Condition>>> funMake() {
    return new F<Enumeration<Condition>,F<Enumeration<Condition>,Enumeration<Condition>>>() {
      public F<Enumeration<Condition>,Enumeration<Condition>> apply(final Enumeration<Condition> headEnum) {
        return new F<Enumeration<Condition>,Enumeration<Condition>>() {
          public Enumeration<Condition> apply(final Enumeration<Condition> tailEnum) {
            // The inner apply pairs make with the heads and the outer one with the tails, so each
            // head becomes the first argument of make.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<Condition,F<Condition,Condition>>>singleton(new F<Condition,F<Condition,Condition>>() {
              public F<Condition,Condition> apply(final Condition head) {
                return new F<Condition,Condition>() {
                  public Condition apply(final Condition tail) {
                    return ConsCondOr.make(head,tail);
                  }
                };
              }
            }),headEnum),tailEnum).pay();
          }
        };
      }
    };
  }

}
