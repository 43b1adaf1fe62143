/*
 * Represents one DerivTree node that carries a name string, a Deriv, two DerivTree subtrees and a
 * Seq, stored in that slot order. New nodes are created through make, which fills one static
 * prototype, computes its hash and passes it to the factory. Every setter, setChildAt,
 * setChildren, fromTerm and the enumeration in funMake route through make rather than assigning
 * fields. equivalent compares slots by reference, which depends on the name being interned and the
 * children being shared terms. toATerm and fromTerm convert to and from ATerms, and the Visitable
 * methods expose the five slots by index 0 to 4.
 */
package tom.engine.adt.il.types.derivtree;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.DerivTree;
import tom.engine.adt.il.types.Seq;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Operator derivrule2 of sort DerivTree, with Name, Post, Pre, Pre2, Cond.
 */
public final class derivrule2 extends DerivTree implements Visitable {
  /**
   * Matched against the ATerm function name in fromTerm; symbolName() returns the same text as a
   * literal.
   */
  private static String symbolName = "derivrule2";

  /**
   * Private, so instances come only from the static prototype, make and duplicate.
   */
  private derivrule2() {}
  /**
   * Cached hash, set by initHashCode or copied by init; hashCode() and compareTo read this value
   * instead of recomputing it.
   */
  private int hashCode;
  /**
   * One mutable prototype reused by every make call; each call overwrites its fields before
   * handing it to the factory.
   */
  private static derivrule2 gomProto = new derivrule2();
  /**
   * Slots 0 to 4 follow this field order in getChildAt, getChildren, toATerm and fromTerm; _Name
   * is kept interned.
   */
  private String _Name;
  private Deriv _Post;
  private DerivTree _Pre;
  private DerivTree _Pre2;
  private Seq _Cond;

  /**
   * Fills the shared prototype and lets the factory return the shared equal term.
   */
  public static derivrule2 make(String _Name, Deriv _Post, DerivTree _Pre, DerivTree _Pre2, Seq _Cond) {
    // The hash is computed before build, so the prototype's hashCode() already matches its new
    // slots when it is passed in.
    gomProto.initHashCode(_Name, _Post, _Pre, _Pre2, _Cond);
    return (derivrule2) factory.build(gomProto);
  }

  /**
   * Called only by duplicate: copies the slots and takes the hash as given rather than calling
   * hashFunction again.
   */
  private void init(String _Name, Deriv _Post, DerivTree _Pre, DerivTree _Pre2, Seq _Cond, int hashCode) {
    // Interning lets equivalent compare names with ==; a null name throws NullPointerException
    // here.
    this._Name = _Name.intern();
    this._Post = _Post;
    this._Pre = _Pre;
    this._Pre2 = _Pre2;
    this._Cond = _Cond;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, Deriv _Post, DerivTree _Pre, DerivTree _Pre2, Seq _Cond) {
    this._Name = _Name.intern();
    this._Post = _Post;
    this._Pre = _Pre;
    this._Pre2 = _Pre2;
    this._Cond = _Cond;
    // Must follow the field assignments, since hashFunction reads every slot.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "derivrule2";
  }

  private int getArity() {
    return 5;
  }

