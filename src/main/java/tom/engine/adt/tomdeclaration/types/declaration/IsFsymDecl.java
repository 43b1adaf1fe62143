/*
 * Represents an immutable declaration node with four children (AstName, Variable, Expr and
 * OrgTrack) that is built only through make. make loads the shared static prototype and passes it
 * to factory.build, so every setter and child-replacing method returns a new node and leaves this
 * one unchanged. The cached hash and the reference-based equivalent work together for that
 * sharing, and two orderings compare nodes. toATerm and fromTerm convert to and from ATerm
 * applications named IsFsymDecl, and the Visitable methods expose the children by index 0 to 3 in
 * make's parameter order.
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
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class IsFsymDecl extends  Declaration  implements Visitable { 
  /**
   * fromTerm matches this against the ATerm application name, and symbolName() returns the same
   * literal.
   */
  private static String symbolName = "IsFsymDecl";

  /**
   * hashFunction computes this once from the children when make loads the prototype, and duplicate
   * copies it unchanged.
   */
  private int hashCode;

  /**
   * The constructor is private so instances come only from the prototype, make and duplicate.
   */
  private IsFsymDecl() {}

  /**
   * This is a single reusable prototype, and each make call overwrites its fields and hash before
   * handing it to factory.build. Its contents mean something only during that call.
   */
  private static IsFsymDecl gomProto = new IsFsymDecl();
  private TomName _AstName;
  private BQTerm _Variable;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * initHashCode must run first so the prototype carries these children and their hash when
   * factory.build receives it. hashCode and equivalent both read those fields.
   */
  public static IsFsymDecl make(TomName _AstName, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {

    gomProto.initHashCode( _AstName,  _Variable,  _Expr,  _OrgTrack);
    return (IsFsymDecl) factory.build(gomProto);

  }

  /**
   * Only duplicate calls this, and it takes the hash as given instead of recomputing it because
   * the child references are the same.
   */
  private void init(TomName _AstName, BQTerm _Variable, Expression _Expr, Option _OrgTrack, int hashCode) {
    this.hashCode =   hashCode;
    this._AstName =   _AstName;
    this._Variable =   _Variable;
    this._Expr =   _Expr;
    this._OrgTrack =   _OrgTrack;
  }
  /**
   * The children are assigned before hashFunction runs because it reads them. A null child makes
   * hashFunction throw NullPointerException when it calls hashCode on it.
   */
  private void initHashCode(TomName _AstName, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
    this._AstName =   _AstName;
    this._Variable =   _Variable;
    this._Expr =   _Expr;
    this._OrgTrack =   _OrgTrack;
    this.hashCode = hashFunction();
  }

  @Override
  public  String symbolName() {
    return "IsFsymDecl";
  }

  /**
   * The arity seeds c in hashFunction and sets the function symbol's arity in toATerm.
   */
  private  int getArity() {
    return 4;
  }

  /**
   * This copies the current child references and cached hash into a fresh object, so the copy is
   * equivalent to this node without rerunning hashFunction.
   */
  public SharedObject duplicate() {
    IsFsymDecl clone = new IsFsymDecl();
    clone.init(_AstName, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  /**
   * Writes IsFsymDecl(name,variable,expr,track) with no spaces, delegating each child to its own
   * toStringBuilder in child order.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IsFsymDecl(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then child by child from AstName to OrgTrack using each child's
   * compareToLPO. The cast to IsFsymDecl is reached only when the names match. If every child
   * compares equal but the objects differ, it throws instead of returning 0.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) { return 0; }
    int cmp = this.symbolName().compareTo(ao.symbolName());
    if (cmp != 0) { return cmp; }
    IsFsymDecl tao = (IsFsymDecl) ao;

    cmp = this._AstName.compareToLPO(tao._AstName);
    if (cmp != 0) { return cmp; }
    cmp = this._Variable.compareToLPO(tao._Variable);
    if (cmp != 0) { return cmp; }
    cmp = this._Expr.compareToLPO(tao._Expr);
    if (cmp != 0) { return cmp; }
    cmp = this._OrgTrack.compareToLPO(tao._OrgTrack);
    if (cmp != 0) { return cmp; }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first, so hashes 5 and 9 give -1 without looking at the children. Only on
   * equal hashes does it fall back to symbol name and then each child's compareTo, and it throws
   * when distinct objects tie throughout.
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

    IsFsymDecl tao = (IsFsymDecl) ao;
    cmp = this._AstName.compareTo(tao._AstName);
    if (cmp != 0) {
      return cmp;
    }

    cmp = this._Variable.compareTo(tao._Variable);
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
   * Children are compared with == rather than equals, so two nodes match only when they hold the
   * very same child objects. A null argument or one of another class gives false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof IsFsymDecl) {
      IsFsymDecl peer = (IsFsymDecl) obj;
    return ( (
        (_AstName ==    peer._AstName) &&
        (_Variable ==    peer._Variable) &&
        (_Expr ==    peer._Expr) &&
        (_OrgTrack ==    peer._OrgTrack) ));
    }
    return false;
  }

  public boolean isIsFsymDecl() {return true;}

  public  TomName  getAstName() {
    return ( _AstName );
  }

   /**
    * Like the other setters, this leaves the node unchanged and returns what make gives for the
    * new child with the other three kept.
    */
   public  Declaration  setAstName(TomName set_arg) {
     return  make(set_arg, _Variable, _Expr, _OrgTrack) ;
   }
  public  BQTerm  getVariable() {
    return ( _Variable );
  }

   public  Declaration  setVariable(BQTerm set_arg) {
     return  make(_AstName, set_arg, _Expr, _OrgTrack) ;
   }
  public  Expression  getExpr() {
    return ( _Expr );
  }

   public  Declaration  setExpr(Expression set_arg) {
     return  make(_AstName, _Variable, set_arg, _OrgTrack) ;
   }
  public  Option  getOrgTrack() {
    return ( _OrgTrack );
  }

   public  Declaration  setOrgTrack(Option set_arg) {
     return  make(_AstName, _Variable, _Expr, set_arg) ;
   }

  /**
   * A non-null term from the superclass's toATerm wins. Otherwise it builds an unquoted
   * application of arity 4 whose arguments are the children's terms in child order.
   */
  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
        new ATerm[] { _AstName.toATerm() ,
 _Variable.toATerm() ,
 _Expr.toATerm() ,
 _OrgTrack.toATerm() 
          }
        );
  }

  /**
   * The term passes through atConv first and is accepted only if it is an ATermAppl named
   * IsFsymDecl with an unquoted function symbol. Arguments 0 to 3 are then decoded by each child
   * sort's fromTerm and rebuilt with make, and anything else returns null.
   */
  public static  Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
        ( TomName ) TomName.fromTerm(appl.getArgument(0), atConv),
        ( BQTerm ) BQTerm.fromTerm(appl.getArgument(1), atConv),
        ( Expression ) Expression.fromTerm(appl.getArgument(2), atConv),
        ( Option ) Option.fromTerm(appl.getArgument(3), atConv)
          );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }
  
  /**
   * The index order matches make's parameter order, and any index outside 0 to 3 throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {

      case 0:
        return ( _AstName );
      case 1:
        return ( _Variable );
      case 2:
        return ( _Expr );
      case 3:
        return ( _OrgTrack );
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new node with one child replaced. A v of the wrong sort fails its cast with
   * ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {

      case 0:
        return  make((TomName) v,_Variable,_Expr,_OrgTrack);
      case 1:
        return  make(_AstName,(BQTerm) v,_Expr,_OrgTrack);
      case 2:
        return  make(_AstName,_Variable,(Expression) v,_OrgTrack);
      case 3:
        return  make(_AstName,_Variable,_Expr,(Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly four children of the expected sorts in order. A wrong length or a wrong sort
   * throws IndexOutOfBoundsException rather than ClassCastException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof Expression && children[3] instanceof Option) {
       TomName tmp0=(TomName)children[0];
       BQTerm tmp1=(BQTerm)children[1];
       Expression tmp2=(Expression)children[2];
       Option tmp3=(Option)children[3];

      return make(tmp0,tmp1,tmp2,tmp3);
    }
    else
      throw new IndexOutOfBoundsException();
  }

  /**
   * A new array is filled on each call, so changing it does not affect this node.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] result = new tom.library.sl.Visitable[getChildCount()];

      result[0] = ( _AstName );

      result[1] = ( _Variable );

      result[2] = ( _Expr );

      result[3] = ( _OrgTrack );

    return result;
  }

  /**
   * The int arithmetic here wraps on overflow, and >> copies the sign bit. Each child's hash is
   * shifted into its own byte lane before adding: if every child hash were 1, a would become
   * 0x9e3779b9 + 0x01010101 = 0x9f387aba. Bits shifted past the top are dropped, so equality still
   * rests on equivalent.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x66d94d00;
    // Feeding the arity and a per-class constant into the mix makes the same children under
    // another constructor usually hash differently.
    c = getArity();
    // fold the children's hash codes into a
    a += _AstName.hashCode() << 24;
    a += _Variable.hashCode() << 16;
    a += _Expr.hashCode() << 8;
    a += _OrgTrack.hashCode();
    // mix
    a-=b; a-=c; a^=(c>>13);
    // Each line subtracts the other two words and xors in a shifted copy, spreading the children's
    // bits through c, which is the value returned.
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
 * Curried enumerator form of make: given enumerations of names, variables, expressions and tracks
 * in that order, it returns an enumeration of IsFsymDecl nodes. A singleton curried constructor is
 * combined with each enumeration in parameter order through Enumeration.apply, and pay() is called
 * on the result.
 */
