/*
 * Defines an immutable term node with five children in fixed order: a TomName, two BQTerms, an
 * Expression and an Option. New terms come only from make, which loads the static prototype
 * gomProto with the children and their hash and then hands it to the shared-object factory.
 * Because of that, setters and setChildAt return new terms built through make rather than changing
 * this one. The rest of the class serves that scheme: equivalent and duplicate for the factory,
 * two orderings, conversion to and from ATerm, child access for visitors, and a curried builder
 * over enumerations.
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

public final  class GetElementDecl extends Declaration implements Visitable  {

  /**
   * Private so that instances come only from make (through the factory) or from duplicate.
   */
  private GetElementDecl() {}
  /**
   * Static copy of the symbol name that fromTerm matches against the incoming application's name.
   */
  private static String symbolName = "GetElementDecl";

  /**
   * Cached hash, set once by init or initHashCode and returned unchanged by hashCode().
   */
  private int hashCode; 

  /**
   * Reusable prototype that make overwrites on every call before passing it to the factory, so its
   * fields only hold the arguments of the latest make.
   */
  private static  GetElementDecl gomProto = new GetElementDecl();
  private TomName _Opname;
  private BQTerm _Variable;
  private BQTerm _Index;
  private Expression _Expr;
  private Option _OrgTrack;
  /**
  * Constructor that builds a term the symbol GetElementDecl
  * @return a GetElementDecl term
  */
  public  static  GetElementDecl make(TomName _Opname, BQTerm _Variable, BQTerm _Index, Expression _Expr, Option _OrgTrack) {

    // The prototype must carry both the children and the matching hash before build runs, because
    // the factory compares candidates by hash and equivalent.
    gomProto.initHashCode(_Opname, _Variable, _Index, _Expr, _OrgTrack);
    return (GetElementDecl) factory.build(gomProto);

  }

  /**
   * Copies fields together with an already known hash; duplicate uses this to avoid recomputing
   * it.
   */
  private void init(TomName _Opname, BQTerm _Variable, BQTerm _Index, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _Opname, BQTerm _Variable, BQTerm _Index, Expression _Expr, Option _OrgTrack) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;

    // This runs after the five assignments because hashFunction reads those fields.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetElementDecl";
  }

  private  int getArity() {
    return 5;
  }

  public SharedObject duplicate() {
    GetElementDecl clone = new  GetElementDecl();
    // The copy keeps the same children and hash, so it is equivalent to this term.
    clone.init(_Opname,_Variable,_Index,_Expr,_OrgTrack, hashCode);
    return clone;
  }
  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("GetElementDecl(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Index.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders terms by symbol name first and then child by child from _Opname to _OrgTrack, stopping
   * at the first child that differs.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
  
    GetElementDecl tco = ( GetElementDecl) ao;

    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if (_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _IndexCmp = _Index.compareToLPO(tco._Index);
    if (_IndexCmp != 0) {
      return _IndexCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if (_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when no child differs but the two objects are not the same instance.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, this ordering puts the cached hash first, so the result follows hash
   * values rather than names; names and children only decide ties.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if (hashCode != ao.hashCode()) {
      // For example, a hash of -3 against 7 gives -1 without looking at any child.
      return (hashCode < ao.hashCode())?-1:1; 
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
  
    GetElementDecl tco = ( GetElementDecl) ao;

    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if (_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _IndexCmp = _Index.compareTo(tco._Index);
    if (_IndexCmp != 0) {
      return _IndexCmp;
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

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof  GetElementDecl) {
      GetElementDecl peer = ( GetElementDecl) obj;
      // Children are compared by reference, so two terms count as equivalent only when they hold
      // the very same child objects.
      return (_Opname==peer._Opname) && (_Variable==peer._Variable) && (_Index==peer._Index) && (_Expr==peer._Expr) && (_OrgTrack==peer._OrgTrack);
    } else {
      return false;
    }
  }

  //Methods for the Declaration Interface

  public boolean isGetElementDecl() {
    return true;
  }

  // getters and setters
  public TomName getOpname(){
    return _Opname;
  }

  /**
   * This and the other setters leave this term untouched and return the term built by make with
   * one child replaced.
   */
  public Declaration  setOpname(TomName set_arg) {
    return make(set_arg, _Variable, _Index, _Expr, _OrgTrack);
  }
  public BQTerm getVariable(){
    return _Variable;
  }

  public Declaration  setVariable(BQTerm set_arg) {
    return make(_Opname, set_arg, _Index, _Expr, _OrgTrack);
  }
  public BQTerm getIndex(){
    return _Index;
  }

  public Declaration  setIndex(BQTerm set_arg) {
    return make(_Opname, _Variable, set_arg, _Expr, _OrgTrack);
  }
  public Expression getExpr(){
    return _Expr;
  }

  public Declaration  setExpr(Expression set_arg) {
    return make(_Opname, _Variable, _Index, set_arg, _OrgTrack);
  }
  public Option getOrgTrack(){
    return _OrgTrack;
  }

  public Declaration  setOrgTrack(Option set_arg) {
    return make(_Opname, _Variable, _Index, _Expr, set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass is returned as is; only otherwise is an application
    // built here.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
  
    // Builds an unquoted function symbol named GetElementDecl with arity 5, with the children
    // converted in field order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false) ,
      new ATerm[] {
          getOpname().toATerm(),
          getVariable().toATerm(),
          getIndex().toATerm(),
          getExpr().toATerm(),
          getOrgTrack().toATerm()
      });

  }

  public static Declaration  fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before the shape check, so it can rewrite the incoming term first.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an application with this exact name and an unquoted function symbol is accepted; any
      // other term yields null.
      if (symbolName.equals(appl.getName())
        && !appl.getAFun().isQuoted()
      ) {
        // Arguments 0 to 4 map to the children in constructor order, and each is decoded by its
        // own type's fromTerm.
        return make(TomName.fromTerm(appl.getArgument(0),atConv),
                    BQTerm.fromTerm(appl.getArgument(1),atConv),
                    BQTerm.fromTerm(appl.getArgument(2),atConv),
                    Expression.fromTerm(appl.getArgument(3),atConv),
                    Option.fromTerm(appl.getArgument(4),atConv));

      }
    }
    return null;
  }


  public  int getChildCount() {
    return 5;
  }

  /**
   * Child indexes follow constructor order, 0 for _Opname to 4 for _OrgTrack; any other index
   * throws.
   */
  public  Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Index;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The cast throws ClassCastException when v is not the type stored at that index.
      case 0: return make((TomName) v, _Variable, _Index, _Expr, _OrgTrack);
      case 1: return make(_Opname, (BQTerm) v, _Index, _Expr, _OrgTrack);
      case 2: return make(_Opname, _Variable, (BQTerm) v, _Expr, _OrgTrack);
      case 3: return make(_Opname, _Variable, _Index, (Expression) v, _OrgTrack);
      case 4: return make(_Opname, _Variable, _Index, _Expr, (Option) v);
    }
    throw new IndexOutOfBoundsException();
  }

  public   Visitable setChildren(Visitable[] children) {
    // Requires exactly five children whose types match positions 0 to 4; a wrong length or any
    // wrong type ends in IndexOutOfBoundsException.
    if( children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof BQTerm && children[3] instanceof Expression && children[4] instanceof Option)
      return make((TomName) children[0], (BQTerm) children[1], (BQTerm) children[2], (Expression) children[3], (Option) children[4]);

    throw new IndexOutOfBoundsException();
  }

  public   Visitable[] getChildren() {
    // A new array is made on each call, so writing into it does not affect this term.
    Visitable[] array = {_Opname, _Variable, _Index, _Expr, _OrgTrack};
    return array;
  }

  /**
   * Mixes the child hashes into three integers with shift-and-subtract rounds and returns the
   * third one.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 1938275072;
    // c starts at the arity, 5.
    c = getArity();
    // _Opname feeds b, while the other four children are folded into a at shifts of 24, 16, 8 and
    // 0 bits so that each lands in a different byte position.
    b += _Opname.hashCode();
    a += _Variable.hashCode()<< 24 ;
    a += _Index.hashCode()<< 16 ;
    a += _Expr.hashCode()<< 8 ;
    a += _OrgTrack.hashCode();
    // Each of these rounds subtracts the other two words and XORs in a shifted copy, so a change
    // in one child affects all three words.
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
   * Returns a curried function that takes enumerations of the five child types one by one and
   * returns an enumeration of GetElementDecl terms built from them.
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>>>>() {
      public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>>> apply(Enumeration<TomName> t1) {
        return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>>>() {
          public F<Enumeration<BQTerm>,F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>> apply(Enumeration<BQTerm> t2) {
            return new F<Enumeration<BQTerm>,F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>>() {
              public F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>> apply(Enumeration<BQTerm> t3) {
                return new F<Enumeration<Expression>,F<Enumeration<Option>,Enumeration<Declaration>>>() {
                  public F<Enumeration<Option>,Enumeration<Declaration>> apply(Enumeration<Expression> t4) {
                    return new F<Enumeration<Option>,Enumeration<Declaration>>() {
                      public Enumeration<Declaration> apply(Enumeration<Option> t5) {
                        // Wraps a curried form of make in a singleton enumeration and applies it
                        // to t1 through t5 in turn, so the argument order matches make's parameter
                        // order.
                        return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName,F<BQTerm,F<BQTerm,F<Expression,F<Option,Declaration>>>>>() {
                          public F<BQTerm,F<BQTerm,F<Expression,F<Option,Declaration>>>> apply(TomName t1) {
                            return new F<BQTerm,F<BQTerm,F<Expression,F<Option,Declaration>>>>() {
                              public F<BQTerm,F<Expression,F<Option,Declaration>>> apply(BQTerm t2) {
                                return new F<BQTerm,F<Expression,F<Option,Declaration>>>() {
                                  public F<Expression,F<Option,Declaration>> apply(BQTerm t3) {
                                    return new F<Expression,F<Option,Declaration>>() {
                                      public F<Option,Declaration> apply(Expression t4) {
                                        return new F<Option,Declaration>() {
                                          public Declaration apply(Option t5) {
                                            // The inner t1 to t5 are single child values that
                                            // shadow the enumeration parameters of the same names.
                                            return GetElementDecl.make(t1, t2, t3, t4, t5);
                                          }
                                        };
                                      }
                                    };
                                  }
                                };
                              }
                            };
                          }
                        }), t1), t2), t3), t4), t5).pay();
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
