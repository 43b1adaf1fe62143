/*
 * Builds a ResolveMakeDecl term whose name, type, argument list and tracking option are each
 * computed by a child strategy applied to the same input. visitLight applies the four children
 * directly and throws VisitFailure if any result is not the expected TomName, TomType, BQTermList
 * or Option. visit(Introspector) performs the same steps on the shared Environment's subject and
 * replaces it with the new term on success. The public visit overloads initialise the Environment
 * and convert a FAILURE status into VisitFailure. All child accessors use the index order name,
 * type, arguments, tracking option.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.tomdeclaration.types.declaration.ResolveMakeDecl;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ResolveMakeDecl implements Strategy {
  
  /**
   * Null until setEnvironment or AbstractStrategy.init sets it; getEnvironment throws
   * RuntimeException while it is null.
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

  
  /**
   * Four children at indices 0 to 3, in the order used by getChildAt, setChildAt and getChildren.
   */
  public int getChildCount() {
    return 4;
  }

  
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _AstType;
      case 2: return _Args;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  
  /**
   * Stores the child and returns this. A non-Strategy child gives ClassCastException, and an index
   * outside 0 to 3 gives IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _AstName = (Strategy) child;
        break;
      case 1:
        _AstType = (Strategy) child;
        break;
      case 2:
        _Args = (Strategy) child;
        break;
      case 3:
        _OrgTrack = (Strategy) child;
        break;
      default: throw new IndexOutOfBoundsException();
    }
    return this;
  }

  
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
    children[0] = _AstName;
    children[1] = _AstType;
    children[2] = _Args;
    children[3] = _OrgTrack;
    return children;
  }

  
  /**
   * Needs four entries in getChildren order. With fewer, ArrayIndexOutOfBoundsException is thrown
   * after the earlier fields are already replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
    _AstType = (Strategy) children[1];
    _Args = (Strategy) children[2];
    _OrgTrack = (Strategy) children[3];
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
   * Returns the environment's subject, which holds the built term after success; a FAILURE status
   * raises VisitFailure.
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
   * Each call starts a new Environment with the input as root and returns that root on success.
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
   * Child strategies for the four fields. Their results must be a TomName, a TomType, a BQTermList
   * and an Option, in that order.
   */
  private Strategy _AstName;
  private Strategy _AstType;
  private Strategy _Args;
  private Strategy _OrgTrack;

  
  public Make_ResolveMakeDecl(Strategy _AstName , Strategy _AstType , Strategy _Args , Strategy _OrgTrack ) {
    
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Args = _Args;
    this._OrgTrack = _OrgTrack;
  }

  
  @SuppressWarnings("unchecked")
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // Children run on the original any in field order, and the first mistyped result stops the
    // build. For example, a _AstType returning a TomName throws VisitFailure before _Args runs.
    Object tmp__AstName = _AstName.visitLight(any,i);
    if(!(tmp__AstName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_AstName = (TomName)tmp__AstName;

    Object tmp__AstType = _AstType.visitLight(any,i);
    if(!(tmp__AstType instanceof TomType)) {
      throw new VisitFailure();
    }
    TomType new_AstType = (TomType)tmp__AstType;

    Object tmp__Args = _Args.visitLight(any,i);
    if(!(tmp__Args instanceof BQTermList)) {
      throw new VisitFailure();
    }
    BQTermList new_Args = (BQTermList)tmp__Args;

    Object tmp__OrgTrack = _OrgTrack.visitLight(any,i);
    if(!(tmp__OrgTrack instanceof Option)) {
      throw new VisitFailure();
    }
    Option new_OrgTrack = (Option)tmp__OrgTrack;

    // The unchecked cast relies on T accepting a ResolveMakeDecl term; otherwise the caller gets
    // ClassCastException.
    T result = (T)ResolveMakeDecl.make( new_AstName , new_AstType , new_Args , new_OrgTrack );

    return result;

  }

  
  /**
   * Returns FAILURE instead of throwing when a child fails or returns the wrong type, leaving that
   * child's output as the subject.
   */
  public int visit(Introspector i) {

    // The subject is reset between children, so each child starts from the original subject.
    Visitable any = getEnvironment().getSubject();
    if(_AstName.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return Environment.FAILURE;
    }
    TomName new_AstName = (TomName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_AstType.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof TomType)) {
      return Environment.FAILURE;
    }
    TomType new_AstType = (TomType)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_Args.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof BQTermList)) {
      return Environment.FAILURE;
    }
    BQTermList new_Args = (BQTermList)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_OrgTrack.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof Option)) {
      return Environment.FAILURE;
    }
    Option new_OrgTrack = (Option)getEnvironment().getSubject();

    // Only after all four children succeed does the subject become the new ResolveMakeDecl term.
    getEnvironment().setSubject(ResolveMakeDecl.make( new_AstName , new_AstType , new_Args , new_OrgTrack ));
    return Environment.SUCCESS;
  }

}
