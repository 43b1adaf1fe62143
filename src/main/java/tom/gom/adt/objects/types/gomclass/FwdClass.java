/*
 * Node of the GomClass sort with seven children, kept hash-consed through a static prototype. make
 * loads the children into gomProto, computes the hash with hashFunction, and hands the prototype
 * to factory.build, which matches it against existing nodes using hashCode and equivalent.
 * Setters, setChildAt and setChildren all go back through make, so any change yields another
 * shared node and leaves this one intact. toATerm and fromTerm convert to and from a
 * seven-argument FwdClass application, getChildAt exposes the same child order to visitors, and
 * funMake lifts make into the enumeration combinators.
 */
package tom.gom.adt.objects.types.gomclass;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.GomClassList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children ClassName, Visitor, ImportedVisitors, AbstractType, ImportedAbstractTypes, SortClasses, OperatorClasses. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class FwdClass extends GomClass implements Visitable  {
  
  /**
   * Matched by fromTerm against the application name; symbolName() returns the same text.
   */
  private static String symbolName = "FwdClass";

  /**
   * Cached hash, set once by initHashCode or copied by duplicate; hashCode() only returns it.
   */
  private int hashCode;
  private FwdClass() {}
  /**
   * Single reusable probe: make overwrites all of its fields on every call, so it must never be
   * returned to or kept by callers.
   */
  private static FwdClass gomProto = new FwdClass();
  /**
   * Children in the fixed order 0 to 6 that make, getChildAt, fromTerm, toATerm and the hash all
   * use.
   */
  private ClassName _ClassName;
  private ClassName _Visitor;
  private ClassNameList _ImportedVisitors;
  private ClassName _AbstractType;
  private ClassNameList _ImportedAbstractTypes;
  private GomClassList _SortClasses;
  private GomClassList _OperatorClasses;

   /**
  * Constructor that builds a term rooted by FwdClass
  *
  * @return a term rooted by FwdClass
  */
  public static FwdClass make(ClassName _ClassName, ClassName _Visitor, ClassNameList _ImportedVisitors, ClassName _AbstractType, ClassNameList _ImportedAbstractTypes, GomClassList _SortClasses, GomClassList _OperatorClasses) {

    // Fields and hash must be set on the prototype before build, because the lookup reads both.
    gomProto.initHashCode(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
    return (FwdClass) factory.build(gomProto);

  }

  /**
   * Copies fields together with a hash that is already known, so duplicate avoids recomputing it.
   */
  private void init(ClassName _ClassName, ClassName _Visitor, ClassNameList _ImportedVisitors, ClassName _AbstractType, ClassNameList _ImportedAbstractTypes, GomClassList _SortClasses, GomClassList _OperatorClasses, int hashCode) {
    this._ClassName = _ClassName;
    this._Visitor = _Visitor;
    this._ImportedVisitors = _ImportedVisitors;
    this._AbstractType = _AbstractType;
    this._ImportedAbstractTypes = _ImportedAbstractTypes;
    this._SortClasses = _SortClasses;
    this._OperatorClasses = _OperatorClasses;
    this.hashCode = hashCode;
  }
  private void initHashCode(ClassName _ClassName, ClassName _Visitor, ClassNameList _ImportedVisitors, ClassName _AbstractType, ClassNameList _ImportedAbstractTypes, GomClassList _SortClasses, GomClassList _OperatorClasses) {
    this._ClassName = _ClassName;
    this._Visitor = _Visitor;
    this._ImportedVisitors = _ImportedVisitors;
    this._AbstractType = _AbstractType;
    this._ImportedAbstractTypes = _ImportedAbstractTypes;
    this._SortClasses = _SortClasses;
    this._OperatorClasses = _OperatorClasses;
    // Runs only after all seven fields are set, because hashFunction reads their hashes.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "FwdClass";
  }

  /**
   * Seven children; this value is also the AFun arity in toATerm and the starting value of c in
   * the hash.
   */
  private int getArity() {
    return 7;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // Children are shared, not copied, and the clone gets the same cached hash.
    FwdClass clone = new FwdClass();
    clone.init(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    // Prints FwdClass(c0,...,c6), with each child printing itself.
    buffer.append("FwdClass(");
    _ClassName.toStringBuilder(buffer);
    buffer.append(",");
    _Visitor.toStringBuilder(buffer);
    buffer.append(",");
    _ImportedVisitors.toStringBuilder(buffer);
    buffer.append(",");
    _AbstractType.toStringBuilder(buffer);
    buffer.append(",");
    _ImportedAbstractTypes.toStringBuilder(buffer);
    buffer.append(",");
    _SortClasses.toStringBuilder(buffer);
    buffer.append(",");
    _OperatorClasses.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    // Orders by symbol name first, then child by child in field order, returning the first nonzero
    // child result.
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    // The same symbol name means ao is a FwdClass, so this cast holds.
    FwdClass tco = (FwdClass) ao;
    int _ClassNameCmp = _ClassName.compareToLPO(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _VisitorCmp = _Visitor.compareToLPO(tco._Visitor);
    if (_VisitorCmp != 0) { return _VisitorCmp; }
    int _ImportedVisitorsCmp = _ImportedVisitors.compareToLPO(tco._ImportedVisitors);
    if (_ImportedVisitorsCmp != 0) { return _ImportedVisitorsCmp; }
    int _AbstractTypeCmp = _AbstractType.compareToLPO(tco._AbstractType);
    if (_AbstractTypeCmp != 0) { return _AbstractTypeCmp; }
    int _ImportedAbstractTypesCmp = _ImportedAbstractTypes.compareToLPO(tco._ImportedAbstractTypes);
    if (_ImportedAbstractTypesCmp != 0) { return _ImportedAbstractTypesCmp; }
    int _SortClassesCmp = _SortClasses.compareToLPO(tco._SortClasses);
    if (_SortClassesCmp != 0) { return _SortClassesCmp; }
    int _OperatorClassesCmp = _OperatorClasses.compareToLPO(tco._OperatorClasses);
    if (_OperatorClassesCmp != 0) { return _OperatorClassesCmp; }
    // Reached only when all seven children compare equal while the two objects are distinct.
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    // The cached hash is the first key, so nodes with different hashes are ordered by hash alone.
    // For example, hashes 5 and 9 give -1, which means this order is not structural.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    FwdClass tco = (FwdClass) ao;
    int _ClassNameCmp = _ClassName.compareTo(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _VisitorCmp = _Visitor.compareTo(tco._Visitor);
    if (_VisitorCmp != 0) { return _VisitorCmp; }
    int _ImportedVisitorsCmp = _ImportedVisitors.compareTo(tco._ImportedVisitors);
    if (_ImportedVisitorsCmp != 0) { return _ImportedVisitorsCmp; }
    int _AbstractTypeCmp = _AbstractType.compareTo(tco._AbstractType);
    if (_AbstractTypeCmp != 0) { return _AbstractTypeCmp; }
    int _ImportedAbstractTypesCmp = _ImportedAbstractTypes.compareTo(tco._ImportedAbstractTypes);
    if (_ImportedAbstractTypesCmp != 0) { return _ImportedAbstractTypesCmp; }
    int _SortClassesCmp = _SortClasses.compareTo(tco._SortClasses);
    if (_SortClassesCmp != 0) { return _SortClassesCmp; }
    int _OperatorClassesCmp = _OperatorClasses.compareTo(tco._OperatorClasses);
    if (_OperatorClassesCmp != 0) { return _OperatorClassesCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Final and cached, so hash tables and factory lookups never recompute it.
   */
  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof FwdClass) {
      // Children are compared by reference, so a match needs each child to be the very same
      // object; that is what lets build treat two such nodes as one.
      FwdClass peer = (FwdClass) obj;
      return ( _ClassName == peer._ClassName ) && ( _Visitor == peer._Visitor ) && ( _ImportedVisitors == peer._ImportedVisitors ) && ( _AbstractType == peer._AbstractType ) && ( _ImportedAbstractTypes == peer._ImportedAbstractTypes ) && ( _SortClasses == peer._SortClasses ) && ( _OperatorClasses == peer._OperatorClasses );
    } else {
      return false;
    }
  }

  public boolean isFwdClass() {
    return true; 
  }

  public ClassName getClassName() {
    return _ClassName;
  }

  /**
   * Returns a new shared node with one child replaced and leaves this node unchanged; every setter
   * below works the same way.
   */
  public GomClass setClassName(ClassName set_arg) {
    return make(set_arg, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
  }

  public ClassName getVisitor() {
    return _Visitor;
  }

  public GomClass setVisitor(ClassName set_arg) {
    return make(_ClassName, set_arg, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
  }

  public ClassNameList getImportedVisitors() {
    return _ImportedVisitors;
  }

  public GomClass setImportedVisitors(ClassNameList set_arg) {
    return make(_ClassName, _Visitor, set_arg, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
  }

  public ClassName getAbstractType() {
    return _AbstractType;
  }

  public GomClass setAbstractType(ClassName set_arg) {
    return make(_ClassName, _Visitor, _ImportedVisitors, set_arg, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
  }

  public ClassNameList getImportedAbstractTypes() {
    return _ImportedAbstractTypes;
  }

  public GomClass setImportedAbstractTypes(ClassNameList set_arg) {
    return make(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, set_arg, _SortClasses, _OperatorClasses);
  }

  public GomClassList getSortClasses() {
    return _SortClasses;
  }

  public GomClass setSortClasses(GomClassList set_arg) {
    return make(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, set_arg, _OperatorClasses);
  }

  public GomClassList getOperatorClasses() {
    return _OperatorClasses;
  }

  public GomClass setOperatorClasses(GomClassList set_arg) {
    return make(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, set_arg);
  }

  public ATerm toATerm() {
    // A non-null term from the superclass takes priority over the default encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Default encoding: an unquoted application of symbolName with arity 7, with the children
    // converted in field order.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getClassName().toATerm(), getVisitor().toATerm(), getImportedVisitors().toATerm(), getAbstractType().toATerm(), getImportedAbstractTypes().toATerm(), getSortClasses().toATerm(), getOperatorClasses().toATerm() });
  }

  public static GomClass fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so it can map another term onto this shape.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named FwdClass matches, and argument i is decoded into child
      // i by the decoder of that child's sort.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ClassName.fromTerm(appl.getArgument(0), atConv), ClassName.fromTerm(appl.getArgument(1), atConv), ClassNameList.fromTerm(appl.getArgument(2), atConv), ClassName.fromTerm(appl.getArgument(3), atConv), ClassNameList.fromTerm(appl.getArgument(4), atConv), GomClassList.fromTerm(appl.getArgument(5), atConv), GomClassList.fromTerm(appl.getArgument(6), atConv));
      }
    }
    // null means the term is not this operator, so a sort-level fromTerm can collect matches the
    // way SlotFieldList's does.
    return null;
  }

  public int getChildCount() {
    return 7;
  }

  /**
   * The index mapping matches the field order; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _ClassName;
      case 1: return _Visitor;
      case 2: return _ImportedVisitors;
      case 3: return _AbstractType;
      case 4: return _ImportedAbstractTypes;
      case 5: return _SortClasses;
      case 6: return _OperatorClasses;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * v is cast to the child's sort, so a Visitable of another sort raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((ClassName) v, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
      case 1: return make(_ClassName, (ClassName) v, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
      case 2: return make(_ClassName, _Visitor, (ClassNameList) v, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
      case 3: return make(_ClassName, _Visitor, _ImportedVisitors, (ClassName) v, _ImportedAbstractTypes, _SortClasses, _OperatorClasses);
      case 4: return make(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, (ClassNameList) v, _SortClasses, _OperatorClasses);
      case 5: return make(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, (GomClassList) v, _OperatorClasses);
      case 6: return make(_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, (GomClassList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong count and a child of the wrong sort both end in IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof ClassName && children[1] instanceof ClassName && children[2] instanceof ClassNameList && children[3] instanceof ClassName && children[4] instanceof ClassNameList && children[5] instanceof GomClassList && children[6] instanceof GomClassList) {
      return make((ClassName) children[0], (ClassName) children[1], (ClassNameList) children[2], (ClassName) children[3], (ClassNameList) children[4], (GomClassList) children[5], (GomClassList) children[6]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array on each call, so callers may change it without affecting this node.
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
  // Child hashes are added into a with shifts of 16, 8, 0, 24, 16, 8 and 0, so moving a child to
  // another position usually changes the sum; int overflow simply wraps around.
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x07b3bf00;
  c = getArity(); 

  a += (_ClassName.hashCode() << 16);
  a += (_Visitor.hashCode() << 8);
  a += _ImportedVisitors.hashCode();
  a += (_AbstractType.hashCode() << 24);
  a += (_ImportedAbstractTypes.hashCode() << 16);
  a += (_SortClasses.hashCode() << 8);
  a += _OperatorClasses.hashCode();

  // Nine subtract and xor-shift steps fold a and b into c, which is returned; >> keeps the sign
  // bit during the right shifts.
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
 * Curried lifting of make: given one enumeration per child in field order, x0 to x6, it applies
 * the singleton enumeration of a curried constructor to each one in turn. The result is an
 * Enumeration of GomClass whose values all come from FwdClass.make.
 */
public static F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>>>> funMake() {
  return new F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>>>>() {
    public F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>>> apply(final Enumeration<ClassName> x0) {
      return new F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>>>() {
        public F<Enumeration<ClassNameList>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>> apply(final Enumeration<ClassName> x1) {
          return new F<Enumeration<ClassNameList>,F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>>() {
            public F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>> apply(final Enumeration<ClassNameList> x2) {
              return new F<Enumeration<ClassName>,F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>>() {
                public F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>> apply(final Enumeration<ClassName> x3) {
                  return new F<Enumeration<ClassNameList>,F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>>() {
                    public F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>> apply(final Enumeration<ClassNameList> x4) {
                      return new F<Enumeration<GomClassList>,F<Enumeration<GomClassList>,Enumeration<GomClass>>>() {
                        public F<Enumeration<GomClassList>,Enumeration<GomClass>> apply(final Enumeration<GomClassList> x5) {
                          return new F<Enumeration<GomClassList>,Enumeration<GomClass>>() {
                            public Enumeration<GomClass> apply(final Enumeration<GomClassList> x6) {
                              // Each Enumeration.apply feeds the next argument enumeration to the
                              // enumerated function, so x0 supplies t0, x1 supplies t1, and so on
                              // up to x6 and t6.
                              return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ClassName,F<ClassName,F<ClassNameList,F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>>>>>() {
                                  public F<ClassName,F<ClassNameList,F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>>>> apply(final ClassName t0) {
                                    return new F<ClassName,F<ClassNameList,F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>>>>() {
                                      public F<ClassNameList,F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>>> apply(final ClassName t1) {
                                        return new F<ClassNameList,F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>>>() {
                                          public F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>> apply(final ClassNameList t2) {
                                            return new F<ClassName,F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>>() {
                                              public F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>> apply(final ClassName t3) {
                                                return new F<ClassNameList,F<GomClassList,F<GomClassList,GomClass>>>() {
                                                  public F<GomClassList,F<GomClassList,GomClass>> apply(final ClassNameList t4) {
                                                    return new F<GomClassList,F<GomClassList,GomClass>>() {
                                                      public F<GomClassList,GomClass> apply(final GomClassList t5) {
                                                        return new F<GomClassList,GomClass>() {
                                                          public GomClass apply(final GomClassList t6) {
                                                            // All seven arguments are now known, so the shared
                                                            // node is built through make.
                                                            return FwdClass.make(t0, t1, t2, t3, t4, t5, t6);
                                                          }
                                                        };
                                                      }
                                                    };
                                                  }
                                                };
                                              }
                                            };
                                          }
                                        };
                                      }
                                    };
                                  }
                                }),x0),x1),x2),x3),x4),x5),x6).pay();
                            }
                          };
                        }
                      };
                    }
                  };
                }
              };
            }
          };
        }
      };
    }
  };
}

}