public static tom.library.enumerator.F< tom.library.enumerator.Enumeration<TomName> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>>> funMake() {return 
    new tom.library.enumerator.F< tom.library.enumerator.Enumeration<TomName> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>> apply(tom.library.enumerator.Enumeration<TomName> astNames) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>> apply(tom.library.enumerator.Enumeration<BQTerm> variables) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<Expression> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>> apply(tom.library.enumerator.Enumeration<Expression> exprs) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>() {public  tom.library.enumerator.Enumeration<Declaration> apply(tom.library.enumerator.Enumeration<Option> orgTracks) {
    return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F< TomName ,  tom.library.enumerator.F< BQTerm ,  tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>>>>() {public  tom.library.enumerator.F< BQTerm ,  tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>>> apply(final TomName astName) {
    return new tom.library.enumerator.F< BQTerm ,  tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>>>() {public  tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>> apply(final BQTerm variable) {
    return new tom.library.enumerator.F< Expression ,  tom.library.enumerator.F< Option , Declaration>>() {public  tom.library.enumerator.F< Option , Declaration> apply(final Expression expr) {
    return new tom.library.enumerator.F< Option , Declaration>() {public Declaration apply(Option orgTrack) {
 // All four chosen values are in scope here as final captures, so the node is built through make
 // like any other.
 return IsFsymDecl . make(astName, variable, expr, orgTrack ) ;
  }};  }};  }};  }}), astNames), variables), exprs), orgTracks).pay();  }};  }};  }};  }};}

}
