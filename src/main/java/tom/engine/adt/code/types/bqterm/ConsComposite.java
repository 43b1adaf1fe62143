/*
 * Represents a BQTerm node with two children, a CompositeMember head and a BQTerm tail. Because
 * the tail is any BQTerm, it can itself be a ConsComposite, so nesting builds chains that lean to
 * the right. Terms come only from make, which loads the static prototype's fields and hash and
 * passes it to the inherited factory; the cached hash and reference-based equivalent both rely on
 * the children being shared terms. The rest converts to and from ATerm form, exposes the two
 * children to Visitable traversal, orders terms two ways and enumerates them through funMake, with
 * every change returning a term from make.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node ConsComposite of sort BQTerm. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class ConsComposite extends tom.engine.adt.code.types.BQTerm implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private, so only the prototype and duplicate instantiate directly.
     */
    private ConsComposite() {}
  /**
   * The cached hash is written alongside the children and returned unchanged by hashCode().
   */
  private int hashCode;
  /**
   * fromTerm compares ATerm function names against this static symbol.
   */
  private static String symbolName = "ConsComposite";
  public boolean isConsComposite() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.code.types.bqterm.ConsComposite gomProto = new tom.engine.adt.code.types.bqterm.ConsComposite();
  /** Apply factory */
public static  tom.engine.adt.code.types.bqterm.ConsComposite make( tom.engine.adt.code.types.CompositeMember _HeadComposite,  tom.engine.adt.code.types.BQTerm _TailComposite) {
    // Loads the shared prototype with these children and their fresh hash before the lookup; the
    // prototype is reused by every call.
    gomProto.initHashCode(_HeadComposite, _TailComposite);
    // The cast holds because equivalent matches only ConsComposite instances.
    return (tom.engine.adt.code.types.bqterm.ConsComposite) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.code.types.CompositeMember _HeadComposite,  tom.engine.adt.code.types.BQTerm _TailComposite, int hashCode) {
    this._HeadComposite = _HeadComposite;
    this._TailComposite = _TailComposite;
    // The hash is taken from the caller, since duplicate already has it.
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.code.types.CompositeMember _HeadComposite,  tom.engine.adt.code.types.BQTerm _TailComposite) {
    this._HeadComposite = _HeadComposite;
    this._TailComposite = _TailComposite;
    // The hash is computed after both fields are set, because hashFunction reads them.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "ConsComposite";
  }

  private int getArity() {
    // Two is the ATerm arity and the starting value of c in hashFunction.
    return 2;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       ConsComposite clone = new ConsComposite();
       // The clone takes the current children and cached hash through init, without rehashing.
       clone.init(_HeadComposite, _TailComposite, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Prints prefix form into the shared buffer; head h and tail t print as ConsComposite(h,t),
    // and a nested tail prints inside it.
    buffer.append("ConsComposite(");
    _HeadComposite.toStringBuilder(buffer);
    buffer.append(",");
    _TailComposite.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // If o is not a CodeAbstractType, this cast throws ClassCastException.
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different constructors are ordered by symbol name alone.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Only reached with matching symbol names, which the cast relies on.
    ConsComposite tco = (ConsComposite) ao;
    // The head is compared before the tail, so in chains the first differing head decides.
    int _HeadCompositeCmp = _HeadComposite.compareToLPO(tco._HeadComposite);
    if (_HeadCompositeCmp != 0) {
      return _HeadCompositeCmp;
    }
    int _TailCompositeCmp = _TailComposite.compareToLPO(tco._TailComposite);
    if (_TailCompositeCmp != 0) {
      return _TailCompositeCmp;
    }
    // Reached only when both children compare equal though ao is a distinct object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Differing hashes decide without looking at any structure; a hash of 7 against 9 gives -1.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    ConsComposite tco = (ConsComposite) ao;
    int _HeadCompositeCmp = _HeadComposite.compareTo(tco._HeadComposite);
    if (_HeadCompositeCmp != 0) {
      return _HeadCompositeCmp;
    }
    int _TailCompositeCmp = _TailComposite.compareTo(tco._TailComposite);
    if (_TailCompositeCmp != 0) {
      return _TailCompositeCmp;
    }
    // Distinct objects whose children tie on every test end here, as in compareToLPO.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the (cached) hashcode of the term
   */
    public final int hashCode() {
        return this.hashCode;
      }

    /**
   * Tests whether two shared terms are equal; the children are compared by reference, since they
   * are shared terms or interned strings.
   */
    public final boolean equivalent(SharedObject obj) {
        // null and terms of other classes give false.
        if (obj instanceof ConsComposite) {
          ConsComposite peer = (ConsComposite) obj;
          // Both children must be the very same objects.
          return this._HeadComposite == peer._HeadComposite && this._TailComposite == peer._TailComposite;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.code.types.CompositeMember getHeadComposite() {
       return _HeadComposite;
     }

   public  tom.engine.adt.code.types.BQTerm setHeadComposite(
   tom.engine.adt.code.types.CompositeMember set_arg) {
     // Returns the term from make for the new head, leaving this one unchanged; setTailComposite
     // works the same way.
     return make(set_arg, _TailComposite);
   }  private  tom.engine.adt.code.types.CompositeMember _HeadComposite;

   public  tom.engine.adt.code.types.BQTerm getTailComposite() {
       return _TailComposite;
     }

   public  tom.engine.adt.code.types.BQTerm setTailComposite(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_HeadComposite, set_arg);
   }  private  tom.engine.adt.code.types.BQTerm _TailComposite;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null superclass result is returned instead of the encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Otherwise builds an unquoted symbol of arity 2 applied to the head's and tail's ATerms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getHeadComposite().toATerm(), getTailComposite().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.code.types.BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter's output is what the symbol test below sees.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application whose name equals the symbol matches; everything else returns
      // null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The head is decoded as a CompositeMember and the tail as a BQTerm, matching the argument
        // order toATerm wrote.
        return make(tom.engine.adt.code.types.CompositeMember.fromTerm(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 2;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              // Index 0 is the head and 1 the tail; any other index throws.
              switch (index) {
                case 0: return _HeadComposite;
                case 1: return _TailComposite;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // A child of the wrong sort fails the cast with ClassCastException.
                case 0: return make((tom.engine.adt.code.types.CompositeMember) child, _TailComposite);
                case 1: return make(_HeadComposite, (tom.engine.adt.code.types.BQTerm) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Requires exactly two children, a CompositeMember then a BQTerm; anything else
                // throws IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.code.types.CompositeMember && children[1] instanceof tom.engine.adt.code.types.BQTerm) {
                  return make((tom.engine.adt.code.types.CompositeMember) children[0], (tom.engine.adt.code.types.BQTerm) children[1]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A new array each call, so changing it does not affect the term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _HeadComposite;
                array[1] = _TailComposite;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1751501312;
    // c starts from the arity, 2.
    c = getArity();
    // The head is shifted 8 bits and the tail not at all, so head 2 and tail 3 add 512 + 3 = 515
    // to a, while swapping them adds 768 + 2 = 770.
    a += _HeadComposite.hashCode() << 8;
    a += _TailComposite.hashCode();
    // The mixing rounds fold a and b into the returned c; int overflow wraps and is part of the
    // mixing.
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
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the ConsComposite terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.code.types.CompositeMember>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>> funMake() {
    return new F<Enumeration<tom.engine.adt.code.types.CompositeMember>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>> apply(final Enumeration<tom.engine.adt.code.types.CompositeMember> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, Enumeration<tom.engine.adt.code.types.BQTerm>>() {
          public Enumeration<tom.engine.adt.code.types.BQTerm> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            // Applies a singleton enumeration of the curried make to e1 and then e2, enumerating
            // every head and tail pair, and applies pay() to the result.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.code.types.CompositeMember, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>>>singleton(new F<tom.engine.adt.code.types.CompositeMember, F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>>() {
                public F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm> apply(final tom.engine.adt.code.types.CompositeMember t1) {
                  return new F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>() {
                    public tom.engine.adt.code.types.BQTerm apply(final tom.engine.adt.code.types.BQTerm t2) {
                      // Each pair goes through make, so enumerated terms are shared like any
                      // other.
                      return make(t1, t2);
                    }
                  };
                }
            }), e1), e2).pay();
          }
        };
      }
    };
  }

}
