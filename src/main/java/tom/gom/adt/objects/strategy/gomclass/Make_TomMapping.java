/*
 * The three child strategies are reachable by index through the child-access methods, and visit()
 * combines their results through the subject of an environment that must be set first, while
 * visitLight runs each child on its own.
 */
package tom.gom.adt.objects.strategy.gomclass;

/**
 * Rebuilds a TomMapping term from three child strategies: one yielding a ClassName and two yielding
 * a GomClassList.
 */
public class Make_TomMapping implements tom.library.sl.Strategy  {
  /**
   * Its subject carries each child's result back to visit(); it is null until set.
   */
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment = env;
  }
  public tom.library.sl.Environment getEnvironment() {
    // Throws RuntimeException instead of returning null when no environment has been set.
    if( environment != null ) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");  
    }
  }

  /**
   * Results are cast to ClassName for _ClassName and to GomClassList for the other two; another
   * type causes ClassCastException.
   */
  private tom.library.sl.Strategy _ClassName;
  private tom.library.sl.Strategy _SortClasses;
  private tom.library.sl.Strategy _OperatorClasses;

  /**
   * Indices 0 to 2 match the constructor, getChildren, setChildren and TomMapping.make.
   */
  public int getChildCount() {
  return 3;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ClassName;
      case 1: return _SortClasses;
      case 2: return _OperatorClasses;
      // Indices outside 0 to 2 throw.
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // A non-Strategy child throws ClassCastException and leaves the field unchanged; otherwise
      // this object is modified in place and returned.
      case 0: _ClassName=(tom.library.sl.Strategy) child; return this;
      case 1: _SortClasses=(tom.library.sl.Strategy) child; return this;
      case 2: _OperatorClasses=(tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
    }
  public tom.library.sl.Visitable[] getChildren() {
    // A new array each call, so writing into it leaves the fields alone.
    return new tom.library.sl.Visitable[]{_ClassName, _SortClasses, _OperatorClasses};
    }
  /**
   * Needs at least three entries. Extra ones are ignored.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    _ClassName=(tom.library.sl.Strategy) children[0];
    _SortClasses=(tom.library.sl.Strategy) children[1];
    // With only two entries, the first two fields are already replaced when index 2 throws
    // ArrayIndexOutOfBoundsException.
    _OperatorClasses=(tom.library.sl.Strategy) children[2];
    return this;
  }

  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    // visit() reads this object's environment, so envt must be stored here; a zero status returns
    // the root, and any other status throws VisitFailure.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    // A new Environment per call, with any stored as its root before visit() runs.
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
    // The forwarder's visit_Strategy decides the result for this strategy.
    return v.visit_Strategy(this);
  }
  public  Make_TomMapping (
     tom.library.sl.Strategy _ClassName
    , tom.library.sl.Strategy _SortClasses
    , tom.library.sl.Strategy _OperatorClasses
  ) {
    this._ClassName=_ClassName;
    this._SortClasses=_SortClasses;
    this._OperatorClasses=_OperatorClasses;
  }
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable v) throws tom.library.sl.VisitFailure {
    // All three children get the same v; a VisitFailure from any of them propagates before
    // TomMapping.make runs.
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) _ClassName.visit(v);
    tom.gom.adt.objects.types.GomClassList new__SortClasses=(tom.gom.adt.objects.types.GomClassList) _SortClasses.visit(v);
    tom.gom.adt.objects.types.GomClassList new__OperatorClasses=(tom.gom.adt.objects.types.GomClassList) _OperatorClasses.visit(v);

    return tom.gom.adt.objects.types.gomclass.TomMapping.make(new__ClassName, new__SortClasses, new__OperatorClasses);
  }

  /**
   * Each child result is taken from the shared subject, and each child starts from the original
   * subject. Returns the status of the first failing child, or 0.
   */
  public int visit() {
    // Saved subject S is restored before the second and third child, so _SortClasses runs on S,
    // not on the class name just produced.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    int status = _ClassName.visit();
    // A failing child leaves the subject as it set it, and earlier results are dropped.
    if(status != 0) {
      return status;
    }
    tom.gom.adt.objects.types.ClassName new__ClassName=(tom.gom.adt.objects.types.ClassName) getEnvironment().getSubject();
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
    // When all three succeed, the subject becomes TomMapping.make of the three values, and 0 is
    // returned.
    getEnvironment().setSubject( tom.gom.adt.objects.types.gomclass.TomMapping.make(new__ClassName, new__SortClasses, new__OperatorClasses) );
    return 0;
  }
}
