/*
 * Represents an expression node with one TomType child. Constructors are private, so terms come
 * from make, which loads the child into a reused prototype, caches a hash over it and passes the
 * prototype to factory.build. hashCode, equivalent and duplicate implement the SharedObject side
 * of that exchange. Setters and the child-setting methods return a new term from make rather than
 * changing this one. toATerm and fromTerm map the node to and from an unquoted ATerm application
 * named Bottom.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;

import shared.SharedObject;

import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Bottom extends tom.engine.adt.tomexpression.types.Expression implements Visitable
               {
  
  private Bottom() {}
  private int hashCode;
  private static Bottom gomProto = new Bottom();
  private  static String symbolName = "Bottom";
  private TomType _TomType;

  /**
   * gomProto is overwritten on every call, so its fields hold only the latest arguments. The cast
   * assumes factory.build returns a Bottom when given a Bottom prototype.
   */
  public static Bottom make( TomType _TomType) {
    
    gomProto.initHashCode( _TomType);
    return (Bottom) factory.build(gomProto);
    
  }

  /**
   * Initializes the term with the given arguments
   * and sets its hashCode to the given one.
   */
  
  private  void init( TomType _TomType, int hashCode) {
    
    this._TomType = _TomType;
    this.hashCode = hashCode;
  }

  /**
   * Initializes the term with the given arguments.
   * and compute its hash cache
   */
  
  private  void initHashCode( TomType _TomType) {
    
    this._TomType = _TomType;

    // Must follow the assignment above, since hashFunction reads _TomType and would otherwise hash
    // the child left over from the previous make.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Bottom";
  }

  private int getArity() {
    return 1;
  }
  

  /**
   * Copies the child and the cached hash into a new object without rehashing. A separate object is
   * required because gomProto changes on the next make.
   */
  public SharedObject duplicate() {
    Bottom clone = new Bottom();
    clone.init( _TomType, hashCode);
    return clone;
  }
  
 
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    
    buffer.append( "Bottom" );

    buffer.append( "(" );

    _TomType.toStringBuilder(buffer);

    buffer.append( ")" );
  }

  /**
   * Ignores hashes and orders by symbol name, then by child. "Bottom" against "Cast" gives 'B'
   * minus 'C', that is -1, so a Bottom sorts before any Cast.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType)o;
    if(ao == this) {
      return 0;
    }

    {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0)
        return symbCmp;
    }

    Bottom tco = (Bottom)ao;
    {
      int _TomTypeCmp = this._TomType.compareToLPO(tco._TomType);
      if(_TomTypeCmp != 0)
        return _TomTypeCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

	public int compareTo(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType)o;
    if(ao == this) {
      return 0;
    }

    // test if hashcodes differ
    if(this.hashCode != ao.hashCode()) {
      // The ternary avoids subtraction. For hashes Integer.MIN_VALUE and 1, the difference
      // overflows to Integer.MAX_VALUE and would wrongly put this after ao.
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0)
        return symbCmp;
    }

    Bottom tco = (Bottom)ao;
    {
      int _TomTypeCmp = this._TomType.compareTo(tco._TomType);
      if(_TomTypeCmp != 0)
        return _TomTypeCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

/*
 * We redefine hashCode()
 */
  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if( obj instanceof Bottom ) {
      Bottom peer = (Bottom) obj;
      // Uses ==, so two Bottoms are equivalent only when they hold the very same TomType object.
      return peer.getTomType() == getTomType();}
    return false;
  }
  
  
  /**
   * Returns a boolean telling the caller that this object is a Bottom
   *
   * @return true, because this is a Bottom
   */
  public boolean isBottom() {  return true; }

   
  /**
   * Returns the field _TomType
   *
   * @return the field _TomType
   */
  public  tom.engine.adt.tomtype.types.TomType getTomType() { return  this._TomType;}

  /**
   * Returns a new term with the _TomType field replaced
   *
   * @param set_arg the new value to assign to _TomType
   */
  public  tom.engine.adt.tomexpression.types.Expression setTomType( tom.engine.adt.tomtype.types.TomType set_arg) {return  (tom.engine.adt.tomexpression.types.Expression) make( set_arg) ;}
  
  
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res!=null) return res;
    return atermFactory.makeAppl(
      atermFactory.makeAFun( symbolName(), getArity(), false),
      new ATerm[]{ getTomType().toATerm() });
  }
  
  /**
   * Converts first, then accepts only an ATermAppl named Bottom with an unquoted function symbol,
   * rebuilding the child from argument 0. The arity is not checked, and any other input yields
   * null.
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(aterm.ATerm trm, ATermConverter atConv) { trm = atConv.convert(trm);
     if (trm instanceof aterm.ATermAppl) {
        aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            return Bottom.make( tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv));
        }
    }
    return null;
  }
  
public int getChildCount() {
    return 1;
}
public Visitable getChildAt(int index) {
    switch (index) {
        case 0: return _TomType;
        default: throw new IndexOutOfBoundsException();
    }
}
public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
        case 0: return make(( tom.engine.adt.tomtype.types.TomType) child);
        default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // The length test guards the read of children[0]. A wrong length and a wrong child type both
    // end in IndexOutOfBoundsException.
    if (children.length == getChildCount()
        && children[0] instanceof  tom.engine.adt.tomtype.types.TomType) {
      return make(( tom.engine.adt.tomtype.types.TomType) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }
  
public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _TomType;
    return children;
}

  /**
   * Adds the child's hash to a, seeds b with a constant that differs between Bottom, Cast and
   * Conditional, and seeds c with the arity. It then runs three rounds of subtract and xor-shift
   * mixing and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xa2114300; /* the previous hash value */
    c = getArity(); /* the arity of the symbol */

    /* -------------------------------------- handle most of the key */
    a += (_TomType.hashCode());
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    /* ------------------------------------------- report the result */
    return c;
  }
  
  /**
   * Lifts make to enumerations. A singleton enumeration holding make is applied to the TomType
   * enumeration, and pay() is called on the result.
   */
  public static  tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
      public  tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType> t1) {
        return tom.library.enumerator. Enumeration.apply( tom.library.enumerator. Enumeration.singleton(new tom.library.enumerator.F<tom.engine.adt.tomtype.types.TomType,  tom.engine.adt.tomexpression.types.Expression>(){
          public  tom.engine.adt.tomexpression.types.Expression apply(tom.engine.adt.tomtype.types.TomType t1) {
            return tom.engine.adt.tomexpression.types.expression.Bottom.make(t1);
          }}), t1).pay();
      }
    };
  }
  

}
