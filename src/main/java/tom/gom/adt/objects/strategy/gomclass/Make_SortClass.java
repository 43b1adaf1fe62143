/*
 * Builds a SortClass term from nine child strategies, each run on the same input: indices 0 to 4
 * must yield ClassName values, 5 and 6 ClassNameList values, 7 a SlotFieldList and 8 a HookList,
 * matching the argument order of SortClass.make. The child-access methods expose those strategies
 * by index so a traversal can read or replace them. visit() works through the subject of an
 * environment set beforehand, either by setEnvironment or by the visit wrappers, which call
 * AbstractStrategy.init and raise VisitFailure on a nonzero status. visitLight calls each child's
 * own visit(Visitable) and skips this object's environment altogether.
 */
package tom.gom.adt.objects.strategy.gomclass;

public class Make_SortClass implements tom.library.sl.Strategy  {
  /**
   * The environment whose subject carries each child's result back to visit(); it is null until
   * assigned.
   */
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment = env;
  }
  public tom.library.sl.Environment getEnvironment() {
    // Throws RuntimeException instead of returning null, so visit() cannot run on a missing
    // environment.
    if( environment != null ) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");  
    }
  }

  /**
   * Nine strategies in make's argument order; visit() and visitLight cast their results to
   * ClassName, ClassNameList, SlotFieldList or HookList, and a mismatch throws ClassCastException.
   */
  private tom.library.sl.Strategy _ClassName;
  private tom.library.sl.Strategy _AbstractType;
  private tom.library.sl.Strategy _Mapping;
  private tom.library.sl.Strategy _Visitor;
  private tom.library.sl.Strategy _Forward;
  private tom.library.sl.Strategy _Operators;
  private tom.library.sl.Strategy _VariadicOperators;
  private tom.library.sl.Strategy _Slots;
  private tom.library.sl.Strategy _Hooks;

  public int getChildCount() {
  // Fixed at 9, matching the nine fields and indices 0 to 8 below.
  return 9;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _AbstractType;
      case 2: return _Mapping;
      case 3: return _Visitor;
      case 4: return _Forward;
      case 5: return _Operators;
      case 6: return _VariadicOperators;
      case 7: return _Slots;
      case 8: return _Hooks;
      // Any index outside 0 to 8 throws.
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // A non-Strategy child throws ClassCastException and leaves the field unchanged; otherwise
      // this object is updated in place and returned.
      case 0: _ClassName=(tom.library.sl.Strategy) child; return this;
      case 1: _AbstractType=(tom.library.sl.Strategy) child; return this;
      case 2: _Mapping=(tom.library.sl.Strategy) child; return this;
      case 3: _Visitor=(tom.library.sl.Strategy) child; return this;
      case 4: _Forward=(tom.library.sl.Strategy) child; return this;
      case 5: _Operators=(tom.library.sl.Strategy) child; return this;
      case 6: _VariadicOperators=(tom.library.sl.Strategy) child; return this;
      case 7: _Slots=(tom.library.sl.Strategy) child; return this;
      case 8: _Hooks=(tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable[] getChildren() {
    // Built fresh on each call, in index order; edits to the array do not reach the fields.
    return new tom.library.sl.Visitable[]{_ClassName, _AbstractType, _Mapping, _Visitor, _Forward, _Operators, _VariadicOperators, _Slots, _Hooks};
    }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs at least nine entries; a seven-entry array replaces fields through _VariadicOperators
    // and then throws ArrayIndexOutOfBoundsException at index 7.
    _ClassName=(tom.library.sl.Strategy) children[0];
    _AbstractType=(tom.library.sl.Strategy) children[1];
    _Mapping=(tom.library.sl.Strategy) children[2];
    _Visitor=(tom.library.sl.Strategy) children[3];
    _Forward=(tom.library.sl.Strategy) children[4];
    _Operators=(tom.library.sl.Strategy) children[5];
    _VariadicOperators=(tom.library.sl.Strategy) children[6];
    _Slots=(tom.library.sl.Strategy) children[7];
    _Hooks=(tom.library.sl.Strategy) children[8];
    return this;
  }

  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // visit() uses this object's environment, so envt must end up stored here; status 0 yields the
    // root, and any other status yields VisitFailure.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    // A new Environment per call, with any as its root; the root is returned after a zero status.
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
    // Double dispatch: the forwarder's visit_Strategy decides what becomes of this strategy.
    return v.visit_Strategy(this);
  }
  public  Make_SortClass (
     tom.library.sl.Strategy _ClassName
    , tom.library.sl.Strategy _AbstractType
    , tom.library.sl.Strategy _Mapping
    , tom.library.sl.Strategy _Visitor
    , tom.library.sl.Strategy _Forward
    , tom.library.sl.Strategy _Operators
    , tom.library.sl.Strategy _VariadicOperators
    , tom.library.sl.Strategy _Slots
    , tom.library.sl.Strategy _Hooks
  ) {
    // Arguments are stored unchecked; a null only fails when visit or visitLight calls that child.
    this._ClassName=_ClassName;
    this._AbstractType=_AbstractType;
    this._Mapping=_Mapping;
    this._Visitor=_Visitor;
    this._Forward=_Forward;
    this._Operators=_Operators;
    this._VariadicOperators=_VariadicOperators;
    this._Slots=_Slots;
    this._Hooks=_Hooks;
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable v) throws tom.library.sl.VisitFailure {
    // Each child runs on the same v, so the results are independent; a VisitFailure from any child
    // propagates and SortClass.make is never called.
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) _ClassName.visit(v);
    tom.gom.adt.objects.types.ClassName new__AbstractType=(tom.gom.adt.objects.types.ClassName) _AbstractType.visit(v);
    tom.gom.adt.objects.types.ClassName new__Mapping=(tom.gom.adt.objects.types.ClassName) _Mapping.visit(v);
    tom.gom.adt.objects.types.ClassName new__Visitor=(tom.gom.adt.objects.types.ClassName) _Visitor.visit(v);
    tom.gom.adt.objects.types.ClassName new__Forward=(tom.gom.adt.objects.types.ClassName) _Forward.visit(v);
    tom.gom.adt.objects.types.ClassNameList new__Operators=(tom.gom.adt.objects.types.ClassNameList) _Operators.visit(v);
    tom.gom.adt.objects.types.ClassNameList new__VariadicOperators=(tom.gom.adt.objects.types.ClassNameList) _VariadicOperators.visit(v);
    tom.gom.adt.objects.types.SlotFieldList new__Slots=(tom.gom.adt.objects.types.SlotFieldList) _Slots.visit(v);
    tom.gom.adt.objects.types.HookList new__Hooks=(tom.gom.adt.objects.types.HookList) _Hooks.visit(v);

    return tom.gom.adt.objects.types.gomclass.SortClass.make(new__ClassName, new__AbstractType, new__Mapping, new__Visitor, new__Forward, new__Operators, new__VariadicOperators, new__Slots, new__Hooks);
  }

  /**
   * Results are read back from the shared environment's subject, so the children must use this
   * environment. Each child runs on the original subject, which is put back before each later
   * child. Returns the status of the first failing child, or 0.
   */
  public int visit() {
    // Saved subject S: each child runs on S, its result is read from the subject, and S is put
    // back before the next child, so _AbstractType sees S and not the class name just computed.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    // On failure the subject stays as the failing child left it, and the values read so far are
    // dropped.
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
    status = _Mapping.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__Mapping=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Visitor.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__Visitor=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Forward.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__Forward=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    // The two list children, _Operators and _VariadicOperators, are read as ClassNameList, unlike
    // the single ClassName children before them.
    status = _Operators.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassNameList new__Operators=(tom.gom.adt.objects.types.ClassNameList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _VariadicOperators.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassNameList new__VariadicOperators=(tom.gom.adt.objects.types.ClassNameList) getEnvironment().getSubject();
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
    // When all nine succeed on S, the subject becomes SortClass.make of the nine values, in field
    // order, and 0 is returned.
    getEnvironment().setSubject( tom.gom.adt.objects.types.gomclass.SortClass.make(new__ClassName, new__AbstractType, new__Mapping, new__Visitor, new__Forward, new__Operators, new__VariadicOperators, new__Slots, new__Hooks) );
    return 0;
  }
}
