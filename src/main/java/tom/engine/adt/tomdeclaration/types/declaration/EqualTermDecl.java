/*
 * Models one immutable, shared tree node with four children (two BQTerm, one Expression, one
 * Option), built only through make. make fills a single reusable prototype with the children and
 * their hash, then hands it to the shared factory, which uses hashCode and equivalent to find an
 * existing equal node or stores a duplicate of the prototype. Since nodes are shared, no setter or
 * child setter changes a node: each one builds another node through make. The node can be written
 * to and read from ATerm form, visited through the Visitable child methods, ordered with compareTo
 * or compareToLPO, and produced in bulk by the curried enumeration built in funMake.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EqualTermDecl extends tom.engine.adt.tomdeclaration.types.Declaration implements Visitable  {
  /**
   * fromTerm compares this name against the ATerm function name to recognise input.
   */
  private static String symbolName = "EqualTermDecl";

  /**
   * The hash is computed once when make sets up the prototype and is then carried along unchanged;
   * the private constructor leaves make as the only outside way to get an instance.
   */
  private int hashCode;  private EqualTermDecl() {}
  /**
   * Every make call overwrites this scratch instance's fields, so its contents mean something only
   * for the length of one make call.
   */
  private static EqualTermDecl gomProto = new EqualTermDecl();
   private BQTerm _TermArg1;
   private BQTerm _TermArg2;
   private Expression _Expr;
   private Option _OrgTrack;
   /**
    * Builds a shared term conform to the ATerm pattern
    * &laquo;EqualTermDecl(TermArg1,TermArg2,Expr,OrgTrack)&raquo;
    *
    */
  public static EqualTermDecl make( BQTerm _TermArg1,  BQTerm _TermArg2,  Expression _Expr,  Option _OrgTrack) {
    // Fields and hash must be set before the factory lookup, since the factory matches on the
    // prototype's hashCode and equivalent.
    gomProto.initHashCode( _TermArg1,  _TermArg2,  _Expr,  _OrgTrack);
    // Two make calls with the same child objects therefore return the same node object.
    return (EqualTermDecl) factory.build(gomProto);

  }

  /**
    * Sets the fields of this {@code EqualTermDecl} together with an already computed hash code.
    */
  private void init( BQTerm _TermArg1,  BQTerm _TermArg2,  Expression _Expr,  Option _OrgTrack, int hashCode) {
    // Copies the cached hash instead of recomputing it; duplicate relies on this.
    this._TermArg1 = _TermArg1;
    this._TermArg2 = _TermArg2;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }/**
    * Sets the fields of this {@code EqualTermDecl} and computes its hash code.
    *
    * This  is only used for initializing the prototype.
    */
  private void initHashCode( BQTerm _TermArg1,  BQTerm _TermArg2,  Expression _Expr,  Option _OrgTrack) {
    this._TermArg1 = _TermArg1;
    this._TermArg2 = _TermArg2;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    // hashFunction reads the fields just assigned, so these assignments must come first.
    this.hashCode = hashFunction();
  }


  public String symbolName() {
    return "EqualTermDecl";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Gives the factory a separate object to store, which leaves the prototype free for the next
   * make call.
   */
  public SharedObject duplicate() {
    EqualTermDecl clone = new EqualTermDecl();
    clone.init(_TermArg1, _TermArg2, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  /**
   * Writes the same shape fromTerm reads, for example EqualTermDecl(a,b,e,o), where each child
   * writes its own text.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("EqualTermDecl(");
    _TermArg1.toStringBuilder( buffer);
    buffer.append(",");
    _TermArg2.toStringBuilder( buffer);
    buffer.append(",");
    _Expr.toStringBuilder( buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder( buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by the children from left to right, and stops at the first child
   * that differs; if every child compares equal while the objects are distinct, it throws.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // The cast relies on the symbol names having matched above.
    EqualTermDecl tco = (EqualTermDecl) ao;
    int _TermArg1Cmp = _TermArg1.compareToLPO(tco._TermArg1);
    if(_TermArg1Cmp != 0) {
      return _TermArg1Cmp;
    }
    int _TermArg2Cmp = _TermArg2.compareToLPO(tco._TermArg2);
    if(_TermArg2Cmp != 0) {
      return _TermArg2Cmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }

    throw new RuntimeException("Unable to compare");

  }

  /**
   * Compares the cached hashes before any structure, so the order is quick but not structural: a
   * node with hash 5 sorts before one with hash 9 whatever their children are.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }

    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Reached only when the hashes and symbol names are equal; the children then break the tie in
    // constructor order.
    EqualTermDecl tco = (EqualTermDecl) ao;
    int _TermArg1Cmp = _TermArg1.compareTo(tco._TermArg1);
    if(_TermArg1Cmp != 0) {
      return _TermArg1Cmp;
    }
    int _TermArg2Cmp = _TermArg2.compareTo(tco._TermArg2);
    if(_TermArg2Cmp != 0) {
      return _TermArg2Cmp;
    }
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }

    throw new RuntimeException("Unable to compare");

  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EqualTermDecl) {
      EqualTermDecl peer =  (EqualTermDecl) obj;
      return (( _TermArg1==peer._TermArg1 ) && ( _TermArg2==peer._TermArg2 ) && ( _Expr==peer._Expr ) && ( _OrgTrack==peer._OrgTrack ));
    }
    return false;
  }

  public boolean isEqualTermDecl() {
    return true;
  }
   public BQTerm getTermArg1() {
     return _TermArg1;
  }

   /**
    * Rebuilds through make and leaves the receiver unchanged; the other setters below work the
    * same way.
    */
   public tom.engine.adt.tomdeclaration.types.Declaration setTermArg1( BQTerm set_arg) {
     return make(set_arg, _TermArg2, _Expr, _OrgTrack);
  }
   public BQTerm getTermArg2() {
     return _TermArg2;
  }

   public tom.engine.adt.tomdeclaration.types.Declaration setTermArg2( BQTerm set_arg) {
     return make(_TermArg1, set_arg, _Expr, _OrgTrack);
  }
   public Expression getExpr() {
     return _Expr;
  }

   public tom.engine.adt.tomdeclaration.types.Declaration setExpr( Expression set_arg) {
     return make(_TermArg1, _TermArg2, set_arg, _OrgTrack);
  }
   public Option getOrgTrack() {
     return _OrgTrack;
  }

   public tom.engine.adt.tomdeclaration.types.Declaration setOrgTrack( Option set_arg) {
     return make(_TermArg1, _TermArg2, _Expr, set_arg);
  }

  /**
   * A term supplied by the superclass takes precedence; only when it returns null is an unquoted
   * four-argument application built, with the children converted in constructor order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(),getArity(),false),
      new ATerm[] {
        getTermArg1().toATerm()
,        getTermArg2().toATerm()
,        getExpr().toATerm()
,        getOrgTrack().toATerm()
      }
    );
  }

  /**
   * Builds a {@code Declaration} from a term.
   * The input term must be conform to the ATerm pattern
   * &laquo;EqualTermDecl(TermArg1,TermArg2,Expr,OrgTrack)&raquo;
   *
   */
  public static tom.engine.adt.tomdeclaration.types.Declaration fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs before matching, so callers can rewrite the input term first.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) { 
      ATermAppl appl = (ATermAppl) trm;
      // A term with a different name, a quoted symbol, or a term that is not an application falls
      // through to null, so the caller can try other constructors.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( BQTerm.fromTerm(appl.getArgument(0), atConv), BQTerm.fromTerm(appl.getArgument(1), atConv), Expression.fromTerm(appl.getArgument(2), atConv), Option.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

        /**
         * Indices 0 to 3 follow the make argument order and are shared by getChildAt, setChildAt
         * and getChildren.
         */
        public int getChildCount() {
          return 4;
        }
        public tom.library.sl.Visitable getChildAt(int index) {
          switch (index) {
            case 0: return _TermArg1;
            case 1: return _TermArg2;
            case 2: return _Expr;
            case 3: return _OrgTrack;
            default: throw new IndexOutOfBoundsException();
          }
        }

        /**
         * The new child is cast to the type of its slot, and the result is a new node; this node
         * is not changed.
         */
        public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
          switch (index) {
            case 0:
              return make( (BQTerm) v,  _TermArg2,  _Expr,  _OrgTrack);
            case 1:
              return make( _TermArg1,  (BQTerm) v,  _Expr,  _OrgTrack);
            case 2:
              return make( _TermArg1,  _TermArg2,  (Expression) v,  _OrgTrack);
            case 3:
              return make( _TermArg1,  _TermArg2,  _Expr,  (Option) v);
            default: throw new IndexOutOfBoundsException();
          }
        }

        public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
          // Needs exactly four children with the right type in each slot; a wrong count or a wrong
          // type both end in IndexOutOfBoundsException.
          if(children.length == getChildCount() && children[0] instanceof BQTerm && children[1] instanceof BQTerm && children[2] instanceof Expression && children[3] instanceof Option) {
            return make( (BQTerm) children[0],  (BQTerm) children[1],  (Expression) children[2],  (Option) children[3]);
          }
          throw new IndexOutOfBoundsException();
        }

        public tom.library.sl.Visitable[] getChildren() {
          // A new array is made on every call, so writing into it does not affect this node.
          tom.library.sl.Visitable[] stillToBeVisited = new tom.library.sl.Visitable[4];
          stillToBeVisited[0]=_TermArg1;
          stillToBeVisited[1]=_TermArg2;
          stillToBeVisited[2]=_Expr;
          stillToBeVisited[3]=_OrgTrack;
          return stillToBeVisited;
        }

  /**
   * Packs the four child hashes into a, shifted by 24, 16, 8 and 0 bits, so swapping two children
   * usually changes the result; then it mixes a with the fixed b and with the arity held in c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x39ebee00;
    c = getArity();
    a += (_TermArg1.hashCode() << 24);
    a += (_TermArg2.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += (_OrgTrack.hashCode() << 0);
    // Each of the following lines subtracts, then XORs in a shifted copy of another variable,
    // spreading every input bit over c, which is the returned value.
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
   * Returns a curried function: given enumerations of the two BQTerm values, the Expression and
   * the Option, one at a time, it yields an enumeration of EqualTermDecl nodes built from their
   * combinations.
   */
  public static F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>> funMake() {
    return new F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>>() {
      public F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>> apply(final Enumeration<BQTerm> t1) {
        return new F<Enumeration<BQTerm>, F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>>() {
          public F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>> apply(final Enumeration<BQTerm> t2) {
            return new F<Enumeration<Expression>, F<Enumeration<Option>, Enumeration<Declaration>>>() {
              public F<Enumeration<Option>, Enumeration<Declaration>> apply(final Enumeration<Expression> t3) {
                return new F<Enumeration<Option>, Enumeration<Declaration>>() {
                  public Enumeration<Declaration> apply(final Enumeration<Option> t4) {
                    // Starting from a single curried make, each Enumeration.apply supplies one
                    // argument enumeration, from t1 outward to t4.
                    return Enumeration.apply(
                                  Enumeration.apply(
                                    Enumeration.apply(
                                      Enumeration.apply(
                                        Enumeration.singleton(new F<BQTerm, F<BQTerm, F<Expression, F<Option, Declaration>>>>() {
                                          public F<BQTerm, F<Expression, F<Option, Declaration>>> apply(final BQTerm t1) {
                                            return new F<BQTerm, F<Expression, F<Option, Declaration>>>() {
                                              public F<Expression, F<Option, Declaration>> apply(final BQTerm t2) {
                                                return new F<Expression, F<Option, Declaration>>() {
                                                  public F<Option, Declaration> apply(final Expression t3) {
                                                    return new F<Option, Declaration>() {
                                                      public Declaration apply(final Option t4) {
                                                        // Here t1 to t4 are single values that hide the
                                                        // enumeration parameters of the same names, so this
                                                        // builds exactly one node through make.
                                                        return make(t1,t2,t3,t4);
                                                      }
                                                    };
                                                  }
                                                };
                                              }
                                            };
                                          }
                                        })
                                      , t1)
                                    , t2)
                                  , t3)
                                , t4).pay();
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
