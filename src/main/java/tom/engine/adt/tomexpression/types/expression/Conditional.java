/*
 * Represents a three-way expression node whose children are the condition, then-branch and
 * else-branch, all of type Expression, kept in that order in every method. make writes the three
 * children into one reused prototype, computes a hash from them and passes the prototype to
 * factory.build; duplicate, equivalent and hashCode implement the SharedObject side of that
 * exchange. Every successful change to a child returns a new term from make instead of modifying
 * this one. ATerm conversion and the enumeration builder use the same child order.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Conditional extends tom.engine.adt.tomexpression.types.Expression implements Visitable
               {
  
  private Conditional() {}
  private int hashCode;
  /**
   * Overwritten by every make, so its fields belong to whichever make call ran last.
   */
  private static Conditional gomProto = new Conditional();
  private  static String symbolName = "Conditional";
  private Expression _Cond;
  private Expression _Then;
  private Expression _Else;

  /**
   * Builds a Conditional from three expressions without checking them. A null child makes
   * hashFunction throw a NullPointerException when it calls hashCode on that child.
   */
  public static Conditional make( Expression _Cond,  Expression _Then,  Expression _Else) {
    
    gomProto.initHashCode( _Cond,  _Then,  _Else);
    return (Conditional) factory.build(gomProto);
    
  }

  /**
   * Initializes the term with the given arguments
   * and sets its hashCode to the given one.
   */
  
  private  void init( Expression _Cond,  Expression _Then,  Expression _Else, int hashCode) {
    
    this._Cond = _Cond;
    this._Then = _Then;
    this._Else = _Else;
    this.hashCode = hashCode;
  }

  /**
   * Initializes the term with the given arguments.
   * and compute its hash cache
   */
  
  private  void initHashCode( Expression _Cond,  Expression _Then,  Expression _Else) {
    
    this._Cond = _Cond;
    this._Then = _Then;
    this._Else = _Else;

    // Comes after all three assignments because hashFunction reads _Cond, _Then and _Else. Hashing
    // earlier would mix in children from the previous make.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Conditional";
  }

  private int getArity() {
    return 3;
  }
  

  public SharedObject duplicate() {
    Conditional clone = new Conditional();
    // init reuses the cached hash, so the copy costs three field writes and no rehash. The new
    // object is separate from gomProto, which the next make overwrites.
    clone.init( _Cond,  _Then,  _Else, hashCode);
    return clone;
  }
  
 
  /**
   * Prints the children comma-separated with no spaces: children printing as A, B and C give
   * Conditional(A,B,C).
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    
    buffer.append( "Conditional" );

    buffer.append( "(" );

    _Cond.toStringBuilder(buffer);

    buffer.append( "," );

    _Then.toStringBuilder(buffer);

    buffer.append( "," );

    _Else.toStringBuilder(buffer);

    buffer.append( ")" );
  }

  /**
   * Compares symbol names first, then _Cond, _Then and _Else in turn, never hashes. Against a
   * Cast, "Conditional" versus "Cast" first differs at 'o' (111) and 'a' (97), giving 14, so a
   * Conditional sorts after any Cast.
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

    // The cast relies on a matching symbol name meaning ao is a Conditional.
    Conditional tco = (Conditional)ao;
    {
      int _CondCmp = this._Cond.compareToLPO(tco._Cond);
      if(_CondCmp != 0)
        return _CondCmp;
    }
    {
      int _ThenCmp = this._Then.compareToLPO(tco._Then);
      if(_ThenCmp != 0)
        return _ThenCmp;
    }
    {
      int _ElseCmp = this._Else.compareToLPO(tco._Else);
      if(_ElseCmp != 0)
        return _ElseCmp;
    }

    // Only reached when all three children compare equal yet ao is not this object.
    throw new RuntimeException("Unable to compare");
  }

	public int compareTo(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType)o;
    if(ao == this) {
      return 0;
    }

    // test if hashcodes differ
    if(this.hashCode != ao.hashCode()) {
      // Hash order goes first. The < comparison keeps the sign right where subtraction would
      // overflow: with this hash 1 and ao hash Integer.MIN_VALUE, 1 minus MIN_VALUE wraps to a
      // negative number.
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    {
      // Equal hashes do not imply equal terms, so ties fall through to the symbol name and then to
      // each child in order.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0)
        return symbCmp;
    }

    Conditional tco = (Conditional)ao;
    {
      int _CondCmp = this._Cond.compareTo(tco._Cond);
      if(_CondCmp != 0)
        return _CondCmp;
    }
    {
      int _ThenCmp = this._Then.compareTo(tco._Then);
      if(_ThenCmp != 0)
        return _ThenCmp;
    }
    {
      int _ElseCmp = this._Else.compareTo(tco._Else);
      if(_ElseCmp != 0)
        return _ElseCmp;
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
    if( obj instanceof Conditional ) {
      Conditional peer = (Conditional) obj;
      // All three children are checked by reference, so a Conditional over equal but distinct
      // child objects is not equivalent. The && chain stops at the first mismatch.
      return peer.getCond() == getCond() && peer.getThen() == getThen() && peer.getElse() == getElse();}
    return false;
  }
  
  
  /**
   * Returns a boolean telling the caller that this object is a Conditional
   *
   * @return true, because this is a Conditional
   */
  public boolean isConditional() {  return true; }

   
  /**
   * Returns the field _Cond
   *
   * @return the field _Cond
   */
  public  tom.engine.adt.tomexpression.types.Expression getCond() { return  this._Cond;}

  /**
   * Returns a new term with the _Cond field replaced
   *
   * @param set_arg the new value to assign to _Cond
   */
  public  tom.engine.adt.tomexpression.types.Expression setCond( tom.engine.adt.tomexpression.types.Expression set_arg) {return  (tom.engine.adt.tomexpression.types.Expression) make( set_arg,  _Then,  _Else) ;}
  
  /**
   * Returns the field _Then
   *
   * @return the field _Then
   */
  public  tom.engine.adt.tomexpression.types.Expression getThen() { return  this._Then;}

  /**
   * Returns a new term with the _Then field replaced
   *
   * @param set_arg the new value to assign to _Then
   */
  public  tom.engine.adt.tomexpression.types.Expression setThen( tom.engine.adt.tomexpression.types.Expression set_arg) {return  (tom.engine.adt.tomexpression.types.Expression) make( _Cond,  set_arg,  _Else) ;}
  
  /**
   * Returns the field _Else
   *
   * @return the field _Else
   */
  public  tom.engine.adt.tomexpression.types.Expression getElse() { return  this._Else;}

  /**
   * Returns a new term with the _Else field replaced
   *
   * @param set_arg the new value to assign to _Else
   */
  public  tom.engine.adt.tomexpression.types.Expression setElse( tom.engine.adt.tomexpression.types.Expression set_arg) {return  (tom.engine.adt.tomexpression.types.Expression) make( _Cond,  _Then,  set_arg) ;}
  
  
  /**
   * Builds an unquoted arity-3 application named Conditional over the three children's ATerms, in
   * field order, only when the superclass yields null.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res!=null) return res;
    return atermFactory.makeAppl(
      atermFactory.makeAFun( symbolName(), getArity(), false),
      new ATerm[]{ getCond().toATerm(),  getThen().toATerm(),  getElse().toATerm() });
  }
  
  /**
   * After conversion, any term other than an ATermAppl named Conditional with an unquoted function
   * symbol yields null. The arity itself is not compared.
   */
  public static  tom.engine.adt.tomexpression.types.Expression fromTerm(aterm.ATerm trm, ATermConverter atConv) { trm = atConv.convert(trm);
     if (trm instanceof aterm.ATermAppl) {
        aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            // Arguments 0, 1 and 2 are each rebuilt with Expression.fromTerm and passed to make in
            // that order.
            return Conditional.make( tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(0), atConv),  tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(1), atConv),  tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(2), atConv));
        }
    }
    return null;
  }
  
