package tom.gom.adt.rule.types.rulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Rule;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Non-empty list cell holding one Rule and the rest of the list. Instances are created only
 * through make and duplicate.
 */
public final class ConsRuleList extends RuleList implements Visitable 
{
  private static String symbolName = "ConsRuleList";

  private ConsRuleList() {}
  private int hashCode;

  /**
   * Scratch prototype: make overwrites its fields and hash on every call, so only the term
   * returned by factory.build should leave make.
   */
  private static ConsRuleList gomProto = new ConsRuleList();

  private Rule[] children;
  private Rule _HeadRuleList;
  private tom.gom.adt.rule.types.RuleList _TailRuleList;

  /**
   * Constructor that builds a term rooted by ConsRuleList
   *
   * - getHeadRuleList() --> Rule
   * - getTailRuleList() --> tom.gom.adt.rule.types.RuleList
   *
   * @return a term rooted by ConsRuleList
   */
  public static ConsRuleList make(Rule _HeadRuleList, tom.gom.adt.rule.types.RuleList _TailRuleList) {
    // Fields and hash are set on the prototype before build, because the factory matches existing
    // terms by hashCode and equivalent.
    gomProto.initHashCode( _HeadRuleList, _TailRuleList);
    return (ConsRuleList) factory.build(gomProto);

  }

