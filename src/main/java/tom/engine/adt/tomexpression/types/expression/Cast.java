/*
 * Represents an expression node with two children, a TomType and a source Expression, kept in that
 * order in hashing, printing, comparison, ATerm conversion and child indexing. make stores both
 * children in a reused prototype, caches a hash over them and passes it to factory.build;
 * duplicate, equivalent and hashCode are the SharedObject methods behind that exchange. Every
 * successful replacement of a child builds a fresh term through make and leaves this one
 * unchanged. funMake offers the same constructor curried over enumerations.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cast extends tom.engine.adt.tomexpression.types.Expression implements Visitable
               {
  
  private Cast() {}
  private int hashCode;
  /**
   * Shared scratch instance for make. Its two fields always reflect the arguments of the latest
   * make call.
   */
  private static Cast gomProto = new Cast();
  private  static String symbolName = "Cast";
  private TomType _AstType;
  private Expression _Source;

  public static Cast make( TomType _AstType,  Expression _Source) {
    
    gomProto.initHashCode( _AstType,  _Source);
    return (Cast) factory.build(gomProto);
    
  }

  /**
   * Initializes the term with the given arguments
   * and sets its hashCode to the given one.
   */
  
  private  void init( TomType _AstType,  Expression _Source, int hashCode) {
    
    this._AstType = _AstType;
    this._Source = _Source;
    this.hashCode = hashCode;
  }

  /**
   * Initializes the term with the given arguments.
   * and compute its hash cache
   */
  
  private  void initHashCode( TomType _AstType,  Expression _Source) {
    
    this._AstType = _AstType;
    this._Source = _Source;

    // Runs after both assignments because hashFunction reads _AstType and _Source. Moving it up
    // would mix in stale children from the previous make.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Cast";
  }

  private int getArity() {
    return 2;
  }
  

  /**
   * The clone receives the cached hash through init, so hashFunction does not run again for the
   * copy.
   */
  public SharedObject duplicate() {
    Cast clone = new Cast();
    clone.init( _AstType,  _Source, hashCode);
    return clone;
  }
  
 
  /**
   * Writes the children with no spaces: a type printing as T and a source printing as S give
   * Cast(T,S).
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    
    buffer.append( "Cast" );

    buffer.append( "(" );

    _AstType.toStringBuilder(buffer);

    buffer.append( "," );

    _Source.toStringBuilder(buffer);

    buffer.append( ")" );
  }

  /**
   * Orders by symbol name, then _AstType, then _Source, never consulting hashes. Against a
   * Conditional, "Cast" versus "Conditional" first differs at 'a' (97) and 'o' (111), giving -14,
   * so the Cast sorts first.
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

    // Equal symbol names are taken to mean ao is a Cast. The children are then compared left to
    // right, stopping at the first non-zero result.
    Cast tco = (Cast)ao;
    {
      int _AstTypeCmp = this._AstType.compareToLPO(tco._AstType);
      if(_AstTypeCmp != 0)
        return _AstTypeCmp;
    }
    {
      int _SourceCmp = this._Source.compareToLPO(tco._Source);
      if(_SourceCmp != 0)
        return _SourceCmp;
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
      // Hash order is checked first. Comparing with < rather than subtracting keeps the sign right
      // even when the hashes are far apart, such as Integer.MIN_VALUE against 1.
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0)
        return symbCmp;
    }

    Cast tco = (Cast)ao;
    {
      int _AstTypeCmp = this._AstType.compareTo(tco._AstType);
      if(_AstTypeCmp != 0)
        return _AstTypeCmp;
    }
    {
      int _SourceCmp = this._Source.compareTo(tco._Source);
      if(_SourceCmp != 0)
        return _SourceCmp;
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
    if( obj instanceof Cast ) {
      Cast peer = (Cast) obj;
      // Children are compared by reference, so a Cast built over an equal but separate TomType or
      // source object does not count as equivalent.
      return peer.getAstType() == getAstType() && peer.getSource() == getSource();}
    return false;
  }
  
  
  /**
   * Returns a boolean telling the caller that this object is a Cast
   *
   * @return true, because this is a Cast
   */
  public boolean isCast() {  return true; }

   
  /**
   * Returns the field _AstType
   *
   * @return the field _AstType
   */
  public  tom.engine.adt.tomtype.types.TomType getAstType() { return  this._AstType;}

  /**
   * Returns a new term with the _AstType field replaced
   *
   * @param set_arg the new value to assign to _AstType
   */
  public  tom.engine.adt.tomexpression.types.Expression setAstType( tom.engine.adt.tomtype.types.TomType set_arg) {return  (tom.engine.adt.tomexpression.types.Expression) make( set_arg,  _Source) ;}
  
  /**
   * Returns the field _Source
   *
   * @return the field _Source
   */
  public  tom.engine.adt.tomexpression.types.Expression getSource() { return  this._Source;}

  /**
   * Returns a new term with the _Source field replaced
   *
   * @param set_arg the new value to assign to _Source
   */
  public  tom.engine.adt.tomexpression.types.Expression setSource( tom.engine.adt.tomexpression.types.Expression set_arg) {return  (tom.engine.adt.tomexpression.types.Expression) make( _AstType,  set_arg) ;}
  
  
  /**
   * Builds an unquoted application named Cast of arity 2 only when the superclass returns null.
   * The children are converted in field order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res!=null) return res;
    return atermFactory.makeAppl(
      atermFactory.makeAFun( symbolName(), getArity(), false),
      new ATerm[]{ getAstType().toATerm(),  getSource().toATerm() });
  }
  
  /**
   * The converted term must be an ATermAppl named Cast with an unquoted function symbol; otherwise
   * the result is null. Argument 0 is read as a TomType and argument 1 as an Expression.
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(aterm.ATerm trm, ATermConverter atConv) { trm = atConv.convert(trm);
     if (trm instanceof aterm.ATermAppl) {
        aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            return Cast.make( tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv),  tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(1), atConv));
        }
    }
    return null;
  }
  
public int getChildCount() {
    return 2;
}
public Visitable getChildAt(int index) {
    switch (index) {
        case 0: return _AstType;
        case 1: return _Source;
        default: throw new IndexOutOfBoundsException();
    }
}
/**
 * Index 0 replaces the type and index 1 the source, each through make with the other child kept.
 * The child is cast unchecked, so a mismatched type throws ClassCastException.
 */
