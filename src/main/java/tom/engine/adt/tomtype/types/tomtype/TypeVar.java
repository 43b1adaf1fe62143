/*
 * Defines a TomType variant that pairs a String with an int index. Make places both values in the
 * shared prototype gomProto, computes a hash mixing them, and returns the result of factory.build.
 * The index is kept as a primitive int. It appears as an ATerm integer in serialized form, as a
 * boxed Integer in the Visitable child view, and as a decimal number when printed. Setters and
 * child replacement rebuild through make, keeping the other field.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Implementation of TypeVar[TomType:String, Index:int].
 */
public final class TypeVar extends TomType implements Visitable {
  /**
   * Static name literal, read by fromTerm where no instance exists.
   */
  private static String symbolName = "TypeVar";

  private TypeVar() {}
  private int hashCode;
  /**
   * Prototype overwritten by every make call before being passed to factory.build.
   */
  private static TypeVar gomProto = new TypeVar();

  public static TypeVar make(String _TomType, int _Index) {
    // Fails with NullPointerException for a null string because hashFunction calls
    // _TomType.hashCode(). The index may be any int, including negative values.
    gomProto.initHashCode(_TomType, _Index);
    return (TypeVar) factory.build(gomProto);
  }

  private void init(String _TomType, int _Index, int hashCode) {
    this._TomType = _TomType;
    this._Index = _Index;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _TomType, int _Index) {
    this._TomType = _TomType;
    this._Index = _Index;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TypeVar";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    TypeVar clone = new TypeVar();
    // Carries over the cached hash along with both fields, so the copy hashes identically.
    clone.init(_TomType, _Index, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TypeVar(");
    // Prints the string as a quoted constant and the index in decimal, for example TypeVar("T",2)
    // for make("T", 2).
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_TomType, 0, true)).toString());
    buffer.append(",");
    buffer.append(_Index);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TypeVar tco = (TypeVar) ao;
    // Strings are compared first. The index breaks ties numerically: indices 1 and 3 give -1, and
    // 3 and 1 give 1.
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if(_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    if(_Index != tco._Index) {
      return _Index < tco._Index ? -1 : 1;
    }
    // Only a different object with equal string and equal index arrives here.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering by cached hash takes priority, so two TypeVars with the same string can sort in
    // either index order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TypeVar tco = (TypeVar) ao;
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if(_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    if(_Index != tco._Index) {
      return _Index < tco._Index ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TypeVar) {
      TypeVar peer = (TypeVar) obj;
      // Both fields must match: the string by equals and the index by value.
      return _TomType.equals(peer._TomType) && _Index==peer._Index;
    }
    return false;
  }

  public boolean isTypeVar() {
    return true;
  }

  public String getTomType() {
    return _TomType;
  }

  public TomType setTomType(String set_arg) {
    return make(set_arg, _Index);
  }

  private String _TomType;

  public int getIndex() {
    return _Index;
  }

  public TomType setIndex(int set_arg) {
    return make(_TomType, set_arg);
  }

  private int _Index;

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Unless the superclass returns a term, builds an unquoted arity-2 application of the quoted
    // string and an ATerm integer made with makeInt.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(getTomType(), 0, true)), atermFactory.makeInt(getIndex())});
  }

  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 is decoded as a string and argument 1 as an int. Any other name, or a quoted
        // symbol, gives null.
        return make(convertATermToString(appl.getArgument(0), atConv), convertATermToInt(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_TomType);
      // The index is autoboxed into a fresh VisitableBuiltin<Integer> each call.
      case 1: return new VisitableBuiltin<Integer>(_Index);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make(((VisitableBuiltin<String>) v).getBuiltin(), _Index);
      // Unboxes the wrapped Integer. A wrapper holding null throws NullPointerException, and the
      // receiver is left unchanged.
      case 1: return make(_TomType, ((VisitableBuiltin<Integer>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()
        && children[0] instanceof VisitableBuiltin
        && children[1] instanceof VisitableBuiltin) {
      return make(((VisitableBuiltin<String>) children[0]).getBuiltin(), ((VisitableBuiltin<Integer>) children[1]).getBuiltin());
    }
    // Thrown for any length other than two or when either child is not a VisitableBuiltin. The
    // generic contents are not checked at this point.
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = new VisitableBuiltin<String>(_TomType);
    children[1] = new VisitableBuiltin<Integer>(_Index);
    return children;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1599433984;
    c = getArity();
    // The string hash is shifted by 8 and the index added unshifted before mixing. A string hash
    // of 1 with index 0 and a string hash of 0 with index 256 both add 256, so they leave the
    // mixing rounds with the same c. compareTo then separates them.
    a += (_TomType.hashCode() << 8);
    a += _Index;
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
   * Returns a curried builder: first an enumeration of strings, then one of Integers.
   */
  public static F<Enumeration<String>, F<Enumeration<Integer>, Enumeration<TomType>>> funMake() {
    return new F<Enumeration<String>, F<Enumeration<Integer>, Enumeration<TomType>>>() {
      public F<Enumeration<Integer>, Enumeration<TomType>> apply(final Enumeration<String> e1) {
        return new F<Enumeration<Integer>, Enumeration<TomType>>() {
          public Enumeration<TomType> apply(final Enumeration<Integer> e2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<String, F<Integer, TomType>>() {
              public F<Integer, TomType> apply(final String t1) {
                return new F<Integer, TomType>() {
                  public TomType apply(final Integer t2) {
                    // intValue() requires a non-null Integer from e2, otherwise
                    // NullPointerException. The two-level apply chain feeds e1 then e2 to the
                    // constructor, and pay() is applied once to the result.
                    return make(t1, t2.intValue());
                  }
                };
              }
            }), e1), e2).pay();
          }
        };
      }
    };
  }

}
