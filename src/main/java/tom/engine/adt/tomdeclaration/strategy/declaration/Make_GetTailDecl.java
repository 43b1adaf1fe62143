/*
 * Builds a GetTailDecl term from four child strategies, each of which computes one argument from
 * the same subject. visit(Introspector) runs the children in order through the shared Environment,
 * resetting the subject to the original before each one. visitLight applies each child directly to
 * the given term. Both paths check each result's type (TomName, BQTerm, Expression, Option) and
 * stop at the first failure, so later children are skipped.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.declaration.GetTailDecl;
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

public class Make_GetTailDecl implements Strategy {

  /**
  * Attributes
  */
  protected Environment environment;
  /**
   * Child indices run 0 to 3 in this field order; the accessors and both make calls rely on that
   * order.
   */
  private  Strategy _Opname;
  private  Strategy _Variable;
  private  Strategy _Expr;
  private  Strategy _OrgTrack;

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
    // visit(Introspector) reaches the environment through here, so calling it before any
    // initialization throws a RuntimeException.
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  
  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    // Valid indices are 0 to 3; getChildAt(2) returns _Expr, and getChildAt(4) throws
    // IndexOutOfBoundsException.
    switch (index) {

      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Expr;
      case 3: return _OrgTrack;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    // A child that is not a Strategy causes a ClassCastException; otherwise the field is replaced
    // and this instance is returned.
    switch (index) {

      case 0:
        _Opname =  (Strategy)child;
        return this;
      case 1:
        _Variable =  (Strategy)child;
        return this;
      case 2:
        _Expr =  (Strategy)child;
        return this;
      case 3:
        _OrgTrack =  (Strategy)child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stratChilds = new Visitable[getChildCount()];
    stratChilds[0] = _Opname;
    stratChilds[1] = _Variable;
    stratChilds[2] = _Expr;
    stratChilds[3] = _OrgTrack;
    return stratChilds;
  }

  public Visitable setChildren(Visitable[] stratChilds) {
    // The array needs at least four entries; a shorter one throws partway through, after the
    // earlier fields are already replaced.
    _Opname =  (Strategy) stratChilds[0];
    _Variable =  (Strategy) stratChilds[1];
    _Expr =  (Strategy) stratChilds[2];
    _OrgTrack =  (Strategy) stratChilds[3];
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
    // The given environment becomes this strategy's environment, so the built GetTailDecl is read
    // from its subject after a zero status.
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

  public  Make_GetTailDecl(Strategy _Opname,Strategy _Variable,Strategy _Expr,Strategy _OrgTrack) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure  {

    // Each child is given the original term any; the results are not chained from one child to the
    // next.
    Object tmp_Opname =  _Opname.visitLight(any,i);
    if(!(tmp_Opname instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_Opname = (TomName)tmp_Opname;

    Object tmp_Variable =  _Variable.visitLight(any,i);
    if(!(tmp_Variable instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Variable = (BQTerm)tmp_Variable;

    Object tmp_Expr =  _Expr.visitLight(any,i);
    if(!(tmp_Expr instanceof Expression)) {
      throw new VisitFailure();
    }
    Expression new_Expr = (Expression)tmp_Expr;

    Object tmp_OrgTrack =  _OrgTrack.visitLight(any,i);
    if(!(tmp_OrgTrack instanceof Option)) {
      throw new VisitFailure();
    }
    Option new_OrgTrack = (Option)tmp_OrgTrack;

    // The argument order matches child indices 0 to 3.
    return (T) GetTailDecl.make(new_Opname,new_Variable,new_Expr,new_OrgTrack);
  }

  /**
   * returns 0 on success, 1 on failure.
   */
  public int visit(Introspector i) {

    // The original subject is saved here, because each child overwrites the subject with its own
    // result.
    Visitable any = getEnvironment().getSubject();
    // Returning 1 here skips the remaining children and leaves the subject as the failing child
    // set it.
    if(_Opname.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return 1;
    }
    TomName new_Opname = (TomName)getEnvironment().getSubject();

    // This restores the saved subject so that _Variable sees the original term and not the TomName
    // from _Opname.
    getEnvironment().setSubject(any);
    if(_Variable.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) {
      return 1;
    }
    BQTerm new_Variable = (BQTerm)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_Expr.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof Expression)) {
      return 1;
    }
    Expression new_Expr = (Expression)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_OrgTrack.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof Option)) {
      return 1;
    }
    Option new_OrgTrack = (Option)getEnvironment().getSubject();

    // The built term replaces the subject, and 0 signals success to the wrapping visit methods.
    getEnvironment().setSubject(GetTailDecl.make(new_Opname,new_Variable,new_Expr,new_OrgTrack));
    return 0;

  }
}
