/*
 * Defines the three-field TomType variant: a TypeOptionList, a String and a TargetLanguageType.
 * Make stores them in the shared prototype gomProto, computes a hash from all three, and returns
 * the result of factory.build. Each setter and setChildAt rebuilds the term through make, changing
 * only one field. Printing, ATerm conversion and both comparisons delegate to the two term
 * children in field order: options, then the string, then the target-language type. fromTerm
 * rebuilds those two children through their own fromTerm methods.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TargetLanguageType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Implementation of Type[TypeOptions:TypeOptionList, TomType:String, TlType:TargetLanguageType].
 */
public final class Type extends TomType implements Visitable {
  /**
   * Static form of the symbol name, used by the static fromTerm.
   */
  private static String symbolName = "Type";

  private Type() {}
  private int hashCode;
  /**
   * Single mutable prototype shared by all make calls. Its three fields are overwritten on every
   * call.
   */
  private static Type gomProto = new Type();

  public static Type make(TypeOptionList _TypeOptions, String _TomType, TargetLanguageType _TlType) {
    // All three arguments must be non-null before build. hashFunction calls hashCode on each one,
    // so a null throws NullPointerException here.
    gomProto.initHashCode(_TypeOptions, _TomType, _TlType);
    return (Type) factory.build(gomProto);
  }

  private void init(TypeOptionList _TypeOptions, String _TomType, TargetLanguageType _TlType, int hashCode) {
    this._TypeOptions = _TypeOptions;
    this._TomType = _TomType;
    this._TlType = _TlType;
    this.hashCode = hashCode;
  }

