/*
 * Defines an immutable five-child declaration term holding two TomName values, a BQTerm, an
 * Expression and an Option, which is created only through make. make fills one shared prototype
 * with the requested children and its hash and hands it to the shared-object factory, which reuses
 * an existing term found through hashCode and equivalent or keeps a copy made by duplicate.
 * Because children are shared the same way, equivalent can compare them by reference, and every
 * setter builds a new term through make rather than mutating. The remaining methods convert to and
 * from ATerm, expose the children to visitors and build enumerations of such terms.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class GetSlotDecl extends Declaration
                     implements Visitable
{
  /**
   * Static copy of the constructor name, used by fromTerm to recognise a matching ATerm head;
   * symbolName() returns the same text.
   */
  private static String symbolName = "GetSlotDecl";

  /**
   * Private so that instances come only from make and duplicate, keeping every live term under the
   * factory's sharing.
   */
  private GetSlotDecl() {}
  private int hashCode;
  /**
   * One prototype reused by every make call; its fields are overwritten on each call and mean
   * nothing outside one.
   */
  private static GetSlotDecl gomProto = new GetSlotDecl();
  private  TomName  _AstName;
  private  TomName  _SlotName;
  private  BQTerm  _Variable;
  private  Expression  _Expr;
  private  Option  _OrgTrack;

  /**
   * Constructor that builds a term and initializes all fields at a time
   */
  public static GetSlotDecl make( TomName _AstName,  TomName _SlotName,  BQTerm _Variable,  Expression _Expr,  Option _OrgTrack) {
    // The fields and hash must be set before build, since the factory finds a matching shared term
    // from exactly these values.
    gomProto.initHashCode( _AstName, _SlotName, _Variable, _Expr, _OrgTrack);
    return (GetSlotDecl) factory.build(gomProto);
  }

  /**
   * Unlike initHashCode, this takes an already computed hash instead of recomputing it, which is
   * how duplicate copies the prototype cheaply.
   */
  private void init( TomName _AstName,  TomName _SlotName,  BQTerm _Variable,  Expression _Expr,  Option _OrgTrack,int hashCode) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  private void initHashCode( TomName _AstName,  TomName _SlotName,  BQTerm _Variable,  Expression _Expr,  Option _OrgTrack) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
  this.hashCode = hashFunction(); }
  public  String  symbolName() {
    return "GetSlotDecl";
  }

  /**
   * The arity of 5 seeds the hash and sets the arity of the ATerm function symbol in toATerm.
   */
  private  int  getArity() {
    return 5;
  }

  /**
   * Gives the factory a separate object to keep, leaving gomProto free to be overwritten by the
   * next make.
   */
  public SharedObject duplicate() {
    GetSlotDecl clone = new GetSlotDecl();
    clone.init(_AstName, _SlotName, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void  toStringBuilder( StringBuilder buffer) {
    buffer.append("GetSlotDecl(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by constructor name, then by the children from first to last, stopping at the
   * first difference; if all five compare equal it throws a RuntimeException instead of returning
   * 0.
   */
  public int compareToLPO(Object o)  {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {return symbCmp;}
    GetSlotDecl tco = (GetSlotDecl) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if (_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if (_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares cached hashes before anything else, so this order follows hash values rather than
   * structure: a term with hash 3 sorts before one with hash 7 whatever its children are. Only on
   * equal hashes does it fall back to the name and then the children.
   */
  public int compareTo(Object o)  {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {return symbCmp;}
    GetSlotDecl tco = (GetSlotDecl) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if (_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if (_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Returns the value computed once by hashFunction when the term was made; the children never
   * change, so it stays valid.
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference equality of the children is enough here, because equal children are themselves the
   * same shared object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof GetSlotDecl) {
      GetSlotDecl peer = (GetSlotDecl) obj;
      return (
          (_AstName==peer._AstName)
          && (_SlotName==peer._SlotName)
          && (_Variable==peer._Variable)
          && (_Expr==peer._Expr)
          && (_OrgTrack==peer._OrgTrack));
    } else {
      return false;
    }
  }

  public  boolean  isGetSlotDecl() {
    return true;
  }

  public  TomName  getAstName() {
    return _AstName;
  }

  /**
   * Returns a new term with only this child replaced; the receiver is left as it is, and each of
   * the other setters below works the same way.
   */
  public  Declaration  setAstName( TomName set_arg) {
     return  make( set_arg, _SlotName, _Variable, _Expr, _OrgTrack) ;
  }

  public  TomName  getSlotName() {
    return _SlotName;
  }

  public  Declaration  setSlotName( TomName set_arg) {
     return  make( _AstName, set_arg, _Variable, _Expr, _OrgTrack) ;
  }

  public  BQTerm  getVariable() {
    return _Variable;
  }

  public  Declaration  setVariable( BQTerm set_arg) {
     return  make( _AstName, _SlotName, set_arg, _Expr, _OrgTrack) ;
  }

  public  Expression  getExpr() {
    return _Expr;
  }

  public  Declaration  setExpr( Expression set_arg) {
     return  make( _AstName, _SlotName, _Variable, set_arg, _OrgTrack) ;
  }

  public  Option  getOrgTrack() {
    return _OrgTrack;
  }

  public  Declaration  setOrgTrack( Option set_arg) {
     return  make( _AstName, _SlotName, _Variable, _Expr, set_arg) ;
  }

  /**
   * A non-null result from the superclass takes priority; otherwise the term becomes an
   * application of an unquoted five-argument symbol named after the constructor, with each child
   * converted in order.
   */
  public ATerm toATerm() {
ATerm res = super.toATerm();
if (res!=null) return res;
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getAstName().toATerm(), getSlotName().toATerm(), getVariable().toATerm(), getExpr().toATerm(), getOrgTrack().toATerm()});
  }

  /**
   * The converter runs first, so callers can rewrite the ATerm before it is matched. The result is
   * null when the term is not an application, has another name or has a quoted symbol, so callers
   * can try other constructors. Arguments 0 to 4 are rebuilt by their own sort's fromTerm.
   */
  public static Declaration fromTerm(ATerm trm, final ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
      return make( TomName.fromTerm(appl.getArgument(0),atConv), TomName.fromTerm(appl.getArgument(1),atConv), BQTerm.fromTerm(appl.getArgument(2),atConv), Expression.fromTerm(appl.getArgument(3),atConv), Option.fromTerm(appl.getArgument(4),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  /**
   * Indices follow the parameter order of make, from 0 for the AST name to 4 for the tracking
   * option; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _Variable;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds the term with one child replaced; a value of the wrong sort fails the cast with a
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( TomName )v, _SlotName, _Variable, _Expr, _OrgTrack);
      case 1: return make(_AstName, ( TomName )v, _Variable, _Expr, _OrgTrack);
      case 2: return make(_AstName, _SlotName, ( BQTerm )v, _Expr, _OrgTrack);
      case 3: return make(_AstName, _SlotName, _Variable, ( Expression )v, _OrgTrack);
      case 4: return make(_AstName, _SlotName, _Variable, _Expr, ( Option )v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong array length and a child of the wrong sort are both reported as
    // IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof  TomName  && children[1] instanceof  TomName  && children[2] instanceof  BQTerm  && children[3] instanceof  Expression  && children[4] instanceof  Option ) { 
      return make(( TomName ) children[0], ( TomName ) children[1], ( BQTerm ) children[2], ( Expression ) children[3], ( Option ) children[4]);
     } else { 
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Builds a fresh array on each call, so a caller may change it without affecting the term.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _AstName;
    children[1] = _SlotName;
    children[2] = _Variable;
    children[3] = _Expr;
    children[4] = _OrgTrack;
    return children;
  }

  /**
   * Seeds a and b with fixed constants and c with the arity, adds the first child's hash to b and
   * packs the other four into a with shifts of 24, 16, 8 and 0, then runs nine subtract-and-xor
   * rounds and returns c. The left shifts drop high bits: a child hash of 0x00000101 shifted by 24
   * adds only 0x01000000 to a.
   */
  protected int hashFunction() {
    int a, b, c;
    a=0x9e3779b9;
    b=0xab386600;
    c=getArity();
    b += _AstName.hashCode();
    a += (_SlotName.hashCode()<<24);
    a += (_Variable.hashCode()<<16);
    a += (_Expr.hashCode()<<8);
    a += _OrgTrack.hashCode();
    a -= b;a -= c;a ^= (c >> 13);
    b -= c;b -= a;b ^= (a << 8);
    c -= a;c -= b;c ^= (b >> 13);
    a -= b;a -= c;a ^= (c >> 12);
    b -= c;b -= a;b ^= (a << 16);
    c -= a;c -= b;c ^= (b >> 5);
    a -= b;a -= c;a ^= (c >> 3);
    b -= c;b -= a;b ^= (a << 10);
    c -= a;c -= b;c ^= (b >> 15);
    return c;
  }

/**
 * Curried factory that takes one enumeration per child, in make's order, and yields an enumeration
 * of Declaration terms built from every combination of their values.
 */
public static  F<Enumeration<TomName>,F<Enumeration< TomName >,F<Enumeration< BQTerm >,F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>>>> funMake() {
  return new F<Enumeration<TomName>,F<Enumeration< TomName >,F<Enumeration< BQTerm >,F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>>>>() {
    public F<Enumeration< TomName >,F<Enumeration< BQTerm >,F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>>> apply(final Enumeration<TomName> _AstName) {
      return new F<Enumeration< TomName >,F<Enumeration< BQTerm >,F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>>>() {
        public F<Enumeration< BQTerm >,F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>> apply(final Enumeration<TomName> _SlotName) {
          return new F<Enumeration< BQTerm >,F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>>() {
            public F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>> apply(final Enumeration<BQTerm> _Variable) {
              return new F<Enumeration< Expression >,F<Enumeration< Option >,Enumeration< Declaration >>>() {
                public F<Enumeration< Option >,Enumeration< Declaration >> apply(final Enumeration<Expression> _Expr) {
                  return new F<Enumeration< Option >,Enumeration< Declaration >>() {
                    public Enumeration< Declaration > apply(final Enumeration<Option> _OrgTrack) {
                      // Starts from a single curried make and feeds it to Enumeration.apply five
                      // times, once per argument enumeration, innermost first, so the AST names
                      // are applied first and the options last. pay() is then applied to the
                      // combined enumeration.
                      return
                      Enumeration.apply(
                      Enumeration.apply(
                      Enumeration.apply(
                      Enumeration.apply(
                      Enumeration.apply(
                      Enumeration.singleton(
                      new F<TomName,F<TomName,F<BQTerm,F<Expression,F<Option,Declaration>>>>>() {
                        // Each nested apply fixes one child and returns a function for the next;
                        // only the last one, given the option, calls make and so goes through the
                        // factory's sharing.
                        public F<TomName,F<BQTerm,F<Expression,F<Option,Declaration>>>> apply(final  TomName _AstName) {
                          return new F<TomName,F<BQTerm,F<Expression,F<Option,Declaration>>>>() {
                            public F<BQTerm,F<Expression,F<Option,Declaration>>> apply(final  TomName _SlotName) {
                              return new F<BQTerm,F<Expression,F<Option,Declaration>>>() {
                                public F<Expression,F<Option,Declaration>> apply(final  BQTerm _Variable) {
                                  return new F<Expression,F<Option,Declaration>>() {
                                    public F<Option,Declaration> apply(final  Expression _Expr) {
                                      return new F<Option,Declaration>() {
                                        public Declaration apply(final  Option _OrgTrack) {
                                          return GetSlotDecl.make(_AstName,_SlotName,_Variable,_Expr,_OrgTrack);
                                        }
                                      };
                                    }
                                  };
                                }
                              };
                            }
                          };
                        }
                      }),
                      _AstName),
                      _SlotName),
                      _Variable),
                      _Expr),
                      _OrgTrack).pay();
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
