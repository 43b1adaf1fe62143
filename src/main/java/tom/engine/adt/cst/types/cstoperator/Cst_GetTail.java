/*
 * Represents a two-child operator term holding a CstName and a CstBlockList, obtained only through
 * make. make fills the shared prototype gomProto, computes its hash and passes it to
 * factory.build, which returns the instance callers use. Every other operation works from those
 * two children: equivalent compares them, compareTo and compareToLPO order by them after the
 * symbol name, toATerm and fromTerm convert to and from an arity-2 ATerm application, and the
 * Visitable accessors expose them at indices 0 and 1. Setters return a term built by make and
 * leave the receiver as it was, while funMake lifts make into the enumerator library.
 */
package tom.engine.adt.cst.types.cstoperator;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_GetTail extends tom.engine.adt.cst.types.CstOperator implements tom.library.sl.Visitable
{
  private static String symbolName = "Cst_GetTail";

  /**
   * Private, so instances come only from make or duplicate; a fresh instance has null children
   * until init or initHashCode fills them.
   */
  private Cst_GetTail() {}
  /**
   * Cached hash, computed once by hashFunction or copied by duplicate, and returned unchanged by
   * hashCode().
   */
  private int hashCode;
  /**
   * Reusable probe: make overwrites its children and hash on each call before handing it to
   * factory.build, so callers must keep the term that make returns.
   */
  private static Cst_GetTail gomProto = new Cst_GetTail();
  private tom.engine.adt.cst.types.CstName _argName;
  private tom.engine.adt.cst.types.CstBlockList _block;

  /**
  * Constructor that builds a term rooted by Cst_GetTail
  * @return a term rooted by Cst_GetTail
  */

  public static Cst_GetTail make(tom.engine.adt.cst.types.CstName _argName, tom.engine.adt.cst.types.CstBlockList _block) {
    // Children and hash must be in place before build, because the factory matches terms by
    // hashCode and equivalent.
    gomProto.initHashCode( _argName,  _block);
    return (Cst_GetTail) factory.build(gomProto);

  }

  private void init(tom.engine.adt.cst.types.CstName _argName, tom.engine.adt.cst.types.CstBlockList _block, int hashCode) {
    this._argName = _argName;
    this._block = _block;

    

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstName _argName, tom.engine.adt.cst.types.CstBlockList _block) {
    this._argName = _argName;
    this._block = _block;

    

    // hashFunction dereferences both children, so null arguments to make fail here with a
    // NullPointerException.
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_GetTail";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Cst_GetTail clone = new Cst_GetTail();
    // Reuses the stored hash instead of recomputing it, and the copy holds the same child objects.
    clone.init(_argName, _block,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_GetTail(");
    _argName.toStringBuilder(buffer);
    buffer.append(",");
    _block.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_GetTail tco = (Cst_GetTail) ao;
      // compare _argName
      int _argNameCmp = _argName.compareToLPO(tco._argName);
      if( _argNameCmp != 0) { return _argNameCmp; }
      // compare _block
      int _blockCmp = _block.compareToLPO(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      // Reached only when the symbol and both children compare equal, a case for which no ordering
      // value is returned.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  @SuppressWarnings("unchecked") public int compareTo(Object o) {    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order comes first, so this is not a structural order: terms with hashes 5 and 9 give -1
    // whatever their children hold.
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_GetTail tco = (Cst_GetTail) ao;
      // compare _argName
      int _argNameCmp = _argName.compareTo(tco._argName);
      if( _argNameCmp != 0) { return _argNameCmp; }
      // compare _block
      int _blockCmp = _block.compareTo(tco._block);
      if( _blockCmp != 0) { return _blockCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_GetTail) {
      Cst_GetTail peer_ = (Cst_GetTail) peer;
      // Identity, not equals: two terms are equivalent only when they hold the very same child
      // objects.
      return _argName==peer_._argName
 &&_block==peer_._block
;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_GetTail() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstName getargName() {
     return _argName;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setargName(tom.engine.adt.cst.types.CstName set_arg) {
     // make builds the new term from set_arg and the current block; this term keeps its old name.
     return make(set_arg,_block);
   }
  @Override
  public tom.engine.adt.cst.types.CstBlockList getblock() {
     return _block;
  }

  @Override
  public tom.engine.adt.cst.types.CstOperator setblock(tom.engine.adt.cst.types.CstBlockList set_arg) {
     return make(_argName,set_arg);
   }

  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    // A non-null encoding from the superclass takes precedence over the one built below.
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = getargName().toATerm();
    args[1] = getblock().toATerm();
    // Encodes as an unquoted application of arity 2 whose arguments follow field order: name
    // first, then block.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstOperator fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    // The converter runs before the name test, so it can reshape the input into the expected form.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the name and quoted flag are tested here; each argument is decoded by its own type's
      // fromTerm.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstName.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstBlockList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    // Returned for anything that is not an unquoted application named Cst_GetTail.
    return null;
  }


public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _argName;
      case 1: return _block;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Throws ClassCastException if v is not a CstName; any index other than 0 or 1 throws
      // IndexOutOfBoundsException.
      case 0: return Cst_GetTail.make((tom.engine.adt.cst.types.CstName)v,_block);
      case 1: return Cst_GetTail.make(_argName,(tom.engine.adt.cst.types.CstBlockList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable setChildren(Visitable[] children) {
    // A wrong length and a child of the wrong type both end in IndexOutOfBoundsException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstName && children[1] instanceof tom.engine.adt.cst.types.CstBlockList) {
      return Cst_GetTail.make((tom.engine.adt.cst.types.CstName) children[0], (tom.engine.adt.cst.types.CstBlockList) children[1]);}
    else {throw new IndexOutOfBoundsException();}
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _argName;
    children[1] = _block;
    return children;
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1855547648;
    c = getArity();
    // The 8-bit shift keeps child order significant: child hashes 1 and 2 add 256+2=258 to a,
    // while 2 and 1 add 512+1=513.
    a += ((_argName.hashCode())<<8);
    a += _block.hashCode();
    // Rounds of subtract, subtract and xor-with-shift spread every input bit across a, b and c;
    // int overflow wraps, and the final c is the hash.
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
   * Curried: the first call takes an enumeration of names, the second an enumeration of block
   * lists, and the result enumerates a term from make for each pair.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstName>,F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>> apply(final Enumeration<tom.engine.adt.cst.types.CstName> t1) {
         return new F<Enumeration<tom.engine.adt.cst.types.CstBlockList>,Enumeration<tom.engine.adt.cst.types.CstOperator>>() {
          public Enumeration<tom.engine.adt.cst.types.CstOperator> apply(Enumeration<tom.engine.adt.cst.types.CstBlockList> t2) {
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstName, F<tom.engine.adt.cst.types.CstBlockList, tom.engine.adt.cst.types.CstOperator>>() {
    // This t1 is one CstName and shadows the enumeration parameter of the same name; the inner t2
    // is likewise one CstBlockList.
    public F<tom.engine.adt.cst.types.CstBlockList, tom.engine.adt.cst.types.CstOperator> apply(final tom.engine.adt.cst.types.CstName t1) {

      return new F<tom.engine.adt.cst.types.CstBlockList, tom.engine.adt.cst.types.CstOperator>() {
        public tom.engine.adt.cst.types.CstOperator apply(tom.engine.adt.cst.types.CstBlockList t2) {
          return Cst_GetTail.make(t1,t2);
        }
      };
    }
  })
,t1)
,t2).pay();
          }
        };
      }
    };
  }

}
