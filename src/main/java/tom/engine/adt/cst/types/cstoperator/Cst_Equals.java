/*
 * Models an operator node with two CstName children and one CstBlockList child. Nodes come only
 * from make, which writes the arguments and their hash into one reused static prototype and passes
 * it to the sharing factory. That factory works with the cached hashCode, with equivalent and with
 * duplicate. Setters and setChildAt never change a node; they call make with one argument
 * replaced. The child order argName1, argName2, block holds in hashing, both comparisons, child
 * access and the unquoted three-argument ATerm form that toATerm writes and fromTerm reads back.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_Equals extends tom.engine.adt.cst.types.CstOperator implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_Equals";

  private Cst_Equals() {}
  private int hashCode;
  /**
   * Single prototype reused by every make call; each call overwrites its fields before the factory
   * sees it.
   */
  private static Cst_Equals gomProto = new Cst_Equals();
  private tom.engine.adt.cst.types.CstName _argName1;
  private tom.engine.adt.cst.types.CstName _argName2;
  private tom.engine.adt.cst.types.CstBlockList _block;

  /**
  * Constructor that builds a term rooted by Cst_Equals
  * @return a term rooted by Cst_Equals
  */

  public static Cst_Equals make(tom.engine.adt.cst.types.CstName _argName1, tom.engine.adt.cst.types.CstName _argName2, tom.engine.adt.cst.types.CstBlockList _block) {
    // The fields must be set before the factory sees the prototype, because the hash it is matched
    // by is computed from them.
    gomProto.initHashCode( _argName1, _argName2, _block);
    // The factory gets the prototype and returns the Cst_Equals term it settles on, restored to
    // this type by the cast.
    return (Cst_Equals) factory.build(gomProto);

  }

  private void init(tom.engine.adt.cst.types.CstName _argName1, tom.engine.adt.cst.types.CstName _argName2, tom.engine.adt.cst.types.CstBlockList _block, int hashCode) {
    this._argName1 = _argName1;
    this._argName2 = _argName2;
    this._block = _block;

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstName _argName1, tom.engine.adt.cst.types.CstName _argName2, tom.engine.adt.cst.types.CstBlockList _block) {
    this._argName1 = _argName1;
    this._argName2 = _argName2;
    this._block = _block;

    // Runs after the three assignments because hashFunction reads the fields just written.
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_Equals";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Gives a separate node with the same child references and cached hash, apart from the prototype
   * that later make calls overwrite.
   */
  public SharedObject duplicate() {
    Cst_Equals clone = new Cst_Equals();
    clone.init(_argName1, _argName2, _block,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_Equals(");
    _argName1.toStringBuilder(buffer);
    buffer.append(",");
    _argName2.toStringBuilder(buffer);
    buffer.append(",");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Orders without hashes: first by symbol name as a string, then child by child, so the first
   * child that differs decides.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Example: against a Cst_GetDefault node, "Cst_Equals" sorts first because 'E' precedes 'G',
    // so the result is negative.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Equals tco = (Cst_Equals) ao;
      // compare _argName1
      int _argName1Cmp = _argName1.compareToLPO(tco._argName1);
      if( _argName1Cmp != 0) { return _argName1Cmp; }
      // compare _argName2
      int _argName2Cmp = _argName2.compareToLPO(tco._argName2);
      if( _argName2Cmp != 0) { return _argName2Cmp; }
      // compare _block
      int _blockCmp = _block.compareToLPO(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      // Reached only when all three children compare equal although the nodes are different
      // objects; the method then throws instead of returning 0.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Unlike compareToLPO, sorts by cached hash first, and looks at symbol name and children only
   * when the two hashes are equal.
   */
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(this.hashCode() != ao.hashCode()) {
       // Comparing instead of subtracting keeps the sign right: for hashes Integer.MIN_VALUE and
       // 1, subtraction would overflow to a positive value, while this returns -1.
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_Equals tco = (Cst_Equals) ao;
      // compare _argName1
      int _argName1Cmp = _argName1.compareTo(tco._argName1);
      if( _argName1Cmp != 0) { return _argName1Cmp; }
      // compare _argName2
      int _argName2Cmp = _argName2.compareTo(tco._argName2);
      if( _argName2Cmp != 0) { return _argName2Cmp; }
      // compare _block
      int _blockCmp = _block.compareTo(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * child objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Equals) {
      Cst_Equals peer_ = (Cst_Equals) peer;
      return _argName1==peer_._argName1
      && _argName2==peer_._argName2
      && _block==peer_._block;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_Equals() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstName getargName1() {
     return _argName1;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setargName1(tom.engine.adt.cst.types.CstName set_arg) {
     return make(set_arg, _argName2, _block);
   }
  @Override
  public tom.engine.adt.cst.types.CstName getargName2() {
     return _argName2;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setargName2(tom.engine.adt.cst.types.CstName set_arg) {
     return make(_argName1, set_arg, _block);
   }
  @Override
  public tom.engine.adt.cst.types.CstBlockList getblock() {
     return _block;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setblock(tom.engine.adt.cst.types.CstBlockList set_arg) {
     return make(_argName1, _argName2, set_arg);
   }

  /**
   * A non-null result from the superclass wins; otherwise each child is converted in child order
   * and wrapped in an application of the symbol.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[3];
    args[0] = getargName1().toATerm();
    args[1] = getargName2().toATerm();
    args[2] = getblock().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * Accepts a term only if, after conversion by atConv, it is an application named Cst_Equals with
   * an unquoted symbol. Arguments 0, 1 and 2 are rebuilt as argName1, argName2 and block.
   */
  public static tom.engine.adt.cst.types.CstOperator fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstName.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstName.fromTerm(appl.getArgument(1),atConv),tom.engine.adt.cst.types.CstBlockList.fromTerm(appl.getArgument(2),atConv));
      }
    }
    // null signals that the term is not a Cst_Equals node.
    return null;
  }


  public int getChildCount() {
    return 3;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _argName1;
      case 1: return _argName2;
      case 2: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Returns a new node with the child at that index replaced; a value of the wrong type fails the
   * cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_Equals.make((tom.engine.adt.cst.types.CstName) v, _argName2, _block);
      case 1: return Cst_Equals.make(_argName1, (tom.engine.adt.cst.types.CstName) v, _block);
      case 2: return Cst_Equals.make(_argName1, _argName2, (tom.engine.adt.cst.types.CstBlockList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // Needs exactly three children of the right types in order; any mismatch, including a wrong
    // type, throws IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstName && children[1] instanceof tom.engine.adt.cst.types.CstName && children[2] instanceof tom.engine.adt.cst.types.CstBlockList) {
      return Cst_Equals.make((tom.engine.adt.cst.types.CstName) children[0], (tom.engine.adt.cst.types.CstName) children[1], (tom.engine.adt.cst.types.CstBlockList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _argName1;
    children[1] = _argName2;
    children[2] = _block;
    return children;
  }
  /**
   * Adds argName1's hash shifted left 16 bits, argName2's shifted 8 bits and block's unshifted
   * into a. It seeds b with a constant and c with the arity, stirs the three through nine subtract
   * and xor-shift rounds, and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -331773440;
    c = getArity();
    // Example: child hashes 1, 0, 0 add 65536 to a, while 0, 1, 0 add only 256, so swapping the
    // two names starts the mixing from a different value.
    a += (_argName1.hashCode() << 16);
    a += (_argName2.hashCode() << 8);
    a += (_block.hashCode());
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
   * Curried make over enumerations. Given enumerations for the first name, the second name and the
   * block list, it wraps a curried make with Enumeration.singleton and applies it to each
   * enumeration in turn. It then calls pay() on the combined result.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>> apply(final Enumeration<tom.engine.adt.cst.types.CstName> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>>() {
          public F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>> apply(final Enumeration<tom.engine.adt.cst.types.CstName> t2) {
            return new F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>() {
              public Enumeration<tom.engine.adt.cst.types.CstOperator> apply(final Enumeration<tom.engine.adt.cst.types.CstBlockList> t3) {
                return Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>>>() {
    public F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>> apply(final tom.engine.adt.cst.types.CstName t1) {
      return new F<tom.engine.adt.cst.types.CstName,F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>>() {
        public F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator> apply(final tom.engine.adt.cst.types.CstName t2) {
          return new F<tom.engine.adt.cst.types.CstBlockList,tom.engine.adt.cst.types.CstOperator>() {
            public tom.engine.adt.cst.types.CstOperator apply(final tom.engine.adt.cst.types.CstBlockList t3) {
              return Cst_Equals.make(t1,t2,t3);
            }
          };
        }
      };
    }
  })
,t1)
,t2)
,t3).pay();
              }
            };
          }
        };
      }
    };
  }

}
