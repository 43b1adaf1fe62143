/*
 * Builds a ResolveInverseLinksDecl term from one child strategy that computes a TomNameList, plus
 * two strings fixed at construction. Both visitLight and visit(Introspector) run the child on the
 * current subject, check that the result is a TomNameList and combine it with the two strings.
 * visit works through the shared Environment and replaces its subject, while visitLight returns
 * the term directly. The strings are exposed as children wrapped in VisitableBuiltin, so generic
 * traversal sees three children.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl;
import tom.engine.adt.tomname.types.TomNameList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_ResolveInverseLinksDecl implements Strategy {
  
  /**
   * Must be set, by setEnvironment or AbstractStrategy.init, before visit(Introspector) runs;
   * otherwise getEnvironment throws RuntimeException.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  
  public int getChildCount() {
    return 3;
  }

  
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ResolveNameList;
      // The string fields are not Visitable, so a new VisitableBuiltin wrapper is created on each
      // call, and setChildAt unwraps it again.
      case 1: return new VisitableBuiltin<>(_FileFrom);
      case 2: return new VisitableBuiltin<>(_FileTo);
      default: throw new IndexOutOfBoundsException();
    }
  }

  
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _ResolveNameList = (Strategy) child;
        break;
      case 1:
        // The child must be a VisitableBuiltin holding a String; anything else fails with
        // ClassCastException.
        _FileFrom = (String) ((VisitableBuiltin) child).getBuiltin();
        break;
      case 2:
        _FileTo = (String) ((VisitableBuiltin) child).getBuiltin();
        break;
      default: throw new IndexOutOfBoundsException();
    }
    return this;
  }

  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
    children[0] = _ResolveNameList;
    children[1] = new VisitableBuiltin<>(_FileFrom);
    children[2] = new VisitableBuiltin<>(_FileTo);
    return children;
  }

  
  public Visitable setChildren(Visitable[] children) {
    _ResolveNameList = (Strategy) children[0];
    return this;
  }

  
  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  
  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  
  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  
  /**
   * Returns the environment's subject on success and turns a FAILURE status into a VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure{
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status==Environment.SUCCESS) {
      return this.environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }

  
  /**
   * Uses a new Environment rooted at the input and returns its root after a successful visit.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure{
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(i);
    if(status==Environment.SUCCESS) {
      return (T) this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  
  
  
  /**
   * The single child strategy. Its result on the subject must be a TomNameList.
   */
  private Strategy _ResolveNameList;
  /**
   * This string and _FileTo are copied unchanged into every term built; no strategy computes them.
   */
  private String _FileFrom;
  private String _FileTo;

  
  public Make_ResolveInverseLinksDecl(Strategy _ResolveNameList , String _FileFrom , String _FileTo ) {
    
    this._ResolveNameList = _ResolveNameList;
    this._FileFrom = _FileFrom;
    this._FileTo = _FileTo;
  }

  
  @SuppressWarnings("unchecked")
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // If the child returns anything other than a TomNameList, for example a TomName, VisitFailure
    // is thrown before any term is made.
    Object tmp__ResolveNameList = _ResolveNameList.visitLight(any,i);
    if(!(tmp__ResolveNameList instanceof TomNameList)) {
      throw new VisitFailure();
    }
    TomNameList new_ResolveNameList = (TomNameList)tmp__ResolveNameList;

    T result = (T)ResolveInverseLinksDecl.make( new_ResolveNameList , _FileFrom , _FileTo );

    return result;

  }

  
  /**
   * With only one child, the subject needs no restoring: the child's output is used directly as
   * the name list, and on success it is replaced by the built term.
   */
  public int visit(Introspector i) {

    if(_ResolveNameList.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof TomNameList)) {
      return Environment.FAILURE;
    }
    TomNameList new_ResolveNameList = (TomNameList)getEnvironment().getSubject();

    getEnvironment().setSubject(ResolveInverseLinksDecl.make( new_ResolveNameList , _FileFrom , _FileTo ));
    return Environment.SUCCESS;
  }

}
