/*
 * Represents a non-empty cell of an immutable Expr list, holding a head Expr and a tail ExprList.
 * Instances come from make, which loads one shared prototype with the arguments and a computed
 * hash and then passes it to factory.build; duplicate and equivalent are the hooks used on that
 * prototype. The setters return new cells through make. For traversal, the children are the
 * flattened list elements from toArray rather than head and tail, and changes rebuild the list
 * through fromArray.
 */
package tom.engine.adt.il.types.exprlist;

import aterm.ATerm;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class ConsconcExpr extends concExpr implements tom.library.sl.Visitable
{
  private static  String symbolName = "ConsconcExpr";
  private  int hashCode; 
  private ConsconcExpr()
  {
  }

  /**
   * Scratch instance reused by every make call, which overwrites its fields before factory.build,
   * so any reference to it sees the arguments of the latest call.
   */
  private static  ConsconcExpr gomProto = new ConsconcExpr();
   private tom.engine.adt.il.types.Expr  _HeadconcExpr;
  private tom.engine.adt.il.types.ExprList  _TailconcExpr;


  public static  ConsconcExpr make( tom.engine.adt.il.types.Expr  _HeadconcExpr,  tom.engine.adt.il.types.ExprList  _TailconcExpr)
  {

    // The fields and hash are set together here rather than through init, because the hash is
    // derived from the new children.
    gomProto.initHashCode( _HeadconcExpr,  _TailconcExpr);
    return (ConsconcExpr) factory.build(gomProto);

  }
  /**
   * Copies the fields, including an already computed hash; duplicate uses it so that the copy
   * keeps the prototype's hash without recomputing it.
   */
  private void init( tom.engine.adt.il.types.Expr  _HeadconcExpr,  tom.engine.adt.il.types.ExprList  _TailconcExpr,  int hashCode)
  {
    this._HeadconcExpr = _HeadconcExpr;
    this._TailconcExpr = _TailconcExpr;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.il.types.Expr  _HeadconcExpr,  tom.engine.adt.il.types.ExprList  _TailconcExpr)
  {
    this._HeadconcExpr = _HeadconcExpr;
    this._TailconcExpr = _TailconcExpr;
    this.hashCode = hashFunction();
  }
  public  String symbolName() { return "ConsconcExpr"; }
  private int getArity() { return 2; }

  public SharedObject duplicate() {
    ConsconcExpr clone = new ConsconcExpr();
    clone.init(
     _HeadconcExpr,  _TailconcExpr,  hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, each compared through compareToLPO; a distinct
   * object whose children both compare equal ends in a RuntimeException.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcExpr tco = (ConsconcExpr) ao;
                  int _HeadconcExprCmp =  _HeadconcExpr.compareToLPO(tco._HeadconcExpr);
    if(_HeadconcExprCmp!=0) {
      return _HeadconcExprCmp;
    } else {
                    int _TailconcExprCmp =  _TailconcExpr.compareToLPO(tco._TailconcExpr);
    if(_TailconcExprCmp!=0) {
      return _TailconcExprCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }            }  
}

  public int compareTo(Object o) {
    tom.engine.adt.il.IlAbstractType ao = (tom.engine.adt.il.IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash comparison comes first and is cheap, e.g. hashes -5 and 3 give -1 without looking
    // at the children; only equal hashes fall through to names and children.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ?-1:1 ;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcExpr tco = (ConsconcExpr) ao;
                  int _HeadconcExprCmp =  _HeadconcExpr.compareTo(tco._HeadconcExpr);
    if(_HeadconcExprCmp!=0) {
      return _HeadconcExprCmp;
    } else {
                    int _TailconcExprCmp =  _TailconcExpr.compareTo(tco._TailconcExpr);
    if(_TailconcExprCmp!=0) {
      return _TailconcExprCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }            }  
}

  public final int hashCode() {
    return this.hashCode;
  }
  /**
   * Children are compared by reference, which matches structural equality only when head and tail
   * are themselves shared instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcExpr) {
      ConsconcExpr peer = (ConsconcExpr) obj;
      return  (_HeadconcExpr==peer._HeadconcExpr) &&  (_TailconcExpr==peer._TailconcExpr);
    }  else {
      return false;
    }
}

  public boolean isConsconcExpr() {
    return true;
  }
    
  public  tom.engine.adt.il.types.Expr  getHeadconcExpr() {
    return _HeadconcExpr;
  }
    
  /**
   * Returns a new cell with the same tail; this cell stays unchanged.
   */
  public tom.engine.adt.il.types.ExprList  setHeadconcExpr(tom.engine.adt.il.types.Expr  set_arg) {
    return  make(set_arg, _TailconcExpr);
  }
    
  public tom.engine.adt.il.types.ExprList  getTailconcExpr() {
    return  _TailconcExpr;
  }
    
  public tom.engine.adt.il.types.ExprList  setTailconcExpr(tom.engine.adt.il.types.ExprList  set_arg) {
    return  make(_HeadconcExpr, set_arg);
  }
    
  
  public aterm.ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Constructor form ConsconcExpr(head, tail), built only when the list form from
    // concExpr.toATerm is null.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(this.symbolName(), getArity(), false),
      new ATerm[] {
        getHeadconcExpr().toATerm(),
        getTailconcExpr().toATerm()
      }
    );
  }

  /**
   * Returns null unless the converted term is an unquoted application named ConsconcExpr, so
   * callers can try other constructors; arguments 0 and 1 are decoded as head and tail.
   */
  public static tom.engine.adt.il.types.ExprList  fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    
    trm=atConv.convert(trm);
    
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( tom.engine.adt.il.types.Expr.fromTerm(appl.getArgument(0), atConv) ,  tom.engine.adt.il.types.ExprList.fromTerm(appl.getArgument(1), atConv) ); 
      }
    }
    return null;
  }

  // children

  public int getChildCount() {
    // Counts every list element, not just head and tail, so a three-element list reports 3.
    return this.getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return this.getChildren()[index];
  }

  public tom.library.sl.Visitable setChildAt(
    int index, 
    tom.library.sl.Visitable v) {
         // Rebuilds the whole list with one entry replaced, e.g. (a,b,c) with index 1 set to x
         // gives fromArray([a,x,c]); a non-Expr v throws ClassCastException.
         Visitable[] children = this.getChildren();
    Expr[] new_children= new Expr[children.length];
    for(int i = 0; i < children.length; ++i) {
      new_children[i] = (Expr) children[i];
    }
    new_children[index] = (Expr) v;
    return fromArray(new_children);
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an array of exactly the current element count is accepted; the result is a new list.
    if(children.length == this.getChildCount()) {
      Expr[] typed_children= new Expr[children.length];
      for(int i = 0; i < children.length; ++i) {
        typed_children[i] = (Expr) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }


  
  /**
   * Lazily filled cache of the elements, built once because the cell does not change after make.
   */
  private  tom.engine.adt.il.types.Expr  [] children;
  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      children= toArray(new Expr[0]);
    }
    // Returning a copy keeps callers from altering the cache.
    return Arrays.copyOf(children, children.length);
  }
  
  
   protected  int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 221298176;
    c = getArity();
    // Shifting the head hash by 8 makes order matter: head 1 and tail 2 add 258, while head 2 and
    // tail 1 add 513.
    a += this. _HeadconcExpr.hashCode()<<8;
    a += this. _TailconcExpr.hashCode();

    // ------- mix ------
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
  
    /**
     * Lifts make to enumerations in curried form: the singleton curried constructor is applied to
     * the element enumeration t1, then to the list enumeration t2, and pay is called on the
     * result.
     */
    public static F<Enumeration<Expr>,F<Enumeration<ExprList>,Enumeration<ExprList>>> funMake() {
    return new F<Enumeration<Expr>, F<Enumeration<ExprList>, Enumeration<ExprList>>>() {
    public F<Enumeration<ExprList>, Enumeration<ExprList>> apply(final Enumeration<Expr> t1) {
        return new F<Enumeration<ExprList>, Enumeration<ExprList>>() {
    public Enumeration<ExprList> apply(final Enumeration<ExprList> t2) {
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
        new F<Expr, F<ExprList, ExprList>>() {
    public F<ExprList, ExprList> apply(final Expr t1) {
        return new F<ExprList, ExprList>() {
    public ExprList apply(final ExprList t2) {
          return ConsconcExpr.make(t1, t2);
    }};
    }}),t1),t2).pay();
    }};
    }};
    }


}
