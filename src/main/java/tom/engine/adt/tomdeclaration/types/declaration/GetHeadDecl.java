package tom.engine.adt.tomdeclaration.types.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomtype.types.TomType;

/**
 * This is an implementation of the algebraic signature
 * GetHeadDecl(Opname:TomName,Codomain:TomType,Variable:BQTerm,Expr:Expression,OrgTrack:Option)
 */
public final class GetHeadDecl extends Declaration implements tom.library.sl.Visitable {
  
  private static String symbolName = "GetHeadDecl";

  /**
   * Private so that new instances come only from make, through the factory, or from duplicate.
   */
  private GetHeadDecl() {}
  private int hashCode;
  /**
   * This one prototype is refilled by every call to make, so whatever the factory keeps must not
   * be this object itself, or the next make would overwrite it.
   */
  private static GetHeadDecl gomProto = new GetHeadDecl();

  private TomName _Opname;
  private TomType _Codomain;
  private BQTerm _Variable;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * Constructor that builds a term rooted by GetHeadDecl
   * @param _Opname TomName to be used as 1st argument of the constructor
   * @param _Codomain TomType to be used as 2nd argument of the constructor
   * @param _Variable BQTerm to be used as 3rd argument of the constructor
   * @param _Expr Expression to be used as 4th argument of the constructor
   * @param _OrgTrack Option to be used as 5th argument of the constructor
   * @return  a term rooted by GetHeadDecl
   */

  public static GetHeadDecl make(TomName _Opname, TomType _Codomain, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
   // Fields and hash are set on the reused prototype before factory.build looks up an equivalent
   // term; the hash has to be ready at that point because it is never recomputed later.
   gomProto.initHashCode( _Opname, _Codomain, _Variable, _Expr, _OrgTrack);
    return (GetHeadDecl) factory.build(gomProto);
  }

  private void init( TomName _Opname, TomType _Codomain, BQTerm _Variable, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
// The hash is taken as given instead of recomputed, so it must belong to exactly these children.
this.hashCode = hashCode;
  }