  private void initHashCode(TypeOptionList _TypeOptions, String _TomType, TargetLanguageType _TlType) {
    this._TypeOptions = _TypeOptions;
    this._TomType = _TomType;
    this._TlType = _TlType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Type";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    Type clone = new Type();
    // Passes the cached hash straight to the clone rather than recomputing it from the children.
    clone.init(_TypeOptions, _TomType, _TlType, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Type(");
    // Children print themselves into the same buffer. Only the middle string is wrapped as a
    // quoted ATerm constant, giving Type(options,"name",tl).
    _TypeOptions.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_TomType, 0, true)).toString());
    buffer.append(",");
    _TlType.toStringBuilder(buffer);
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
    Type tco = (Type) ao;
    // Compares children recursively with compareToLPO in field order. The first nonzero result
    // wins, so the string is consulted only when the options compare equal.
    int _TypeOptionsCmp = _TypeOptions.compareToLPO(tco._TypeOptions);
    if(_TypeOptionsCmp != 0) {
      return _TypeOptionsCmp;
    }
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if(_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _TlTypeCmp = _TlType.compareToLPO(tco._TlType);
    if(_TlTypeCmp != 0) {
      return _TlTypeCmp;
    }
    // Reached only when all three parts compare equal, yet o is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order takes priority here. Equal hashes fall back to the symbol name, and then to
    // compareTo on each child, never compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Type tco = (Type) ao;
    int _TypeOptionsCmp = _TypeOptions.compareTo(tco._TypeOptions);
    if(_TypeOptionsCmp != 0) {
      return _TypeOptionsCmp;
    }
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if(_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _TlTypeCmp = _TlType.compareTo(tco._TlType);
    if(_TlTypeCmp != 0) {
      return _TlTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Type) {
      Type peer = (Type) obj;
      // The two term children are compared by reference, and only the string by equals. Two Type
      // objects built from separate but equal option lists count as equivalent only if those lists
      // are the same object.
      return _TypeOptions==peer._TypeOptions && _TomType.equals(peer._TomType) && _TlType==peer._TlType;
    }
    return false;
  }

  public boolean isType() {
    return true;
  }

  public TypeOptionList getTypeOptions() {
    return _TypeOptions;
  }

  public TomType setTypeOptions(TypeOptionList set_arg) {
    // Builds a new Type with the options replaced and the other two fields kept.
    return make(set_arg, _TomType, _TlType);
  }

  private TypeOptionList _TypeOptions;

  public String getTomType() {
    return _TomType;
  }

  public TomType setTomType(String set_arg) {
    return make(_TypeOptions, set_arg, _TlType);
  }

  private String _TomType;

  public TargetLanguageType getTlType() {
    return _TlType;
  }

  public TomType setTlType(TargetLanguageType set_arg) {
    return make(_TypeOptions, _TomType, set_arg);
  }

  private TargetLanguageType _TlType;

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Without a superclass result, emits an unquoted arity-3 application. Its arguments are the
    // children's own toATerm output, with the string as a quoted constant in the middle.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {getTypeOptions().toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(getTomType(), 0, true)), getTlType().toATerm()});
  }

  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments are decoded by position: 0 through TypeOptionList.fromTerm, 1 as a string, 2
        // through TargetLanguageType.fromTerm. A term with another name or a quoted symbol gives
        // null.
        return make(TypeOptionList.fromTerm(appl.getArgument(0), atConv), convertATermToString(appl.getArgument(1), atConv), TargetLanguageType.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // The term children are returned as they are, while the string is wrapped in a new
      // VisitableBuiltin.
      case 0: return _TypeOptions;
      case 1: return new VisitableBuiltin<String>(_TomType);
      case 2: return _TlType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Each index replaces exactly one field through make. The cast throws ClassCastException if
      // v has the wrong type for its slot.
      case 0: return make((TypeOptionList) v, _TomType, _TlType);
      case 1: return make(_TypeOptions, ((VisitableBuiltin<String>) v).getBuiltin(), _TlType);
      case 2: return make(_TypeOptions, _TomType, (TargetLanguageType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Checks the length and the runtime class of every slot before casting. Any mismatch throws
    // IndexOutOfBoundsException rather than ClassCastException.
    if(children.length == getChildCount()
        && children[0] instanceof TypeOptionList
        && children[1] instanceof VisitableBuiltin
        && children[2] instanceof TargetLanguageType) {
      return make((TypeOptionList) children[0], ((VisitableBuiltin<String>) children[1]).getBuiltin(), (TargetLanguageType) children[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _TypeOptions;
    children[1] = new VisitableBuiltin<String>(_TomType);
    children[2] = _TlType;
    return children;
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 671308288;
    c = getArity();
    // The shifts give each child a position: options shift 16, string shift 8, target type
    // unshifted. The shift keeps only the low 16 bits of the options hash, so a hash of 0x10000
    // contributes 0.
    a += (_TypeOptions.hashCode() << 16);
    a += (_TomType.hashCode() << 8);
    a += _TlType.hashCode();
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
   * Returns a curried builder taking enumerations of options, strings and target types, in that
   * order.
   */
  public static F<Enumeration<TypeOptionList>, F<Enumeration<String>, F<Enumeration<TargetLanguageType>, Enumeration<TomType>>>> funMake() {
    return new F<Enumeration<TypeOptionList>, F<Enumeration<String>, F<Enumeration<TargetLanguageType>, Enumeration<TomType>>>>() {
      public F<Enumeration<String>, F<Enumeration<TargetLanguageType>, Enumeration<TomType>>> apply(final Enumeration<TypeOptionList> e1) {
        return new F<Enumeration<String>, F<Enumeration<TargetLanguageType>, Enumeration<TomType>>>() {
          public F<Enumeration<TargetLanguageType>, Enumeration<TomType>> apply(final Enumeration<String> e2) {
            return new F<Enumeration<TargetLanguageType>, Enumeration<TomType>>() {
              public Enumeration<TomType> apply(final Enumeration<TargetLanguageType> e3) {
                // The constructor function is lifted by a singleton enumeration, then applied to
                // e1, e2 and e3 in turn. pay() is applied once to the final enumeration of Type
                // terms.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TypeOptionList, F<String, F<TargetLanguageType, TomType>>>() {
                  public F<String, F<TargetLanguageType, TomType>> apply(final TypeOptionList t1) {
                    return new F<String, F<TargetLanguageType, TomType>>() {
                      public F<TargetLanguageType, TomType> apply(final String t2) {
                        return new F<TargetLanguageType, TomType>() {
                          public TomType apply(final TargetLanguageType t3) {
                            return make(t1, t2, t3);
                          }
                        };
                      }
                    };
                  }
                }), e1), e2), e3).pay();
              }
            };
          }
        };
      }
    };
  }

}
