/*
 * Represents one eight-child GomClass node whose children are six ClassName values, a
 * SlotFieldList and a HookList, always kept in that order. Every instance comes from make, which
 * loads the static prototype with new children and a freshly computed hash and lets factory.build
 * return the shared instance. The factory relies on duplicate and equivalent to do this. The
 * setters, setChildAt and setChildren never mutate; they rebuild through make, so the hash and
 * child order stay in step with toATerm, fromTerm, getChildAt and hashFunction. funMake lifts make
 * to enumerations, so terms can be generated from enumerations of their children.
 */
package tom.gom.adt.objects.types.gomclass;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.HookList;
import tom.gom.adt.objects.types.SlotFieldList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children ClassName, AbstractType, ExtendsType, Mapping, SortName, Visitor, Slots, Hooks. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class OperatorClass extends GomClass implements Visitable  {
  
  /**
   * fromTerm matches this name against the ATerm function name. It must equal the literal returned
   * by symbolName(), or terms written by toATerm could no longer be read back.
   */
  private static String symbolName = "OperatorClass";

  /**
   * Cached hash, set once by initHashCode or copied by init. hashCode() returns it directly, and
   * compareTo uses it as its first ordering key.
   */
  private int hashCode;
  /**
   * Private, so instances only arise from the prototype below or from duplicate and cannot bypass
   * the sharing done in make.
   */
  private OperatorClass() {}
  /**
   * Single mutable prototype reused by every make call. Its fields are overwritten before each
   * factory.build, so it must never be handed out or kept as a term itself.
   */
  private static OperatorClass gomProto = new OperatorClass();
  private ClassName _ClassName;
  private ClassName _AbstractType;
  private ClassName _ExtendsType;
  private ClassName _Mapping;
  private ClassName _SortName;
  private ClassName _Visitor;
  private SlotFieldList _Slots;
  private HookList _Hooks;

   /**
  * Constructor that builds a term rooted by OperatorClass
  *
  * @return a term rooted by OperatorClass
  */
  public static OperatorClass make(ClassName _ClassName, ClassName _AbstractType, ClassName _ExtendsType, ClassName _Mapping, ClassName _SortName, ClassName _Visitor, SlotFieldList _Slots, HookList _Hooks) {

    // The hash must be computed after the children are stored, because hashFunction reads them. It
    // must also be ready before build, which looks terms up by hashCode and equivalent.
    gomProto.initHashCode(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
    return (OperatorClass) factory.build(gomProto);

  }

  /**
   * Used only by duplicate. It copies the stored hash instead of recomputing it, so the copy
   * hashes exactly like the prototype it was taken from.
   */
  private void init(ClassName _ClassName, ClassName _AbstractType, ClassName _ExtendsType, ClassName _Mapping, ClassName _SortName, ClassName _Visitor, SlotFieldList _Slots, HookList _Hooks, int hashCode) {
    this._ClassName = _ClassName;
    this._AbstractType = _AbstractType;
    this._ExtendsType = _ExtendsType;
    this._Mapping = _Mapping;
    this._SortName = _SortName;
    this._Visitor = _Visitor;
    this._Slots = _Slots;
    this._Hooks = _Hooks;
    this.hashCode = hashCode;
  }
  /**
   * Stores the children first and only then calls hashFunction, which reads those fields.
   * Reversing the two steps would hash the previous make call's children.
   */
  private void initHashCode(ClassName _ClassName, ClassName _AbstractType, ClassName _ExtendsType, ClassName _Mapping, ClassName _SortName, ClassName _Visitor, SlotFieldList _Slots, HookList _Hooks) {
    this._ClassName = _ClassName;
    this._AbstractType = _AbstractType;
    this._ExtendsType = _ExtendsType;
    this._Mapping = _Mapping;
    this._SortName = _SortName;
    this._Visitor = _Visitor;
    this._Slots = _Slots;
    this._Hooks = _Hooks;
    this.hashCode = hashFunction();
  }

  /**
   * Returns the same text as the static symbolName field. compareTo and compareToLPO order
   * different constructors by this string before looking at any child.
   */
  public String symbolName() {
    return "OperatorClass";
  }

  /**
   * Arity 8 feeds both the ATerm function symbol in toATerm and the starting value of c in
   * hashFunction. It must match getChildCount and the eight stored children.
   */
  private int getArity() {
    return 8;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // The factory keeps this copy rather than the prototype, because the prototype is overwritten
    // on the next make. The copy points at the same child objects and keeps the hash already
    // computed.
    OperatorClass clone = new OperatorClass();
    clone.init(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks, hashCode);
    return clone;
  }

  /**
   * Appends OperatorClass( followed by each child's own text in index order, separated by commas,
   * then a closing parenthesis. The result has the form OperatorClass(c0,c1,...,c7).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OperatorClass(");
    _ClassName.toStringBuilder(buffer);
    buffer.append(",");
    _AbstractType.toStringBuilder(buffer);
    buffer.append(",");
    _ExtendsType.toStringBuilder(buffer);
    buffer.append(",");
    _Mapping.toStringBuilder(buffer);
    buffer.append(",");
    _SortName.toStringBuilder(buffer);
    buffer.append(",");
    _Visitor.toStringBuilder(buffer);
    buffer.append(",");
    _Slots.toStringBuilder(buffer);
    buffer.append(",");
    _Hooks.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic ordering with no hash shortcut. It compares constructor names first, so an
   * OperatorClass sorts before a SortClass because "OperatorClass" precedes "SortClass". It then
   * compares the children in index order and returns the first non-zero result. The cast to
   * OperatorClass happens only once the names are equal.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    OperatorClass tco = (OperatorClass) ao;
    int _ClassNameCmp = _ClassName.compareToLPO(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _AbstractTypeCmp = _AbstractType.compareToLPO(tco._AbstractType);
    if (_AbstractTypeCmp != 0) { return _AbstractTypeCmp; }
    int _ExtendsTypeCmp = _ExtendsType.compareToLPO(tco._ExtendsType);
    if (_ExtendsTypeCmp != 0) { return _ExtendsTypeCmp; }
    int _MappingCmp = _Mapping.compareToLPO(tco._Mapping);
    if (_MappingCmp != 0) { return _MappingCmp; }
    int _SortNameCmp = _SortName.compareToLPO(tco._SortName);
    if (_SortNameCmp != 0) { return _SortNameCmp; }
    int _VisitorCmp = _Visitor.compareToLPO(tco._Visitor);
    if (_VisitorCmp != 0) { return _VisitorCmp; }
    int _SlotsCmp = _Slots.compareToLPO(tco._Slots);
    if (_SlotsCmp != 0) { return _SlotsCmp; }
    int _HooksCmp = _Hooks.compareToLPO(tco._Hooks);
    if (_HooksCmp != 0) { return _HooksCmp; }
    // Reached only when every child compares as 0 but the two objects are distinct; the method
    // throws rather than report them equal.
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Orders first by cached hash, which is fast but unrelated to term structure: hashes 5 and 9
   * give -1 without reading any child. Only on equal hashes does it fall back to the constructor
   * name and then the children in index order. It throws if none of them differ.
   */
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    OperatorClass tco = (OperatorClass) ao;
    int _ClassNameCmp = _ClassName.compareTo(tco._ClassName);
    if (_ClassNameCmp != 0) { return _ClassNameCmp; }
    int _AbstractTypeCmp = _AbstractType.compareTo(tco._AbstractType);
    if (_AbstractTypeCmp != 0) { return _AbstractTypeCmp; }
    int _ExtendsTypeCmp = _ExtendsType.compareTo(tco._ExtendsType);
    if (_ExtendsTypeCmp != 0) { return _ExtendsTypeCmp; }
    int _MappingCmp = _Mapping.compareTo(tco._Mapping);
    if (_MappingCmp != 0) { return _MappingCmp; }
    int _SortNameCmp = _SortName.compareTo(tco._SortName);
    if (_SortNameCmp != 0) { return _SortNameCmp; }
    int _VisitorCmp = _Visitor.compareTo(tco._Visitor);
    if (_VisitorCmp != 0) { return _VisitorCmp; }
    int _SlotsCmp = _Slots.compareTo(tco._Slots);
    if (_SlotsCmp != 0) { return _SlotsCmp; }
    int _HooksCmp = _Hooks.compareTo(tco._Hooks);
    if (_HooksCmp != 0) { return _HooksCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hash cached when the term was built. The factory and compareTo depend on this
   * value staying fixed for an instance.
   */
  public final int hashCode() {
    return hashCode;
  }
 
  /**
   * The factory uses this to find an existing term. Comparing children with == is enough because
   * each child is itself a shared term, so equal children are the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof OperatorClass) {
      OperatorClass peer = (OperatorClass) obj;
      return ( _ClassName == peer._ClassName ) && ( _AbstractType == peer._AbstractType ) && ( _ExtendsType == peer._ExtendsType ) && ( _Mapping == peer._Mapping ) && ( _SortName == peer._SortName ) && ( _Visitor == peer._Visitor ) && ( _Slots == peer._Slots ) && ( _Hooks == peer._Hooks );
    } else {
      return false;
    }
  }

  public boolean isOperatorClass() {
    return true; 
  }

  public ClassName getClassName() {
    return _ClassName;
  }

  /**
   * Like every setter in this class, it leaves this term untouched and builds a new one through
   * make. Passing back the current child yields this same shared instance.
   */
  public GomClass setClassName(ClassName set_arg) {
    return make(set_arg, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
  }

  public ClassName getAbstractType() {
    return _AbstractType;
  }

  public GomClass setAbstractType(ClassName set_arg) {
    return make(_ClassName, set_arg, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
  }

  public ClassName getExtendsType() {
    return _ExtendsType;
  }

  public GomClass setExtendsType(ClassName set_arg) {
    return make(_ClassName, _AbstractType, set_arg, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
  }

  public ClassName getMapping() {
    return _Mapping;
  }

  public GomClass setMapping(ClassName set_arg) {
    return make(_ClassName, _AbstractType, _ExtendsType, set_arg, _SortName, _Visitor, _Slots, _Hooks);
  }

  public ClassName getSortName() {
    return _SortName;
  }

  public GomClass setSortName(ClassName set_arg) {
    return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, set_arg, _Visitor, _Slots, _Hooks);
  }

  public ClassName getVisitor() {
    return _Visitor;
  }

  public GomClass setVisitor(ClassName set_arg) {
    return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, set_arg, _Slots, _Hooks);
  }

  public SlotFieldList getSlots() {
    return _Slots;
  }

  public GomClass setSlots(SlotFieldList set_arg) {
    return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, set_arg, _Hooks);
  }

  public HookList getHooks() {
    return _Hooks;
  }

  public GomClass setHooks(HookList set_arg) {
    return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, set_arg);
  }

  /**
   * If super.toATerm() yields a term, that term is returned unchanged. Otherwise it builds an
   * application of the unquoted symbol OperatorClass, arity 8, with the children converted in
   * index order, which is the layout fromTerm reads.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getClassName().toATerm(), getAbstractType().toATerm(), getExtendsType().toATerm(), getMapping().toATerm(), getSortName().toATerm(), getVisitor().toATerm(), getSlots().toATerm(), getHooks().toATerm() });
  }

  /**
   * Runs the converter on the term first. It accepts only an application named OperatorClass with
   * an unquoted function symbol, and rebuilds child i from argument i, for i from 0 to 7, with
   * that child type's fromTerm. Any other term, such as a quoted OperatorClass or a term that is
   * not an application, yields null.
   */
  public static GomClass fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(ClassName.fromTerm(appl.getArgument(0), atConv), ClassName.fromTerm(appl.getArgument(1), atConv), ClassName.fromTerm(appl.getArgument(2), atConv), ClassName.fromTerm(appl.getArgument(3), atConv), ClassName.fromTerm(appl.getArgument(4), atConv), ClassName.fromTerm(appl.getArgument(5), atConv), SlotFieldList.fromTerm(appl.getArgument(6), atConv), HookList.fromTerm(appl.getArgument(7), atConv));
      }
    }
    return null;
  }

  /**
   * Must stay equal to getArity. getChildren sizes its array from this value, and setChildren
   * checks the incoming length against it.
   */
  public int getChildCount() {
    return 8;
  }

  /**
   * This index order is the shared contract for setChildAt, getChildren, toATerm, fromTerm and
   * funMake. Indexes 0 to 5 are the ClassName children from ClassName to Visitor, 6 is Slots and 7
   * is Hooks; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _ClassName;
      case 1: return _AbstractType;
      case 2: return _ExtendsType;
      case 3: return _Mapping;
      case 4: return _SortName;
      case 5: return _Visitor;
      case 6: return _Slots;
      case 7: return _Hooks;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds the term with the child at index replaced. A value of the wrong type fails its cast
   * with ClassCastException, and an index outside 0 to 7 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((ClassName) v, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
      case 1: return make(_ClassName, (ClassName) v, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
      case 2: return make(_ClassName, _AbstractType, (ClassName) v, _Mapping, _SortName, _Visitor, _Slots, _Hooks);
      case 3: return make(_ClassName, _AbstractType, _ExtendsType, (ClassName) v, _SortName, _Visitor, _Slots, _Hooks);
      case 4: return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, (ClassName) v, _Visitor, _Slots, _Hooks);
      case 5: return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, (ClassName) v, _Slots, _Hooks);
      case 6: return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, (SlotFieldList) v, _Hooks);
      case 7: return make(_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, (HookList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The length test runs first, so the element tests never index past a short array. A wrong
   * length, or any child of the wrong type, throws IndexOutOfBoundsException rather than
   * ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof ClassName && children[1] instanceof ClassName && children[2] instanceof ClassName && children[3] instanceof ClassName && children[4] instanceof ClassName && children[5] instanceof ClassName && children[6] instanceof SlotFieldList && children[7] instanceof HookList) {
      return make((ClassName) children[0], (ClassName) children[1], (ClassName) children[2], (ClassName) children[3], (ClassName) children[4], (ClassName) children[5], (SlotFieldList) children[6], (HookList) children[7]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Fills a fresh array through getChildAt on every call, so writing into the returned array never
   * changes this term.
   */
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
  // Folds the eight child hashes into one int. Each child is added into a after a left shift
  // cycling through 24, 16, 8 and 0, so children 0 and 4 land in the top byte and 3 and 7 are
  // unshifted. For example, a child hash of 0x12 at index 1 adds 0x120000; int addition wraps on
  // overflow. b starts from a constant that differs from SortClass's, and c starts from the arity.
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0xad97b400;
  c = getArity(); 

  a += (_ClassName.hashCode() << 24);
  a += (_AbstractType.hashCode() << 16);
  a += (_ExtendsType.hashCode() << 8);
  a += _Mapping.hashCode();
  a += (_SortName.hashCode() << 24);
  a += (_Visitor.hashCode() << 16);
  a += (_Slots.hashCode() << 8);
  a += _Hooks.hashCode();

  // Nine rounds of subtract, xor and shift spread every bit of a into c, which is returned. The >>
  // shifts sign-extend negative values, and compareTo's ordering depends on the exact result.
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
 * Curried form of make over enumerations. Each apply call takes the enumeration for the next
 * child, in make's parameter order, and the eighth call returns an enumeration of OperatorClass
 * terms.
 */
