package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term holding a name, a type and a single BQTerm child. Instances
 * come only from make, so equal structure means the same object.
 */
public final class ListHead
  extends BQTerm implements Visitable
{
  private static String symbolName = "ListHead";

  private int hashCode;

  private ListHead() {}
  /**
   * Shared template: make overwrites its fields and the factory either finds an existing equal
   * term or keeps a duplicate of it.
   */
  private static ListHead gomProto = new ListHead();
  private TomName _Opname;
  private TomType _Codomain;
  private BQTerm _Variable;

  /**
   * Constructor that builds a term rooted by ListHead
   *
   * @return a ListHead built with its arguments
   */
  public static ListHead make(TomName _Opname, TomType _Codomain, BQTerm _Variable) {
    // use the proto as a model
    gomProto.initHashCode( _Opname,  _Codomain,  _Variable);
    // The hash and fields must be set before the build, because the factory looks terms up by
    // hashCode and equivalent.
    return (ListHead) factory.build(gomProto);
  }

  /**
   * Takes the hash as given; only duplicate uses this, and the fields are the same there.
   */
  private void init(TomName _Opname, TomType _Codomain, BQTerm _Variable, int hashCode) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  /**
   * The children must be non-null and complete, since the hash is derived from them here.
   */
  private void initHashCode(TomName _Opname, TomType _Codomain, BQTerm _Variable) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ListHead";
  }

  private int getArity() {
    return 3;
  }

  /**
   * A separate copy, so the stored term does not change when the template is reused.
   */
  public SharedObject duplicate() {
    ListHead clone = new ListHead();
    clone.init(_Opname, _Codomain, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ListHead(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name first, then the children from left to right. The cast below relies on the symbol
   * name having matched.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if (ao == this) return 0;
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    ListHead tco = (ListHead) ao;
    int _OpnameCmp = _Opname. compareToLPO(tco._Opname); 
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _CodomainCmp = _Codomain. compareToLPO(tco._Codomain); 
    if (_CodomainCmp != 0) { return _CodomainCmp; }
    int _VariableCmp = _Variable. compareToLPO(tco._Variable); 
    if (_VariableCmp != 0) { return _VariableCmp; }
    // Reached only when a different instance has the same three children.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if (ao == this) { return 0; }
    // Ordering by hash comes first, so the result does not follow structure unless the hashes are
    // equal.
    if (hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    ListHead tco = (ListHead) ao;
    int _OpnameCmp = _Opname. compareTo(tco._Opname); 
    if (_OpnameCmp != 0) { return _OpnameCmp; }
    int _CodomainCmp = _Codomain. compareTo(tco._Codomain); 
    if (_CodomainCmp != 0) { return _CodomainCmp; }
    int _VariableCmp = _Variable. compareTo(tco._Variable); 
    if (_VariableCmp != 0) { return _VariableCmp; }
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
    if (obj instanceof ListHead) {
      ListHead peer = (ListHead) obj;
      // Identity comparison of the children works only because they are themselves shared
      // instances.
      return     (  _Opname == ((ListHead) peer)._Opname )  
        &&   (  _Codomain == ((ListHead) peer)._Codomain )  
        &&   (  _Variable == ((ListHead) peer)._Variable ) ;
    }
    return false;
  }

  public boolean isListHead() {
    return true;
  }


  /**
   * Accessor to retrieve the Opname field
   *   */
  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Mutator to modify the Opname field
   * @param set_arg the new subterm to set to this field 
   * @return a new term where the modification has been done
   */
  public BQTerm setOpname(TomName set_arg) {
    // Builds a new term; the receiver stays as it is.
    return make(set_arg, _Codomain, _Variable);
  }

  /**
   * Accessor to retrieve the Codomain field
   *   */
  public TomType getCodomain() {
    return _Codomain;
  }

  /**
   * Mutator to modify the Codomain field
   * @param set_arg the new subterm to set to this field 
   * @return a new term where the modification has been done
   */
  public BQTerm setCodomain(TomType set_arg) {
    return make(_Opname, set_arg, _Variable);
  }

  /**
   * Accessor to retrieve the Variable field
   * @return a BQTerm object 
   */
  public BQTerm getVariable() {
    return _Variable;
  }

  /**
   * Mutator to modify the Variable field
   * @param set_arg the new subterm to set to this field 
   * @return a new term where the modification has been done
   */
  public BQTerm setVariable(BQTerm set_arg) {
    return make(_Opname, _Codomain, set_arg);
  }

  /**
   * Returns an ATerm representation of this term.
   *
   * @return an Aterm 
   */
  public ATerm toATerm() {
    // A non-null result from the superclass is returned unchanged.
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    // Written unquoted with arity 3, which fromTerm requires in order to read the term back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getOpname().toATerm(), getCodomain().toATerm(), getVariable().toATerm() });
  }

  /**
   * Returns a BQTerm from an ATerm
   *
   * @param trm the ATerm
   * @param atConv a function symbol table converter
   * @return a BQTerm 
   */
  static public BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm); //convert the aterm to use correct function symbol
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The name must match and the symbol must not be quoted.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv), TomType.fromTerm(appl.getArgument(1), atConv), BQTerm.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // Null signals that the term is not a ListHead.
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Codomain;
      case 2: return _Variable;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The child types are TomName, TomType and BQTerm for indices 0 to 2. A mismatch fails on the
   * cast, and other indices throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: 
        return make((TomName) v, _Codomain, _Variable);
      case 1: 
        return make(_Opname, (TomType) v, _Variable);
      case 2: 
        return make(_Opname, _Codomain, (BQTerm) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong count or a wrong type throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()
        && children[0] instanceof TomName
        && children[1] instanceof TomType
        && children[2] instanceof BQTerm ) {
      return make((TomName) children[0], (TomType) children[1], (BQTerm) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array on each call; changes to it do not reach this term.
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _Opname;
    children[1] = _Codomain;
    children[2] = _Variable;
    return children;
  }

  /**
   * Combines the three child hashes with wrapping int arithmetic.
   */
  protected int hashFunction() {
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9;     /* the golden ratio; an arbitrary value */
    // This per-class constant separates ListHead hashes from those of other symbols with the same
    // children.
    b = 0xdb632600;     /* an arbitrary value */
    c = getArity();     /* the arity */

    // The shifts of 16, 8 and 0 weight each child by its position, so swapping children changes
    // the hash.
    a += (_Opname.hashCode() << 16);  //memo call
    a += (_Codomain.hashCode() << 8);  //memo call
    a += _Variable.hashCode(); //memo call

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
  public static F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>> funMake() { 
    // Curried over one enumeration per child; yields each combination, built through make.
    return new F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>>() {
      public F<Enumeration<TomType>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>> apply(final Enumeration<TomName> _Opname) {
        return new F<Enumeration<TomType>,F<Enumeration<BQTerm>,Enumeration<BQTerm>>>() { 
          public F<Enumeration<BQTerm>,Enumeration<BQTerm>> apply(final Enumeration<TomType> _Codomain) {
            return new F<Enumeration<BQTerm>,Enumeration<BQTerm>>() {   
              public Enumeration<BQTerm> apply(final Enumeration<BQTerm> _Variable) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName,F<TomType,F<BQTerm,BQTerm>>>() {
                  public F<TomType,F<BQTerm,BQTerm>> apply(final TomName _Opname) {
                    return new F<TomType,F<BQTerm,BQTerm>>() {
                      public F<BQTerm,BQTerm> apply(final TomType _Codomain) {
                        return new F<BQTerm,BQTerm>() {

                          public BQTerm apply(BQTerm _Variable) {
                            return ListHead.make(_Opname, _Codomain, _Variable);
                          }                
                        };
                      }
                    };
                  }
                }),_Opname),_Codomain),_Variable).pay();
              }
            };
          }};
      }};
  }


}
