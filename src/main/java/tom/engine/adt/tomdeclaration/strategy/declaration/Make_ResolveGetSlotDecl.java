/*
 * Builds a ResolveGetSlotDecl term whose four fields are each computed by running a child strategy
 * on the same input subject. visitLight calls the four children directly and throws VisitFailure
 * as soon as a result has the wrong type. visit(Introspector) does the same work through the
 * shared Environment and, on success, replaces the subject with the new term. The public visit
 * overloads first set up an Environment, then turn a FAILURE status into a VisitFailure. The index
 * order name, slot name, variable, tracking option is used by every child accessor.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ResolveGetSlotDecl implements Strategy {
  
  /**
   * Set by setEnvironment or by AbstractStrategy.init in the visit overloads. getEnvironment
   * throws while it is still null, so visit(Introspector) must only run after one of those.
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
    // Fixed at four, matching indices 0 to 3 in getChildAt, setChildAt and getChildren.
    return 4;
  }

  
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _Variable;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  
  /**
   * Replaces one child in place and returns this. A child that is not a Strategy fails with
   * ClassCastException, and an index outside 0 to 3 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _AstName = (Strategy) child;
        break;
      case 1:
        _SlotName = (Strategy) child;
        break;
      case 2:
        _Variable = (Strategy) child;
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
    children[1] = _SlotName;
    children[2] = _Variable;
    children[3] = _OrgTrack;
    return children;
  }

  
  /**
   * Expects at least four entries in getChildren order. A shorter array throws
   * ArrayIndexOutOfBoundsException after the earlier entries have already been assigned.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
    _SlotName = (Strategy) children[1];
    _Variable = (Strategy) children[2];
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
   * Runs on an environment the caller supplies and returns its subject after a successful visit. A
   * FAILURE status becomes a VisitFailure.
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
   * Creates a fresh Environment with the input as its root, so each call has its own state, and
   * returns the root after a successful visit.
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
   * The four child strategies. Applied to the same subject, they must yield, in order, a TomName,
   * a TomName, a BQTerm and an Option.
   */
  private Strategy _AstName;
  private Strategy _SlotName;
  private Strategy _Variable;
  private Strategy _OrgTrack;

  
  public Make_ResolveGetSlotDecl(Strategy _AstName , Strategy _SlotName , Strategy _Variable , Strategy _OrgTrack ) {
    
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._OrgTrack = _OrgTrack;
  }

  
  @SuppressWarnings("unchecked")
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {

    // Each child sees the original input any, not the previous child's output. For example, if
    // _SlotName returned a BQTerm, the instanceof test below would throw VisitFailure and no term
    // would be built.
    Object tmp__AstName = _AstName.visitLight(any,i);
    if(!(tmp__AstName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_AstName = (TomName)tmp__AstName;

    Object tmp__SlotName = _SlotName.visitLight(any,i);
    if(!(tmp__SlotName instanceof TomName)) {
      throw new VisitFailure();
    }
    TomName new_SlotName = (TomName)tmp__SlotName;

    Object tmp__Variable = _Variable.visitLight(any,i);
    if(!(tmp__Variable instanceof BQTerm)) {
      throw new VisitFailure();
    }
    BQTerm new_Variable = (BQTerm)tmp__Variable;

    Object tmp__OrgTrack = _OrgTrack.visitLight(any,i);
    if(!(tmp__OrgTrack instanceof Option)) {
      throw new VisitFailure();
    }
    Option new_OrgTrack = (Option)tmp__OrgTrack;

    // The unchecked cast only holds when the caller's T accepts a ResolveGetSlotDecl term;
    // otherwise a ClassCastException surfaces at the caller.
    T result = (T)ResolveGetSlotDecl.make( new_AstName , new_SlotName , new_Variable , new_OrgTrack );

    return result;

  }

  
  /**
   * Returns a status instead of throwing. It gives FAILURE as soon as a child fails or yields the
   * wrong type, and then leaves the subject as that child set it.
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
    if(_SlotName.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof TomName)) {
      return Environment.FAILURE;
    }
    TomName new_SlotName = (TomName)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_Variable.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof BQTerm)) {
      return Environment.FAILURE;
    }
    BQTerm new_Variable = (BQTerm)getEnvironment().getSubject();

    getEnvironment().setSubject(any);
    if(_OrgTrack.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    if(!(getEnvironment().getSubject() instanceof Option)) {
      return Environment.FAILURE;
    }
    Option new_OrgTrack = (Option)getEnvironment().getSubject();

    // The subject is replaced by the new term only on success, and the visit overloads read the
    // result back from the Environment.
    getEnvironment().setSubject(ResolveGetSlotDecl.make( new_AstName , new_SlotName , new_Variable , new_OrgTrack ));
    return Environment.SUCCESS;
  }

}
