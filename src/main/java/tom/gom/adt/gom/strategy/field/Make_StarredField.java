/*
 * Combines the results of two child strategies into a StarredField: a GomType from _FieldType and
 * a ScopeSpecifier from _Specifier. Both visit paths give the two children the same input term
 * rather than chaining them. visit() does this on the shared Environment by saving the subject,
 * running the first child, and putting the saved subject back before running the second. It
 * finally stores the new StarredField as the subject. visit(Environment) and visit(Visitable)
 * prepare the environment, delegate to visit(), and return the root or throw VisitFailure.
 */
package tom.gom.adt.gom.strategy.field;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

/**
 * Builds a StarredField from the type and the specifier produced by the two child strategies.
 */
public  class Make_StarredField implements Strategy  {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * visit() reads through this getter, so it throws RuntimeException until an environment has been
   * set.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  
  
    public int getChildCount() {
      return 2;
    }

    /**
     * Index 0 is the type and index 1 the specifier; any other index throws.
     */
    public Visitable getChildAt(int index) {
      switch(index) {
        case 0:
          return _FieldType;
        case 1:
          return _Specifier;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    /**
     * Any child stored here must be a Strategy, or the cast throws ClassCastException.
     */
    public Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        case 0:
          _FieldType = (Strategy) child;
          return this;
        case 1:
          _Specifier = (Strategy) child;
          return this;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    public Visitable[] getChildren() {
      Visitable[] children = new Visitable[2];
      children[0] = _FieldType;
      children[1] = _Specifier;
      return children;
    }

    /**
     * Reads only the first two elements, so the array must hold at least two entries and extra
     * entries are ignored.
     */
    public Visitable setChildren(Visitable[] children) {
      _FieldType = (Strategy) children[0];
      _Specifier = (Strategy) children[1];
      return this;
    }



    /**
     * Runs on the caller's environment. Success yields its root, and a failure of either child
     * becomes a message-less VisitFailure.
     */
    public Visitable visit(Environment envt) throws VisitFailure {
      AbstractStrategy.init(this,envt);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return environment.getRoot();
      } else {
        throw new VisitFailure();
      }
    }

    /**
     * Each call starts a fresh Environment whose root is the given term.
     */
    public Visitable visit(Visitable any) throws VisitFailure {
      AbstractStrategy.init(this,new tom.library.sl.Environment());
      getEnvironment().setRoot(any);
      int status = visit();
      if(status == tom.library.sl.Environment.SUCCESS) {
        return getEnvironment().getRoot();
      } else {
        throw new VisitFailure();
      }
    }

    public Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws VisitFailure {
        return (Strategy) v.visit_Strategy(this);
    }
  
  /**
   * Its result must be a GomType, because both paths cast it.
   */
  private Strategy _FieldType;
  /**
   * Its result must be a ScopeSpecifier, because both paths cast it.
   */
  private Strategy _Specifier;

  public  Make_StarredField(Strategy _FieldType, Strategy _Specifier) {
    this._FieldType = _FieldType;
    this._Specifier = _Specifier;
  }

  /**
   * _FieldType runs first and its VisitFailure stops the build before _Specifier runs. Each child
   * receives the original term, and a result of the wrong type throws ClassCastException. Example:
   * for term a, if the children return t and p, the result is StarredField(t, p).
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
      tom.gom.adt.gom.types.GomType new_FieldType = (tom.gom.adt.gom.types.GomType)_FieldType.visit(any);
      tom.gom.adt.gom.types.ScopeSpecifier new_Specifier = (tom.gom.adt.gom.types.ScopeSpecifier)_Specifier.visit(any);
      return tom.gom.adt.gom.types.field.StarredField.make(new_FieldType, new_Specifier);
    }

  public int visit() {
    // A failing child status is returned as is; otherwise the children's results, each computed on
    // the original subject, are wrapped and success is reported.
    Visitable any = getEnvironment().getSubject();
    int status = _FieldType.visit();
    if(status != tom.library.sl.Environment.SUCCESS) {
      return status;
    }
    tom.gom.adt.gom.types.GomType new_FieldType = (tom.gom.adt.gom.types.GomType)getEnvironment().getSubject();
    // Restores the saved subject, since the environment currently holds the type produced by
    // _FieldType. Without this step, _Specifier would run on that type instead of the original
    // term.
    getEnvironment().setSubject(any);
    status = _Specifier.visit();
    // On this failure the subject is left as _Specifier set it; the saved term is not put back.
    if(status != tom.library.sl.Environment.SUCCESS) {
      return status;
    }
    tom.gom.adt.gom.types.ScopeSpecifier new_Specifier = (tom.gom.adt.gom.types.ScopeSpecifier)getEnvironment().getSubject();
    // Trace: subject a, _FieldType turns it into t, it is reset to a, _Specifier turns it into p,
    // and the subject ends as StarredField(t, p).
    getEnvironment().setSubject(tom.gom.adt.gom.types.field.StarredField.make(new_FieldType, new_Specifier));
    return tom.library.sl.Environment.SUCCESS;
  }
}
