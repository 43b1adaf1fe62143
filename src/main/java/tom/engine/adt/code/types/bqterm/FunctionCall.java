package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with three children: a name, a type and an argument list.
 * Instances are obtained only through make, so two structurally equal terms are the same object.
 */
public final class FunctionCall
  extends BQTerm implements Visitable
{
  private static String symbolName = "FunctionCall";

  private int hashCode;

  private FunctionCall() {}
  /**
   * One reusable template: make fills it in and passes it to the sharing factory, which either
   * returns an existing equal term or stores a duplicate.
   */
  private static FunctionCall gomProto = new FunctionCall();
  private TomName _AstName;
  private TomType _AstType;
  private BQTermList _Args;

  /**
   * Constructor that builds a term rooted by FunctionCall
   *
   * @return a FunctionCall built with its arguments
   */
  public static FunctionCall make(TomName _AstName, TomType _AstType, BQTermList _Args) {
    // use the proto as a model
    gomProto.initHashCode( _AstName,  _AstType,  _Args);
    // The factory matches on hashCode and equivalent, so the template must hold its fields and
    // hash before this call. Every call overwrites the template's fields.
    return (FunctionCall) factory.build(gomProto);
  }

  /**
   * Copies a precomputed hash instead of recomputing it; used by duplicate, where the fields are
   * unchanged.
   */
  private void init(TomName _AstName, TomType _AstType, BQTermList _Args, int hashCode) {
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Args = _Args;
    this.hashCode = hashCode;
  }

  /**
   * The hash is computed from the children here, so children must be non-null and already built.
   */
  private void initHashCode(TomName _AstName, TomType _AstType, BQTermList _Args) {
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Args = _Args;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "FunctionCall";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Gives the factory a fresh instance to keep, so later make calls that reuse the template do not
   * alter a stored term.
   */
  public SharedObject duplicate() {
    FunctionCall clone = new FunctionCall();
    clone.init(_AstName, _AstType, _Args, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("FunctionCall(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _AstType.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then child by child from left to right. The cast below relies on
   * an equal symbol name meaning the same class.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if (ao == this) return 0;
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    FunctionCall tco = (FunctionCall) ao;
    int _AstNameCmp = _AstName. compareToLPO(tco._AstName); 
    if (_AstNameCmp != 0) { return _AstNameCmp; }
    int _AstTypeCmp = _AstType. compareToLPO(tco._AstType); 
    if (_AstTypeCmp != 0) { return _AstTypeCmp; }
    int _ArgsCmp = _Args. compareToLPO(tco._Args); 
    if (_ArgsCmp != 0) { return _ArgsCmp; }
    // Reached only when a distinct instance agrees on every child.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash code first, so this order is not structural. Symbol name and children only
   * break ties between equal hashes.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if (ao == this) { return 0; }
    if (hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    FunctionCall tco = (FunctionCall) ao;
    int _AstNameCmp = _AstName. compareTo(tco._AstName); 
    if (_AstNameCmp != 0) { return _AstNameCmp; }
    int _AstTypeCmp = _AstType. compareTo(tco._AstType); 
    if (_AstTypeCmp != 0) { return _AstTypeCmp; }
    int _ArgsCmp = _Args. compareTo(tco._Args); 
    if (_ArgsCmp != 0) { return _ArgsCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hash code of this element.
   * The returned value is freezed
   *
   * @return returns the hash code 
   */

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof FunctionCall) {
      FunctionCall peer = (FunctionCall) obj;
      // Children are compared with ==, so equal subterms must already be the same shared instance.
      return     (  _AstName == ((FunctionCall) peer)._AstName )  
        &&   (  _AstType == ((FunctionCall) peer)._AstType )  
        &&   (  _Args == ((FunctionCall) peer)._Args ) ;
    }
    return false;
  }

  public boolean isFunctionCall() {
    return true;
  }


  /**
   * Accessor to retrieve the AstName field
   *   */
  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Mutator to modify the AstName field
   * @param set_arg the new subterm to set to this field 
   * @return a new term where the modification has been done
   */
  public BQTerm setAstName(TomName set_arg) {
    // Returns a new shared term; this term is left unchanged.
    return make(set_arg, _AstType, _Args);
  }

  /**
   * Accessor to retrieve the AstType field
   *   */
  public TomType getAstType() {
    return _AstType;
  }

  /**
   * Mutator to modify the AstType field
   * @param set_arg the new subterm to set to this field 
   * @return a new term where the modification has been done
   */
  public BQTerm setAstType(TomType set_arg) {
    return make(_AstName, set_arg, _Args);
  }

  /**
   * Accessor to retrieve the Args field
   * @return a BQTermList object 
   */
  public BQTermList getArgs() {
    return _Args;
  }

  /**
   * Mutator to modify the Args field
   * @param set_arg the new subterm to set to this field 
   * @return a new term where the modification has been done
   */
  public BQTerm setArgs(BQTermList set_arg) {
    return make(_AstName, _AstType, set_arg);
  }

  /**
   * Returns an ATerm representation of this term.
   *
   * @return an Aterm 
   */
  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the plain encoding below.
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    // The symbol is unquoted with arity 3, which is the form fromTerm accepts back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getAstName().toATerm(), getAstType().toATerm(), getArgs().toATerm() });
  }

  /**
   * Returns a BQTerm from an ATerm
   *
   * @param trm the ATerm
   * @param atConv a function symbol table converter
   * @return a BQTerm 
   */
  static public BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The name check below is applied to the converted term, not to the input.
    trm = atConv.convert(trm); //convert the aterm to use correct function symbol
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Both the name and an unquoted symbol are required. A quoted symbol with the same text does
      // not match.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv), TomType.fromTerm(appl.getArgument(1), atConv), BQTermList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // A null result means the term is not a FunctionCall; no exception is thrown.
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _AstType;
      case 2: return _Args;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 takes a TomName, 1 a TomType and 2 a BQTermList. A wrong type fails on the cast, and
   * any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: 
        return make((TomName) v, _AstType, _Args);
      case 1: 
        return make(_AstName, (TomType) v, _Args);
      case 2: 
        return make(_AstName, _AstType, (BQTermList) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong length or a wrong child type both throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()
        && children[0] instanceof TomName
        && children[1] instanceof TomType
        && children[2] instanceof BQTermList ) {
      return make((TomName) children[0], (TomType) children[1], (BQTermList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array, so writing into it does not change this term.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _AstName;
    children[1] = _AstType;
    children[2] = _Args;
    return children;
  }

  /**
   * Mixes the three child hashes into one int; the arithmetic wraps on overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9;     /* the golden ratio; an arbitrary value */
    b = 0xf545fa00;     /* an arbitrary value */
    // Seeding with the arity and a per-class constant in b keeps terms with the same children
    // under different symbols apart.
    c = getArity();     /* the arity */

    // The shifts of 16, 8 and 0 make child order matter. A child hash of 1 adds 65536 in the first
    // position but only 1 in the third.
    a += (_AstName.hashCode() << 16);  //memo call
    a += (_AstType.hashCode() << 8);  //memo call
    a += _Args.hashCode(); //memo call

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

  /* Specific builder without variadic arity */
  public static F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>>> funMake() { 
    // A curried builder: it takes an enumeration for each child in order and yields every
    // combination, each one built through make.
    return new F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>>>() {
      public F<Enumeration<TomType>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>> apply(final Enumeration<TomName> _AstName) {
        return new F<Enumeration<TomType>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>>() { 
          public F<Enumeration<BQTermList>,Enumeration<BQTerm>> apply(final Enumeration<TomType> _AstType) {
            return new F<Enumeration<BQTermList>,Enumeration<BQTerm>>() {   
              public Enumeration<BQTerm> apply(final Enumeration<BQTermList> _Args) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName,F<TomType,F<BQTermList,BQTerm>>>() {
                  public F<TomType,F<BQTermList,BQTerm>> apply(final TomName _AstName) {
                    return new F<TomType,F<BQTermList,BQTerm>>() {
                      public F<BQTermList,BQTerm> apply(final TomType _AstType) {
                        return new F<BQTermList,BQTerm>() {

                          public BQTerm apply(BQTermList _Args) {
                            return FunctionCall.make(_AstName, _AstType, _Args);
                          }                
                        };
                      }
                    };
                  }
                }),_AstName),_AstType),_Args).pay();
              }
            };
          }};
      }};
  }


}
