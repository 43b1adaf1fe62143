/*
 * Builds an IsFsym expression from two child strategies applied to one input term. The first child
 * must yield a TomName and the second a BQTerm. The two children are Strategy fields, exposed in
 * that order to traversal code and replaceable through setChildAt or setChildren. The visit entry
 * points set up an Environment and run visit(Introspector), which collects each child's output
 * from the shared subject. visitLight calls the children's visitLight instead and raises
 * VisitFailure on a wrong result type.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.expression.IsFsym;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IsFsym implements Strategy  {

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
      case 0: return _AstName;
      case 1: return _Variable;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        // A non-Strategy child throws ClassCastException; index 0 is _AstName and index 1 is
        // _Variable, matching getChildAt and getChildren.
        _AstName = (Strategy) child;
        return this;
      case 1:
        _Variable = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _AstName;
    children[1] = _Variable;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // Needs an array of at least two entries in the same order, or ArrayIndexOutOfBoundsException
    // is thrown.
    _AstName = (Strategy) children[0];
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

    // Binding to envt means the children start from the caller's current subject, and the built
    // IsFsym node is left as that subject on success.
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

    // The fresh Environment rooted at any gives visit(i) an environment to use; any status other
    // than SUCCESS becomes VisitFailure.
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
  private Strategy _AstName;
  private Strategy _Variable;

  public Make_IsFsym(Strategy _AstName, Strategy _Variable) {

    this._AstName = _AstName;
    this._Variable = _Variable;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // _AstName runs first and _Variable second, both on the same any; a wrong type from the first
    // stops before the second is run.
    Object tmp_AstName = (Object) _AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_AstName = (TomName) tmp_AstName;
    Object tmp_Variable = (Object) _Variable.visitLight(any,i);
    if(!(tmp_Variable instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Variable = (BQTerm) tmp_Variable;
    // For example, a TomName f and a BQTerm t give IsFsym.make(f, t).
    return (T) IsFsym.make(new_AstName,new_Variable);
  }

  public int visit(Introspector i) {
    // The child's status and the type of the subject it leaves are checked. The next child then
    // runs on the original subject, put back once the result is read.
    Visitable any = getEnvironment().getSubject();
    // A failing child makes this return FAILURE without putting any back, so the subject keeps
    // that child's output.
    if(_AstName.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof TomName)) { return Environment.FAILURE; }
    TomName new_AstName = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Variable.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) { return Environment.FAILURE; }
    BQTerm new_Variable = (BQTerm) getEnvironment().getSubject();
    // The subject is replaced by the IsFsym node only after both children succeed.
    getEnvironment().setSubject(IsFsym.make(new_AstName,new_Variable));
    return Environment.SUCCESS;
  }

}
