/*
 * Represents a BlockHookDecl node, a Decl pointcut plus a Code body, as an immutable, hash-consed
 * term. make writes both children into a reused prototype, hashes them and passes the prototype to
 * factory.build, which returns the shared instance for that pair. duplicate gives the factory a
 * lasting copy. The other members convert to and from ATerms, print, order terms, give visitors
 * indexed child access, and curry make over two enumerations.
 */
package tom.gom.adt.gom.types.hookdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.HookDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Pointcut, Code. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class BlockHookDecl extends HookDecl implements Visitable  {
  
  /**
   * fromTerm compares this with the incoming application name.
   */
  private static String symbolName = "BlockHookDecl";

  private int hashCode;
  private BlockHookDecl() {}
  /**
   * Scratch object overwritten by each make call; returning it would let the next make change a
   * caller's term.
   */
  private static BlockHookDecl gomProto = new BlockHookDecl();
  private Decl _Pointcut;
  private Code _Code;

   /**
  * Constructor that builds a term rooted by BlockHookDecl
  *
  * @return a term rooted by BlockHookDecl
  */
  public static BlockHookDecl make(Decl _Pointcut, Code _Code) {

    // Children and hash must be set before build, because the factory locates existing terms by
    // hashCode and then equivalent.
    gomProto.initHashCode(_Pointcut, _Code);
    return (BlockHookDecl) factory.build(gomProto);

  }

  /**
   * Used by duplicate to copy children and the cached hash without rehashing.
   */
  private void init(Decl _Pointcut, Code _Code, int hashCode) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
    this.hashCode = hashCode;
  }
  private void initHashCode(Decl _Pointcut, Code _Code) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BlockHookDecl";
  }

  private int getArity() {
    return 2;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // Needed because gomProto is reused; the clone shares both children and keeps the hash.
    BlockHookDecl clone = new BlockHookDecl();
    clone.init(_Pointcut, _Code, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BlockHookDecl(");
    _Pointcut.toStringBuilder(buffer);
    buffer.append(",");
    _Code.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol first, then pointcut, then code, each by LPO; the throw means two distinct objects
   * whose symbol and children all compare equal.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    BlockHookDecl tco = (BlockHookDecl) ao;
    int _PointcutCmp = _Pointcut.compareToLPO(tco._Pointcut);
    if (_PointcutCmp != 0) { return _PointcutCmp; }
    int _CodeCmp = _Code.compareToLPO(tco._Code);
    if (_CodeCmp != 0) { return _CodeCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    // Hashes are compared first: with 4 against 4 the symbols and then the children decide, while
    // 4 against 8 returns -1 at once.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    BlockHookDecl tco = (BlockHookDecl) ao;
    int _PointcutCmp = _Pointcut.compareTo(tco._Pointcut);
    if (_PointcutCmp != 0) { return _PointcutCmp; }
    int _CodeCmp = _Code.compareTo(tco._Code);
    if (_CodeCmp != 0) { return _CodeCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BlockHookDecl) {
      BlockHookDecl peer = (BlockHookDecl) obj;
      // Both children are shared terms, so identity on each is the equality test.
      return ( _Pointcut == peer._Pointcut ) && ( _Code == peer._Code );
    } else {
      return false;
    }
  }

  public boolean isBlockHookDecl() {
    return true; 
  }

  public Decl getPointcut() {
    return _Pointcut;
  }

  /**
   * Returns a new shared term with only the pointcut replaced; the receiver is immutable.
   */
  public HookDecl setPointcut(Decl set_arg) {
    return make(set_arg, _Code);
  }

  public Code getCode() {
    return _Code;
  }

  public HookDecl setCode(Code set_arg) {
    return make(_Pointcut, set_arg);
  }

  public ATerm toATerm() {
    // A non-null encoding from the superclass overrides the one built below.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Unquoted binary application, BlockHookDecl(pointcut, code), in the argument order that
    // fromTerm expects.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getPointcut().toATerm(), getCode().toATerm() });
  }

  public static HookDecl fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only a matching, unquoted symbol is accepted; its arguments are parsed as Decl and Code,
      // and any other term yields null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(Decl.fromTerm(appl.getArgument(0), atConv), Code.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;
      case 1: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Index 0 must be a Decl and index 1 a Code, otherwise the cast throws ClassCastException.
      case 0: return make((Decl) v, _Code);
      case 1: return make(_Pointcut, (Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a wrong child type throws IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof Decl && children[1] instanceof Code) {
      return make((Decl) children[0], (Code) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x87c77500;
  c = getArity(); 

  // The pointcut hash is shifted left by 8 while the code hash is not, so swapping the two
  // children generally changes the result.
  a += (_Pointcut.hashCode() << 8);
  a += _Code.hashCode();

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
 * Curried over the Decl and then the Code enumeration, with the singleton constructor applied to
 * both, and pay() adds cost for each BlockHookDecl layer.
 */
public static F<Enumeration<Decl>,F<Enumeration<Code>,Enumeration<HookDecl>>> funMake() {
  return new F<Enumeration<Decl>,F<Enumeration<Code>,Enumeration<HookDecl>>>() {
    public F<Enumeration<Code>,Enumeration<HookDecl>> apply(final Enumeration<Decl> x0) {
      return new F<Enumeration<Code>,Enumeration<HookDecl>>() {
        public Enumeration<HookDecl> apply(final Enumeration<Code> x1) {
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Decl,F<Code,HookDecl>>() {
              public F<Code,HookDecl> apply(final Decl t0) {
                return new F<Code,HookDecl>() {
                  public HookDecl apply(final Code t1) {
                    return BlockHookDecl.make(t0, t1);
                  }
                };
              }
            }),x0),x1).pay();
        }
      };
    }
  };
}

}
