/*
 * An immutable, shared non-empty cell of a ResolveStratBlock list, holding a head block and a tail
 * list. Instances come only from make, which fills a single reusable prototype, computes its hash,
 * and hands it to the shared factory; duplicate, equivalent and hashCode are the hooks that
 * factory relies on. The node converts to and from ATerms recursively through its head and tail.
 * As a Visitable it exposes the list's elements as its children, and rebuilds a new list whenever
 * a child is replaced. funMake lifts make into a curried builder over enumerations of heads and
 * tails.
 */
package tom.engine.adt.tomsignature.types.resolvestratblocklist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.ResolveStratBlock;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcResolveStratBlock extends concResolveStratBlock implements Visitable  {

  private  static String symbolName = "ConsconcResolveStratBlock";


  private ConsconcResolveStratBlock() {}
  private int hashCode;
  /**
   * Scratch object reused by every make call; because it is shared static state, make is not
   * reentrant and must fill the fields and hash before factory.build.
   */
  private static ConsconcResolveStratBlock gomProto = new ConsconcResolveStratBlock();
  
  private  ResolveStratBlock  _HeadconcResolveStratBlock;

  private  ResolveStratBlockList  _TailconcResolveStratBlock;


  public static ConsconcResolveStratBlock make(ResolveStratBlock _HeadconcResolveStratBlock, ResolveStratBlockList _TailconcResolveStratBlock) {

      // The hash must be set before build, since the factory's lookup uses hashCode and equivalent
      // on this prototype.
      gomProto.initHashCode( _HeadconcResolveStratBlock,  _TailconcResolveStratBlock);

     return (ConsconcResolveStratBlock) factory.build(gomProto);

  }

  private void init(ResolveStratBlock _HeadconcResolveStratBlock, ResolveStratBlockList _TailconcResolveStratBlock,int hashCode) {
    this._HeadconcResolveStratBlock = _HeadconcResolveStratBlock;
    this._TailconcResolveStratBlock = _TailconcResolveStratBlock;
    this.hashCode = hashCode;
  }
  private void initHashCode(ResolveStratBlock _HeadconcResolveStratBlock, ResolveStratBlockList _TailconcResolveStratBlock) {
    this._HeadconcResolveStratBlock = _HeadconcResolveStratBlock;
    this._TailconcResolveStratBlock = _TailconcResolveStratBlock;

    this.hashCode = hashFunction();
  }

  public  String symbolName() {
    return "ConsconcResolveStratBlock";
  }

  private  int getArity() {
    return 2;
  }

  /**
   * Copies the fields and the cached hash into a fresh object, so the mutable prototype itself is
   * never kept as a shared term.
   */
  public  SharedObject duplicate() {
    ConsconcResolveStratBlock clone = new ConsconcResolveStratBlock();
    clone.init( _HeadconcResolveStratBlock,  _TailconcResolveStratBlock, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    // Nodes of different constructors are ordered by symbol name alone; the cast below is valid
    // only once the names match.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcResolveStratBlock tco = (ConsconcResolveStratBlock) ao;
    int _HeadconcResolveStratBlockCmp = _HeadconcResolveStratBlock.compareToLPO(tco._HeadconcResolveStratBlock);
    if (_HeadconcResolveStratBlockCmp != 0) {
      return _HeadconcResolveStratBlockCmp;
    }
    int _TailconcResolveStratBlockCmp = _TailconcResolveStratBlock.compareToLPO(tco._TailconcResolveStratBlock);
    if (_TailconcResolveStratBlockCmp != 0) {
      return _TailconcResolveStratBlockCmp;
    }

    // Reached only when head and tail both compare equal, yet the two objects are not the same
    // reference.
    throw new RuntimeException( "Unable to compare" );

  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    // Orders first by cached hash, so this order is cheap but unrelated to term structure; for
    // example, hashes 5 and 9 give -1 without any child being looked at.
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcResolveStratBlock tco = (ConsconcResolveStratBlock) ao;
    int _HeadconcResolveStratBlockCmp = _HeadconcResolveStratBlock.compareTo(tco._HeadconcResolveStratBlock);
    if (_HeadconcResolveStratBlockCmp != 0) {
      return _HeadconcResolveStratBlockCmp;
    }
    int _TailconcResolveStratBlockCmp = _TailconcResolveStratBlock.compareTo(tco._TailconcResolveStratBlock);
    if (_TailconcResolveStratBlockCmp != 0) {
      return _TailconcResolveStratBlockCmp;
    }



    throw new RuntimeException( "Unable to compare" );

  }

  /**
   * Returns a hash code value for the Object.
   * @return    a hash code value for this object.
   */
  public final int hashCode() {


      return hashCode;

  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcResolveStratBlock) {
      ConsconcResolveStratBlock peer = (ConsconcResolveStratBlock) obj;
      // Reference equality on the children is enough because the children are themselves shared
      // terms, so structurally equal children are the same object.
      return (( _HeadconcResolveStratBlock == peer._HeadconcResolveStratBlock) && ( _TailconcResolveStratBlock == peer._TailconcResolveStratBlock));
    } else {
      return false;
    }
  }
  
  public boolean isConsconcResolveStratBlock() {
    return true;
  }
  
  
  public ResolveStratBlock getHeadconcResolveStratBlock() {
    return _HeadconcResolveStratBlock;
  }
  /**
   * Setters never mutate; they return a new list built through make, leaving this node unchanged.
   */
  public ResolveStratBlockList setHeadconcResolveStratBlock(ResolveStratBlock set_arg) {
    return make(set_arg, _TailconcResolveStratBlock);
  }
  
  public ResolveStratBlockList getTailconcResolveStratBlock() {
    return _TailconcResolveStratBlock;
  }
  public ResolveStratBlockList setTailconcResolveStratBlock(ResolveStratBlockList set_arg) {
    return make(_HeadconcResolveStratBlock, set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the parent conversion takes priority over the generic two-argument
    // application built below.
    ATerm res = super.toATerm();
    if(res !=  null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{ getHeadconcResolveStratBlock().toATerm(),  getTailconcResolveStratBlock().toATerm()});
  }

  /**
   * Returns null when the converted term is not an unquoted application named
   * ConsconcResolveStratBlock, so callers can try other constructors; head and tail are decoded
   * recursively.
   */
  public static ResolveStratBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ResolveStratBlock.fromTerm(appl.getArgument(0), atConv), ResolveStratBlockList.fromTerm(appl.getArgument(1), atConv));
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
   * Children are the list's elements, not head and tail: for a three-element list, setChildAt(1,
   * x) copies the three blocks, replaces the middle one, and rebuilds the whole list with
   * fromArray.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    ResolveStratBlock[] new_children = new ResolveStratBlock[children.length];
    for(int i = 0; i<children.length;i++){
      new_children[i]= (ResolveStratBlock) children[i];
    }
    new_children[index] = (ResolveStratBlock) v;
    return fromArray(new_children);
  }
  public Visitable setChildren(Visitable[] children) {
    // The replacement array must have the same length as the current element count, otherwise
    // IndexOutOfBoundsException.
    if(children.length == getChildCount()){
        ResolveStratBlock[] typed_children = new ResolveStratBlock[children.length];
        for(int i = 0; i<children.length;i++){
          typed_children[i]= (ResolveStratBlock) children[i];
        }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Lazily cached element array; getChildren returns a copy each time so callers cannot alter the
   * cache.
   */
  private ResolveStratBlock[] children;
  public Visitable[] getChildren() {
    if(children==null){
      children = toArray(new ResolveStratBlock[0]);
    }
    return Arrays.copyOf(children, children.length);
  }
  
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527; b = 1744294400;

    c = getArity();
    
    // Shifting the head hash by 8 before adding the tail hash makes swapped head and tail hashes
    // usually give different seeds.
    a += (this._HeadconcResolveStratBlock.hashCode() << 8);
    a += this._TailconcResolveStratBlock.hashCode();

    // Fixed mixing rounds of subtraction, xor and shifts spread the arity and child hashes across
    // all bits of c.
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

  public static F<Enumeration<ResolveStratBlock>,F<Enumeration<ResolveStratBlockList>,Enumeration<ResolveStratBlockList>>> funMake() {
    return new F<Enumeration<ResolveStratBlock>,F<Enumeration<ResolveStratBlockList>,Enumeration<ResolveStratBlockList>>>() {

      public F<Enumeration<ResolveStratBlockList>,Enumeration<ResolveStratBlockList>> apply(Enumeration<ResolveStratBlock> t1) {
        return new F<Enumeration<ResolveStratBlockList>,Enumeration<ResolveStratBlockList>>() {

          public Enumeration<ResolveStratBlockList> apply(Enumeration<ResolveStratBlockList> t2) {
            // Applies the singleton curried constructor to every head from t1 and then to every
            // tail from t2, yielding every list make can build from those pairs.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ResolveStratBlock,F<ResolveStratBlockList,ResolveStratBlockList>>() {

                public F<ResolveStratBlockList,ResolveStratBlockList> apply(ResolveStratBlock t1) {
                  return new F<ResolveStratBlockList,ResolveStratBlockList>() {

                    public ResolveStratBlockList apply(ResolveStratBlockList t2) {
                      return ConsconcResolveStratBlock.make(t1, t2);
                    }
                  };
                }
              }),t1),t2).pay();
          }
        };
      }
    };
  }

}
