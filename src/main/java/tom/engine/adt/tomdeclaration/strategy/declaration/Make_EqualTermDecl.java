/*
 * Builds an EqualTermDecl node from four sub-strategies: two produce BQTerm values, one an
 * Expression and one an Option. The visit methods run the children one by one through a shared
 * Environment, check the type of each result, restore the incoming subject between children, and
 * store the new node as the subject. The visitLight path passes the input term straight to each
 * child's visitLight and throws VisitFailure at the first result of the wrong type. The child
 * accessors give index-based access to the four strategies in constructor order.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

public class Make_EqualTermDecl implements tom.library.sl.Strategy  {
  
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) { this.environment =  env; }
  /**
   * Throws when no environment has been bound, so visit(i) only works after init or
   * setEnvironment.
   */
  public tom.library.sl.Environment getEnvironment() { if(environment!=null) { return (tom.library.sl.Environment) environment; } throw new RuntimeException("environment not initialized"); }
  
  public int getChildCount() {
    // The count of four covers both term strategies, the expression strategy and the option
    // strategy, indexed 0 to 3 in the same order everywhere in this class.
    return 4;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _TermArg1;
      case 1: return _TermArg2;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      // A child that is Visitable but not a Strategy causes a ClassCastException on this cast.
      case 0: _TermArg1 = (tom.library.sl.Strategy) child; return this;
      case 1: _TermArg2 = (tom.library.sl.Strategy) child; return this;
      case 2: _Expr = (tom.library.sl.Strategy) child; return this;
      case 3: _OrgTrack = (tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[4];
    array[0] = (tom.library.sl.Visitable) _TermArg1;
    array[1] = (tom.library.sl.Visitable) _TermArg2;
    array[2] = (tom.library.sl.Visitable) _Expr;
    array[3] = (tom.library.sl.Visitable) _OrgTrack;
    return array;
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A shorter array throws ArrayIndexOutOfBoundsException after the fields before the missing
    // index have already been replaced; entries past index 3 are ignored.
    this._TermArg1 = (tom.library.sl.Strategy) children[0];
    this._TermArg2 = (tom.library.sl.Strategy) children[1];
    this._Expr = (tom.library.sl.Strategy) children[2];
    this._OrgTrack = (tom.library.sl.Strategy) children[3];
    return this;
  }
  public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    return (T) visit(envt, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public <T extends tom.library.sl.Visitable> T visit(T any) throws tom.library.sl.VisitFailure {
    return (T) visit(any, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public <T extends tom.library.sl.Visitable> T visitLight(T any) throws tom.library.sl.VisitFailure {
    return (T) visitLight(any, tom.library.sl.VisitableIntrospector.getInstance());
  }
  public Object visit(tom.library.sl.Environment envt,
                      tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // init binds envt before visit(i) runs; a nonzero status turns into VisitFailure, otherwise
    // the EqualTermDecl left as subject is returned.
    tom.library.sl.AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new tom.library.sl.VisitFailure();
    }
    return environment.getSubject();
  }
  public <T> T visit(T any, tom.library.sl.Introspector i)throws tom.library.sl.VisitFailure {
        // Each call creates its own Environment with any as root and returns the root afterwards.
        tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
        getEnvironment().setRoot(any); 
        int status = visit(i);
        if (status != 0) {
           throw new tom.library.sl.VisitFailure();
        }
        return (T) getEnvironment().getRoot();
    }
   
  
  
  private tom.library.sl.Strategy _TermArg1;
  private tom.library.sl.Strategy _TermArg2;
  private tom.library.sl.Strategy _Expr;
  private tom.library.sl.Strategy _OrgTrack;
  /**
   * Constructor a new strategy
   */
  public Make_EqualTermDecl(tom.library.sl.Strategy _TermArg1, tom.library.sl.Strategy _TermArg2, tom.library.sl.Strategy _Expr, tom.library.sl.Strategy _OrgTrack) {
    
    this._TermArg1 = _TermArg1;
    this._TermArg2 = _TermArg2;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    
  }
  
  public <T> T visitLight(T any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
    // Both term strategies receive the same any, so _TermArg2 does not see the first term's
    // output.
    Object tmp__TermArg1 = _TermArg1.visitLight(any, i); if (!(tmp__TermArg1 instanceof tom.engine.adt.code.types.BQTerm)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.code.types.BQTerm new__TermArg1 = (tom.engine.adt.code.types.BQTerm) tmp__TermArg1;
    Object tmp__TermArg2 = _TermArg2.visitLight(any, i); if (!(tmp__TermArg2 instanceof tom.engine.adt.code.types.BQTerm)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.code.types.BQTerm new__TermArg2 = (tom.engine.adt.code.types.BQTerm) tmp__TermArg2;
    // The two BQTerm checks come first; if either fails, _Expr and _OrgTrack never run.
    Object tmp__Expr = _Expr.visitLight(any, i); if (!(tmp__Expr instanceof tom.engine.adt.tomexpression.types.Expression)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomexpression.types.Expression new__Expr = (tom.engine.adt.tomexpression.types.Expression) tmp__Expr;
    Object tmp__OrgTrack = _OrgTrack.visitLight(any, i); if (!(tmp__OrgTrack instanceof tom.engine.adt.tomoption.types.Option)) {
      throw new tom.library.sl.VisitFailure();
    }
    tom.engine.adt.tomoption.types.Option new__OrgTrack = (tom.engine.adt.tomoption.types.Option) tmp__OrgTrack;
    // make receives the values in constructor order: first term, second term, expression, option.
    return (T) tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl.make(new__TermArg1,new__TermArg2,new__Expr,new__OrgTrack);
  }
  /**
   * Returns 1 on the first child that fails or whose resulting subject has the wrong type, and 0
   * after storing the new EqualTermDecl. The subject is reset between children, so the second term
   * child starts from the original subject, like the first one.
   */
  public int visit(tom.library.sl.Introspector i) {
    
    // The incoming subject is saved so that the reset after each child can put it back.
    tom.library.sl.Visitable any = getEnvironment().getSubject();
    if(_TermArg1.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.code.types.BQTerm)) {
      return 1;
    }
    tom.engine.adt.code.types.BQTerm new__TermArg1 = (tom.engine.adt.code.types.BQTerm) getEnvironment().getSubject();
    // Without this reset, _TermArg2 would run on the BQTerm just produced. On any return of 1 no
    // reset happens, so the environment may keep a child's intermediate result.
    getEnvironment().setSubject(any);
    if(_TermArg2.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.code.types.BQTerm)) {
      return 1;
    }
    tom.engine.adt.code.types.BQTerm new__TermArg2 = (tom.engine.adt.code.types.BQTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Expr.visit(i) != 0) {
      return 1;
    }
    // Only an Expression is accepted here; a child that succeeds but leaves, say, a BQTerm still
    // makes this method return 1.
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomexpression.types.Expression)) {
      return 1;
    }
    tom.engine.adt.tomexpression.types.Expression new__Expr = (tom.engine.adt.tomexpression.types.Expression) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_OrgTrack.visit(i) != 0) {
      return 1;
    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomoption.types.Option)) {
      return 1;
    }
    tom.engine.adt.tomoption.types.Option new__OrgTrack = (tom.engine.adt.tomoption.types.Option) getEnvironment().getSubject();
    
    // The subject is replaced only once all four children have passed both the status check and
    // the type check.
    getEnvironment().setSubject(tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl.make(new__TermArg1,new__TermArg2,new__Expr,new__OrgTrack));
    return 0;
  }
  
}
