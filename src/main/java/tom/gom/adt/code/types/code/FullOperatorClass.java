/*
 * Represents a code node that wraps a single OperatorDecl and is kept shared through the
 * shared-object factory. Every instance comes from make, which loads the one static prototype with
 * the child and its hash and then passes it to factory.build. duplicate produces a separate copy
 * that carries the same child and cached hash. The setters, setChildAt, setChildren, fromTerm and
 * funMake all go back through make, so a node is never changed after construction. compareTo
 * orders by cached hash first and compareToLPO by symbol name first; both then fall back to the
 * child.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.CodeAbstractType;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class FullOperatorClass extends tom.gom.adt.code.types.Code implements Visitable {

  /*Tom symbol declaration part */
  private static String symbolName = "FullOperatorClass";
  
  /**
   * Computed once in initHashCode or copied in duplicate, then returned by hashCode() without
   * being recomputed.
   */
  private int hashCode;
  // Own Constructor
  private  FullOperatorClass() {}

  /**
   * A reused prototype whose fields are overwritten on every call to make; it only carries the
   * arguments into factory.build.
   */
  private static FullOperatorClass gomProto = new FullOperatorClass();
  private OperatorDecl _Operator;
  
  
  public static FullOperatorClass make(OperatorDecl _Operator) {
    // The prototype must hold the child and its hash before factory.build receives it, so these
    // two steps must stay in this order. A null argument throws NullPointerException inside
    // hashFunction.
    gomProto.initHashCode(_Operator);
    return (FullOperatorClass) factory.build(gomProto);
  }
  private void init(OperatorDecl _Operator, int hashCode) {
    this._Operator = _Operator;
                this.hashCode = hashCode;
  }
  private void initHashCode(OperatorDecl _Operator) {
    this._Operator = _Operator;
    this.hashCode = hashFunction();
  }
  @Override
  public String symbolName() {
    return "FullOperatorClass";
  }

  private int getArity() { return 1; }

  public SharedObject duplicate() {
    // Builds a separate instance with the same child and cached hash, so a stored copy does not
    // change when the next make overwrites gomProto.
    FullOperatorClass clone = new FullOperatorClass();
    clone.init(_Operator, hashCode);
    return clone;
  }


  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FullOperatorClass");
    buffer.append("(");
    _Operator.toStringBuilder(buffer);
    buffer.append(")");
  }
  @Override
  public  int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if( ao == this) {
      return 0;
    } 
    // compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if( symbCmp != 0 ) {
      return symbCmp;
    }
    // compare arguments
    // local slots
    FullOperatorClass tco = (FullOperatorClass) ao;
    // The symbols match here, so ao is a FullOperatorClass and the cast succeeds; the child's LPO
    // order decides next.
    int _OperatorCmp = _Operator.compareToLPO(tco._Operator);
    if(_OperatorCmp != 0) {
      return _OperatorCmp;
    }

    throw new RuntimeException("Unable to compare");
  } 

  @Override
  public  int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if( ao ==this) {
      return 0;
    }
    // For example, cached hashes 12 and -3 give 1 at once; only equal hashes go on to compare
    // symbol and child.
    if(hashCode != ao.hashCode()) {
      return (hashCode<ao.hashCode())?-1:1;
    }
    // compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if( symbCmp != 0 ) {
      return symbCmp;
    }
    // compare arguments
    // local slots
    FullOperatorClass tco = (FullOperatorClass) ao;
    int _OperatorCmp = _Operator.compareTo(tco._Operator);
    if(_OperatorCmp != 0) {
      return _OperatorCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

//---------------------------------------------------------- 

  // returns the cached hash code
  @Override
  public final int hashCode() {
    return hashCode;
  }

  // equivalent is called with param == type shared.SharedObject
  public final  boolean equivalent(SharedObject obj) {
    if (obj instanceof FullOperatorClass ) {
      FullOperatorClass peer = (FullOperatorClass) obj;
// Children are compared by reference, so two nodes are equivalent only when they hold the same
// OperatorDecl instance.
return ((_Operator == peer._Operator));
    }
    return false;
  }
  @Override
  public boolean isFullOperatorClass() {
    return true;
  }
  @Override
  public OperatorDecl getOperator() {
    return _Operator;
  }

  @Override
  public tom.gom.adt.code.types.Code setOperator(OperatorDecl _Operator) {
    // Returns another node built through make instead of changing this one.
    return make(_Operator);
  }


  //---------------------------------------------------------- 
  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
	// Builds an unquoted application of arity 1 whose single argument is the operator's own ATerm.
	return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
	new ATerm[] {
	   getOperator().toATerm()
	});
  }

  public static tom.gom.adt.code.types.Code fromTerm(ATerm trm, ATermConverter atConv) {
    // apply the converter before matching
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          // Argument 0 is decoded with the same converter, and the argument count is not checked
          // before reading it. A term with another name or a quoted function symbol yields null
          // instead.
          return make(OperatorDecl.fromTerm(appl.getArgument(0), atConv));
        }
      }
    }
    return null;
  }

  //---------------------------------------------------------- 
  public int getChildCount() {
    return 1; 
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Operator;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Only index 0 exists; a value that is not an OperatorDecl fails the cast with
      // ClassCastException.
      case 0: return make((OperatorDecl)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a child of another type both end in IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof OperatorDecl) {
      return make((OperatorDecl)children[0]); 
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array is built on each call, so callers can change it without touching this node.
    Visitable[] children = new Visitable[1]; 
    children[0] = (Visitable) getOperator();
    return children; 
  }

  /** Inlined hash mixing in the style of lookup3, over the arity
    * and the hash code of the child
    */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 429737216;
    c = getArity();
    // The child's hash is added into a, so equal children give equal hashes; b is this class's own
    // starting constant.
    a+= _Operator.hashCode();
    a-=b;a-=c;a^=(c>>13);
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

  //---------------------------------------------------------- 
  /** Lifts make to enumerations */
  public static  F<Enumeration<OperatorDecl>, Enumeration<tom.gom.adt.code.types.Code>> funMake() { 
    return new F<Enumeration<OperatorDecl>, Enumeration<tom.gom.adt.code.types.Code>>() {
      @Override
      public Enumeration<tom.gom.adt.code.types.Code> apply(Enumeration<OperatorDecl> t1) {
        // make is lifted into a one-element enumeration of functions and applied to every
        // OperatorDecl enumerated by t1; pay() is then applied to the result.
        return Enumeration.apply(Enumeration.singleton(new F<OperatorDecl, tom.gom.adt.code.types.Code>() {
            @Override
            public tom.gom.adt.code.types.Code apply(OperatorDecl l0) {
              return make(l0);
            }
          }
        ), t1).pay();

      } 
    }
    ; 
  }


}
