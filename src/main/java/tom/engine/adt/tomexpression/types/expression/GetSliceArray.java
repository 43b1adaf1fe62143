/*
 * Represents an immutable expression node with four children: a TomName followed by three BQTerms.
 * It follows the same construction scheme as the two-child node, where make fills one static
 * prototype and passes it to factory.build. Every setter, setChildAt and setChildren builds a
 * fresh node through make instead of changing fields. The hash computed once in hashFunction is
 * cached, returned by hashCode and used first by compareTo. ATerm conversion and funMake both keep
 * the fixed child order AstName, SubjectListName, VariableBeginAST, VariableEndAST, and
 * index-based access relies on that order too.
 */
package tom.engine.adt.tomexpression.types.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

public  final class GetSliceArray extends Expression implements tom.library.sl.Visitable  {
  
  /**
   * Compared with the ATerm function name in fromTerm; it must stay equal to the literal returned
   * by symbolName().
   */
  private static  String symbolName = "GetSliceArray";


  /**
   * Private, so outside code can create nodes only through make; duplicate calls it internally.
   */
  private GetSliceArray() {}
  /**
   * Cached result of hashFunction, or a value copied from another node by init, so hashCode()
   * never recomputes it.
   */
  private int hashCode;
  /**
   * One instance shared by all make calls; each call overwrites its four children and hash before
   * handing it to the factory.
   */
  private static GetSliceArray gomProto = new GetSliceArray();
   
  private  TomName _AstName;
  private  BQTerm _SubjectListName;
  private  BQTerm _VariableBeginAST;
  private  BQTerm _VariableEndAST;

  /**
   * All four children and the hash are written into the prototype before factory.build, since the
   * factory sees only the prototype. The returned object is cast back to GetSliceArray.
   */
  public static GetSliceArray make(TomName _AstName, BQTerm _SubjectListName, BQTerm _VariableBeginAST, BQTerm _VariableEndAST) {

    gomProto.initHashCode( _AstName,  _SubjectListName,  _VariableBeginAST,  _VariableEndAST);
    return (GetSliceArray) factory.build(gomProto);

  }

  /**
   * Copies the children and a given hash without calling hashFunction; only duplicate uses it.
   */
  private void init(TomName _AstName, BQTerm _SubjectListName, BQTerm _VariableBeginAST, BQTerm _VariableEndAST, int hashCode) {
    this._AstName = _AstName;
    this._SubjectListName = _SubjectListName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this.hashCode = hashCode;
  }
  /**
   * The four fields must be set before hashFunction is called, because it reads each of them.
   */
  private void initHashCode(TomName _AstName, BQTerm _SubjectListName, BQTerm _VariableBeginAST, BQTerm _VariableEndAST) {
    this._AstName = _AstName;
    this._SubjectListName = _SubjectListName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "GetSliceArray";
  }

  private  int getArity() {
    return 4;
  }

  /**
   * The clone shares the same child objects and hash, so equivalent and hashCode treat it like
   * this node.
   */
  public shared.SharedObject duplicate() {
    GetSliceArray clone = new GetSliceArray();
    clone.init(_AstName, _SubjectListName, _VariableBeginAST, _VariableEndAST, hashCode);
    return clone;
  }

