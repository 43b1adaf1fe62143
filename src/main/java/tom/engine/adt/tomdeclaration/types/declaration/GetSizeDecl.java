/*
 * Represents a four-child term node (a TomName, a BQTerm, an Expression and an Option) within the
 * Declaration sort, and every instance is obtained through make. make loads a shared prototype
 * with the children and their hash and passes it to the factory, which relies on hashCode,
 * equivalent and duplicate. Setters and setChildAt return new terms built by make and leave the
 * receiver unchanged. The node also converts to and from ATerm form, exposes its children to
 * visitors in a fixed order from 0 to 3, and offers a curried constructor over enumerations.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.sl.Visitable;

public  final class GetSizeDecl extends Declaration implements Visitable  {
  /**
   * Used by fromTerm to match the ATerm function name, so it must stay equal to the string that
   * symbolName() returns.
   */
  private static String symbolName = "GetSizeDecl";

  private GetSizeDecl() {}
  /**
   * Cached hash, computed once by hashFunction in initHashCode and copied unchanged by duplicate;
   * hashCode() returns it without recomputing.
   */
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its fields are overwritten each time, so it must
   * not be kept or handed out as a term itself.
   */
  private static GetSizeDecl gomProto = new GetSizeDecl();
  private TomName _Opname;
  private BQTerm _Variable;
  private Expression _Expr;
  private Option _OrgTrack;
  /**
   * Builds (or reuses) the shared term rooted by GetSizeDecl
   */
  public static GetSizeDecl make(TomName _Opname, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
    // The prototype must hold all four children and the matching hash before build is called,
    // because hashCode and equivalent read exactly these values.
    gomProto.initHashCode( _Opname,  _Variable,  _Expr,  _OrgTrack);
    return (GetSizeDecl) factory.build(gomProto);

  }

  /**
   * Copies precomputed values, including the hash, without rehashing; only duplicate calls it.
   */
  private void init(TomName _Opname, BQTerm _Variable, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _Opname, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    // hashFunction reads the four fields assigned just above, so they must be set before this line
    // runs.
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "GetSizeDecl";
  }

  /**
   * The arity of 4 serves both as the ATerm function arity and as the seed c in hashFunction; it
   * must match the number of children.
   */
  private int getArity() {
    return 4;
  }

  /**
   * Produces a separate instance with the same children and hash, so the result does not change
   * when a later make call reloads gomProto.
   */
  public SharedObject duplicate() {
    GetSizeDecl clone = new GetSizeDecl();
    clone.init(_Opname, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

 public void toStringBuilder(StringBuilder buffer) {

    buffer.append("GetSizeDecl(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders terms by symbol name first, then by each child in field order using the child's own
   * compareToLPO. Unlike compareTo, it never looks at hash values, so the order follows term
   * structure.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao =(tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names mean that ao is also a GetSizeDecl, which is why this cast holds.
    GetSizeDecl tco = (GetSizeDecl)ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when all four children compare as 0 but ao is a different object from this.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao =(tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash values decide first: terms with hashes 5 and 9 give -1 without comparing any child, so
    // this order is cheap but not structural.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    GetSizeDecl tco = (GetSizeDecl)ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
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

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof GetSizeDecl) {
      GetSizeDecl peer = (GetSizeDecl) obj;
      // Children are compared by reference rather than with equals, so two nodes count as
      // equivalent only when they hold the very same child objects.
      return _Opname==peer._Opname && _Variable==peer._Variable && _Expr==peer._Expr && _OrgTrack==peer._OrgTrack;
    } else {
      return false;
    }
  }
    /**
    * Returns whether this term is rooted by GetSizeDecl
    * @return true if this term is rooted by GetSizeDecl
    */
  public boolean isGetSizeDecl() {
    return true;
  }

  /**
   * Returns the value of the field <code>Opname</code>
   * @return the value of the field <code>Opname</code>
   */
  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Returns a term with the field <code>Opname</code> set to <code>set_arg</code>
   */
  public Declaration setOpname(TomName set_arg) {
    // Builds a different term through make; this term keeps its old Opname, and the other setters
    // below follow the same pattern.
    return make(set_arg,_Variable,_Expr,_OrgTrack);  }

  /**
   * Returns the value of the field <code>Variable</code>
   * @return the value of the field <code>Variable</code>
   */
  public BQTerm getVariable() {
    return _Variable;
  }

  /**
   * Returns a term with the field <code>Variable</code> set to <code>set_arg</code>
   */
  public Declaration setVariable(BQTerm set_arg) {
    return make(_Opname,set_arg,_Expr,_OrgTrack);  }

  /**
   * Returns the value of the field <code>Expr</code>
   * @return the value of the field <code>Expr</code>
   */
  public Expression getExpr() {
    return _Expr;
  }

  /**
   * Returns a term with the field <code>Expr</code> set to <code>set_arg</code>
   */
  public Declaration setExpr(Expression set_arg) {
    return make(_Opname,_Variable,set_arg,_OrgTrack);  }

  /**
   * Returns the value of the field <code>OrgTrack</code>
   * @return the value of the field <code>OrgTrack</code>
   */
  public Option getOrgTrack() {
    return _OrgTrack;
  }

  /**
   * Returns a term with the field <code>OrgTrack</code> set to <code>set_arg</code>
   */
  public Declaration setOrgTrack(Option set_arg) {
    return make(_Opname,_Variable,_Expr,set_arg);  }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence. Only when it returns null is the
    // node encoded here, as an unquoted application named GetSizeDecl with arity 4 and the
    // children in field order.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(
        symbolName(), getArity(), false),
        new ATerm[] { getOpname().toATerm(),getVariable().toATerm(),getExpr().toATerm(),getOrgTrack().toATerm() });
  }

  public static Declaration fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) { 
    // The converter runs before matching, so the name check applies to the converted term rather
    // than the one passed in.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function with the same name does not match. Arguments 0 to 3 are decoded in the
      // order that toATerm writes them.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv),BQTerm.fromTerm(appl.getArgument(1), atConv),Expression.fromTerm(appl.getArgument(2), atConv),Option.fromTerm(appl.getArgument(3), atConv));
      }
    }
    // Any term that is not an application, or whose name does not match, yields null rather than
    // an exception.
    return null;
  }


  public int getChildCount() {
    return 4;
  }

  /**
   * The index order from 0 to 3 follows the constructor fields and is shared by setChildAt,
   * getChildren and setChildren.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // The cast throws ClassCastException when v is not of that child's type; the result is a new
      // term and this one is unchanged.
      case 0: return make((TomName) v,_Variable,_Expr,_OrgTrack);
      case 1: return make(_Opname,(BQTerm) v,_Expr,_OrgTrack);
      case 2: return make(_Opname,_Variable,(Expression) v,_OrgTrack);
      case 3: return make(_Opname,_Variable,_Expr,(Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a child of the wrong type both lead to IndexOutOfBoundsException, not
    // ClassCastException.
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof Expression && children[3] instanceof Option) {
      return make((TomName) children[0],(BQTerm) children[1],(Expression) children[2],(Option) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array is built on each call, so writing into it does not affect this term.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable) _Opname;
    children[1] = (Visitable) _Variable;
    children[2] = (Visitable) _Expr;
    children[3] = (Visitable) _OrgTrack;
    return children;
  }

  protected int hashFunction() {
    /* Set up the internal state */
    int a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    int b = -1877550080 /* an arbitrary value */;
    // c starts at the arity, 4, so nodes of another arity with the same child hashes start mixing
    // from a different state.
    int c = getArity();      /* the arity */

    /*---------------------------------------- handle most of the key */

    a += _Opname.hashCode()<<24;
    // Together with the Opname line above, each child hash is shifted by a different amount (24,
    // 16, 8 and 0) before being added, so child order matters. For example, an Opname hash of 1
    // adds 16777216 to a, while an OrgTrack hash of 1 adds just 1. Shifts and sums wrap silently
    // in int arithmetic.
    a += _Variable.hashCode()<<16;
    a += _Expr.hashCode()<<8;
    a += _OrgTrack.hashCode();
    {
      /*----------------------------------------- mix */
      a -= b; a -= c; a ^= (c>>13);
      // Nine rounds of subtraction, xor and shifting spread the input bits across a, b and c, and
      // only c is returned as the hash.
      b -= c; b -= a; b ^= (a<< 8);
      c -= a; c -= b; c ^= (b>>13);
      a -= b; a -= c; a ^= (c>>12);
      b -= c; b -= a; b ^= (a<<16);
      c -= a; c -= b; c ^= (b>> 5);
      a -= b; a -= c; a ^= (c>> 3);
      b -= c; b -= a; b ^= (a<<10);
      c -= a; c -= b; c ^= (b>>15);
      /*------------------------------------------- report the result */
      return c;
    }
  }
  
  /*
   * Curried constructor lifted to enumerations
   */
  public static tom.library.enumerator.F<Enumeration<TomName>, tom.library.enumerator.F<Enumeration<BQTerm>, tom.library.enumerator.F<Enumeration<Expression>, tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>>>> funMake() {
    // Returns a curried function that takes enumerations of Opname, Variable, Expr and OrgTrack
    // values in that order, and after the fourth argument yields an enumeration of Declarations.
    return new tom.library.enumerator.F<Enumeration<TomName>, tom.library.enumerator.F<Enumeration<BQTerm>, tom.library.enumerator.F<Enumeration<Expression>, tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>>>>() {
      public tom.library.enumerator.F<Enumeration<BQTerm>, tom.library.enumerator.F<Enumeration<Expression>, tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>>> apply(final Enumeration<TomName> t1) {
        return new tom.library.enumerator.F<Enumeration<BQTerm>, tom.library.enumerator.F<Enumeration<Expression>, tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>>>() {
          public tom.library.enumerator.F<Enumeration<Expression>, tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>> apply(final Enumeration<BQTerm> t2) {
            return new tom.library.enumerator.F<Enumeration<Expression>, tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>>() {
              public tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>> apply(final Enumeration<Expression> t3) {
                return new tom.library.enumerator.F<Enumeration<Option>, Enumeration<Declaration>>() {
                  public Enumeration<Declaration> apply(final Enumeration<Option> t4) {
                    // A singleton enumeration holding the curried make is applied with
                    // Enumeration.apply to t1, t2, t3 and t4 in turn, combining the four
                    // enumerations, and pay is called on the result.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<tom.library.enumerator.F<TomName, tom.library.enumerator.F<BQTerm, tom.library.enumerator.F<Expression, 
                        tom.library.enumerator.F<Option, Declaration>>>>>singleton(
                      new tom.library.enumerator.F<TomName, tom.library.enumerator.F<BQTerm, tom.library.enumerator.F<Expression, tom.library.enumerator.F<Option, Declaration>>>>() {
                        public tom.library.enumerator.F<BQTerm, tom.library.enumerator.F<Expression, tom.library.enumerator.F<Option, Declaration>>> apply(final TomName t1) {
                          return new tom.library.enumerator.F<BQTerm, tom.library.enumerator.F<Expression, tom.library.enumerator.F<Option, Declaration>>>() {
                            public tom.library.enumerator.F<Expression, tom.library.enumerator.F<Option, Declaration>> apply(final BQTerm t2) {
                              return new tom.library.enumerator.F<Expression, tom.library.enumerator.F<Option, Declaration>>() {
                                public tom.library.enumerator.F<Option, Declaration> apply(final Expression t3) {
                                  return new tom.library.enumerator.F<Option, Declaration>() {
                                    public Declaration apply(final Option t4) {
                                      // Every enumerated term is built through make, so it goes
                                      // through the factory like any other GetSizeDecl.
                                      return GetSizeDecl.make(t1, t2, t3, t4);
                                    }
                                  };
                                }
                              };
                            }
                          };
                        }
                      }), t1), t2), t3), t4).pay();
                  }
                };
              }
            };
          }
        };
      }
    };
  }

  
} // class GetSizeDecl
