/*
 * Represents one non-empty cell of a disjunction list of constraints as an immutable node holding
 * a head constraint and a tail. Every public way of building a cell, including the setters,
 * setChildAt, setChildren and fromTerm, goes through make, which drops empty parts and flattens
 * nested cells before realMake fills the shared prototype and hands it to the factory. Inside the
 * factory, equivalent compares children by reference, and duplicate supplies a separate copy of
 * the prototype with the same hash. Ordering, hashing, ATerm conversion and the visitor child view
 * are all derived from the two fields.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsOrConstraintDisjunction extends OrConstraintDisjunction implements Visitable
{
  private static String symbolName = "ConsOrConstraintDisjunction";

  private ConsOrConstraintDisjunction() {}
  private int hashCode;
  /**
   * Scratch instance whose fields realMake overwrites on every call, so callers should only hold
   * what factory.build returns.
   */
  private static ConsOrConstraintDisjunction gomProto = new ConsOrConstraintDisjunction();

  /**
   * Builds a normalised list, in the form of ConsOrConstraint.make: empty parts are dropped and a
   * cons in head position is flattened into the tail.
   */
  public static Constraint make(Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction) {
    if(_HeadOrConstraintDisjunction.isEmptyOrConstraintDisjunction()) {
      return _TailOrConstraintDisjunction;
    }
    if(_TailOrConstraintDisjunction.isEmptyOrConstraintDisjunction()) {
      return _HeadOrConstraintDisjunction;
    }
    // Example: with head Cons(x, y) and tail z, where none of x, y or z is a list cell, this
    // becomes make(x, make(y, z)). The inner call reaches realMake(y, z) and the outer one
    // realMake(x, Cons(y, z)), so cells built here never have a cell as their head.
    if(_HeadOrConstraintDisjunction.isConsOrConstraintDisjunction()) {
      return make(_HeadOrConstraintDisjunction.getHeadOrConstraintDisjunction(), make(_HeadOrConstraintDisjunction.getTailOrConstraintDisjunction(), _TailOrConstraintDisjunction));
    }
    return realMake(_HeadOrConstraintDisjunction, _TailOrConstraintDisjunction);
  }

  private static ConsOrConstraintDisjunction realMake(Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction) {
    // The fields are set and the hash is computed on the prototype first, so the factory sees the
    // hash and children of the requested cell.
    gomProto.initHashCode( _HeadOrConstraintDisjunction,  _TailOrConstraintDisjunction);
    return (ConsOrConstraintDisjunction) factory.build(gomProto);
  }

  /**
   * Used only by duplicate. It copies the stored hash instead of recomputing it, so the copy
   * hashes the same as its source.
   */
  private void init(Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction, int hashCode) {
    this._HeadOrConstraintDisjunction = _HeadOrConstraintDisjunction;
    this._TailOrConstraintDisjunction = _TailOrConstraintDisjunction;
    this.hashCode = hashCode;
  }
  private void initHashCode( Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction) {
    this._HeadOrConstraintDisjunction = _HeadOrConstraintDisjunction;
    this._TailOrConstraintDisjunction = _TailOrConstraintDisjunction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOrConstraintDisjunction";
  }

  private  int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsOrConstraintDisjunction clone = new ConsOrConstraintDisjunction();
    clone.init(_HeadOrConstraintDisjunction, _TailOrConstraintDisjunction, hashCode);
    return clone;
  }

  /**
   * Structural order: symbol names decide first, then the head, then the tail, each compared
   * recursively. The cached hash is not consulted here.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsOrConstraintDisjunction tco = (ConsOrConstraintDisjunction) ao;
       int _HeadOrConstraintDisjunctionCmp = _HeadOrConstraintDisjunction.compareToLPO(tco._HeadOrConstraintDisjunction);
  if(_HeadOrConstraintDisjunctionCmp != 0) {return _HeadOrConstraintDisjunctionCmp;}
       int _TailOrConstraintDisjunctionCmp = _TailOrConstraintDisjunction.compareToLPO(tco._TailOrConstraintDisjunction);
  if(_TailOrConstraintDisjunctionCmp != 0) {return _TailOrConstraintDisjunctionCmp;}
    // Reached only when both children compare equal while the two objects are distinct.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
       if (ao == this) {return 0;}
       // Hash-first order: cells with hashes 5 and 9 compare as -1 without touching their
       // children. Names and children only break ties between equal hashes.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       ConsOrConstraintDisjunction tco = (ConsOrConstraintDisjunction) ao;
       int _HeadOrConstraintDisjunctionCmp = _HeadOrConstraintDisjunction.compareTo(tco._HeadOrConstraintDisjunction);
  if(_HeadOrConstraintDisjunctionCmp != 0) {return _HeadOrConstraintDisjunctionCmp;}
       int _TailOrConstraintDisjunctionCmp = _TailOrConstraintDisjunction.compareTo(tco._TailOrConstraintDisjunction);
  if(_TailOrConstraintDisjunctionCmp != 0) {return _TailOrConstraintDisjunctionCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two cells are equivalent only when they hold the very
   * same head and tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsOrConstraintDisjunction) {
      ConsOrConstraintDisjunction peer = (ConsOrConstraintDisjunction) obj;
      return (_HeadOrConstraintDisjunction==peer._HeadOrConstraintDisjunction) && (_TailOrConstraintDisjunction==peer._TailOrConstraintDisjunction);
    }
    return false;
  }
  public  boolean isConsOrConstraintDisjunction() {
    return true;
  }

  private  Constraint _HeadOrConstraintDisjunction;
  private  Constraint _TailOrConstraintDisjunction;

  public Constraint getHeadOrConstraintDisjunction() {
    return _HeadOrConstraintDisjunction;
  }

  /**
   * Returns a Constraint rather than a cell because make may collapse the result; setting the head
   * to an empty disjunction returns the tail itself.
   */
  public  Constraint setHeadOrConstraintDisjunction(Constraint set_arg) {
    return  make(set_arg,_TailOrConstraintDisjunction) ;
  }
 public Constraint getTailOrConstraintDisjunction() {
    return _TailOrConstraintDisjunction;
  }

  public  Constraint setTailOrConstraintDisjunction(Constraint set_arg) {
    return  make(_HeadOrConstraintDisjunction,set_arg) ;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Emits an unquoted application of this symbol with arity 2 over the converted head and tail,
    // the shape fromTerm reads back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadOrConstraintDisjunction().toATerm(), (ATerm)getTailOrConstraintDisjunction().toATerm()});
  }

  public static  Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before the symbol check, so it may rewrite the term. A non-application,
    // or a different or quoted symbol, yields null rather than an exception.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(Constraint.fromTerm(appl.getArgument(0),atConv), Constraint.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies every current child into a typed array, replaces one entry and rebuilds the whole value
   * through fromArray. A value that is not a Constraint fails the cast, and an index outside the
   * array throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Constraint[] new_children = new Constraint[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Constraint) children[i];
    }
    new_children[index] = (Constraint)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The replacement array must match the current child count exactly; otherwise
    // IndexOutOfBoundsException is thrown before any cast happens.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    Constraint[] typed_children = new Constraint[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (Constraint) children[i];
    }
    return fromArray(typed_children);
  }

  /**
   * Child array cache, filled once per instance by toArray on first use and never reset.
   */
  private Constraint[] children;
  public Visitable[] getChildren() {
    if(children == null) { children = toArray(new Constraint[0]); }
    return Arrays.copyOf(children, children.length);
  }
  /**
   * Adds the head hash shifted left by 8 and the tail hash into a, seeds c with the arity 2, then
   * runs fixed subtract, shift and xor rounds and returns c. Both children must already be
   * assigned, which initHashCode ensures.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -103083776;
    c = getArity();
    a += (_HeadOrConstraintDisjunction.hashCode() << 8);
    a += (_TailOrConstraintDisjunction.hashCode());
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
   * Curried enumeration builder: make is lifted into a singleton enumeration of a curried function
   * and applied to t1's enumeration and then t2's. As a result, every generated value passes
   * through make's normalisation.
   */
  public static F<Enumeration<Constraint>, F<Enumeration<Constraint>, Enumeration<Constraint>>> funMake() {
     return new F<Enumeration<Constraint>, F<Enumeration<Constraint>, Enumeration<Constraint>>>() {
          public F<Enumeration<Constraint>, Enumeration<Constraint>> apply(final Enumeration<Constraint> t1) {
            return new F<Enumeration<Constraint>, Enumeration<Constraint>>() {
              public Enumeration<Constraint> apply(Enumeration<Constraint> t2) {
                    Enumeration<F<Constraint, F<Constraint, Constraint>>> tmpEnum0 = Enumeration.singleton(new F<Constraint, F<Constraint, Constraint>>() {
                        public F<Constraint, Constraint> apply(final Constraint t1) {
                          return new F<Constraint, Constraint>() {
                            public Constraint apply(Constraint t2) {
                              return (Constraint )ConsOrConstraintDisjunction.make(t1,t2);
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
