/*
 * Builds an ImplementDecl term from three child strategies: one yields a TomName, one an
 * Expression and one an Option. visit(Introspector) runs them in order on the environment's
 * subject, restoring the original subject before each child and reading each child's result back
 * from it. visitLight applies each child directly to the given term. On either path, the first
 * failure or wrongly typed result ends the build.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.ImplementDecl;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ImplementDecl implements Strategy {

  /**
  * Attributes
  */
  protected Environment environment;
  /**
   * Fields map to child indices 0, 1 and 2 in this order across the accessors and the make calls.
   */
  private  Strategy _AstName;
  private  Strategy _Expr;
  private  Strategy _orgTrack;

  /**
   * setEnvironment() - sets the environment.
   */
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * getEnvironment() - Gets the environment.
   *
   * @return the environment.
   */
  public Environment getEnvironment() {
    // A strategy that was never initialized throws a RuntimeException here, before any child runs.
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  
  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    // getChildAt(1) returns _Expr; index 3 or above, or below 0, throws IndexOutOfBoundsException.
    switch (index) {

      case 0: return _AstName;
      case 1: return _Expr;
      case 2: return _orgTrack;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {

      case 0:
        _AstName =  (Strategy)child;
        return this;
      case 1:
        _Expr =  (Strategy)child;
        return this;
      case 2:
        _orgTrack =  (Strategy)child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Each call builds a new three-element array; the fields change only through setChildren or
    // setChildAt.
    Visitable[] stratChilds = new Visitable[getChildCount()];
    stratChilds[0] = _AstName;
    stratChilds[1] = _Expr;
    stratChilds[2] = _orgTrack;
    return stratChilds;
  }

  /**
   * Casts fail with ClassCastException on an entry that is not a Strategy, after the earlier
   * fields are already set.
   */
  public Visitable setChildren(Visitable[] stratChilds) {
    _AstName =  (Strategy) stratChilds[0];
    _Expr =  (Strategy) stratChilds[1];
    _orgTrack =  (Strategy) stratChilds[2];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure  {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure  {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }

   public <T extends Visitable> T visitLight(T any) throws VisitFailure  {
     return (T) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * applies the strategy on the subject given in the environment.
   * initializes the strategy with the given environment.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Binds envt, then runs visit(i); a status of 1 becomes VisitFailure and 0 returns the new
    // ImplementDecl from the subject.
    AbstractStrategy.init(this,envt); 
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getSubject();
  }

  /**
   * applies the strategy on the any term.
   * initializes the strategy with a new environment.
   * sets the visited term as the environment root.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure  {
    //initializes the new environment
    AbstractStrategy.init(this,new Environment());
    //sets the given term as root in the environment
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    //returns the visited term
    return (T)getEnvironment().getRoot();
  }

  public  Make_ImplementDecl(Strategy _AstName,Strategy _Expr,Strategy _orgTrack) {
    this._AstName = _AstName;
    this._Expr = _Expr;
    this._orgTrack = _orgTrack;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure  {

    // All three children see the same term any; a wrongly typed result throws VisitFailure, so
    // _orgTrack never runs if _Expr fails.
    Object tmp_AstName =  _AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_AstName = (TomName)tmp_AstName;

    Object tmp_Expr =  _Expr.visitLight(any,i);
    if(!(tmp_Expr instanceof Expression)) {
      throw new VisitFailure();
    }
    Expression new_Expr = (Expression)tmp_Expr;

    Object tmp_orgTrack =  _orgTrack.visitLight(any,i);
    if(!(tmp_orgTrack instanceof Option)) {
      throw new VisitFailure();
    }
    Option new_orgTrack = (Option)tmp_orgTrack;

    return (T) ImplementDecl.make(new_AstName,new_Expr,new_orgTrack);
  }

  /**
   * returns 0 on success, 1 on failure.
   */
  public int visit(Introspector i) {

    // The subject is saved so it can be restored after each child replaces it with its result.
    Visitable any = getEnvironment().getSubject();
    if(_AstName.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return 1;
    }
    TomName new_AstName = (TomName)getEnvironment().getSubject();

    // Resetting here lets _Expr work on the original term instead of on the TomName from _AstName.
    getEnvironment().setSubject(any);
    if(_Expr.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof Expression)) {
      return 1;
    }
    Expression new_Expr = (Expression)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    // If _orgTrack fails, 1 is returned even though two arguments were already built; nothing is
    // assembled.
    if(_orgTrack.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof Option)) {
      return 1;
    }
    Option new_orgTrack = (Option)getEnvironment().getSubject();

    // The three results replace the subject as one ImplementDecl, and 0 is returned.
    getEnvironment().setSubject(ImplementDecl.make(new_AstName,new_Expr,new_orgTrack));
    return 0;

  }
}
