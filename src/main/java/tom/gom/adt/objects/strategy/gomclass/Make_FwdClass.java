/*
 * Builds a FwdClass term from seven child strategies, each run on the same input to produce one
 * argument of FwdClass.make: a ClassName for indices 0, 1 and 3, a ClassNameList for 2 and 4, and
 * a GomClassList for 5 and 6. The child-access methods expose those strategies by index, in the
 * same order as the constructor and make, so a traversal can read or replace them. visit() works
 * on the subject of an environment that must already be set, either by setEnvironment or by the
 * two visit wrappers, which call AbstractStrategy.init and turn a nonzero status into
 * VisitFailure. visitLight instead calls each child's own visit(Visitable) and uses no environment
 * of this object.
 */
package tom.gom.adt.objects.strategy.gomclass;

public class Make_FwdClass implements tom.library.sl.Strategy  {
  /**
   * Read through getEnvironment by visit(), whose children exchange results via its subject; it
   * stays null until something assigns it.
   */
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment = env;
  }
  public tom.library.sl.Environment getEnvironment() {
    // Throws RuntimeException rather than returning null, so calling visit() before any
    // environment is set stops at its first getEnvironment call.
    if( environment != null ) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");  
    }
  }

  /**
   * One strategy per FwdClass argument, in make's order; each must yield the type that visit() and
   * visitLight cast it to, or a ClassCastException follows.
   */
  private tom.library.sl.Strategy _ClassName;
  private tom.library.sl.Strategy _Visitor;
  private tom.library.sl.Strategy _ImportedVisitors;
  private tom.library.sl.Strategy _AbstractType;
  private tom.library.sl.Strategy _ImportedAbstractTypes;
  private tom.library.sl.Strategy _SortClasses;
  private tom.library.sl.Strategy _OperatorClasses;

  public int getChildCount() {
  // Fixed at 7, matching the seven strategy fields and indices 0 to 6 of getChildAt and
  // setChildAt.
  return 7;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _Visitor;
      case 2: return _ImportedVisitors;
      case 3: return _AbstractType;
      case 4: return _ImportedAbstractTypes;
      case 5: return _SortClasses;
      case 6: return _OperatorClasses;
      // Any index outside 0 to 6, negatives included, throws.
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // A child that is not a Strategy throws ClassCastException and leaves the field as it was;
      // otherwise this object is changed in place and returned.
      case 0: _ClassName=(tom.library.sl.Strategy) child; return this;
      case 1: _Visitor=(tom.library.sl.Strategy) child; return this;
      case 2: _ImportedVisitors=(tom.library.sl.Strategy) child; return this;
      case 3: _AbstractType=(tom.library.sl.Strategy) child; return this;
      case 4: _ImportedAbstractTypes=(tom.library.sl.Strategy) child; return this;
      case 5: _SortClasses=(tom.library.sl.Strategy) child; return this;
      case 6: _OperatorClasses=(tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable[] getChildren() {
    // A new array is built on each call, so writing into it does not change the fields; setChildAt
    // or setChildren does that.
    return new tom.library.sl.Visitable[]{_ClassName, _Visitor, _ImportedVisitors, _AbstractType, _ImportedAbstractTypes, _SortClasses, _OperatorClasses};
    }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs at least seven entries; a five-entry array replaces the first five fields, through
    // _ImportedAbstractTypes, and then throws ArrayIndexOutOfBoundsException on index 5.
    _ClassName=(tom.library.sl.Strategy) children[0];
    _Visitor=(tom.library.sl.Strategy) children[1];
    _ImportedVisitors=(tom.library.sl.Strategy) children[2];
    _AbstractType=(tom.library.sl.Strategy) children[3];
    _ImportedAbstractTypes=(tom.library.sl.Strategy) children[4];
    _SortClasses=(tom.library.sl.Strategy) children[5];
    _OperatorClasses=(tom.library.sl.Strategy) children[6];
    return this;
  }

  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // visit() below reads this object's environment, so it depends on envt having been stored
    // here; on status 0 the root is returned, not the subject that visit() last set.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    // A new Environment is made for every call, and any is stored as its root before visit() runs.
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
    // Double dispatch: the forwarder decides what to do with this strategy through visit_Strategy.
    return v.visit_Strategy(this);
  }
  public  Make_FwdClass (
     tom.library.sl.Strategy _ClassName
    , tom.library.sl.Strategy _Visitor
    , tom.library.sl.Strategy _ImportedVisitors
    , tom.library.sl.Strategy _AbstractType
    , tom.library.sl.Strategy _ImportedAbstractTypes
    , tom.library.sl.Strategy _SortClasses
    , tom.library.sl.Strategy _OperatorClasses
  ) {
    // Nothing is checked here; a null child only shows up later, when visit or visitLight calls
    // it.
    this._ClassName=_ClassName;
    this._Visitor=_Visitor;
    this._ImportedVisitors=_ImportedVisitors;
    this._AbstractType=_AbstractType;
    this._ImportedAbstractTypes=_ImportedAbstractTypes;
    this._SortClasses=_SortClasses;
    this._OperatorClasses=_OperatorClasses;
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable v) throws tom.library.sl.VisitFailure {
    // Every child gets the same v rather than the previous child's output, so the seven results do
    // not depend on each other; a VisitFailure from any child propagates and no term is built.
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) _ClassName.visit(v);
    tom.gom.adt.objects.types.ClassName new__Visitor=(tom.gom.adt.objects.types.ClassName) _Visitor.visit(v);
    tom.gom.adt.objects.types.ClassNameList new__ImportedVisitors=(tom.gom.adt.objects.types.ClassNameList) _ImportedVisitors.visit(v);
    tom.gom.adt.objects.types.ClassName new__AbstractType=(tom.gom.adt.objects.types.ClassName) _AbstractType.visit(v);
    tom.gom.adt.objects.types.ClassNameList new__ImportedAbstractTypes=(tom.gom.adt.objects.types.ClassNameList) _ImportedAbstractTypes.visit(v);
    tom.gom.adt.objects.types.GomClassList new__SortClasses=(tom.gom.adt.objects.types.GomClassList) _SortClasses.visit(v);
    tom.gom.adt.objects.types.GomClassList new__OperatorClasses=(tom.gom.adt.objects.types.GomClassList) _OperatorClasses.visit(v);

    return tom.gom.adt.objects.types.gomclass.FwdClass.make(new__ClassName, new__Visitor, new__ImportedVisitors, new__AbstractType, new__ImportedAbstractTypes, new__SortClasses, new__OperatorClasses);
  }

  /**
   * Each child's result is read from the subject right after it runs, which relies on the children
   * sharing this environment. Each child starts from the original subject, which is put back before
   * every later child; a failing child's status is returned.
   */
  public int visit() {
    // For subject S, _ClassName turns S into its result, that result is read back, and S is
    // restored so that _Visitor also starts from S rather than from the first result.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    // On failure the subject is left as the failing child set it, and the results already read are
    // dropped.
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _Visitor.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__Visitor=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _ImportedVisitors.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassNameList new__ImportedVisitors=(tom.gom.adt.objects.types.ClassNameList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _AbstractType.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__AbstractType=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _ImportedAbstractTypes.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassNameList new__ImportedAbstractTypes=(tom.gom.adt.objects.types.ClassNameList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _SortClasses.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.GomClassList new__SortClasses=(tom.gom.adt.objects.types.GomClassList) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _OperatorClasses.visit();
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.GomClassList new__OperatorClasses=(tom.gom.adt.objects.types.GomClassList) getEnvironment().getSubject();
    // When all seven succeed on S, the subject becomes FwdClass.make of the seven read-back values
    // and 0 is returned, so S is no longer the subject.
    getEnvironment().setSubject( tom.gom.adt.objects.types.gomclass.FwdClass.make(new__ClassName, new__Visitor, new__ImportedVisitors, new__AbstractType, new__ImportedAbstractTypes, new__SortClasses, new__OperatorClasses) );
    return 0;
  }
}
