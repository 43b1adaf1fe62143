/*
 * Represents a non-empty constraint list cell: a TypeConstraint head and a TypeConstraintList
 * tail, created only through make. make writes the fields and hash into the one static prototype
 * and passes it to factory.build. Because that prototype is overwritten on every call, any
 * instance that is kept must come from duplicate, which copies the fields and the hash. equivalent
 * compares children by reference, and hashCode returns the value fixed when the cell was built.
 * The class also converts to and from ATerms, exposes the list's elements as visitor children, and
 * supplies a curried builder that turns element and tail enumerations into an enumeration of
 * cells.
 */
package tom.engine.adt.typeconstraints.types.typeconstraintlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.typeconstraints.TypeConstraintsAbstractType;
import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.engine.adt.typeconstraints.types.TypeConstraintList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcTypeConstraint extends concTypeConstraint implements Visitable
{
  private static String symbolName = "ConsconcTypeConstraint";

  private ConsconcTypeConstraint() {}
  private int hashCode;
  /**
   * A single mutable prototype reused by every make call; its fields are overwritten each time.
   */
  private static ConsconcTypeConstraint gomProto = new ConsconcTypeConstraint();

  public static ConsconcTypeConstraint make(TypeConstraint _HeadconcTypeConstraint, TypeConstraintList _TailconcTypeConstraint) {
    // build receives the prototype with its hash already computed from these two children.
    gomProto.initHashCode( _HeadconcTypeConstraint,  _TailconcTypeConstraint);
    return (ConsconcTypeConstraint) factory.build(gomProto);
  }

  /**
   * Used by duplicate to copy a cell without recomputing its hash.
   */
  private void init(TypeConstraint _HeadconcTypeConstraint, TypeConstraintList _TailconcTypeConstraint, int hashCode) {
    this._HeadconcTypeConstraint = _HeadconcTypeConstraint;
    this._TailconcTypeConstraint = _TailconcTypeConstraint;
    this.hashCode = hashCode;
  }
  private void initHashCode( TypeConstraint _HeadconcTypeConstraint, TypeConstraintList _TailconcTypeConstraint) {
    this._HeadconcTypeConstraint = _HeadconcTypeConstraint;
    this._TailconcTypeConstraint = _TailconcTypeConstraint;
    // The hash is computed from the children assigned just above, so those assignments must come
    // first.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTypeConstraint";
  }

  private  int getArity() {
    return 2;
  }

  /**
   * Copies head, tail and cached hash into a fresh cell, which, unlike gomProto, is not
   * overwritten by the next make.
   */
  public SharedObject duplicate() {
    ConsconcTypeConstraint clone = new ConsconcTypeConstraint();
    clone.init(_HeadconcTypeConstraint, _TailconcTypeConstraint, hashCode);
    return clone;
  }

  /**
   * LPO-style order: symbol names compared as strings, then head, then tail, each recursively; two
   * distinct cells with equal head and tail reach the throw.
   */
  public int compareToLPO(Object o) {
    TypeConstraintsAbstractType ao = (TypeConstraintsAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsconcTypeConstraint tco = (ConsconcTypeConstraint) ao;
       int _HeadconcTypeConstraintCmp = _HeadconcTypeConstraint.compareToLPO(tco._HeadconcTypeConstraint);
  if(_HeadconcTypeConstraintCmp != 0) {return _HeadconcTypeConstraintCmp;}
       int _TailconcTypeConstraintCmp = _TailconcTypeConstraint.compareToLPO(tco._TailconcTypeConstraint);
  if(_TailconcTypeConstraintCmp != 0) {return _TailconcTypeConstraintCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TypeConstraintsAbstractType ao = (TypeConstraintsAbstractType) o;
       if (ao == this) {return 0;}
       // Hash is compared before anything else, so this order follows hash values, not term
       // structure: a cell hashing to 5 sorts before one hashing to 9, whatever their contents.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       ConsconcTypeConstraint tco = (ConsconcTypeConstraint) ao;
       int _HeadconcTypeConstraintCmp = _HeadconcTypeConstraint.compareTo(tco._HeadconcTypeConstraint);
  if(_HeadconcTypeConstraintCmp != 0) {return _HeadconcTypeConstraintCmp;}
       int _TailconcTypeConstraintCmp = _TailconcTypeConstraint.compareTo(tco._TailconcTypeConstraint);
  if(_TailconcTypeConstraintCmp != 0) {return _TailconcTypeConstraintCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two cells count as equivalent only when their heads and
   * tails are the very same objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTypeConstraint) {
      ConsconcTypeConstraint peer = (ConsconcTypeConstraint) obj;
      return (_HeadconcTypeConstraint==peer._HeadconcTypeConstraint) && (_TailconcTypeConstraint==peer._TailconcTypeConstraint);
    }
    return false;
  }
  public  boolean isConsconcTypeConstraint() {
    return true;
  }

  private  TypeConstraint _HeadconcTypeConstraint;
  private  TypeConstraintList _TailconcTypeConstraint;

  public TypeConstraint getHeadconcTypeConstraint() {
    return _HeadconcTypeConstraint;
  }

  /**
   * Setters return a new cell from make; this cell and its hash stay as they were.
   */
  public  TypeConstraintList setHeadconcTypeConstraint(TypeConstraint set_arg) {
    return  make(set_arg,_TailconcTypeConstraint) ;
  }
 public TypeConstraintList getTailconcTypeConstraint() {
    return _TailconcTypeConstraint;
  }

  public  TypeConstraintList setTailconcTypeConstraint(TypeConstraintList set_arg) {
    return  make(_HeadconcTypeConstraint,set_arg) ;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Builds an unquoted application of arity 2 whose arguments are the head's and tail's own
    // ATerms, recursing down the whole list.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadconcTypeConstraint().toATerm(), (ATerm)getTailconcTypeConstraint().toATerm()});
  }

  /**
   * Returns null unless the converted term is an unquoted ConsconcTypeConstraint application,
   * which lets the sort-level fromTerm try other operators. A matching term's arguments go through
   * the sort readers, which throw IllegalArgumentException if an argument fits no operator.
   */
  public static  TypeConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(TypeConstraint.fromTerm(appl.getArgument(0),atConv), TypeConstraintList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  /**
   * Visitor children are the list's TypeConstraint elements from toArray, not the head and tail
   * pair, so the count is the number of elements.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Replacing one child copies every element, swaps the one at index and rebuilds a whole list
   * with fromArray; a v that is not a TypeConstraint fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    TypeConstraint[] new_children = new TypeConstraint[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (TypeConstraint) children[i];
    }
    new_children[index] = (TypeConstraint)v;
    return fromArray(new_children);
  }

  /**
   * The array length must equal the current element count, or IndexOutOfBoundsException is thrown;
   * the result is a new list built by fromArray.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    TypeConstraint[] typed_children = new TypeConstraint[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (TypeConstraint) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Element array, filled on the first getChildren call and reused afterwards.
   */
  private TypeConstraint[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new TypeConstraint[0]); }
    // Returns a copy so callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }
  /**
   * Mixes the arity and both children's hashes into one int. The head hash shifted left by 8 and
   * the tail hash are added to a, then nine rounds of subtract, subtract and xor-with-shift stir
   * a, b and c, and c is returned; sums wrap as Java int arithmetic does.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 528435456;
    c = getArity();
    a += (_HeadconcTypeConstraint.hashCode() << 8);
    a += (_TailconcTypeConstraint.hashCode());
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
   * Curried builder: given an element enumeration and then a tail enumeration, it applies a
   * singleton constructor function to each in turn, so every head and tail pair yields make(head,
   * tail), and pay() is applied to the combined result. The inner t1 and t2 are the drawn values
   * and shadow the outer enumeration parameters.
   */
  public static F<Enumeration<TypeConstraint>, F<Enumeration<TypeConstraintList>, Enumeration<TypeConstraintList>>> funMake() {
     return new F<Enumeration<TypeConstraint>, F<Enumeration<TypeConstraintList>, Enumeration<TypeConstraintList>>>() {
          public F<Enumeration<TypeConstraintList>, Enumeration<TypeConstraintList>> apply(final Enumeration<TypeConstraint> t1) {
            return new F<Enumeration<TypeConstraintList>, Enumeration<TypeConstraintList>>() {
              public Enumeration<TypeConstraintList> apply(Enumeration<TypeConstraintList> t2) {
                    Enumeration<F<TypeConstraint, F<TypeConstraintList, TypeConstraintList>>> tmpEnum0 = Enumeration.singleton(new F<TypeConstraint, F<TypeConstraintList, TypeConstraintList>>() {
                        public F<TypeConstraintList, TypeConstraintList> apply(final TypeConstraint t1) {
                          return new F<TypeConstraintList, TypeConstraintList>() {
                            public TypeConstraintList apply(TypeConstraintList t2) {
                              return (TypeConstraintList )ConsconcTypeConstraint.make(t1,t2);
                            }
                          };
                        }
                      });
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }

}