  private void init(Rule _HeadRuleList, tom.gom.adt.rule.types.RuleList _TailRuleList, int hashCode) {
    this._HeadRuleList = _HeadRuleList;
    this._TailRuleList = _TailRuleList;
    this.hashCode = hashCode;
  }
  private void initHashCode(Rule _HeadRuleList, tom.gom.adt.rule.types.RuleList _TailRuleList) {
    this._HeadRuleList = _HeadRuleList;
    this._TailRuleList = _TailRuleList;
    // The hash mixes the children's hashes, so it is computed only after both fields are assigned.
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "ConsRuleList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Separate instance with the same fields and cached hash, detached from the prototype that make
   * keeps overwriting.
   */
  public SharedObject duplicate() {
    ConsRuleList clone = new ConsRuleList();
    clone.init( _HeadRuleList, _TailRuleList,  hashCode);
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

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsRuleList tco = (ConsRuleList) ao;
    int _HeadRuleListCmp = _HeadRuleList.compareToLPO(tco._HeadRuleList);
    if(_HeadRuleListCmp !=  0) { 
      return _HeadRuleListCmp; 
    }
    int _TailRuleListCmp = _TailRuleList.compareToLPO(tco._TailRuleList);
    if(_TailRuleListCmp !=  0) { 
      return _TailRuleListCmp; 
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

    ConsRuleList tco = (ConsRuleList) ao;
    int _HeadRuleListCmp = _HeadRuleList.compareTo(tco._HeadRuleList);
    if(_HeadRuleListCmp !=  0) { 
      return _HeadRuleListCmp; 
    }
    int _TailRuleListCmp = _TailRuleList.compareTo(tco._TailRuleList);
    if(_TailRuleListCmp !=  0) { 
      return _TailRuleListCmp; 
    }

    // Unable to compare due to different fields:
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so equal subterms count as equal only when they are the
   * same shared instance.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsRuleList) {
      ConsRuleList peer = (ConsRuleList) obj;
      return  (this._HeadRuleList == peer._HeadRuleList) &&  (this._TailRuleList == peer._TailRuleList);
    } else {
      return false;
    }
  }

  /**
   * Checks whether the term is rooted by ConsRuleList
   *
   * @return true
   */

  public boolean isConsRuleList() {  return true;  }

  /**
   * Access to the first element of the list
   *
   * @return an object of type Rule
   */

  public Rule getHeadRuleList() {
    return _HeadRuleList;
  }

  /**
   * modifyXXX commands called on a subterm return
   * a new subterm. This new subterm can be fed to
   * the original parent term in order to build
   * a modified term.
   *
   * @return the new term where the subterm is replaced
   */

  public tom.gom.adt.rule.types.RuleList setHeadRuleList( Rule set_arg) {
    // Builds a new cell; this one stays unchanged.
    return  make(set_arg, _TailRuleList) ;
  }
  /**
   * Access to the next element of the list
   *
   * @return an object of type tom.gom.adt.rule.types.RuleList
   */

  public tom.gom.adt.rule.types.RuleList getTailRuleList() {
    return _TailRuleList;
  }

  /**
   * modifyXXX commands called on a subterm return
   * a new subterm. This new subterm can be fed to
   * the original parent term in order to build
   * a modified term.
   *
   * @return the new term where the subterm is replaced
   */

  public tom.gom.adt.rule.types.RuleList setTailRuleList( tom.gom.adt.rule.types.RuleList set_arg) {
    return  make(_HeadRuleList, set_arg) ;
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
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName() , getArity() , false), new ATerm[] { getHeadRuleList().toATerm() ,
  getTailRuleList().toATerm() });
  }

  /**
   * Builds a shared term from an ATerm.
   *
   * @return the shared term, or null if the ATerm does not match
   */
  public static  tom.gom.adt.rule.types.RuleList fromTerm(ATerm trm, ATermConverter atConv) { 
    // Returns null on a name mismatch or a quoted symbol; argument 0 is read as the head, argument
    // 1 as the tail.
    trm = atConv.convert(trm); 
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( Rule.fromTerm(appl.getArgument(0), atConv), 
  tom.gom.adt.rule.types.RuleList.fromTerm(appl.getArgument(1), atConv) );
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
    // Children are the list's elements, not head and tail: a list of three rules has three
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
    return getChildren()[index]; 
  }

  /**
   * modify one child of the term
   *
   * @param index number of the child to replace
   * @param v new child to place in the subterm
   */

  public Visitable setChildAt(int index, Visitable v) { 
    // Rebuilds the whole list from its elements. v must be a Rule or the cast throws.
    Visitable[] children = getChildren();
    Rule[] new_children = new Rule[children.length]; 
    for (int i = 0; i < children.length; i++) { 
      new_children[i] = (Rule) children[i]; 
    } 
    new_children[index] = (Rule) v;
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
      Rule[] typed_children = new Rule[children.length]; 
      for (int i = 0; i < children.length; i++) { 
        typed_children[i] = (Rule) children[i]; 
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
      children = toArray(new Rule[0]); 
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
    b = 0x99cd7000; // an arbitrary value
    c = getArity();
    // The head hash is shifted by 8 before the tail hash is added, so swapping head and tail
    // usually changes the result.
    a += (_HeadRuleList.hashCode() << 8);
    a += _TailRuleList.hashCode();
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
  public static F<Enumeration<Rule>,F<Enumeration<tom.gom.adt.rule.types.RuleList>,Enumeration<tom.gom.adt.rule.types.RuleList>>> funMake() {
    return new F<Enumeration<Rule>,F<Enumeration<tom.gom.adt.rule.types.RuleList>,Enumeration<tom.gom.adt.rule.types.RuleList>>>() {
      public F<Enumeration<tom.gom.adt.rule.types.RuleList>,Enumeration<tom.gom.adt.rule.types.RuleList>> apply(final Enumeration<Rule> headEnum) {
        return new F<Enumeration<tom.gom.adt.rule.types.RuleList>,Enumeration<tom.gom.adt.rule.types.RuleList>>() {
          public Enumeration<tom.gom.adt.rule.types.RuleList> apply(final Enumeration<tom.gom.adt.rule.types.RuleList> tailEnum) {
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<Rule,F<tom.gom.adt.rule.types.RuleList,tom.gom.adt.rule.types.RuleList>>>singleton(new F<Rule,F<tom.gom.adt.rule.types.RuleList,tom.gom.adt.rule.types.RuleList>>() {
              public F<tom.gom.adt.rule.types.RuleList,tom.gom.adt.rule.types.RuleList> apply(final Rule head) {
                return new F<tom.gom.adt.rule.types.RuleList,tom.gom.adt.rule.types.RuleList>() {
                  public tom.gom.adt.rule.types.RuleList apply(final tom.gom.adt.rule.types.RuleList tail) {
                    return ConsRuleList.make(head,tail);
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
