/*
 * Builds the term node that holds a ClassName and two GomClassList children, named sort classes
 * and operator classes. As in the other node types, make writes the children and their mixed hash
 * into one reused static prototype and hands it to factory.build. Setters, setChildAt and
 * setChildren all produce new nodes through make rather than changing fields. Equality relies on
 * child identity, and ordering relies first on the cached hash and then on names and children. The
 * two list children are converted to and from ATerms through GomClassList.toATerm and
 * GomClassList.fromTerm.
 */
package tom.gom.adt.objects.types.gomclass;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.GomClassList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children ClassName, SortClasses, OperatorClasses. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class VisitorClass extends GomClass implements Visitable  {
  
  /**
   * fromTerm reads this field while toATerm uses symbolName(), so both must spell the same name.
   */
  private static String symbolName = "VisitorClass";

  private int hashCode;
  private VisitorClass() {}
  /**
   * Shared by every make call; its three child fields and hash are overwritten on each call.
   */
  private static VisitorClass gomProto = new VisitorClass();
  private ClassName _ClassName;
  private GomClassList _SortClasses;
  private GomClassList _OperatorClasses;

   /**
  * Constructor that builds a term rooted by VisitorClass
  *
  * @return a term rooted by VisitorClass
  */
  public static VisitorClass make(ClassName _ClassName, GomClassList _SortClasses, GomClassList _OperatorClasses) {

    // The hash is computed from the new children here, before build sees the prototype.
    gomProto.initHashCode(_ClassName, _SortClasses, _OperatorClasses);
    return (VisitorClass) factory.build(gomProto);

  }

  /**
   * Only duplicate calls this: it sets the fields directly and takes the hash as given, with no
   * recomputation.
   */
  private void init(ClassName _ClassName, GomClassList _SortClasses, GomClassList _OperatorClasses, int hashCode) {
    this._ClassName = _ClassName;
    this._SortClasses = _SortClasses;
    this._OperatorClasses = _OperatorClasses;
    this.hashCode = hashCode;
  }
  private void initHashCode(ClassName _ClassName, GomClassList _SortClasses, GomClassList _OperatorClasses) {
    this._ClassName = _ClassName;
    this._SortClasses = _SortClasses;
    this._OperatorClasses = _OperatorClasses;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VisitorClass";
  }

  private int getArity() {
    return 3;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // The copy shares the same three child objects; only the outer node is new.
    VisitorClass clone = new VisitorClass();
    clone.init(_ClassName, _SortClasses, _OperatorClasses, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VisitorClass(");
    _ClassName.toStringBuilder(buffer);
    buffer.append(",");
    _SortClasses.toStringBuilder(buffer);
    buffer.append(",");
    _OperatorClasses.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name first, then ClassName, SortClasses and OperatorClasses in turn; the
   * first non-zero result wins. If all three tie between distinct objects, it throws.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    // The cast is reached only after the names match, which is taken to mean the same class.
    VisitorClass tco = (VisitorClass) ao;
    int _ClassNameCmp = _ClassName.compareToLPO(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _SortClassesCmp = _SortClasses.compareToLPO(tco._SortClasses);
    if (_SortClassesCmp != 0) { return _SortClassesCmp; }
    int _OperatorClassesCmp = _OperatorClasses.compareToLPO(tco._OperatorClasses);
    if (_OperatorClassesCmp != 0) { return _OperatorClassesCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    // A differing cached hash decides the result at once. For hashes -3 and 7 this gives -1, even
    // if the symbol names would order the other way.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    VisitorClass tco = (VisitorClass) ao;
    int _ClassNameCmp = _ClassName.compareTo(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _SortClassesCmp = _SortClasses.compareTo(tco._SortClasses);
    if (_SortClassesCmp != 0) { return _SortClassesCmp; }
    int _OperatorClassesCmp = _OperatorClasses.compareTo(tco._OperatorClasses);
    if (_OperatorClassesCmp != 0) { return _OperatorClassesCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VisitorClass) {
      VisitorClass peer = (VisitorClass) obj;
      // All three children must be the same objects. Because children are shared, this is a
      // structural match.
      return ( _ClassName == peer._ClassName ) && ( _SortClasses == peer._SortClasses ) && ( _OperatorClasses == peer._OperatorClasses );
    } else {
      return false;
    }
  }

  public boolean isVisitorClass() {
    return true; 
  }

  public ClassName getClassName() {
    return _ClassName;
  }

  /**
   * Each setter builds a fresh node via make with one child replaced, and the receiver keeps its
   * old children.
   */
  public GomClass setClassName(ClassName set_arg) {
    return make(set_arg, _SortClasses, _OperatorClasses);
  }

  public GomClassList getSortClasses() {
    return _SortClasses;
  }

  public GomClass setSortClasses(GomClassList set_arg) {
    return make(_ClassName, set_arg, _OperatorClasses);
  }

  public GomClassList getOperatorClasses() {
    return _OperatorClasses;
  }

  public GomClass setOperatorClasses(GomClassList set_arg) {
    return make(_ClassName, _SortClasses, set_arg);
  }

  public ATerm toATerm() {
    // If the superclass yields a non-null ATerm, that term is returned and the three-argument
    // application is not built.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getClassName().toATerm(), getSortClasses().toATerm(), getOperatorClasses().toATerm() });
  }

  public static GomClass fromTerm(ATerm trm, ATermConverter atConv) {
    // Argument 0 is decoded as a ClassName and arguments 1 and 2 as GomClassList. Any other name
    // or a quoted symbol returns null so callers can try other constructors.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ClassName.fromTerm(appl.getArgument(0), atConv), GomClassList.fromTerm(appl.getArgument(1), atConv), GomClassList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Index 0 is the class name, 1 the sort classes and 2 the operator classes; this is the same
   * order make and toATerm use.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _ClassName;
      case 1: return _SortClasses;
      case 2: return _OperatorClasses;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casting v throws ClassCastException when it does not fit the slot, and indices outside 0 to 2
   * throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((ClassName) v, _SortClasses, _OperatorClasses);
      case 1: return make(_ClassName, (GomClassList) v, _OperatorClasses);
      case 2: return make(_ClassName, _SortClasses, (GomClassList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // All three runtime types must match their slots. A length other than three or a type mismatch
    // raises IndexOutOfBoundsException rather than ClassCastException.
    if (children.length == getChildCount() && children[0] instanceof ClassName && children[1] instanceof GomClassList && children[2] instanceof GomClassList) {
      return make((ClassName) children[0], (GomClassList) children[1], (GomClassList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Builds a new array on each call, so callers can change it without affecting the node.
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
  b = 0x63ec2000;
  c = getArity(); 

  // Each child hash goes into a with its own shift so positions differ. Child hashes 1, 2 and 3
  // add 65536 + 512 + 3 = 66051, while 3, 2 and 1 add 196608 + 512 + 1 = 197121. Shifted-out high
  // bits are dropped by int wraparound.
  a += (_ClassName.hashCode() << 16);
  a += (_SortClasses.hashCode() << 8);
  a += _OperatorClasses.hashCode();

  // The nine mixing steps are the same as in the other node types. Only b's seed and c's starting
  // arity differ between them.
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
 * Curried over three enumerations. The singleton curried constructor is applied to x0 (class
 * names), then x1 (sort class lists), then x2 (operator class lists), and the combined enumeration
 * goes through pay().
 */
public static F<Enumeration<ClassName>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>> funMake() {
  return new F<Enumeration<ClassName>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>() {
    public F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>> apply(final Enumeration<ClassName> x0) {
      return new F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>() {
        public F<Enumeration<GomClassList>,Enumeration<GomClass>> apply(final Enumeration<GomClassList> x1) {
          return new F<Enumeration<GomClassList>,Enumeration<GomClass>>() {
            public Enumeration<GomClass> apply(final Enumeration<GomClassList> x2) {
              return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ClassName,F<GomClassList,F<GomClassList,GomClass>>>() {
                  public F<GomClassList,F<GomClassList,GomClass>> apply(final ClassName t0) {
                    return new F<GomClassList,F<GomClassList,GomClass>>() {
                      public F<GomClassList,GomClass> apply(final GomClassList t1) {
                        return new F<GomClassList,GomClass>() {
                          public GomClass apply(final GomClassList t2) {
                            return VisitorClass.make(t0, t1, t2);
                          }
                        };
                      }
                    };
                  }
                }),x0),x1),x2).pay();
            }
          };
        }
      };
    }
  };
}

}
