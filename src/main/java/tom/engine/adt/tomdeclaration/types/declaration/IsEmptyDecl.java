/*
 * Represents an immutable declaration node with four children, a TomName, a BQTerm, an Expression
 * and an Option. It is built only through make, which loads one static prototype, computes its
 * hash and lets the inherited factory return a shared instance. Getters, the Visitable index
 * methods and the set methods all work on the four children in the same fixed order 0 to 3. The
 * set methods rebuild through make instead of mutating. The same order governs printing, ATerm
 * conversion, both comparisons, hashing and the curried enumeration builder, so changing it means
 * changing every one of them.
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

@SuppressWarnings("all")
public final  class IsEmptyDecl
extends Declaration implements Visitable 
{
  private static String symbolName = "IsEmptyDecl";

  private int hashCode;

  private IsEmptyDecl(){}

  /**
   * Scratch prototype that make overwrites on each call. It is only meaningful between
   * initHashCode and factory.build, and callers never receive it as the result of a fresh node.
   */
  private static IsEmptyDecl gomProto = new IsEmptyDecl();
  private TomName _Opname;
  private BQTerm _Variable;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * The hash must be set before build, because the factory finds an existing equal node by
   * hashCode and then equivalent. If none matches, it stores a copy from duplicate, and that copy
   * is what later calls get back.
   */
  public static IsEmptyDecl make( TomName _Opname, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
     gomProto.initHashCode( _Opname, _Variable, _Expr, _OrgTrack) ;

     return (IsEmptyDecl) factory.build(gomProto);        
  }

  /**
   * Only duplicate calls this, so that the copy keeps the prototype's hash without calling
   * hashFunction again.
   */
  private void init( TomName _Opname, BQTerm _Variable, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  private void initHashCode( TomName _Opname, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IsEmptyDecl";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Produces the stored copy, with the same four child references and cached hash as the
   * prototype.
   */
  public SharedObject duplicate() {
    IsEmptyDecl clone = new IsEmptyDecl();
    clone.init(_Opname, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  /**
   * Prints the children in the order Opname, Variable, Expr, OrgTrack, comma separated inside
   * IsEmptyDecl( and ). Each child prints itself into the same buffer.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("IsEmptyDecl(");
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
   * Orders by symbol name first, then the four children left to right, so the first child that
   * differs decides. The same object returns 0 at once, while distinct objects whose parts all
   * compare equal make it throw.
   */
  public int compareToLPO(Object o) {
      TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
      if (ao == this) { return 0; }
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) { return symbCmp; }
      IsEmptyDecl tco = (IsEmptyDecl) ao;
      int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
      if (_OpnameCmp != 0) { return _OpnameCmp; }
      int _VariableCmp = _Variable.compareToLPO(tco._Variable);
      if (_VariableCmp != 0) { return _VariableCmp; }
      int _ExprCmp = _Expr.compareToLPO(tco._Expr);
      if (_ExprCmp != 0) { return _ExprCmp; }
      int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
      if (_OrgTrackCmp != 0) { return _OrgTrackCmp; }
      throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes first, so nodes with different hashes are ordered purely by those
   * numbers, for example hash 3 before hash 7. Only on equal hashes does it compare symbol names
   * and then the children in order.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao==this) {
      return 0;
    }
    if (this.hashCode != ao.hashCode()) {
        return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    IsEmptyDecl tco = (IsEmptyDecl) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if (_VariableCmp != 0) { return _VariableCmp; }
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if (_ExprCmp != 0) { return _ExprCmp; }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if (_OrgTrackCmp != 0) { return _OrgTrackCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Each child is compared by reference, so the check is cheap but relies on the children being
   * shared instances. Two nodes whose children are equal but separate objects are not equivalent.
   */
  public final boolean equivalent(SharedObject obj)
  {
    if (obj instanceof IsEmptyDecl) {
      IsEmptyDecl peer = (IsEmptyDecl) obj;
      return 
        _Opname==peer._Opname&&_Variable==peer._Variable&&_Expr==peer._Expr&&_OrgTrack==peer._OrgTrack;
    } else {
      return false;
    }
  }

  public boolean isIsEmptyDecl() {
    return true;
  }  

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Each set method returns a new node from make with one child replaced, leaving the current node
   * unchanged.
   */
  public Declaration setOpname(TomName set_arg) {
     return make(set_arg, _Variable, _Expr, _OrgTrack);
   }

  public BQTerm getVariable() {
    return _Variable;
  }

  public Declaration setVariable(BQTerm set_arg) {
     return make(_Opname,set_arg, _Expr, _OrgTrack);
   }

  public Expression getExpr() {
    return _Expr;
  }

  public Declaration setExpr(Expression set_arg) {
     return make(_Opname, _Variable,set_arg, _OrgTrack);
   }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
     return make(_Opname, _Variable, _Expr,set_arg);
   }


  /**
   * A non-null result from the parent class is returned as is. Otherwise the node becomes an
   * unquoted application of arity 4 named after its symbol, with children converted in the order
   * Opname, Variable, Expr, OrgTrack.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { this.getOpname().toATerm(), this.getVariable().toATerm(), this.getExpr().toATerm(), this.getOrgTrack().toATerm()});
}

  /**
   * The converter is applied before matching. An unquoted application with the name IsEmptyDecl
   * has its four arguments decoded by their own sorts' fromTerm in the same order. Any other term,
   * including one of another name, gives null.
   */
  public static Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return IsEmptyDecl.make(TomName.fromTerm(appl.getArgument(0), atConv),  BQTerm.fromTerm(appl.getArgument(1), atConv),  Expression.fromTerm(appl.getArgument(2), atConv),  Option.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  /**
   * Child indexes follow the field order 0 to 3. Any other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 needs a TomName, 1 a BQTerm, 2 an Expression and 3 an Option. A value of the wrong
   * sort fails the cast with a ClassCastException, and an out-of-range index throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: return IsEmptyDecl.make((TomName) v, _Variable, _Expr, _OrgTrack);
      case 1: return IsEmptyDecl.make(_Opname, (BQTerm) v, _Expr, _OrgTrack);
      case 2: return IsEmptyDecl.make(_Opname, _Variable, (Expression) v, _OrgTrack);
      case 3: return IsEmptyDecl.make(_Opname, _Variable, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The length check runs first, so an array shorter than four is rejected before indexing. Any
    // child of the wrong sort also ends in IndexOutOfBoundsException rather than a cast failure.
    if (children.length == this.getChildCount() && children[0] instanceof TomName && children[1] instanceof BQTerm && children[2] instanceof Expression && children[3] instanceof Option)  {
      return IsEmptyDecl.make((TomName) children[0],(BQTerm) children[1],(Expression) children[2],(Option) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // A new array is built on each call, so a caller may change it without altering this node.
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[this.getChildCount()];
    stratChildren[0] = _Opname;
    stratChildren[1] = _Variable;
    stratChildren[2] = _Expr;
    stratChildren[3] = _OrgTrack;
    return stratChildren;
  }

	/**
	 * The four child hashes are added into a with shifts of 24, 16, 8 and 0 bits. For example, an
	 * Opname hash of 1 adds 16777216 and a Variable hash of 1 adds 65536. Because of the shift,
	 * only the low 8 bits of the Opname hash and the low 16 bits of the Variable hash reach a. c
	 * starts at the arity 4.
	 */
	protected int hashFunction() {
		int a, b, c;
    a = 0x9e3779b9;
		b = 0xa80c1a00;
		c = getArity();

		//--------------------------------------- handle most of the key
		a += _Opname.hashCode()<<24;
		a += _Variable.hashCode()<<16;
		a += _Expr.hashCode()<<8;
		a += _OrgTrack.hashCode();
		//------------------------------------------- mix the bits
		a -= b; a -= c; a ^= (c>>13); 
		b -= c; b -= a; b ^= (a<<8); 
		c -= a; c -= b; c ^= (b>>13);
		a -= b; a -= c; a ^= (c>>12);
		b -= c; b -= a; b ^= (a<<16);
		c -= a; c -= b; c ^= (b>>5); 
		a -= b; a -= c; a ^= (c>>3); 
		b -= c; b -= a; b ^= (a<<10);
		c -= a; c -= b; c ^= (b>>15);
		return c;
	}

  /**
   * Curried builder taking enumerations of names, terms, expressions and options in that order.
   * Each apply captures one argument and returns the next function. The innermost one lifts make
   * into a singleton enumeration and applies it to t1, t2, t3 and t4, enumerating every node built
   * from one element of each.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomName> , 
    tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm> , 
      tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression> , 
        tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
          tom.library.enumerator.Enumeration<Declaration>>>>> funMake() {

    return 
      new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomName> , 
        tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm> , 
          tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression> , 
            tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
              tom.library.enumerator.Enumeration<Declaration>>>>>() {
                public tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm> , 
                  tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression> , 
                    tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
                      tom.library.enumerator.Enumeration<Declaration>>>> apply(final tom.library.enumerator.Enumeration<TomName> t1) {
                        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm> , 
                          tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression> , 
                            tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
                              tom.library.enumerator.Enumeration<Declaration>>>>() {
                                public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression> , 
                                  tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
                                    tom.library.enumerator.Enumeration<Declaration>>> apply(final tom.library.enumerator.Enumeration<BQTerm> t2) {
                                      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression> , 
                                        tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
                                          tom.library.enumerator.Enumeration<Declaration>>>() {
                                            public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
                                              tom.library.enumerator.Enumeration<Declaration>> apply(final tom.library.enumerator.Enumeration<Expression> t3) {
                                                return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option> , 
                                                  tom.library.enumerator.Enumeration<Declaration>>() {
                                                    public tom.library.enumerator.Enumeration<Declaration> apply(final tom.library.enumerator.Enumeration<Option> t4) {
                                                      // The nested Enumeration.apply calls run innermost
                                                      // first, so the constructor is fed Opname, Variable,
                                                      // Expr and OrgTrack in the same order as make. pay()
                                                      // wraps the whole combination once, counting this
                                                      // constructor as one size step.
                                                      return 
                                                        tom.library.enumerator.Enumeration.apply(
                                                          tom.library.enumerator.Enumeration.apply(
                                                            tom.library.enumerator.Enumeration.apply(
                                                              tom.library.enumerator.Enumeration.apply(
                                                                tom.library.enumerator.Enumeration.singleton(
                                                                  new tom.library.enumerator.F<TomName , tom.library.enumerator.F<BQTerm , tom.library.enumerator.F<Expression , tom.library.enumerator.F<Option , Declaration>>>> () {
                                                                    public tom.library.enumerator.F<BQTerm , tom.library.enumerator.F<Expression , tom.library.enumerator.F<Option , Declaration>>> apply(final TomName t1) {
                                                                      return new tom.library.enumerator.F<BQTerm , tom.library.enumerator.F<Expression , tom.library.enumerator.F<Option , Declaration>>> () {
                                                                        public tom.library.enumerator.F<Expression , tom.library.enumerator.F<Option , Declaration>> apply(final BQTerm t2) {
                                                                          return new tom.library.enumerator.F<Expression , tom.library.enumerator.F<Option , Declaration>> () {
                                                                            public tom.library.enumerator.F<Option , Declaration> apply(final Expression t3) {
                                                                              return new tom.library.enumerator.F<Option , Declaration> () {
                                                                                public Declaration apply(final Option t4) {
                                                                                  return IsEmptyDecl.make(t1,t2,t3,t4) ;
                                                                                }
                                                                              };

                                                                            }
                                                                          };

                                                                        }
                                                                      };

                                                                    }
                                                                  }
                                                                  ),
                                                                t1),
                                                              t2),
                                                            t3),
                                                          t4).pay();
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