public static F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>>>> funMake() {
  return new F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>>>>() {
    public F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>>> apply(final Enumeration<ClassName> x0) {
      return new F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>>>() {
        public F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>> apply(final Enumeration<ClassName> x1) {
          return new F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>>() {
            public F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>> apply(final Enumeration<ClassName> x2) {
              return new F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>>() {
                public F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>> apply(final Enumeration<ClassName> x3) {
                  return new F<Enumeration<ClassName>,F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>>() {
                    public F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>> apply(final Enumeration<ClassName> x4) {
                      return new F<Enumeration<ClassName>,F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>>() {
                        public F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>> apply(final Enumeration<ClassName> x5) {
                          return new F<Enumeration<SlotFieldList>,F<Enumeration<HookList>,Enumeration<GomClass>>>() {
                            public F<Enumeration<HookList>,Enumeration<GomClass>> apply(final Enumeration<SlotFieldList> x6) {
                              return new F<Enumeration<HookList>,Enumeration<GomClass>>() {
                                public Enumeration<GomClass> apply(final Enumeration<HookList> x7) {
                                  // Starts from a singleton enumeration holding the curried make.
                                  // Enumeration.apply then applies it to x0 through x7 in turn,
                                  // consuming one child enumeration per step, and pay() is called
                                  // on the combined result before it is returned.
                                  return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>>>>>() {
                                      public F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>>>> apply(final ClassName t0) {
                                        return new F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>>>>() {
                                          public F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>>> apply(final ClassName t1) {
                                            return new F<ClassName,F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>>>() {
                                              public F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>> apply(final ClassName t2) {
                                                return new F<ClassName,F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>>() {
                                                  public F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>> apply(final ClassName t3) {
                                                    return new F<ClassName,F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>>() {
                                                      public F<ClassName,F<SlotFieldList,F<HookList,GomClass>>> apply(final ClassName t4) {
                                                        return new F<ClassName,F<SlotFieldList,F<HookList,GomClass>>>() {
                                                          public F<SlotFieldList,F<HookList,GomClass>> apply(final ClassName t5) {
                                                            return new F<SlotFieldList,F<HookList,GomClass>>() {
                                                              public F<HookList,GomClass> apply(final SlotFieldList t6) {
                                                                return new F<HookList,GomClass>() {
                                                                  public GomClass apply(final HookList t7) {
                                                                    // The innermost function holds all eight children
                                                                    // and builds through make, so enumerated terms are
                                                                    // shared exactly like terms built directly.
                                                                    return OperatorClass.make(t0, t1, t2, t3, t4, t5, t6, t7);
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
                                    }),x0),x1),x2),x3),x4),x5),x6),x7).pay();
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
  };
}

}