  public SharedObject duplicate() {
    // The clone holds the same slot references and the cached hash, so it is equivalent to this
    // node.
    derivrule2 clone = new derivrule2();
    clone.init(_Name, _Post, _Pre, _Pre2, _Cond, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("derivrule2(");
    // The name is printed as a quoted, zero-arity ATerm application, the same encoding toATerm
    // uses for slot 0.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _Post.toStringBuilder(buffer);
    buffer.append(",");
    _Pre.toStringBuilder(buffer);
    buffer.append(",");
    _Pre2.toStringBuilder(buffer);
    buffer.append(",");
    _Cond.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then slot by slot in field order using each child's compareToLPO;
   * the cast to derivrule2 happens only after the symbol names match.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    derivrule2 tco = (derivrule2) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    int _PostCmp = _Post.compareToLPO(tco._Post);
    if(_PostCmp != 0) { return _PostCmp; }
    int _PreCmp = _Pre.compareToLPO(tco._Pre);
    if(_PreCmp != 0) { return _PreCmp; }
    int _Pre2Cmp = _Pre2.compareToLPO(tco._Pre2);
    if(_Pre2Cmp != 0) { return _Pre2Cmp; }
    int _CondCmp = _Cond.compareToLPO(tco._Cond);
    if(_CondCmp != 0) { return _CondCmp; }
    // Reached only when a distinct object compares equal in every slot; the method throws instead
    // of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order comes first: hashes 5 and 9 give -1 without looking at any slot, so this order is
    // not the lexicographic one of compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    derivrule2 tco = (derivrule2) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) { return _NameCmp; }
    int _PostCmp = _Post.compareTo(tco._Post);
    if(_PostCmp != 0) { return _PostCmp; }
    int _PreCmp = _Pre.compareTo(tco._Pre);
    if(_PreCmp != 0) { return _PreCmp; }
    int _Pre2Cmp = _Pre2.compareTo(tco._Pre2);
    if(_Pre2Cmp != 0) { return _Pre2Cmp; }
    int _CondCmp = _Cond.compareTo(tco._Cond);
    if(_CondCmp != 0) { return _CondCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof derivrule2) {
      derivrule2 peer = (derivrule2) obj;
      // Reference comparison per slot, so structurally equal slots count as equal only when they
      // are the same shared objects and the name is interned.
      return _Name == peer._Name && _Post == peer._Post && _Pre == peer._Pre && _Pre2 == peer._Pre2 && _Cond == peer._Cond;
    }
    return false;
  }

  public boolean isderivrule2() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public DerivTree setName(String set_arg) {
    // Builds a node through make with only the name replaced; each other setter does the same for
    // its own slot.
    return make(set_arg, _Post, _Pre, _Pre2, _Cond);
  }

  public Deriv getPost() {
    return _Post;
  }

  public DerivTree setPost(Deriv set_arg) {
    return make(_Name, set_arg, _Pre, _Pre2, _Cond);
  }

  public DerivTree getPre() {
    return _Pre;
  }

  public DerivTree setPre(DerivTree set_arg) {
    return make(_Name, _Post, set_arg, _Pre2, _Cond);
  }

  public DerivTree getPre2() {
    return _Pre2;
  }

  public DerivTree setPre2(DerivTree set_arg) {
    return make(_Name, _Post, _Pre, set_arg, _Cond);
  }

  public Seq getCond() {
    return _Cond;
  }

  public DerivTree setCond(Seq set_arg) {
    return make(_Name, _Post, _Pre, _Pre2, set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the generic encoding below.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // Encodes as an unquoted function of arity 5 whose first argument is the name as a quoted
    // constant and whose others are the children's own ATerm forms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)), getPost().toATerm(), getPre().toATerm(), getPre2().toATerm(), getCond().toATerm()});
  }

  public static DerivTree fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the match below sees its output rather than the raw term.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the same name on an unquoted function; anything else falls through to null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv), Deriv.fromTerm(appl.getArgument(1), atConv), DerivTree.fromTerm(appl.getArgument(2), atConv), DerivTree.fromTerm(appl.getArgument(3), atConv), Seq.fromTerm(appl.getArgument(4), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Wraps the name in a new VisitableBuiltin on each call, so repeated calls return different
      // wrapper objects.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _Post;
      case 2: return _Pre;
      case 3: return _Pre2;
      case 4: return _Cond;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Slot 0 expects a VisitableBuiltin holding a String; any other type fails the cast with
      // ClassCastException.
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin(), _Post, _Pre, _Pre2, _Cond);
      case 1: return make(_Name, (Deriv) v, _Pre, _Pre2, _Cond);
      case 2: return make(_Name, _Post, (DerivTree) v, _Pre2, _Cond);
      case 3: return make(_Name, _Post, _Pre, (DerivTree) v, _Cond);
      case 4: return make(_Name, _Post, _Pre, _Pre2, (Seq) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Length and every slot type are checked before anything is built, so a mismatched array
    // throws IndexOutOfBoundsException rather than a cast error.
    if(children.length == getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof Deriv && children[2] instanceof DerivTree && children[3] instanceof DerivTree && children[4] instanceof Seq) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin(), (Deriv) children[1], (DerivTree) children[2], (DerivTree) children[3], (Seq) children[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _Post, _Pre, _Pre2, _Cond};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x96e64e00;
    // c starts as the arity, 5, while b is a constant that differs in each operator class here.
    c = getArity();
    a += HashFunctions.stringHashFunction(_Name, 5);
    // Shifting Post, Pre and Pre2 by 24, 16 and 8 bits means one child hash lands on different
    // bits per slot: a hash of 1 adds 16777216 as Post but 256 as Pre2.
    a += (_Post.hashCode() << 24);
    a += (_Pre.hashCode() << 16);
    a += (_Pre2.hashCode() << 8);
    a += _Cond.hashCode();
    // Nine rounds of subtract, subtract and shifted xor spread the summed input across all three
    // words; c is returned.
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
   * Curried: one enumeration a slot, in slot order.
   */
  public static F<Enumeration<String>, F<Enumeration<Deriv>, F<Enumeration<DerivTree>, F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>>>> funMake() {
    // Each nested apply captures one enumeration, e1 to e5; the innermost applies a singleton
    // curried constructor to them in slot order and calls pay() on the result.
    return new F<Enumeration<String>, F<Enumeration<Deriv>, F<Enumeration<DerivTree>, F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>>>>() {
      public F<Enumeration<Deriv>, F<Enumeration<DerivTree>, F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>>> apply(final Enumeration<String> e1) {
        return new F<Enumeration<Deriv>, F<Enumeration<DerivTree>, F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>>>() {
          public F<Enumeration<DerivTree>, F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>> apply(final Enumeration<Deriv> e2) {
            return new F<Enumeration<DerivTree>, F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>>() {
              public F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>> apply(final Enumeration<DerivTree> e3) {
                return new F<Enumeration<DerivTree>, F<Enumeration<Seq>, Enumeration<DerivTree>>>() {
                  public F<Enumeration<Seq>, Enumeration<DerivTree>> apply(final Enumeration<DerivTree> e4) {
                    return new F<Enumeration<Seq>, Enumeration<DerivTree>>() {
                      public Enumeration<DerivTree> apply(final Enumeration<Seq> e5) {
                        return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<String, F<Deriv, F<DerivTree, F<DerivTree, F<Seq, DerivTree>>>>>() {
                          public F<Deriv, F<DerivTree, F<DerivTree, F<Seq, DerivTree>>>> apply(final String t1) {
                            return new F<Deriv, F<DerivTree, F<DerivTree, F<Seq, DerivTree>>>>() {
                              public F<DerivTree, F<DerivTree, F<Seq, DerivTree>>> apply(final Deriv t2) {
                                return new F<DerivTree, F<DerivTree, F<Seq, DerivTree>>>() {
                                  public F<DerivTree, F<Seq, DerivTree>> apply(final DerivTree t3) {
                                    return new F<DerivTree, F<Seq, DerivTree>>() {
                                      public F<Seq, DerivTree> apply(final DerivTree t4) {
                                        return new F<Seq, DerivTree>() {
                                          public DerivTree apply(final Seq t5) {
                                            // Every enumerated combination is built through make,
                                            // the same path as any other node.
                                            return make(t1, t2, t3, t4, t5);
                                          }
                                        };
                                      }
                                    };
                                  }
                                };
                              }
                            };
                          }
                        }), e1), e2), e3), e4), e5).pay();
                      }
                    };
                  }
                };
              }
            };
          }
        };
      }
    };
  }

}
