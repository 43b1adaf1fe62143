/*
 * Represents one non-empty cell of a production list as an immutable shared term holding a head
 * Production and a tail ProductionList. make writes both children into one reused prototype,
 * caches a hash mixed from the children's hash codes, and hands the prototype to factory.build.
 * The factory relies on hashCode, equivalent and duplicate to return the shared instance. The
 * visitor methods work on the list's elements rather than on head and tail, and ATerm conversion
 * recurses through the whole list.
 */
package tom.gom.adt.gom.types.productionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Production;
import tom.gom.adt.gom.types.ProductionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcProduction extends ConcProduction implements Visitable {
  private static String symbolName = "ConsConcProduction";

  private int hashCode;
  private ConsConcProduction() {}

  /**
   * Scratch instance overwritten by every make call; only the object returned by factory.build may
   * be handed out, never gomProto itself.
   */
  private static ConsConcProduction gomProto = new ConsConcProduction();

  private Production _HeadConcProduction;

  private ProductionList _TailConcProduction;

  public static ConsConcProduction make(Production _HeadConcProduction, ProductionList _TailConcProduction) {
    // The hash must be cached before build, because the factory looks up existing terms by
    // hashCode and equivalent on this prototype.
    gomProto.initHashCode( _HeadConcProduction,  _TailConcProduction);
    return (ConsConcProduction) factory.build(gomProto);

  }

  private void init(Production _HeadConcProduction, ProductionList _TailConcProduction, int hashCode) { 
    this._HeadConcProduction = _HeadConcProduction;
    this._TailConcProduction = _TailConcProduction;
    this.hashCode = hashCode;
  }
  private void initHashCode(Production _HeadConcProduction, ProductionList _TailConcProduction) {
    this._HeadConcProduction = _HeadConcProduction;
    this._TailConcProduction = _TailConcProduction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcProduction";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcProduction clone = new ConsConcProduction();
    // Copies the cached hash instead of recomputing it, and shares the children rather than
    // copying them.
    clone.init(_HeadConcProduction, _TailConcProduction, hashCode);
    return clone;
  }

  /**
   * Orders by constructor name first, then head, then tail, each compared recursively. Against an
   * EmptyConcProduction the name comparison alone decides. Reaching the throw means two distinct
   * objects with identical children.
   */
  public int compareToLPO(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this)
      return 0;
    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcProduction tco = (ConsConcProduction) ao;

    tlc = this._HeadConcProduction.compareToLPO(tco._HeadConcProduction);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcProduction.compareToLPO(tco._TailConcProduction);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;

    if (ao == this)
      return 0;

    // Cached hash codes are compared before anything structural, so this order is cheap but
    // unrelated to term structure unless two hashes collide.
    if (hashCode() != ao.hashCode())
      return (hashCode() < ao.hashCode())?-1:1;

    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcProduction tco = (ConsConcProduction) ao;

    tlc = this._HeadConcProduction.compareTo(tco._HeadConcProduction);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcProduction.compareTo(tco._TailConcProduction);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcProduction) {
      ConsConcProduction peer = (ConsConcProduction) obj;
                        // Reference equality on the children is enough here because the children
                        // are themselves shared terms.
                        return  
      ( _HeadConcProduction == peer._HeadConcProduction ) && 
      ( _TailConcProduction == peer._TailConcProduction ) ;
    }
    return false;
  }
  public boolean isConsConcProduction() {
    return true;
  }  

  public Production getHeadConcProduction(){ 
    return _HeadConcProduction; 
  }

  public ProductionList setHeadConcProduction(Production set_arg){ 
    return make(set_arg,_TailConcProduction);
   }

  public ProductionList getTailConcProduction(){ 
    return _TailConcProduction; 
  }

  public ProductionList setTailConcProduction(ProductionList set_arg){ 
    return make(_HeadConcProduction,set_arg);
   }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    return (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getHeadConcProduction().toATerm(), getTailConcProduction().toATerm() });
  }

  public static ProductionList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      // Only an unquoted application with this exact name is decoded, with argument 0 as the head
      // and argument 1 as the tail. Any other term yields null, so callers can try other
      // constructors.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return ConsConcProduction.make(
          Production.fromTerm(appl.getArgument(0),atConv),
          ProductionList.fromTerm(appl.getArgument(1),atConv)
        );
      }
    }
    return null;
  }

  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) { return getChildren()[index]; }

  /**
   * Rebuilds the whole list with the element at index replaced. Each entry is cast to Production,
   * so a value of another type raises ClassCastException, and a bad index raises
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Production[] new_children = new Production[children.length];
    for (int i = 0; i < children.length; i++){
      new_children[i] = (Production) children[i];
    }
    new_children[index] = (Production) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    if (children.length == this.getChildCount()) {
      Production[] typed_children = new Production[children.length];
      for (int i = 0; i < children.length; i++){
        typed_children[i] = (Production) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Lazily filled cache of the list elements from toArray; getChildren returns copies, so callers
   * cannot alter it.
   */
  private Production[] children;

  public Visitable[] getChildren() {
    if(this.children == null) {
      this.children = this.toArray(new Production[0]);
    }
    return Arrays.copyOf(this.children, this.children.length);
  }

   // mixes the arity and the children hash codes
   protected int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 0xabde9e00;
      c = getArity();
    // The head hash is shifted left by 8 before the tail hash is added, so a head hash of 1 adds
    // 256 to a while a tail hash of 1 adds 1. Overflow wraps silently, which the mixing rounds
    // below rely on.
    a += (_HeadConcProduction.hashCode() << 8);
    a += (_TailConcProduction.hashCode());
        a -= b; a -= c; a ^= c >> 13;
        b -= c; b -= a; b ^= a << 8;
        c -= a; c -= b; c ^= b >> 13;
        a -= b; a -= c; a ^= c >> 12;
        b -= c; b -= a; b ^= a << 16;
        c -= a; c -= b; c ^= b >> 5;
        a -= b; a -= c; a ^= c >> 3;
        b -= c; b -= a; b ^= a << 10;
        c -= a; c -= b; c ^= b >> 15;
        return c;
  }
  /**
   * Curried enumeration builder: it takes an enumeration of heads, then one of tails, and lifts
   * make over both through nested Enumeration.apply calls on a singleton function before calling
   * pay().
   */
  public static F<Enumeration<Production>,F<Enumeration<ProductionList>,Enumeration<ProductionList>>> funMake() {
    return new F<Enumeration<Production>,F<Enumeration<ProductionList>,Enumeration<ProductionList>>>(){
      @Override
      public F<Enumeration<ProductionList>,Enumeration<ProductionList>> apply(Enumeration<Production> t1) {
        return new F<Enumeration<ProductionList>,Enumeration<ProductionList>>(){
          @Override
          public Enumeration<ProductionList> apply(Enumeration<ProductionList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Production,F<ProductionList,ProductionList>>(){
              @Override
              public F<ProductionList, ProductionList> apply(Production t1) {
                return new F<ProductionList, ProductionList>() {
                  @Override
                  public ProductionList apply(ProductionList t2) {
                    return ConsConcProduction.make(t1, t2);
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
