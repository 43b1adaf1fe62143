/*
 * Builds a NamedField from a fixed name and the GomType produced by one child strategy. visitLight
 * runs the child on a term and combines its result with the stored name. visit() does the same on
 * the Environment's current subject, replacing it with the new NamedField. Only the type strategy
 * takes part in the child interface: getChildCount reports 1, so the name is neither traversed nor
 * replaceable through setChildAt or setChildren.
 */
package tom.gom.adt.gom.strategy.field;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public  class Make_NamedField implements Strategy  {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * visit() depends on this getter, which throws RuntimeException when no environment has been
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
      return 1;
    }

    public Visitable getChildAt(int index) {
      switch(index) {
        case 0:
          return _FieldType;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    /**
     * A replacement child must be a Strategy, or the cast throws ClassCastException.
     */
    public Visitable setChildAt(int index, Visitable child) {
      switch(index) {
        case 0:
          _FieldType = (Strategy) child;
          return this;
        default:
          throw new IndexOutOfBoundsException();
      }
    }

    public Visitable[] getChildren() {
      Visitable[] children = new Visitable[1];
      children[0] = _FieldType;
      return children;
    }

    /**
     * Only children[0] is used; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public Visitable setChildren(Visitable[] children) {
      _FieldType = (Strategy) children[0];
      return this;
    }



    /**
     * On success returns the environment's root; any other status is rethrown as a VisitFailure
     * with no message.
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
     * Creates a new Environment per call with the given term as root.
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
   * Plain data copied into every NamedField built; it is not a child strategy, so traversals never
   * visit it.
   */
  private String _Name;
  private Strategy _FieldType;

  public  Make_NamedField(String _Name, Strategy _FieldType) {
    this._Name = _Name;
    this._FieldType = _FieldType;
  }

  /**
   * No environment is involved. Child failure propagates as VisitFailure, and a result that is not
   * a GomType throws ClassCastException. Example: name "x" and child result t give NamedField("x",
   * t).
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
      tom.gom.adt.gom.types.GomType new_FieldType = (tom.gom.adt.gom.types.GomType)_FieldType.visit(any);
      return tom.gom.adt.gom.types.field.NamedField.make(_Name, new_FieldType);
    }

  public int visit() {
    // A failing child status is returned as is; otherwise the current subject is wrapped and
    // success is reported.
    int status = _FieldType.visit();
    if(status != tom.library.sl.Environment.SUCCESS) {
      return status;
    }
    // The child's result is taken from the subject and must be a GomType.
    tom.gom.adt.gom.types.GomType new_FieldType = (tom.gom.adt.gom.types.GomType)getEnvironment().getSubject();
    getEnvironment().setSubject(tom.gom.adt.gom.types.field.NamedField.make(_Name, new_FieldType));
    return tom.library.sl.Environment.SUCCESS;
  }
}
