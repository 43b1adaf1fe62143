/*
 * NumericConstraint is an immutable three-child term holding a left BQTerm, a right BQTerm and a
 * NumericConstraintType. That fixed order holds everywhere: in make, the hash, comparisons, string
 * output, ATerm conversion and the child accessors. make fills a shared static prototype with the
 * three children and their combined hash and passes it to the inherited factory, and duplicate
 * copies that prototype into a new object. setLeft, setRight, setType, setChildAt and setChildren
 * each return a term from make with one or all children replaced, leaving this term unchanged.
 * fromTerm reverses toATerm, and funMake offers make to the enumerator library as a curried
 * function.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class NumericConstraint extends Constraint implements Visitable {

  private NumericConstraint() {}

  private static String symbolName = "NumericConstraint";
  private int hashCode;

  /**
   * All make calls share this prototype and overwrite it, so its fields hold only the arguments of
   * the latest call.
   */
  private static NumericConstraint gomProto = new NumericConstraint();

  private BQTerm _Left;
  private BQTerm _Right;
  private NumericConstraintType _Type;


  public static NumericConstraint make(BQTerm _Left, BQTerm _Right, NumericConstraintType _Type) {
    gomProto.initHashCode(_Left, _Right, _Type);
    return ((NumericConstraint) factory.build(gomProto));
  }

  private void init(BQTerm _Left, BQTerm _Right, NumericConstraintType _Type, int hashCode) {
    this._Left = _Left;
    this._Right = _Right;
    this._Type = _Type;
    this.hashCode = hashCode;
  }
  private void initHashCode(BQTerm _Left, BQTerm _Right, NumericConstraintType _Type) {
    this._Left = _Left;
    this._Right = _Right;
    this._Type = _Type;

    // Runs after all three fields are set, because hashFunction reads the hash of each child.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "NumericConstraint";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    NumericConstraint clone = new NumericConstraint();
    // Passes the stored hash, so the copy keeps the prototype's hash without recomputing it.
    clone.init( _Left,  _Right,  _Type, hashCode);
    return clone;
  }

  /**
   * Writes NumericConstraint(left,right,type) with no spaces, letting each child append itself.
   */
  public void toStringBuilder(StringBuilder buffer) {
   buffer.append("NumericConstraint(");
    _Left.toStringBuilder(buffer);
    buffer.append(",");
    _Right.toStringBuilder(buffer);
    buffer.append(",");
    _Type.toStringBuilder(buffer);
    buffer.append(")");
  }



  @Override
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) { return 0; }
    // Compares the constructor name, then Left, Right and Type in turn, and the first nonzero
    // result decides. If all three children compare as 0 but the objects differ, it throws.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    NumericConstraint tco = (NumericConstraint)ao;
  
    int _LeftCmp = _Left.compareToLPO(tco._Left);
    if(_LeftCmp != 0) { return _LeftCmp; }
    int _RightCmp = _Right.compareToLPO(tco._Right);
    if(_RightCmp != 0) { return _RightCmp; }
    int _TypeCmp = _Type.compareToLPO(tco._Type);
    if(_TypeCmp != 0) { return _TypeCmp; }
  
    throw new RuntimeException("Unable to compare");
  }
  @Override
  public int compareTo(Object o) {

    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;

    if(ao == this) { return 0; }
    // Hash order decides before any structural check: hashes -3 and 7 return -1 at once. Name and
    // children are compared only when the hashes are equal, and distinct instances with fully
    // equal content throw.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    NumericConstraint tco = (NumericConstraint)ao;
  
    int _LeftCmp = _Left.compareTo(tco._Left);
    if(_LeftCmp != 0) { return _LeftCmp; }
    int _RightCmp = _Right.compareTo(tco._Right);
    if(_RightCmp != 0) { return _RightCmp; }
    int _TypeCmp = _Type.compareTo(tco._Type);
    if(_TypeCmp != 0) { return _TypeCmp; }
  
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof NumericConstraint) {
      NumericConstraint peer = (NumericConstraint) obj;
    
      // Each child is compared by identity, so equivalence needs the very same Left, Right and
      // Type instances; equal but separate children do not count.
      return  
          this._Left == peer._Left
         &&   
          this._Right == peer._Right
         &&   
          this._Type == peer._Type
      ;
    } else {
      return false;
    }
  }

  
  
  
  
  public  boolean isNumericConstraint()  {
    return true;
  }
  public  BQTerm getLeft()  {
    return _Left;
  }
  /**
   * Builds a term through make with Left replaced; this object keeps its old Left.
   */
  public  Constraint setLeft( BQTerm set_arg)  {
    return make(set_arg,_Right,_Type);
  }
  public  BQTerm getRight()  {
    return _Right;
  }
  public  Constraint setRight( BQTerm set_arg)  {
    return make(_Left,set_arg,_Type);
  }
  public  NumericConstraintType getType()  {
    return _Type;
  }
  public  Constraint setType( NumericConstraintType set_arg)  {
    return make(_Left,_Right,set_arg);
  }
  
  
  
  
  @Override
  public ATerm toATerm() {
    // The superclass result is used when non-null. Otherwise the children become arguments 0, 1
    // and 2 of an unquoted application with arity 3.
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[]{
        getLeft().toATerm(),
        getRight().toATerm(),
        getType().toATerm()}
    );
  }

  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires the matching name and an unquoted symbol. Arguments 0, 1 and 2 map back to Left,
      // Right and Type, and any mismatch yields null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(
          (tom.engine.adt.code.types.BQTerm) BQTerm.fromTerm(appl.getArgument(0), atConv),(tom.engine.adt.code.types.BQTerm) BQTerm.fromTerm(appl.getArgument(1), atConv),(tom.engine.adt.tomconstraint.types.NumericConstraintType) NumericConstraintType.fromTerm(appl.getArgument(2), atConv)
        );
      }
    }
    return null;
  }
  

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Left;
      case 1: return this._Right;
      case 2: return this._Type;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast here is unchecked, so a child of the wrong type fails with ClassCastException,
   * whereas setChildren raises IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((tom.engine.adt.code.types.BQTerm) v,this._Right,this._Type);
      case 1: return make(this._Left,(tom.engine.adt.code.types.BQTerm) v,this._Type);
      case 2: return make(this._Left,this._Right,(tom.engine.adt.tomconstraint.types.NumericConstraintType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // All three slots are type-checked before any cast, and a wrong count or type raises
    // IndexOutOfBoundsException.
    if(children.length == getChildCount()  && 
       children[0] instanceof tom.engine.adt.code.types.BQTerm && children[1] instanceof tom.engine.adt.code.types.BQTerm && children[2] instanceof tom.engine.adt.tomconstraint.types.NumericConstraintType) {
      return make((tom.engine.adt.code.types.BQTerm) children[0],(tom.engine.adt.code.types.BQTerm) children[1],(tom.engine.adt.tomconstraint.types.NumericConstraintType) children[2]);
    } else {throw new IndexOutOfBoundsException();}
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = this._Left;
    children[1] = this._Right;
    children[2] = this._Type;
    return children;
  }

  protected int hashFunction() {
    int a,b,c;
    a=0x9e3779b9;/* the golden ratio; an arbitrary value */
    b=0x9c1c7a00;
    c=getArity();
    // Children are shifted by 16, 8 and 0 before being added, so their position matters. With Left
    // hash 1 and Right hash 0, a gains 65536; swapped, it gains 256. Bits of Left shifted past bit
    // 31 are lost.
    a+=((_Left.hashCode()<<16));
    a+=((_Right.hashCode()<<8));
    a+=((_Type.hashCode()));

    // Nine rounds of subtract, subtract and xor-shift mix a, b and c, and c is returned as the
    // hash.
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
   * Curried in make's argument order: first the Left enumeration, then Right, then Type.
   */
  public static F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, F<Enumeration<NumericConstraintType>,Enumeration<Constraint>>>> funMake() {
    
    return new F<Enumeration<BQTerm>, F<Enumeration<BQTerm>, F<Enumeration<NumericConstraintType>,Enumeration<Constraint>>>>() {
      public F<Enumeration<BQTerm>, F<Enumeration<NumericConstraintType>,Enumeration<Constraint>>> apply(Enumeration<BQTerm> t1) {
        return new F<Enumeration<BQTerm>, F<Enumeration<NumericConstraintType>,Enumeration<Constraint>>>() {
          public F<Enumeration<NumericConstraintType>,Enumeration<Constraint>> apply(Enumeration<BQTerm> t2) {
            return new F<Enumeration<NumericConstraintType>,Enumeration<Constraint>>() {
              public Enumeration<Constraint> apply(Enumeration<NumericConstraintType> t3) {
                // Three nested applications feed t1, t2 and t3 into a singleton curried make, so
                // each triple drawn from the three enumerations becomes
                // NumericConstraint.make(left, right, type) before pay() is applied.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<BQTerm, F<BQTerm, F<NumericConstraintType,Constraint>>>() {
      public F<BQTerm, F<NumericConstraintType,Constraint>> apply(BQTerm t1) {
        return new F<BQTerm, F<NumericConstraintType,Constraint>>() {
          public F<NumericConstraintType,Constraint> apply(BQTerm t2) {
            return new F<NumericConstraintType,Constraint>() {
              public Constraint apply(NumericConstraintType t3) {
                return NumericConstraint.make(t1,t2,t3);
              }
            };
          }
        };
      }
    }),t1),t2),t3).pay();
              }
            };
          }
        };
      }
    };
    
  }

}