public int getChildCount() {
    return 3;
}
public Visitable getChildAt(int index) {
    switch (index) {
        case 0: return _Cond;
        case 1: return _Then;
        case 2: return _Else;
        default: throw new IndexOutOfBoundsException();
    }
}
/**
 * Each index rebuilds the term with one child replaced and the other two kept. Index 3 or a
 * negative index throws, and a child that is not an Expression fails the cast.
 */
public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
        case 0: return make(( tom.engine.adt.tomexpression.types.Expression) child, _Then, _Else);
        case 1: return make(_Cond, ( tom.engine.adt.tomexpression.types.Expression) child, _Else);
        case 2: return make(_Cond, _Then, ( tom.engine.adt.tomexpression.types.Expression) child);
        default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The length check comes before the three instanceof tests, so indexes 0 to 2 are read only from
   * an array of length 3. Any failure throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()
        && children[0] instanceof  tom.engine.adt.tomexpression.types.Expression
        && children[1] instanceof  tom.engine.adt.tomexpression.types.Expression
        && children[2] instanceof  tom.engine.adt.tomexpression.types.Expression) {
      return make(( tom.engine.adt.tomexpression.types.Expression) children[0],
      ( tom.engine.adt.tomexpression.types.Expression) children[1],
      ( tom.engine.adt.tomexpression.types.Expression) children[2]);
    }
    throw new IndexOutOfBoundsException();
  }
  
