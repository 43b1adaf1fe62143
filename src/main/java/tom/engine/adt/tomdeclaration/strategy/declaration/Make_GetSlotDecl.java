/*
 * Builds a GetSlotDecl term from five child strategies, each of which computes one argument of
 * that term from the same subject. There are two ways to evaluate it. visit(Introspector) works
 * through the shared Environment, running each child in turn with the subject reset to the
 * original. visitLight calls each child directly on the given term and needs no environment.
 * Either way, each child result's type is checked in order (TomName, TomName, BQTerm, Expression,
 * Option), and the first child failure or type mismatch ends the build, so later children never
 * run.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.declaration.GetSlotDecl;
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

public class Make_GetSlotDecl implements Strategy {

  /**
  * Attributes
  */
  protected Environment environment;
  /**
   * The five child strategies keep a fixed order, 0 to 4, that getChildAt, setChildAt,
   * getChildren, setChildren and the make calls all follow; changing the order in one place alone
   * would swap arguments.
   */
  private  Strategy _AstName;
  private  Strategy _SlotName;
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
    // Every environment-based visit goes through here, so the strategy must be initialized first,
    // by visit(Environment, Introspector) or setEnvironment; otherwise this throws a
    // RuntimeException.
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  
  public int getChildCount() {
    return 5;
  }

  public Visitable getChildAt(int index) {
    // For example, getChildAt(3) returns _Expr, while getChildAt(5) or a negative index throws
    // IndexOutOfBoundsException.
    switch (index) {

      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _Variable;
      case 3: return _Expr;
      case 4: return _OrgTrack;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    // The cast throws ClassCastException when child is not a Strategy; on success this same
    // instance is returned, changed in place.
    switch (index) {

      case 0:
        _AstName =  (Strategy)child;
        return this;
      case 1:
        _SlotName =  (Strategy)child;
        return this;
      case 2:
        _Variable =  (Strategy)child;
        return this;
      case 3:
        _Expr =  (Strategy)child;
        return this;
      case 4:
        _OrgTrack =  (Strategy)child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // The array is new on each call, so writing into it does not change the fields until it is
    // passed to setChildren.
    Visitable[] stratChilds = new Visitable[getChildCount()];
    stratChilds[0] = _AstName;
    stratChilds[1] = _SlotName;
    stratChilds[2] = _Variable;
    stratChilds[3] = _Expr;
    stratChilds[4] = _OrgTrack;
    return stratChilds;
  }

  public Visitable setChildren(Visitable[] stratChilds) {
    // Entries are read in child order; an array of three entries replaces the first three fields
    // and then throws ArrayIndexOutOfBoundsException at index 3, leaving the object partly
    // updated.
    _AstName =  (Strategy) stratChilds[0];
    _SlotName =  (Strategy) stratChilds[1];
    _Variable =  (Strategy) stratChilds[2];
    _Expr =  (Strategy) stratChilds[3];
    _OrgTrack =  (Strategy) stratChilds[4];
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
    // init binds this strategy to envt before visit(i) reads and writes its subject; a nonzero
    // status becomes VisitFailure, otherwise the GetSlotDecl left in the subject is returned.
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
    // A nonzero status from visit(i) becomes a VisitFailure before the root is read back.
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    //returns the visited term
    return (T)getEnvironment().getRoot();
  }

  public  Make_GetSlotDecl(Strategy _AstName,Strategy _SlotName,Strategy _Variable,Strategy _Expr,Strategy _OrgTrack) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure  {

    // Every child receives the same input term any, not the previous child's result; a child may
    // throw VisitFailure itself, and a result of the wrong type is turned into VisitFailure here.
    Object tmp_AstName =  _AstName.visitLight(any,i);
    if(!(tmp_AstName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_AstName = (TomName)tmp_AstName;

    Object tmp_SlotName =  _SlotName.visitLight(any,i);
    if(!(tmp_SlotName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_SlotName = (TomName)tmp_SlotName;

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

    // Arguments go to make in the same order as the child indices 0 to 4.
    return (T) GetSlotDecl.make(new_AstName,new_SlotName,new_Variable,new_Expr,new_OrgTrack);
  }

  /**
   * returns 0 on success, 1 on failure.
   */
  public int visit(Introspector i) {

    // Each child runs on the original subject, and its result is read back from the shared subject
    // after it runs.
    Visitable any = getEnvironment().getSubject();
    // A child failure returns 1 at once and leaves the subject as that child set it; if _Variable
    // fails, for example, _Expr and _OrgTrack never run.
    if(_AstName.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return 1;
    }
    TomName new_AstName = (TomName)getEnvironment().getSubject();

    // Without this reset, _SlotName would run on the TomName just produced by _AstName rather than
    // on the original subject.
    getEnvironment().setSubject(any);
    if(_SlotName.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return 1;
    }
    TomName new_SlotName = (TomName)getEnvironment().getSubject();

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

    // On success the subject is replaced by the new term and 0 is returned, which the wrapping
    // visit methods read as success.
    getEnvironment().setSubject(GetSlotDecl.make(new_AstName,new_SlotName,new_Variable,new_Expr,new_OrgTrack));
    return 0;

  }
}
