/*
 * Describes an immutable two-child expression node that pairs an AbsTerm with a Symbol, and keeps
 * every such node maximally shared. make writes the children into a single static prototype and
 * hashes them there. It then calls factory.build, which gives back an existing equal node or
 * stores a duplicate. Because nodes are shared, setters and setChildAt always create new nodes
 * through make rather than changing fields. ATerm round-tripping, indexed child access and funMake
 * all keep the order AbsTerm, then Symbol.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Symbol;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class tisfsym extends Expr implements Visitable
{

  /**
   * fromTerm compares against this field, and symbolName() returns a separate literal, so the two
   * must match.
   */
  private static  String symbolName = "tisfsym";

  /**
   * Holds the value hashFunction gave when the node was built; duplicate copies it across rather
   * than recomputing it.
   */
  private int hashCode;
  private tisfsym() {}
  /**
   * One instance reused by every make call, so its fields always reflect the most recent
   * arguments.
   */
  private static  tisfsym gomProto = new tisfsym();

  private  AbsTerm _Abst;
  private  Symbol _Symbol;

  public static tisfsym make(AbsTerm _Abst, Symbol _Symbol)
  {

    // use the proto as a model
    gomProto.initHashCode( _Abst,  _Symbol);
    // The hash is computed before build because the factory looks up by hashCode and then checks
    // equivalent.
    return (tisfsym) factory.build(gomProto);

  }

  private void init(AbsTerm _Abst, Symbol _Symbol, int hashCode)
  {
    this. _Abst = _Abst;
    this. _Symbol = _Symbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(AbsTerm _Abst, Symbol _Symbol)
  {
    this. _Abst = _Abst;
    this. _Symbol = _Symbol;
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "tisfsym";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory an independent copy to keep, since the prototype will be overwritten by the
   * next make.
   */
  public SharedObject duplicate() {
    tisfsym clone = new tisfsym();
    clone.init( _Abst,  _Symbol, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("tisfsym(");
    _Abst.toStringBuilder(buffer);
    buffer.append(",");
    _Symbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: the constructor name, then the AbsTerm child, then the Symbol child, each
   * via compareToLPO.
   */
  public int compareToLPO(Object o)
  {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    { int c = this.symbolName().compareTo(ao.symbolName());
 if(c != 0) { return c; } }
    // Equal names are taken to mean the same class, which this cast needs.
    tisfsym tco = (tisfsym) ao;
    { int c = this. _Abst.compareToLPO(tco. _Abst);
    if(c != 0) { return c; } }
    { int c = this. _Symbol.compareToLPO(tco. _Symbol);
    if(c != 0) { return c; } }
    // Only distinct instances with matching name and children get here.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * A mismatch in the cached hashes alone fixes the result, for instance a hash of -3 against 7
   * gives -1; equal hashes fall through to the name and then each child.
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
      tisfsym tco = (tisfsym) ao;
      { int c = this. _Abst.compareTo(tco. _Abst);
      if(c != 0) { return c; } }
      { int c = this. _Symbol.compareTo(tco. _Symbol);
      if(c != 0) { return c; } }
      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode() {
    return hashCode;
  }

   /**
    * Identity of both children is required, which stands for structural equality only when the
    * children are maximally shared too.
    */
   public final boolean equivalent(SharedObject obj) {
    if(obj instanceof tisfsym) {
      tisfsym peer = (tisfsym) obj;
      return ( this. _Abst == peer. _Abst )
           && ( this. _Symbol == peer. _Symbol );
    } else {
      return false;
    }
  }


  public boolean istisfsym()  {
    return true;
  }


  public AbsTerm getAbst() {

    return  _Abst;

  }

  /**
   * Yields a separate node from make with the new AbsTerm and the same Symbol.
   */
  public Expr setAbst( AbsTerm  set_arg) {

     return make( set_arg,  _Symbol ) ;

  }

  public Symbol getSymbol() {

    return  _Symbol;

  }

  public Expr setSymbol( Symbol  set_arg) {

     return make( _Abst,  set_arg ) ;

  }

  /**
   * When the inherited toATerm returns null, builds an unquoted application named tisfsym with two
   * arguments: the converted AbsTerm, then the converted Symbol.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    res = atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(),false)
        , new ATerm[] { getAbst().toATerm(), getSymbol().toATerm() });
    return res;
  }

  /**
   * Converts the term first; anything that is not an unquoted application named tisfsym yields
   * null.
   */
  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {

        // Argument 0 is parsed as an AbsTerm and argument 1 as a Symbol, the order toATerm writes.
        return make(AbsTerm.fromTerm(appl.getArgument(0), atConv), Symbol.fromTerm(appl.getArgument(1), atConv));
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
      case 0: return  _Abst;

      // get child 1
      case 1: return  _Symbol;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the value to the type of the chosen slot, so a mismatch throws ClassCastException;
   * indexes beyond 1 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {

      // set child 0
      case 0: return make((AbsTerm) v,  _Symbol);

      // set child 1
      case 1: return make( _Abst, (Symbol) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an array of length 2 holding an AbsTerm then a Symbol, and throws otherwise.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == this.getChildCount() &&  children[0] instanceof AbsTerm && children[1] instanceof Symbol) {
      return make((((AbsTerm) children[0])), (((Symbol) children[1])));
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each call returns its own array, so a caller's writes do not reach the node.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];

    // get child 0
    children[0]= _Abst;

    // get child 1
    children[1]= _Symbol;

    return children;
  }

  /**
   * Produces the cached hash by stirring the children's hashes and the arity through a fixed
   * series of subtract, xor and shift rounds; overflow wraps.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    // This starting constant is distinct from the ones the other two classes shown use, so similar
    // children in different constructors tend to hash apart.
    b = -1017124864;
    c = getArity();

    /* handle most of the key */
    a += _Abst.hashCode() << 8;
    // The AbsTerm hash went in shifted left 8, so an AbsTerm hash of 1 and a Symbol hash of 2 add
    // 256+2=258 to a.
    a += _Symbol.hashCode();
    a -= b;
    a -= c;
    // With c still equal to 2, c>>13 is 0, so this xor has no effect in the first round.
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
   * Given an AbsTerm enumeration and then a Symbol enumeration, applies the curried make to each
   * in turn through Enumeration.apply and calls pay() on the result, giving tisfsym nodes over
   * pairs from both.
   */
  public static F<Enumeration<AbsTerm>, F<Enumeration<Symbol>, Enumeration<Expr>>> funMake() {
    return new F<Enumeration<AbsTerm>, F<Enumeration<Symbol>, Enumeration<Expr>>>() {
      public F<Enumeration<Symbol>, Enumeration<Expr>> apply(final Enumeration<AbsTerm> t0) {
        return new F<Enumeration<Symbol>, Enumeration<Expr>>() {
          public Enumeration<Expr> apply(final Enumeration<Symbol> t1) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<AbsTerm, F<Symbol, Expr>>() {
              public F<Symbol, Expr> apply(final AbsTerm abst) {
                return new F<Symbol, Expr>() {
                  public Expr apply(Symbol symbol) {
                    return tisfsym.make(abst, symbol);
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