/**
 * Returns a new array on each call, so writing into it leaves this term unchanged.
 */
public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Cond;
    children[1] = _Then;
    children[2] = _Else;
    return children;
}

  /**
   * Seeds b with a constant unique to Conditional among these classes and c with the arity 3, then
   * mixes the children's hashes into a.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xf53bd500; /* the previous hash value */
    c = getArity(); /* the arity of the symbol */

    /* -------------------------------------- handle most of the key */
    a += (_Cond.hashCode()<<16);
    // Children are weighted by shifts of 16, 8 and 0 bits, so their order affects the hash. Hashes
    // 1, 0, 0 add 65536 to a, while 0, 0, 1 add only 1.
    a += (_Then.hashCode()<<8);
    a += (_Else.hashCode());
    // Three rounds of subtract and xor-shift steps spread a's bits into b and c, and the value of
    // c after the last round is the hash.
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
   * Three nested functions each capture one enumeration of expressions. The innermost applies a
   * singleton enumeration of the curried make to t1, then t2, then t3, and calls pay() on the
   * result, giving an enumeration of Conditional terms.
   */
  public static  tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>>>() {
      public  tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>> apply(tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> tom_x) {
        final tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> t1 = tom_x;
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>>() {
          public  tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>> apply(tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> tom_x) {
            final tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> t2 = tom_x;
            return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>, tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression>>() {
              public  tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> apply(tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> tom_x) {
                final tom.library.enumerator.Enumeration<tom.engine.adt.tomexpression.types.Expression> t3 = tom_x;
                return tom.library.enumerator. Enumeration.apply( tom.library.enumerator. Enumeration.apply( tom.library.enumerator. Enumeration.apply( tom.library.enumerator. Enumeration.singleton(new tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression, tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression, tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression>>>(){
                  public tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression, tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression>> apply(final tom.engine.adt.tomexpression.types.Expression t1) {
                    return new tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression, tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression>>() {
                      public tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression> apply(final tom.engine.adt.tomexpression.types.Expression t2) {
                        return new tom.library.enumerator.F<tom.engine.adt.tomexpression.types.Expression,  tom.engine.adt.tomexpression.types.Expression>() {
                          public  tom.engine.adt.tomexpression.types.Expression apply(tom.engine.adt.tomexpression.types.Expression t3) { return tom.engine.adt.tomexpression.types.expression.Conditional.make(t1, t2, t3); }
                        };
                      }
                  };
                }
            }), t1), t2), t3).pay();
          }
        };
      }
    };
  }
  };
}
  

}
