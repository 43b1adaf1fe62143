/*
 * Builds an OperatorClass term from eight child strategies, each run on the same input: indices 0
 * to 5 must yield ClassName values, 6 a SlotFieldList and 7 a HookList, in the argument order of
 * OperatorClass.make. getChildAt, setChildAt, getChildren and setChildren let a traversal read or
 * swap those strategies by index. visit() threads the work through the subject of an environment
 * that must be set first, by setEnvironment or by the two visit wrappers, which call
 * AbstractStrategy.init and map a nonzero status to VisitFailure. visitLight calls each child's
 * own visit(Visitable) and does not touch this object's environment.
 */
package tom.gom.adt.objects.strategy.gomclass;

public class Make_OperatorClass implements tom.library.sl.Strategy  {
  /**
   * Holds the environment whose subject visit() and its children read and write; it is null until
   * assigned.
   */
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment = env;
  }
  public tom.library.sl.Environment getEnvironment() {
    // A missing environment raises RuntimeException here instead of letting a null reach visit().
    if( environment != null ) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");  
    }
  }

  /**
   * Eight strategies in make's argument order; their results are cast to ClassName, SlotFieldList
   * or HookList, so a child yielding another type causes ClassCastException.
   */
  private tom.library.sl.Strategy _ClassName;
  private tom.library.sl.Strategy _AbstractType;
  private tom.library.sl.Strategy _ExtendsType;
  private tom.library.sl.Strategy _Mapping;
  private tom.library.sl.Strategy _SortName;
  private tom.library.sl.Strategy _Visitor;
  private tom.library.sl.Strategy _Slots;
  private tom.library.sl.Strategy _Hooks;

  public int getChildCount() {
  // Fixed at 8, matching the eight fields and indices 0 to 7 used by the other child methods.
  return 8;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _AbstractType;
      case 2: return _ExtendsType;
      case 3: return _Mapping;
      case 4: return _SortName;
      case 5: return _Visitor;
      case 6: return _Slots;
      case 7: return _Hooks;
      // Indices below 0 or above 7 throw.
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // The cast throws ClassCastException for a non-Strategy child, leaving the field untouched;
      // on success this object is changed in place and returned.
      case 0: _ClassName=(tom.library.sl.Strategy) child; return this;
      case 1: _AbstractType=(tom.library.sl.Strategy) child; return this;
      case 2: _ExtendsType=(tom.library.sl.Strategy) child; return this;
      case 3: _Mapping=(tom.library.sl.Strategy) child; return this;
      case 4: _SortName=(tom.library.sl.Strategy) child; return this;
      case 5: _Visitor=(tom.library.sl.Strategy) child; return this;
      case 6: _Slots=(tom.library.sl.Strategy) child; return this;
      case 7: _Hooks=(tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array on every call, so changing its entries does not change the fields.
    return new tom.library.sl.Visitable[]{_ClassName, _AbstractType, _ExtendsType, _Mapping, _SortName, _Visitor, _Slots, _Hooks};
    }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs at least eight entries; with six, the first six fields through _Visitor are already
    // replaced when children[6] throws ArrayIndexOutOfBoundsException.
    _ClassName=(tom.library.sl.Strategy) children[0];
    _AbstractType=(tom.library.sl.Strategy) children[1];
    _ExtendsType=(tom.library.sl.Strategy) children[2];
    _Mapping=(tom.library.sl.Strategy) children[3];
    _SortName=(tom.library.sl.Strategy) children[4];
    _Visitor=(tom.library.sl.Strategy) children[5];
    _Slots=(tom.library.sl.Strategy) children[6];
    _Hooks=(tom.library.sl.Strategy) children[7];
    return this;
  }

  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // visit() reads this object's environment, so envt has to be stored here; status 0 returns the
    // environment's root, and anything else throws VisitFailure.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    // Each call creates a new Environment with any as its root, then returns that root if visit()
    // reports 0.
    tom.library.sl.AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public tom.library.sl.Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws tom.library.sl.VisitFailure {
    // Hands this strategy to the forwarder's visit_Strategy, which chooses the result.
    return v.visit_Strategy(this);
  }
  public  Make_OperatorClass (
     tom.library.sl.Strategy _ClassName
    , tom.library.sl.Strategy _AbstractType
    , tom.library.sl.Strategy _ExtendsType
    , tom.library.sl.Strategy _Mapping
    , tom.library.sl.Strategy _SortName
    , tom.library.sl.Strategy _Visitor
    , tom.library.sl.Strategy _Slots
    , tom.library.sl.Strategy _Hooks
  ) {
    // No checks on the arguments; a null strategy fails only when visit or visitLight first calls
    // it.
    this._ClassName=_ClassName;
    this._AbstractType=_AbstractType;
    this._ExtendsType=_ExtendsType;
    this._Mapping=_Mapping;
    this._SortName=_SortName;
    this._Visitor=_Visitor;
    this._Slots=_Slots;
    this._Hooks=_Hooks;
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable v) throws tom.library.sl.VisitFailure {
    // All eight children receive the same v, so no child sees another's output; the first
    // VisitFailure propagates and OperatorClass.make is not reached.
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) _ClassName.visit(v);
    tom.gom.adt.objects.types.ClassName new__AbstractType=(tom.gom.adt.objects.types.ClassName) _AbstractType.visit(v);
    tom.gom.adt.objects.types.ClassName new__ExtendsType=(tom.gom.adt.objects.types.ClassName) _ExtendsType.visit(v);
    tom.gom.adt.objects.types.ClassName new__Mapping=(tom.gom.adt.objects.types.ClassName) _Mapping.visit(v);
    tom.gom.adt.objects.types.ClassName new__SortName=(tom.gom.adt.objects.types.ClassName) _SortName.visit(v);
    tom.gom.adt.objects.types.ClassName new__Visitor=(tom.gom.adt.objects.types.ClassName) _Visitor.visit(v);
    tom.gom.adt.objects.types.SlotFieldList new__Slots=(tom.gom.adt.objects.types.SlotFieldList) _Slots.visit(v);
    tom.gom.adt.objects.types.HookList new__Hooks=(tom.gom.adt.objects.types.HookList) _Hooks.visit(v);

    return tom.gom.adt.objects.types.gomclass.OperatorClass.make(new__ClassName, new__AbstractType, new__ExtendsType, new__Mapping, new__SortName, new__Visitor, new__Slots, new__Hooks);
  }

  /**
   * Works only if the children write into this same environment, since each result is taken from
   * its subject. Every child starts from the original subject, which is put back before each later
   * child. Returns the status of the first failing child, or 0.
   */
  public int visit() {
    // With subject S, each child is run on S, its result is read from the subject, and S is
    // restored before the next child; without the restore, _AbstractType would run on _ClassName's
    // result.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    // A failing child leaves the subject as it set it, and results already read are discarded.
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _AbstractType.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__AbstractType=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _ExtendsType.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__ExtendsType=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Mapping.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__Mapping=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _SortName.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__SortName=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Visitor.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__Visitor=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Slots.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.SlotFieldList new__Slots=(tom.gom.adt.objects.types.SlotFieldList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Hooks.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.HookList new__Hooks=(tom.gom.adt.objects.types.HookList) getEnvironment().getSubject();
    // When all eight succeed, the subject is replaced by OperatorClass.make of the eight read-back
    // values, in field order, and 0 is returned.
    getEnvironment().setSubject( tom.gom.adt.objects.types.gomclass.OperatorClass.make(new__ClassName, new__AbstractType, new__ExtendsType, new__Mapping, new__SortName, new__Visitor, new__Slots, new__Hooks) );
    return 0;
  }
}
