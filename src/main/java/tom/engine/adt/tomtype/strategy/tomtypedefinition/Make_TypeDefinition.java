/*
 * Builds a TypeDefinition term by running two child strategies on the same subject, one producing
 * the TomType and one the TomForwardType. visit(Environment) and visit(Visitable) both initialise
 * the environment and delegate to visit(), returning the environment root on SUCCESS and throwing
 * VisitFailure otherwise. visitLight does the same work directly on a term, without an
 * environment. The two child strategies are exposed as children 0 and 1, so generic traversal can
 * read or replace them.
 */
package tom.engine.adt.tomtype.strategy.tomtypedefinition;

public class Make_TypeDefinition implements tom.library.sl.Strategy {
  
  
  protected tom.library.sl.Environment environment;
  public void setEnvironment(tom.library.sl.Environment env) { this.environment = env; }
  /**
   * Throws instead of returning null, so calling visit() before setEnvironment or init fails with
   * a RuntimeException.
   */
  public tom.library.sl.Environment getEnvironment() {
    if (environment!=null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }
  

  public Make_TypeDefinition(tom.library.sl.Strategy _TomType,tom.library.sl.Strategy _Forward) {
    super();
    this._TomType=_TomType;
    this._Forward=_Forward;
  }

  private tom.library.sl.Strategy _TomType;
  private tom.library.sl.Strategy _Forward;

public int getChildCount() {
    return 2;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._TomType;
      case 1: return this._Forward;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces a child in place and returns this; a child that is not a Strategy fails with
   * ClassCastException at the cast.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch (index) {
      case 0: this._TomType= (tom.library.sl.Strategy) child; return this;
      case 1: this._Forward= (tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable[] getChildren(){
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[2];
    children[0] = _TomType;
    children[1] = _Forward;
    return children;
  }

  /**
   * Reads only indices 0 and 1: a shorter array throws ArrayIndexOutOfBoundsException, and extra
   * elements are ignored.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children){
    this._TomType = ( tom.library.sl.Strategy) children[0];
    this._Forward = ( tom.library.sl.Strategy) children[1];
    return this;
  }

  
  public tom.library.sl.Visitable visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure{
    tom.library.sl.AbstractStrategy.init(this, envt);
    int status=visit();
    if(status==tom.library.sl.Environment.SUCCESS) { return environment.getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }
  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure{
    // Each call gets a fresh Environment, so this overload shares no state with an earlier
    // traversal.
    tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    int status=visit();
    if(status==tom.library.sl.Environment.SUCCESS) { return getEnvironment().getRoot(); }
    throw new tom.library.sl.VisitFailure();
  }

  public tom.library.sl.Strategy accept(tom.library.sl.reflective.StrategyFwd v) throws tom.library.sl.VisitFailure {
    return v.visit_Strategy(this);
  }

  /**
   * Both strategies see the same input any, and a VisitFailure from either propagates before any
   * term is built; the casts fail with ClassCastException if a child returns a term of the wrong
   * sort.
   */
  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
    tom.engine.adt.tomtype.types.TomType new_TomType=(tom.engine.adt.tomtype.types.TomType)_TomType.visit(any);
    tom.engine.adt.tomtype.types.TomForwardType new_Forward=(tom.engine.adt.tomtype.types.TomForwardType)_Forward.visit(any);
    return tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition.make((tom.engine.adt.tomtype.types.TomType)new_TomType,(tom.engine.adt.tomtype.types.TomForwardType)new_Forward);
  }
  /**
   * The first failing sub-strategy status is returned; otherwise the result is SUCCESS.
   */
  public int visit() {
    tom.library.sl.Visitable subject=getEnvironment().getSubject();
    int status=_TomType.visit();
    if(status!=tom.library.sl.Environment.SUCCESS) { return status; }
    // Order matters: the subject is read right after each sub-visit, and the original subject is
    // restored so the second strategy starts from it, not from the first one's output.
    tom.engine.adt.tomtype.types.TomType new_TomType=(tom.engine.adt.tomtype.types.TomType)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status=_Forward.visit();
    if(status!=tom.library.sl.Environment.SUCCESS) { return status; }
    tom.engine.adt.tomtype.types.TomForwardType new_Forward=(tom.engine.adt.tomtype.types.TomForwardType)getEnvironment().getSubject();
    // The built TypeDefinition becomes the new subject, which callers read back from the
    // environment after SUCCESS.
    getEnvironment().setSubject(tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition.make((tom.engine.adt.tomtype.types.TomType)new_TomType,(tom.engine.adt.tomtype.types.TomForwardType)new_Forward));
    return tom.library.sl.Environment.SUCCESS;
  }

  
}