  /**
   * Writes the name, then the four children separated by commas in field order, into the caller's
   * buffer.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("GetSliceArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SubjectListName.toStringBuilder(buffer);
    buffer.append(",");
    _VariableBeginAST.toStringBuilder(buffer);
    buffer.append(",");
    _VariableEndAST.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then each child's compareToLPO in field order, stopping at the first
   * nonzero result; hashes play no part. The cast to GetSliceArray happens only once the names
   * agree. Distinct objects equal on the name and all four children reach the exception.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    GetSliceArray tco = (GetSliceArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SubjectListNameCmp = _SubjectListName.compareToLPO(tco._SubjectListName);
    if(_SubjectListNameCmp != 0) {
      return _SubjectListNameCmp;
    }
    int _VariableBeginASTCmp = _VariableBeginAST.compareToLPO(tco._VariableBeginAST);
    if(_VariableBeginASTCmp != 0) {
      return _VariableBeginASTCmp;
    }
    int _VariableEndASTCmp = _VariableEndAST.compareToLPO(tco._VariableEndAST);
    if(_VariableEndASTCmp != 0) {
      return _VariableEndASTCmp;
    }

    throw new RuntimeException("Unable to compare");
  }
  /**
   * A hash difference settles the order straight away, for example -3 against 7 gives -1, and
   * using < avoids the overflow a subtraction could cause. Equal hashes fall back to the name and
   * then to the children in field order. Distinct nodes alike in every step throw.
   */
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType)o;
    if(ao == this) {
      return 0;
    }

    if(this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1 ;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    GetSliceArray tco = (GetSliceArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SubjectListNameCmp = _SubjectListName.compareTo(tco._SubjectListName);
    if(_SubjectListNameCmp != 0) {
      return _SubjectListNameCmp;
    }
    int _VariableBeginASTCmp = _VariableBeginAST.compareTo(tco._VariableBeginAST);
    if(_VariableBeginASTCmp != 0) {
      return _VariableBeginASTCmp;
    }
    int _VariableEndASTCmp = _VariableEndAST.compareTo(tco._VariableEndAST);
    if(_VariableEndASTCmp != 0) {
      return _VariableEndASTCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Each child is compared by reference, so only nodes holding the very same four child objects
   * are equivalent.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof GetSliceArray) {
      GetSliceArray peer = (GetSliceArray) obj;
      return (
        (this._AstName == peer._AstName)   &&   (this._SubjectListName == peer._SubjectListName)   &&   (this._VariableBeginAST == peer._VariableBeginAST)   &&   (this._VariableEndAST == peer._VariableEndAST) );
    } else {
      return false;
    }
  }

  public boolean isGetSliceArray() {
    return true;
  }

  public  TomName getAstName() {
    return _AstName;
  }

  /**
   * Each setter returns a new node from make with one child replaced; the receiver keeps its old
   * value.
   */
  public  Expression setAstName( TomName set_arg) {
    return GetSliceArray.make( set_arg, _SubjectListName, _VariableBeginAST, _VariableEndAST) ;
  }

  public  BQTerm getSubjectListName() {
    return _SubjectListName;
  }

  public  Expression setSubjectListName( BQTerm set_arg) {
    return GetSliceArray.make( _AstName, set_arg, _VariableBeginAST, _VariableEndAST) ;
  }

  public  BQTerm getVariableBeginAST() {
    return _VariableBeginAST;
  }

  public  Expression setVariableBeginAST( BQTerm set_arg) {
    return GetSliceArray.make( _AstName, _SubjectListName, set_arg, _VariableEndAST) ;
  }

  public  BQTerm getVariableEndAST() {
    return _VariableEndAST;
  }

  public  Expression setVariableEndAST( BQTerm set_arg) {
    return GetSliceArray.make( _AstName, _SubjectListName, _VariableBeginAST, set_arg) ;
  }

  /**
   * A non-null superclass result wins. Otherwise the method builds an unquoted appl of arity 4
   * whose arguments are the converted children in field order, which fromTerm reads back by
   * position.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new aterm.ATerm[]{getAstName().toATerm(),getSubjectListName().toATerm(),getVariableBeginAST().toATerm(),getVariableEndAST().toATerm()});
  }

  /**
   * The converter rewrites the term before it is examined. A non-appl, another function name or a
   * quoted function yields null. Arguments 0 to 3 map to AstName, SubjectListName,
   * VariableBeginAST and VariableEndAST, each converted by its own type's fromTerm.
   */
  public static Expression fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return GetSliceArray.make(TomName.fromTerm(appl.getArgument(0), atConv),BQTerm.fromTerm(appl.getArgument(1), atConv),BQTerm.fromTerm(appl.getArgument(2), atConv),BQTerm.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }
  /**
   * Indexes 0 to 3 follow field order, the same as getChildren and setChildAt; any other index
   * throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _SubjectListName;
      case 2: return _VariableBeginAST;
      case 3: return _VariableEndAST;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * The case chooses which child v replaces. A v of the wrong type for that slot fails the cast
   * with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: return GetSliceArray.make(( TomName )v, _SubjectListName, _VariableBeginAST, _VariableEndAST);
      case 1: return GetSliceArray.make(_AstName, ( BQTerm )v, _VariableBeginAST, _VariableEndAST);
      case 2: return GetSliceArray.make(_AstName, _SubjectListName, ( BQTerm )v, _VariableEndAST);
      case 3: return GetSliceArray.make(_AstName, _SubjectListName, _VariableBeginAST, ( BQTerm )v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * The length is checked before any element is read, so an array shorter than four stops the &&
   * chain early. A wrong length and a wrong child type both end in IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof  TomName && children[1] instanceof  BQTerm && children[2] instanceof  BQTerm && children[3] instanceof  BQTerm)
      return GetSliceArray.make( (TomName) children[0],  (BQTerm) children[1],  (BQTerm) children[2],  (BQTerm) children[3]);
    else 
      throw new IndexOutOfBoundsException();
  }
  /**
   * Returns a new array on each call, so writing into it leaves this node untouched.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[4];
    children[0] = _AstName;
    children[1] = _SubjectListName;
    children[2] = _VariableBeginAST;
    children[3] = _VariableEndAST;
    return children;
  }

  /**
   * Each child hash is shifted by its position before being added into a: 24, 16, 8 and 0 bits.
   * With all four child hashes equal to 1, a gains 16777216 + 65536 + 256 + 1 = 16843009. Bits
   * shifted past 32 are lost, so the first child adds only its low 8 bits. The rounds below mix a,
   * b and c, and c is the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -707760128;
    c = getArity();

    a += this._AstName.hashCode() << 24;
    a += this._SubjectListName.hashCode() << 16;
    a += this._VariableBeginAST.hashCode() << 8;
    a += this._VariableEndAST.hashCode() ;
    a -= b;a-=c;a^=(c>>13);
    b-=c;b-=a;b^=(a<<8);
    c-=a;c-=b;c^=(b>>13);
    a-=b;a-=c;a^=(c>>12);
    b-=c;b-=a;b^=(a<<16);
    c-=a;c-=b;c^=(b>>5);
    a-=b;a-=c;a^=(c>>3);
    b-=c;b-=a;b^=(a<<10);
    c-=a;c-=b;c^=(b>>15);
    return c;
  }

  /**
   * Curried over four enumerations in child order. Once all four are supplied, a singleton
   * constructor function is combined with each enumeration in turn by Enumeration.apply, and pay()
   * is called on the final enumeration.
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>>() {
      public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>> apply(Enumeration<TomName> t1) {
        return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>() {
          public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>> apply(Enumeration<BQTerm> t2) {
            return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
              public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(Enumeration<BQTerm> t3) {
                return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
                  public Enumeration<Expression> apply(Enumeration<BQTerm> t4) {
                    return 
                      Enumeration.apply(
                        Enumeration.apply(
                          Enumeration.apply(
                            Enumeration.apply(
                              Enumeration.singleton(
                                new F<TomName,F<BQTerm,F<BQTerm,F<BQTerm,Expression>>>>() {
                                  // The inner t1 to t4 shadow the outer enumeration parameters and
                                  // hold single child values. The first three are final so the
                                  // nested classes can capture them for the make call.
                                  public F<BQTerm,F<BQTerm,F<BQTerm,Expression>>> apply(final TomName t1) {
                                    return new F<BQTerm,F<BQTerm,F<BQTerm,Expression>>>() {
                                      public F<BQTerm,F<BQTerm,Expression>> apply(final BQTerm t2) {
                                        return new F<BQTerm,F<BQTerm,Expression>>() {
                                          public F<BQTerm,Expression> apply(final BQTerm t3) {
                                            return new F<BQTerm,Expression>() {
                                              public Expression apply(BQTerm t4) {
                                                return GetSliceArray.make(t1,t2,t3,t4);
                                              }
                                            };
                                          }
                                        };
                                      }
                                    };
                                  }
                                }
                              )
                              ,
                              t1
                            )
                            ,
                            t2
                          )
                          ,
                          t3
                        )
                        ,
                        t4
                      )
                    .pay()
                    ;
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
