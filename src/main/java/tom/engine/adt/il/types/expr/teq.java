/*
 * Models an immutable equation node with a left and a right AbsTerm, and keeps it maximally
 * shared. Each make call writes both sides into a static prototype and computes a hash in which
 * order matters. factory.build then returns the stored equal node or stores a copy made by
 * duplicate. Edits such as setLabst, setRabst and setChildAt never mutate; they return another
 * node from make. ATerm conversion, visitor child access and a curried enumeration builder all
 * keep the order left, then right.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Expr;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class teq extends Expr implements Visitable
{

  /**
   * Must stay the same text as the literal in symbolName(), since fromTerm compares incoming names
   * against this field.
   */
  private static  String symbolName = "teq";

  /**
   * Set only by initHashCode or copied by duplicate; it is never recomputed afterwards.
   */
  private int hashCode;
  private teq() {}
  /**
   * Shared scratch object: its fields hold the arguments of the latest make call.
   */
  private static  teq gomProto = new teq();

  private  AbsTerm _Labst;
  private  AbsTerm _Rabst;

  public static teq make(AbsTerm _Labst, AbsTerm _Rabst)
  {

    // use the proto as a model
    gomProto.initHashCode( _Labst,  _Rabst);
    // initHashCode has to run first, because build uses the prototype's hash to find a candidate
    // and equivalent to confirm it.
    return (teq) factory.build(gomProto);

  }

  private void init(AbsTerm _Labst, AbsTerm _Rabst, int hashCode)
  {
    this. _Labst = _Labst;
    this. _Rabst = _Rabst;
    this.hashCode = hashCode;
  }

  private void initHashCode(AbsTerm _Labst, AbsTerm _Rabst)
  {
    this. _Labst = _Labst;
    this. _Rabst = _Rabst;
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "teq";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The new instance takes the prototype's hash as it stands, so it stays consistent with the
   * children it copies.
   */
  public SharedObject duplicate() {
    teq clone = new teq();
    clone.init( _Labst,  _Rabst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("teq(");
    _Labst.toStringBuilder(buffer);
    buffer.append(",");
    _Rabst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares by name first, then the left sides, then the right sides, and the first nonzero
   * result decides.
   */
  public int compareToLPO(Object o)
  {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    { int c = this.symbolName().compareTo(ao.symbolName());
 if(c != 0) { return c; } }
    // The cast is reached only after the names match.
    teq tco = (teq) ao;
    { int c = this. _Labst.compareToLPO(tco. _Labst);
    if(c != 0) { return c; } }
    { int c = this. _Rabst.compareToLPO(tco. _Rabst);
    if(c != 0) { return c; } }
    // Reached only for two distinct instances whose sides compare equal.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The cached hashes decide first, so this order is fast but does not follow structure; only when
   * the hashes tie does it fall back to the name and to each side's compareTo.
   */
  public int compareTo(Object o)
  {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    } else {
      { int c = this.symbolName().compareTo(ao.symbolName());
 if(c != 0) { return c; } }
      teq tco = (teq) ao;
      { int c = this. _Labst.compareTo(tco. _Labst);
      if(c != 0) { return c; } }
      { int c = this. _Rabst.compareTo(tco. _Rabst);
      if(c != 0) { return c; } }
      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode() {
    return hashCode;
  }

   /**
    * Two equations are equivalent only when each side is the very same object, so teq(x,y) and
    * teq(y,x) differ unless x is y.
    */
   public final boolean equivalent(SharedObject obj) {
    if(obj instanceof teq) {
      teq peer = (teq) obj;
      return ( this. _Labst == peer. _Labst )
           && ( this. _Rabst == peer. _Rabst );
    } else {
      return false;
    }
  }


  public boolean isteq()  {
    return true;
  }


  public AbsTerm getLabst() {

    return  _Labst;

  }

  /**
   * Returns a new equation from make; the right side is kept and this node is unchanged.
   */
  public Expr setLabst( AbsTerm  set_arg) {

     return make( set_arg,  _Rabst ) ;

  }

  public AbsTerm getRabst() {

    return  _Rabst;

  }

  public Expr setRabst( AbsTerm  set_arg) {

     return make( _Labst,  set_arg ) ;

  }

  /**
   * The inherited result wins when it is non-null; otherwise the application is built with the
   * left side as argument 0 and the right side as argument 1.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    res = atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(),false)
        , new ATerm[] { getLabst().toATerm(), getRabst().toATerm() });
    return res;
  }

  /**
   * Returns null when the converted term is not an application or is quoted, or when its name is
   * not teq.
   */
  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {

        // Both arguments are read back as AbsTerm, keeping the left-then-right order.
        return make(AbsTerm.fromTerm(appl.getArgument(0), atConv), AbsTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {

      // get child 0
      case 0: return  _Labst;

      // get child 1
      case 1: return  _Rabst;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the left side and 1 the right side; a non-AbsTerm value throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {

      // set child 0
      case 0: return make((AbsTerm) v,  _Rabst);

      // set child 1
      case 1: return make( _Labst, (AbsTerm) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Both children must be AbsTerm and there must be exactly two; otherwise
   * IndexOutOfBoundsException is thrown.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == this.getChildCount() &&  children[0] instanceof AbsTerm && children[1] instanceof AbsTerm) {
      return make((((AbsTerm) children[0])), (((AbsTerm) children[1])));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The array is newly made on each call, so changing it leaves the equation as it is.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];

    // get child 0
    children[0]= _Labst;

    // get child 1
    children[1]= _Rabst;

    return children;
  }

  /**
   * Mixes the left hash, the right hash and the arity through fixed subtraction, xor and shift
   * rounds, with wrapping int arithmetic.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    // This starting constant is not the one the other two constructor classes shown use, which
    // separates their hashes.
    b = 478912768;
    c = getArity();

    /* handle most of the key */
    a += _Labst.hashCode() << 8;
    // The left hash was shifted left 8 first, so swapped sides hash differently: with left 1 and
    // right 2, a gains 256+2=258, but with the sides reversed it gains 512+1=513.
    a += _Rabst.hashCode();
    a -= b;
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);
    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    return c;
  }

  /**
   * Takes the enumeration of left sides, then of right sides, and applies the curried make to both
   * through Enumeration.apply; pay() is called on the combined enumeration.
   */
  public static F<Enumeration<AbsTerm>, F<Enumeration<AbsTerm>, Enumeration<Expr>>> funMake() {
    return new F<Enumeration<AbsTerm>, F<Enumeration<AbsTerm>, Enumeration<Expr>>>() {
      public F<Enumeration<AbsTerm>, Enumeration<Expr>> apply(final Enumeration<AbsTerm> t0) {
        return new F<Enumeration<AbsTerm>, Enumeration<Expr>>() {
          public Enumeration<Expr> apply(final Enumeration<AbsTerm> t1) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<AbsTerm, F<AbsTerm, Expr>>() {
              public F<AbsTerm, Expr> apply(final AbsTerm left) {
                return new F<AbsTerm, Expr>() {
                  public Expr apply(AbsTerm right) {
                    return teq.make(left, right);
                  }
                };
              }
            }), t0), t1).pay();
          }
        };
      }
    };
  }
}
