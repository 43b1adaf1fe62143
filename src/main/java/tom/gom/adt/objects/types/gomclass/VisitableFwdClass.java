/*
 * Builds the term node that pairs a ClassName with a GomClass through one reused static prototype.
 * make loads the two children and their mixed hash into gomProto and passes it to factory.build,
 * while duplicate makes a standalone instance that keeps the same children and cached hash. The
 * children are compared by identity in equivalent, and the cached hash is the first key in
 * compareTo. The Visitable methods expose the two children by position, and every setter rebuilds
 * the node through make. toATerm and fromTerm convert the node to and from a two-argument ATerm
 * application.
 */
package tom.gom.adt.objects.types.gomclass;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClass;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children ClassName, Fwd. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class VisitableFwdClass extends GomClass implements Visitable  {
  
  /**
   * fromTerm matches application names against this field while toATerm writes symbolName(), so
   * the two strings must stay equal for a round trip.
   */
  private static String symbolName = "VisitableFwdClass";

  private int hashCode;
  private VisitableFwdClass() {}
  /**
   * Every make call overwrites this one instance's fields, so a kept reference to it would not
   * keep its children.
   */
  private static VisitableFwdClass gomProto = new VisitableFwdClass();
  private ClassName _ClassName;
  private GomClass _Fwd;

   /**
  * Constructor that builds a term rooted by VisitableFwdClass
  *
  * @return a term rooted by VisitableFwdClass
  */
  public static VisitableFwdClass make(ClassName _ClassName, GomClass _Fwd) {

    // The fields and hash are filled in before build because the prototype is the only thing build
    // receives.
    gomProto.initHashCode(_ClassName, _Fwd);
    return (VisitableFwdClass) factory.build(gomProto);

  }

  private void init(ClassName _ClassName, GomClass _Fwd, int hashCode) {
    this._ClassName = _ClassName;
    this._Fwd = _Fwd;
    this.hashCode = hashCode;
  }
  private void initHashCode(ClassName _ClassName, GomClass _Fwd) {
    this._ClassName = _ClassName;
    this._Fwd = _Fwd;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VisitableFwdClass";
  }

  private int getArity() {
    return 2;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // Uses init rather than initHashCode, so the cached hash is carried over instead of
    // recomputed; the children are shared.
    VisitableFwdClass clone = new VisitableFwdClass();
    clone.init(_ClassName, _Fwd, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VisitableFwdClass(");
    _ClassName.toStringBuilder(buffer);
    buffer.append(",");
    _Fwd.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name and then by each child in declaration order, ignoring the hash. Reaching
   * the throw means two distinct objects had children that compared equal.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    VisitableFwdClass tco = (VisitableFwdClass) ao;
    int _ClassNameCmp = _ClassName.compareToLPO(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _FwdCmp = _Fwd.compareToLPO(tco._Fwd);
    if (_FwdCmp != 0) { return _FwdCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    // The hash is the first key: hashes 5 and 9 give -1 without further checks, so this order
    // differs from compareToLPO.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    VisitableFwdClass tco = (VisitableFwdClass) ao;
    int _ClassNameCmp = _ClassName.compareTo(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _FwdCmp = _Fwd.compareTo(tco._Fwd);
    if (_FwdCmp != 0) { return _FwdCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VisitableFwdClass) {
      VisitableFwdClass peer = (VisitableFwdClass) obj;
      // Reference comparison works because the children are themselves shared terms, where equal
      // structure is the same object.
      return ( _ClassName == peer._ClassName ) && ( _Fwd == peer._Fwd );
    } else {
      return false;
    }
  }

  public boolean isVisitableFwdClass() {
    return true; 
  }

  public ClassName getClassName() {
    return _ClassName;
  }

  public GomClass setClassName(ClassName set_arg) {
    return make(set_arg, _Fwd);
  }

  public GomClass getFwd() {
    return _Fwd;
  }

  public GomClass setFwd(GomClass set_arg) {
    return make(_ClassName, set_arg);
  }

  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getClassName().toATerm(), getFwd().toATerm() });
  }

  public static GomClass fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching. A non-application, another name, or a quoted symbol
    // yields null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ClassName.fromTerm(appl.getArgument(0), atConv), GomClass.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _ClassName;
      case 1: return _Fwd;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast to the slot's declared type throws ClassCastException for a child of the wrong kind,
   * and indices other than 0 and 1 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((ClassName) v, _Fwd);
      case 1: return make(_ClassName, (GomClass) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a child of the wrong type both end in IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof ClassName && children[1] instanceof GomClass) {
      return make((ClassName) children[0], (GomClass) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x81575800;
  c = getArity(); 

  // The shift makes child order count: child hashes 1 and 2 add 256 + 2 = 258, and swapped they
  // add 512 + 1 = 513. Int arithmetic wraps, so the first child's top eight bits are lost.
  a += (_ClassName.hashCode() << 8);
  a += _Fwd.hashCode();

  // Nine subtract-and-xor-shift steps spread the bits of a, b and c into one another, and only c
  // is returned.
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
 * Lifts the curried make over enumerations. A singleton holding the curried constructor is applied
 * to the ClassName enumeration x0, then to the GomClass enumeration x1, and the result goes
 * through pay().
 */
public static F<Enumeration<ClassName>,F<Enumeration<GomClass>,Enumeration<GomClass>>> funMake() {
  return new F<Enumeration<ClassName>,F<Enumeration<GomClass>,Enumeration<GomClass>>>() {
    public F<Enumeration<GomClass>,Enumeration<GomClass>> apply(final Enumeration<ClassName> x0) {
      return new F<Enumeration<GomClass>,Enumeration<GomClass>>() {
        public Enumeration<GomClass> apply(final Enumeration<GomClass> x1) {
          return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ClassName,F<GomClass,GomClass>>() {
              public F<GomClass,GomClass> apply(final ClassName t0) {
                return new F<GomClass,GomClass>() {
                  public GomClass apply(final GomClass t1) {
                    return VisitableFwdClass.make(t0, t1);
                  }
                };
              }
            }),x0),x1).pay();
        }
      };
    }
  };
}

}