public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
        case 0: return make(( tom.engine.adt.tomtype.types.TomType) child, _Source);
        case 1: return make(_AstType, ( tom.engine.adt.tomexpression.types.Expression) child);
        default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The conditions are checked in order, so the array is indexed only once its length is 2. Any
   * failure, including a type mismatch, throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()
        && children[0] instanceof  tom.engine.adt.tomtype.types.TomType
        && children[1] instanceof  tom.engine.adt.tomexpression.types.Expression) {
      return make(( tom.engine.adt.tomtype.types.TomType) children[0],
      ( tom.engine.adt.tomexpression.types.Expression) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }
  
public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _AstType;
    children[1] = _Source;
    return children;
}

  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    // This starting constant for b is specific to Cast among the three classes, and c starts at
    // the arity 2.
    b = 0x5cab0c00; /* the previous hash value */
    c = getArity(); /* the arity of the symbol */

    /* -------------------------------------- handle most of the key */
    a += (_AstType.hashCode()<<8);
    // The first child is shifted left by 8 before adding, so order matters. A type hash of 1 and a
    // source hash of 0 add 256 to a, while the swapped pair adds 1.
    a += (_Source.hashCode());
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
   * Returns a curried function. Given an enumeration of types, it yields a function that takes an
   * enumeration of expressions, applies a singleton enumeration of the curried make first to the
   * types and then to the expressions, and calls pay() on the result.
   */
  public static  tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
      public  tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType> tom_x) {
        final tom.library.enumerator.Enumeration<tom.engine.adt.tomtype.types.TomType> t1 = tom_x;
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
          public  tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> tom_x) {
            final tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> t2 = tom_x;
            return tom.library.enumerator. Enumeration.apply( tom.library.enumerator. Enumeration.apply( tom.library.enumerator. Enumeration.singleton(new tom.library.enumerator.F<tom.engine.adt.tomtype.types.TomType, tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression>>(){
              public tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.tomtype.types.TomType t1) {
                return new tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression>() {
                  public  tom.engine.adt.tomexpression.types.Expression apply(tom.engine.adt.tomexpression.types.Expression t2) { return tom.engine.adt.tomexpression.types.expression.Cast.make(t1, t2); }
                };
              }
          }), t1), t2).pay();
        }
      };
    }
  };
}
  

}
