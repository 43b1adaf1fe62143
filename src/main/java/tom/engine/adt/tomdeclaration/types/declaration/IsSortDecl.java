/*
 * Represents an immutable declaration node with three children (TermArg, Expr and OrgTrack) that
 * is created only by make. make loads the static prototype, computes its hash and passes it to
 * factory.build, and setters and child replacement return new nodes through make. equivalent
 * compares children by reference, and the cached hash drives hashCode and the first step of
 * compareTo. toATerm and fromTerm map the node to and from an unquoted ATerm application named
 * IsSortDecl, and the Visitable methods use indexes 0 to 2 in make's parameter order.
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
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class IsSortDecl extends  Declaration  implements Visitable { 
  private static String symbolName = "IsSortDecl";

  private int hashCode;

  private IsSortDecl() {}

  /**
   * Every make call overwrites this shared prototype, so only its state during that call matters.
   */
  private static IsSortDecl gomProto = new IsSortDecl();
  private BQTerm _TermArg;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * initHashCode must run before factory.build so the prototype already holds these children and
   * the matching hash that hashCode and equivalent read.
   */
  public static IsSortDecl make(BQTerm _TermArg, Expression _Expr, Option _OrgTrack) {

    gomProto.initHashCode( _TermArg,  _Expr,  _OrgTrack);
    return (IsSortDecl) factory.build(gomProto);

  }

  /**
   * Only duplicate calls this, and the hash is copied because the children are the same
   * references.
   */
  private void init(BQTerm _TermArg, Expression _Expr, Option _OrgTrack, int hashCode) {
    this.hashCode =   hashCode;
    this._TermArg =   _TermArg;
    this._Expr =   _Expr;
    this._OrgTrack =   _OrgTrack;
  }
  /**
   * A null child makes hashFunction throw NullPointerException, since it calls hashCode on each
   * child.
   */
  private void initHashCode(BQTerm _TermArg, Expression _Expr, Option _OrgTrack) {
    this._TermArg =   _TermArg;
    this._Expr =   _Expr;
    this._OrgTrack =   _OrgTrack;
    this.hashCode = hashFunction();
  }

  @Override
  public  String symbolName() {
    return "IsSortDecl";
  }

  private  int getArity() {
    return 3;
  }

  /**
   * Makes a fresh object with the same child references and cached hash, so it is equivalent to
   * this node.
   */
  public SharedObject duplicate() {
    IsSortDecl clone = new IsSortDecl();
    clone.init(_TermArg, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IsSortDecl(");
    _TermArg.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol name first, then TermArg, Expr and OrgTrack through compareToLPO. Distinct
   * nodes that tie on every step cause a RuntimeException.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) { return 0; }
    int cmp = this.symbolName().compareTo(ao.symbolName());
    if (cmp != 0) { return cmp; }
    IsSortDecl tao = (IsSortDecl) ao;

    cmp = this._TermArg.compareToLPO(tao._TermArg);
    if (cmp != 0) { return cmp; }
    cmp = this._Expr.compareToLPO(tao._Expr);
    if (cmp != 0) { return cmp; }
    cmp = this._OrgTrack.compareToLPO(tao._OrgTrack);
    if (cmp != 0) { return cmp; }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Different hashes decide at once, so 7 against 3 gives 1. Equal hashes fall through to the name
   * and child comparisons, and a full tie between distinct objects throws.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    int cmp = this.symbolName().compareTo(ao.symbolName());
    if (cmp != 0) {
      return cmp;
    }

    IsSortDecl tao = (IsSortDecl) ao;
    cmp = this._TermArg.compareTo(tao._TermArg);
    if (cmp != 0) {
      return cmp;
    }

    cmp = this._Expr.compareTo(tao._Expr);
    if (cmp != 0) {
      return cmp;
    }

    cmp = this._OrgTrack.compareTo(tao._OrgTrack);
    if (cmp != 0) {
      return cmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  // Methods that override the SharedObject equivalent methods
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Uses == on each child, so a match needs the same child objects. A null argument or one of
   * another class gives false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof IsSortDecl) {
      IsSortDecl peer = (IsSortDecl) obj;
    return ( (
        (_TermArg ==    peer._TermArg) &&
        (_Expr ==    peer._Expr) &&
        (_OrgTrack ==    peer._OrgTrack) ));
    }
    return false;
  }

  /**
   * This returns true for this class only.
   */
  public boolean isIsSortDecl() {return true;}

  public  BQTerm  getTermArg() {
    return ( _TermArg );
  }

   /**
    * Returns a new node through make and leaves this one unchanged.
    */
   public  Declaration  setTermArg(BQTerm set_arg) {
     return  make(set_arg, _Expr, _OrgTrack) ;
   }
  public  Expression  getExpr() {
    return ( _Expr );
  }

   public  Declaration  setExpr(Expression set_arg) {
     return  make(_TermArg, set_arg, _OrgTrack) ;
   }
  public  Option  getOrgTrack() {
    return ( _OrgTrack );
  }

   public  Declaration  setOrgTrack(Option set_arg) {
     return  make(_TermArg, _Expr, set_arg) ;
   }

  /**
   * A non-null superclass term is returned as is. Otherwise the result is an unquoted arity-3
   * application of the children's terms.
   */
  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
        new ATerm[] { _TermArg.toATerm() ,
 _Expr.toATerm() ,
 _OrgTrack.toATerm() 
          }
        );
  }

  /**
   * Converts with atConv before matching. A term that is not an unquoted ATermAppl named
   * IsSortDecl yields null; otherwise arguments 0 to 2 are decoded by their sorts' fromTerm and
   * passed to make.
   */
  public static  Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
        ( BQTerm ) BQTerm.fromTerm(appl.getArgument(0), atConv),
        ( Expression ) Expression.fromTerm(appl.getArgument(1), atConv),
        ( Option ) Option.fromTerm(appl.getArgument(2), atConv)
          );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }
  
  /**
   * The index order follows make's parameters, and any other index throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {

      case 0:
        return ( _TermArg );
      case 1:
        return ( _Expr );
      case 2:
        return ( _OrgTrack );
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A v of the wrong sort fails its cast with ClassCastException, and an index outside 0 to 2
   * throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {

      case 0:
        return  make((BQTerm) v,_Expr,_OrgTrack);
      case 1:
        return  make(_TermArg,(Expression) v,_OrgTrack);
      case 2:
        return  make(_TermArg,_Expr,(Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Any length other than three, or any child of the wrong sort, throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof BQTerm && children[1] instanceof Expression && children[2] instanceof Option) {
       BQTerm tmp0=(BQTerm)children[0];
       Expression tmp1=(Expression)children[1];
       Option tmp2=(Option)children[2];

      return make(tmp0,tmp1,tmp2);
    }
    else
      throw new IndexOutOfBoundsException();
  }

  /**
   * A new array is built on each call, so writes to it leave this node untouched.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] result = new tom.library.sl.Visitable[getChildCount()];

      result[0] = ( _TermArg );

      result[1] = ( _Expr );

      result[2] = ( _OrgTrack );

    return result;
  }

  /**
   * Mixes as IsFsymDecl does but with three lanes: TermArg is shifted by 16, Expr by 8 and
   * OrgTrack by 0, and c starts at 3. With child hashes 1, 1 and 1, a becomes 0x9e3779b9 +
   * 0x00010101 = 0x9e387aba before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This per-class starting constant for b differs from the one in IsFsymDecl.
    b = 0xb8eb0300;
    c = getArity();
    // fold the children's hash codes into a
    a += _TermArg.hashCode() << 16;
    a += _Expr.hashCode() << 8;
    a += _OrgTrack.hashCode();
    // mix
    a-=b; a-=c; a^=(c>>13);
    b-=c; b-=a; b^=(a<<8);
    c-=a; c-=b; c^=(b>>13);
    a-=b; a-=c; a^=(c>>12);
    b-=c; b-=a; b^=(a<<16);
    c-=a; c-=b; c^=(b>>5);
    a-=b; a-=c; a^=(c>>3);
    b-=c; b-=a; b^=(a<<10);
    c-=a; c-=b; c^=(b>>15);
    // end mix
    return c;
  }

/**
 * Three-level curried form of make over enumerations of term arguments, expressions and tracks.
 * They are applied in that order to a singleton curried constructor, and pay() is called on the
 * combined enumeration.
 */
public static tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>> funMake() {return 
    new tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>> apply(tom.library.enumerator.Enumeration<BQTerm> termArgs) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>> apply(tom.library.enumerator.Enumeration<Expression> exprs) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>() {public  tom.library.enumerator.Enumeration<Declaration> apply(tom.library.enumerator.Enumeration<Option> orgTracks) {
    return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F< BQTerm ,  tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>>>() {public  tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>> apply(final BQTerm termArg) {
    return new tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>>() {public  tom.library.enumerator.F< Option , Declaration> apply(final Expression expr) {
    return new tom.library.enumerator.F< Option , Declaration>() {public Declaration apply(Option orgTrack) {
 // Enumerated nodes are built with make, so they go through the same prototype path as any other
 // node.
 return IsSortDecl . make(termArg, expr, orgTrack ) ;
  }};  }};  }}), termArgs), exprs), orgTracks).pay();  }};  }};  }};}

}
