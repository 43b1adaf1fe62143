/*
 * Builds an IsEmptyList expression from two child strategies applied to the same input term. The
 * first child must produce a TomName and the second a BQTerm. Both children are Strategy fields,
 * kept in that slot order for traversal and replaceable through setChildAt or setChildren. The
 * visit entry points prepare an Environment and call visit(Introspector), which reads each child's
 * result from the shared subject. visitLight instead calls the children's visitLight and throws
 * VisitFailure when a result has the wrong type.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.IsEmptyList;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IsEmptyList implements Strategy  {

  /**
   * Call Factory make method inside a visitor
   */

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }


  public int getChildCount() {
    return 2;
  }


  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        // A child that is not a Strategy throws ClassCastException; slot 0 is the name part and
        // slot 1 the variable part, as in getChildAt.
        _Opname = (Strategy) child;
        return this;
      case 1:
        _Variable = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Opname;
    children[1] = _Variable;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // The array must have at least two entries, or ArrayIndexOutOfBoundsException is thrown.
    _Opname = (Strategy) children[0];
    _Variable = (Strategy) children[1];
    return this;
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Method call when entering in an Abstract Strategy
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {

    // The caller's environment is used as is, so the children see its current subject, and on
    // success the IsEmptyList node stays there as the subject.
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getSubject();
    } else {
      throw new VisitFailure();
    }

  }  

  /**
   * Method call when entering in an Abstract Strategy
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {

    // A new Environment rooted at any is created so visit(i) has one to work on; a non-SUCCESS
    // status is turned into VisitFailure.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }  

  /* attribute */
  private Strategy _Opname;
  private Strategy _Variable;

  public Make_IsEmptyList(Strategy _Opname, Strategy _Variable) {

    this._Opname = _Opname;
    this._Variable = _Variable;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // Both children receive the same any; if _Opname fails or yields something other than a
    // TomName, _Variable is never run.
    Object tmp_Opname = (Object) _Opname.visitLight(any,i);
    if(!(tmp_Opname instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_Opname = (TomName) tmp_Opname;
    Object tmp_Variable = (Object) _Variable.visitLight(any,i);
    if(!(tmp_Variable instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Variable = (BQTerm) tmp_Variable;
    // For example, a TomName n and a BQTerm l give IsEmptyList.make(n, l).
    return (T) IsEmptyList.make(new_Opname,new_Variable);
  }

  public int visit(Introspector i) {
    // The child writes its result into the shared subject, and its status is checked. The
    // second child then starts from the original subject, put back once the TomName is read.
    Visitable any = getEnvironment().getSubject();
    // If either child fails, FAILURE is returned with the subject not restored, so it keeps what
    // that child left.
    if(_Opname.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof TomName)) { return Environment.FAILURE; }
    TomName new_Opname = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Variable.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
    BQTerm new_Variable = (BQTerm) getEnvironment().getSubject();
    // The subject becomes the new node only once both children succeed.
    getEnvironment().setSubject(IsEmptyList.make(new_Opname,new_Variable));
    return Environment.SUCCESS;
  }

}