  private void initHashCode( TomName _Opname, TomType _Codomain, BQTerm _Variable, Expression _Expr, Option _OrgTrack) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
this.hashCode = hashFunction();
  }


  /**
   * Returns the symbolName
   *
   * @return the symbolName
   */
  @Override
  public java.lang.String symbolName() {
    return "GetHeadDecl";
  }

  /**
   * The arity of this abstract data type
   * @return the arity of this abstract data type
   */
  
  private int getArity() {
    // This 5 must agree with getChildCount, the child arrays, the hash seed and the ATerm arity.
    return 5;
  }
  /** Copy of the current shared object (see shared.SharedObject)
   * @return a copy of the current shared object
   */
  
  public shared.SharedObject duplicate() {
    // A fresh instance is built here because the prototype in gomProto is overwritten by the next
    // make; the cached hash is copied, not recomputed.
    GetHeadDecl clone = new GetHeadDecl();
    clone.init(_Opname, _Codomain, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  /** Calculates the hash value of the current shared object
   * @return the hash value of this shared object
   */
  
  protected int hashFunction() {
    // Each child is shifted by its position (24, 16, 8, 0) and Opname goes into b, so the same
    // children in a different slot give a different hash. Changing a constant, shift or step
    // changes every hash and with it the order compareTo produces.
    int a, b, c;
    // This is the 32-bit golden-ratio constant used by the Jenkins mix; the later -= and ^= steps
    // are meant to wrap on overflow.
    a = 0x9e3779b9;
    b = -1419697408;
    // Seeding with the arity separates this constructor from others of a different arity built
    // over the same children.
    c = getArity();
    // mix in the hash codes of the children
    b += this._Opname.hashCode();
    a += this._Codomain.hashCode() << 24;
    a += this._Variable.hashCode() << 16;
    a += this._Expr.hashCode() << 8;
    a += this._OrgTrack.hashCode();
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
  
  @Override
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("GetHeadDecl(");
    this._Opname.toStringBuilder(buffer);
    buffer.append(",");
    this._Codomain.toStringBuilder(buffer);
    buffer.append(",");
    this._Variable.toStringBuilder(buffer);
    buffer.append(",");
    this._Expr.toStringBuilder(buffer);
    buffer.append(",");
    this._OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  @Override
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    
    if(ao== this) 
    { 
    	return 0;
    }
    
    // Unlike compareTo, this order ignores hashes: symbol name first, then children left to right.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    
    if(symbCmp != 0) 
    {
    	return symbCmp;
    }
    
    // The cast holds only because equal symbol names mean the same constructor class.
    GetHeadDecl tco = (GetHeadDecl)ao;

    int _OpnameCmp = this._Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0)
    {
    	return _OpnameCmp;
    }
    int _CodomainCmp = this._Codomain.compareToLPO(tco._Codomain);
    if(_CodomainCmp != 0)
    {
    	return _CodomainCmp;
    }
    int _VariableCmp = this._Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0)
    {
    	return _VariableCmp;
    }
    int _ExprCmp = this._Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0)
    {
    	return _ExprCmp;
    }
    int _OrgTrackCmp = this._OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0)
    {
    	return _OrgTrackCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao== this) 
    	return 0;
   
    // Ordering is by cached hash first, so it follows neither symbol name nor children, and it
    // changes whenever hashFunction changes.
    if(this.hashCode() != ao.hashCode()) 
    {
    	return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
   
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) 
    {
    	return symbCmp;
    }
    
    GetHeadDecl tco = (GetHeadDecl) ao;
    
    int _OpnameCmp = this._Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0)
    {
    	return _OpnameCmp;
    }
    int _CodomainCmp = this._Codomain.compareTo(tco._Codomain);
    if(_CodomainCmp != 0)
    {
    	return _CodomainCmp;
    }
    int _VariableCmp = this._Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0)
    {
    	return _VariableCmp;
    }
    int _ExprCmp = this._Expr.compareTo(tco._Expr);
    if(_ExprCmp != 0)
    {
    	return _ExprCmp;
    }
    int _OrgTrackCmp = this._OrgTrack.compareTo(tco._OrgTrack);
    if(_OrgTrackCmp != 0)
    {
    	return _OrgTrackCmp;
    }
    
    // Reached only when ao is not this yet every child compares equal.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the current hash code value of this object 
   * @return the hash value
   */
  public final int hashCode() {
    return this.hashCode;
  }

  /**
   * Compares this shared object with another shared object (see shared.SharedObject)
   * @param obj the object to compare with the current shared object
   * @return true if the obj is equivalent to the current shared object
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof GetHeadDecl) {
      GetHeadDecl peer = (GetHeadDecl) obj;
      // Children are compared by reference, not by content, so two terms count as equivalent only
      // when they hold the very same child instances.
      return (peer._Opname == this._Opname && peer._Codomain == this._Codomain && peer._Variable == this._Variable && peer._Expr == this._Expr && peer._OrgTrack == this._OrgTrack);
    }
    return false;
  }
  

  /**
   * Returns true, the current constructor is "GetHeadDecl".
   *
   *
   * @return true
   *
   *
   */
  
  public boolean isGetHeadDecl() { 
    return true;
  }

  
  /**
   * Returns the child named "Opname".
   *
   *
   * @return the child named "Opname".
   *
   *
   */
  
  public TomName getOpname() { 
    return this._Opname;
  }

  /**
   * Sets and returns the child named "Opname"
   *
   *
   * @param set_arg the new "Opname" value
   *
   *
   * @return a copy of "this" with the field "Opname" set to the value of the argument
   *
   *
   */

  public Declaration setOpname(TomName set_arg) { 
    // Terms are never modified in place; each setter builds a new term through make and leaves
    // this one unchanged.
    return make(set_arg, _Codomain, _Variable, _Expr, _OrgTrack);
  }
  
  /**
   * Returns the child named "Codomain".
   *
   *
   * @return the child named "Codomain".
   *
   *
   */
  
  public TomType getCodomain() { 
    return this._Codomain;
  }

  /**
   * Sets and returns the child named "Codomain"
   *
   *
   * @param set_arg the new "Codomain" value
   *
   *
   * @return a copy of "this" with the field "Codomain" set to the value of the argument
   *
   *
   */

  public Declaration setCodomain(TomType set_arg) { 
    return make(_Opname, set_arg, _Variable, _Expr, _OrgTrack);
  }
  
  /**
   * Returns the child named "Variable".
   *
   *
   * @return the child named "Variable".
   *
   *
   */
  
  public BQTerm getVariable() { 
    return this._Variable;
  }

  /**
   * Sets and returns the child named "Variable"
   *
   *
   * @param set_arg the new "Variable" value
   *
   *
   * @return a copy of "this" with the field "Variable" set to the value of the argument
   *
   *
   */

  public Declaration setVariable(BQTerm set_arg) { 
    return make(_Opname, _Codomain, set_arg, _Expr, _OrgTrack);
  }
  
  /**
   * Returns the child named "Expr".
   *
   *
   * @return the child named "Expr".
   *
   *
   */
  
  public Expression getExpr() { 
    return this._Expr;
  }

  /**
   * Sets and returns the child named "Expr"
   *
   *
   * @param set_arg the new "Expr" value
   *
   *
   * @return a copy of "this" with the field "Expr" set to the value of the argument
   *
   *
   */

  public Declaration setExpr(Expression set_arg) { 
    return make(_Opname, _Codomain, _Variable, set_arg, _OrgTrack);
  }
  
  /**
   * Returns the child named "OrgTrack".
   *
   *
   * @return the child named "OrgTrack".
   *
   *
   */
  
  public Option getOrgTrack() { 
    return this._OrgTrack;
  }

  /**
   * Sets and returns the child named "OrgTrack"
   *
   *
   * @param set_arg the new "OrgTrack" value
   *
   *
   * @return a copy of "this" with the field "OrgTrack" set to the value of the argument
   *
   *
   */

  public Declaration setOrgTrack(Option set_arg) { 
    return make(_Opname, _Codomain, _Variable, _Expr, set_arg);
  }

  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the generic encoding below.
    aterm.ATerm res = super.toATerm();
    if(res != null)
    {
    	return res;
    }
    
    // The arity passed here must equal the number of arguments in the array, which is 5.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[]  {
      getOpname().toATerm()      , getCodomain().toATerm()      , getVariable().toATerm()      , getExpr().toATerm()      , getOrgTrack().toATerm()        });
  }

  public static Declaration fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs before the name check, so it may rename or reshape the term before it is
    // matched.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // This static name must stay equal to the literal in symbolName(), or terms written by
      // toATerm will not be read back.
      if (symbolName.equals(appl.getName()))
      {
        // toATerm always builds an unquoted function symbol, so a quoted one with this name is
        // rejected with null.
        if(appl.getAFun().isQuoted())
        {
        	return null;
        }
        
        // Argument positions 0 to 4 must follow the order toATerm writes them in.
        return make(TomName.fromTerm(appl.getArgument(0), atConv), TomType.fromTerm(appl.getArgument(1), atConv), BQTerm.fromTerm(appl.getArgument(2), atConv), Expression.fromTerm(appl.getArgument(3), atConv), Option.fromTerm(appl.getArgument(4), atConv));
      }
    }
    // Null, not an exception, is returned so that callers can go on to try other constructors.
    return null;
  }

  

  @SuppressWarnings("unchecked")
  public int getChildCount() { 
    return 5;
  }

  @SuppressWarnings("unchecked")
  public tom.library.sl.Visitable getChildAt(int index) { 
    switch(index) {
      case 0: return this._Opname;
      case 1: return this._Codomain;
      case 2: return this._Variable;
      case 3: return this._Expr;
      case 4: return this._OrgTrack;
      // Valid indexes are 0 to 4, in constructor argument order.
      default: throw new IndexOutOfBoundsException();
    }
  }

  @SuppressWarnings("unchecked")
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) { 
    switch(index) {
      // The cast fails with ClassCastException if v is not of the type of that slot.
      case 0: return make((TomName) v, _Codomain, _Variable, _Expr, _OrgTrack);
      case 1: return make(_Opname, (TomType) v, _Variable, _Expr, _OrgTrack);
      case 2: return make(_Opname, _Codomain, (BQTerm) v, _Expr, _OrgTrack);
      case 3: return make(_Opname, _Codomain, _Variable, (Expression) v, _OrgTrack);
      case 4: return make(_Opname, _Codomain, _Variable, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  @SuppressWarnings("unchecked")
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) { 
    // A wrong length and a wrong child type both end in IndexOutOfBoundsException, not
    // ClassCastException.
    if (children.length == this.getChildCount()
&& children[0] instanceof TomName
&& children[1] instanceof TomType
&& children[2] instanceof BQTerm
&& children[3] instanceof Expression
&& children[4] instanceof Option
) {
      return make((TomName) children[0], (TomType)children[1], (BQTerm)children[2], (Expression)children[3], (Option)children[4]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  @SuppressWarnings("unchecked")
  public tom.library.sl.Visitable[] getChildren() { 
    // A new array is filled on every call, so changing it does not touch this term.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[this.getChildCount()];
    children[0] = this._Opname;
    children[1] = this._Codomain;
    children[2] = this._Variable;
    children[3] = this._Expr;
    children[4] = this._OrgTrack;
    return children;
  }

  /**
   * Builds a curried function that combines enumerations of the five children
   * into an enumeration of GetHeadDecl terms
   * @return the curried enumeration builder
   */
  public static
  tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomName>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomName>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>>>>() {
       public tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>>> apply(final tom.library.enumerator.Enumeration<TomName> e_Opname) {
         return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>>>() {
            public tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>> apply(final tom.library.enumerator.Enumeration<TomType> e_Codomain) {
              return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<BQTerm>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>>() {
                 public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>> apply(final tom.library.enumerator.Enumeration<BQTerm> e_Variable) {
                   return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Expression>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>>() {
                      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>> apply(final tom.library.enumerator.Enumeration<Expression> e_Expr) {
                        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Option>,tom.library.enumerator.Enumeration<Declaration>>() {
                           public tom.library.enumerator.Enumeration<Declaration> apply(final tom.library.enumerator.Enumeration<Option> e_OrgTrack) {
                             // The constructor, wrapped as a singleton enumeration, is applied to
                             // the child enumerations from innermost to outermost, in argument
                             // order Opname, Codomain, Variable, Expr, OrgTrack.
                             return tom.library.enumerator.Enumeration.apply(
  tom.library.enumerator.Enumeration.apply(
     tom.library.enumerator.Enumeration.apply(
    tom.library.enumerator.Enumeration.apply(
    tom.library.enumerator.Enumeration.apply(
    tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<TomName,tom.library.enumerator.F<TomType,tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>>>>> () {
                           public tom.library.enumerator.F<TomType,tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>>>> apply(final TomName x_Opname) {
                             return new tom.library.enumerator.F<TomType,tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>>>>() {
                                public tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>>> apply(final TomType x_Codomain) {
                                  return new tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>>>() {
                                     public tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>> apply(final BQTerm x_Variable) {
                                       return new tom.library.enumerator.F<Expression,tom.library.enumerator.F<Option,Declaration>>() {
                                          public tom.library.enumerator.F<Option,Declaration> apply(final Expression x_Expr) {
                                            return new tom.library.enumerator.F<Option,Declaration>() {
                                               public Declaration apply(final Option x_OrgTrack) {
                                                // Enumerated terms are built through make, so they
                                                // are shared like any other term.
                                                return GetHeadDecl.make(x_Opname, x_Codomain, x_Variable, x_Expr, x_OrgTrack);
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
                            e_Opname),  
                            e_Codomain), 
                            e_Variable), 
                            e_Expr), 
                            e_OrgTrack).pay();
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
