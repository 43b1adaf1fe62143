/*
 * Represents an immutable expression node with two children, a TomName and a BQTerm. Instances are
 * obtained only through make, which fills a single static prototype and hands it to factory.build.
 * Every operation that replaces a child (setOpname, setVariable, setChildAt, setChildren) goes
 * back through make, so a node is never altered after construction. The hash cached by
 * hashFunction serves hashCode and the first step of compareTo. toATerm and fromTerm convert to
 * and from an ATerm appl, and funMake lifts make over enumerations of children.
 */
package tom.engine.adt.tomexpression.types.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

public  final class GetSize extends Expression implements tom.library.sl.Visitable  {
  
  /**
   * Matched against the ATerm function name in fromTerm; symbolName() returns the same literal.
   */
  private static  String symbolName = "GetSize";


  /**
   * Private, so outside code can get instances only through make.
   */
  private GetSize() {}
  /**
   * Set once by initHashCode or copied by init, and returned unchanged by hashCode().
   */
  private int hashCode;
  /**
   * Scratch instance reused on every make call; its fields are overwritten each time before it
   * reaches the factory.
   */
  private static GetSize gomProto = new GetSize();
   
  private  TomName _Opname;
  private  BQTerm _Variable;

  /**
   * The children and hash must be set on the prototype before factory.build, because the prototype
   * is all the factory receives; its result is cast back to GetSize.
   */
  public static GetSize make(TomName _Opname, BQTerm _Variable) {

    gomProto.initHashCode( _Opname,  _Variable);
    return (GetSize) factory.build(gomProto);

  }

  /**
   * Used by duplicate to copy the children and an already computed hash without rehashing.
   */
  private void init(TomName _Opname, BQTerm _Variable, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }
  /**
   * Both children must be assigned before hashFunction runs, because it reads both fields.
   */
  private void initHashCode(TomName _Opname, BQTerm _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }
  public  String symbolName() {
    return "GetSize";
  }

  private  int getArity() {
    return 2;
  }

  /**
   * The copy holds the same child objects and cached hash, so equivalent reports it equal to this
   * node.
   */
  public shared.SharedObject duplicate() {
    GetSize clone = new GetSize();
    clone.init(_Opname, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("GetSize(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then opname, then variable, using each child's compareToLPO, and
   * ignores hashes. The cast to GetSize happens only after the names match. Two distinct objects
   * whose name and children all compare equal end at the exception.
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

    GetSize tco = (GetSize) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }

    throw new RuntimeException("Unable to compare");
  }
  /**
   * Hashes decide first: if this hash is 5 and the other is 9, the result is -1. Using < rather
   * than subtraction keeps large hashes from overflowing the sign. Only equal hashes fall through
   * to the name and children checks.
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

    GetSize tco = (GetSize) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Children are compared by reference, so separately built children that look alike make the
   * nodes not equivalent.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof GetSize) {
      GetSize peer = (GetSize) obj;
      return (
        (this._Opname == peer._Opname)   &&   (this._Variable == peer._Variable) );
    } else {
      return false;
    }
  }

  public boolean isGetSize() {
    return true;
  }

  public  TomName getOpname() {
    return _Opname;
  }

  /**
   * Builds a new node through make; this node keeps its old opname.
   */
  public  Expression setOpname( TomName set_arg) {
    return GetSize.make( set_arg, _Variable) ;
  }

  public  BQTerm getVariable() {
    return _Variable;
  }

  public  Expression setVariable( BQTerm set_arg) {
    return GetSize.make( _Opname, set_arg) ;
  }

  /**
   * A non-null result from the superclass takes precedence. Otherwise the method builds an
   * unquoted appl of arity 2 with the converted children in the order opname, variable.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new aterm.ATerm[]{getOpname().toATerm(),getVariable().toATerm()});
  }

  /**
   * The converter runs before the term is inspected. A non-appl, a different name or a quoted
   * function gives null rather than an exception. Argument 0 becomes the TomName and argument 1
   * the BQTerm.
   */
  public static Expression fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return GetSize.make(TomName.fromTerm(appl.getArgument(0), atConv), BQTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  /**
   * Index 0 is the opname and 1 the variable, the same order as getChildren and setChildAt.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * The cast throws ClassCastException when v has the wrong type for its slot.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: return GetSize.make(( TomName )v, _Variable);
      case 1: return GetSize.make(_Opname, ( BQTerm )v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * The length test comes first, so a short array stops the && chain before any child is read. A
   * wrong length and a wrong child type both throw IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof  TomName && children[1] instanceof  BQTerm)
      return GetSize.make( (TomName) children[0],  (BQTerm) children[1]);
    else 
      throw new IndexOutOfBoundsException();
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[2];
    children[0] = _Opname;
    children[1] = _Variable;
    return children;
  }

  /**
   * The seed takes the opname hash shifted left by 8 plus the variable hash. With child hashes 1
   * and 2 that adds 258, while swapped hashes would add 513, so child order changes the hash. The
   * following rounds mix a, b and c, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1527603456;
    c = getArity();

    a += this._Opname.hashCode() << 8;
    a += this._Variable.hashCode() ;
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
   * Curried: the first apply takes an enumeration of TomName and the second an enumeration of
   * BQTerm. The result feeds a singleton constructor function through Enumeration.apply once per
   * child, then calls pay().
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<Expression>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
      public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(Enumeration<TomName> t1) {
        return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
          public Enumeration<Expression> apply(Enumeration<BQTerm> t2) {
            return 
              Enumeration.apply(
                Enumeration.apply(
                  Enumeration.singleton(
                    new F<TomName,F<BQTerm,Expression>>() {
                      // This t1 shadows the outer enumeration parameter and is final so the inner
                      // class can capture it. The t2 below is a single BQTerm, so make receives
                      // plain children.
                      public F<BQTerm,Expression> apply(final TomName t1) {
                        return new F<BQTerm,Expression>() {
                          public Expression apply(BQTerm t2) {
                            return GetSize.make(t1,t2);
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
            .pay()
            ;
          }
        };
      }
    };
  }

}
