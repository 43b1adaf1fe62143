/*
 * Builds a GetDefaultDecl node from the results of four child strategies, and is itself a strategy
 * of the tom.library.sl framework. Each child is applied to the same input and must yield a value
 * of a fixed sort: TomName for the first two, Expression for the third and Option for the fourth.
 * visitLight works on the passed value alone and throws VisitFailure on any mismatch.
 * visit(Introspector) works through the shared Environment subject and reports failure as status
 * 1. The public visit overloads set up the environment, delegate to visit(Introspector) and turn a
 * nonzero status into VisitFailure.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.GetDefaultDecl;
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

public class Make_GetDefaultDecl implements tom.library.sl.Strategy     { 

     protected Environment environment; 
  public void setEnvironment(Environment env) { 
    this.environment = env; 
  } 
  /**
   * Throws rather than returning null, so calling visit(Introspector) before setEnvironment or
   * AbstractStrategy.init fails at its first subject access.
   */
  public Environment getEnvironment() { 
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 
    /**
     * Fixed at 4, matching the index range 0 to 3 that getChildAt and setChildAt accept.
     */
    public int getChildCount() {
        return 4;
    }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * The child must be a Strategy, or the cast throws ClassCastException; returning this lets
     * calls be chained.
     */
    public Visitable setChildAt(int index, Visitable child) {
        switch (index) {
      case 0: _AstName = (Strategy) child; return this;
      case 1: _SlotName = (Strategy) child; return this;
      case 2: _Expr = (Strategy) child; return this;
      case 3: _OrgTrack = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * Builds a new array on each call, so writing into it leaves the fields unchanged; setChildren
     * is the way to replace them.
     */
    public Visitable[] getChildren() {
        return new Visitable[] {_AstName, _SlotName, _Expr, _OrgTrack};
  }
  /**
   * Needs at least four entries, in the order getChildren gives; a shorter array throws
   * ArrayIndexOutOfBoundsException, and entries past index 3 are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    this._AstName = (Strategy)children[0]; 
    this._SlotName = (Strategy)children[1]; 
    this._Expr = (Strategy)children[2]; 
    this._OrgTrack = (Strategy)children[3]; 
    return this;
  }
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
      return (T) visit(envt,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visit(T any) throws VisitFailure {
      return (T) visit(any,VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
          return (T) visitLight(any,VisitableIntrospector.getInstance());
  }
  /**
   * On status 0 the caller gets the subject that visit(Introspector) left behind, which is the
   * newly built node.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
      AbstractStrategy.init(this, envt);
      int status = this.visit(i);
      if (status == 0) {
          return this.environment.getSubject();
      } else {
          throw new VisitFailure();
      }
  }
  /**
   * Runs on a fresh Environment rooted at any, and on success returns the root rather than the
   * subject.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {
      AbstractStrategy.init(this, new Environment());
      this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if (status == 0) {
      return (T) this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

        /**
         * One strategy per argument of the built node, in argument order; the constructor stores
         * them unchecked, so a null child fails only when a visit reaches it.
         */
        private  Strategy _AstName;
        private  Strategy _SlotName;
        private  Strategy _Expr;
        private  Strategy _OrgTrack;
 public Make_GetDefaultDecl(Strategy _AstName, Strategy _SlotName, Strategy _Expr, Strategy _OrgTrack) {
        this._AstName = _AstName;
        this._SlotName = _SlotName;
        this._Expr = _Expr;
        this._OrgTrack = _OrgTrack;
  }
/**
 * Every child gets the same any, and children run in field order; if _Expr yields a TomName
 * instead of an Expression, the check below throws VisitFailure and _OrgTrack never runs.
 */
public <T> T visitLight(T any, Introspector i) throws tom.library.sl.VisitFailure {
        final Object tmp__AstName;
        final TomName new__AstName;
        tmp__AstName = _AstName.visitLight(any,i);
        if (!(tmp__AstName instanceof TomName)) { throw new tom.library.sl.VisitFailure();}
        new__AstName = (TomName) tmp__AstName;

        final Object tmp__SlotName;
        final TomName new__SlotName;
        tmp__SlotName = _SlotName.visitLight(any,i);
        if (!(tmp__SlotName instanceof TomName)) { throw new tom.library.sl.VisitFailure();}
        new__SlotName = (TomName) tmp__SlotName;

        final Object tmp__Expr;
        final Expression new__Expr;
        tmp__Expr = _Expr.visitLight(any,i);
        if (!(tmp__Expr instanceof Expression)) { throw new tom.library.sl.VisitFailure();}
        new__Expr = (Expression) tmp__Expr;

        final Object tmp__OrgTrack;
        final Option new__OrgTrack;
        tmp__OrgTrack = _OrgTrack.visitLight(any,i);
        if (!(tmp__OrgTrack instanceof Option)) { throw new tom.library.sl.VisitFailure();}
        new__OrgTrack = (Option) tmp__OrgTrack;
                            return (T) GetDefaultDecl.make(new__AstName, new__SlotName, new__Expr, new__OrgTrack); 
                          }
/**
 * Each child rewrites the shared subject, which is put back before every child after the first,
 * so each child sees the original subject. Returns 1 on the first failing child or wrong-sorted
 * result without restoring the subject.
 */
public int visit(Introspector i)  { 
    final TomName new__AstName;
            Visitable any = getEnvironment().getSubject();
            if (_AstName.visit(i) != 0) { return 1;}
        // A child may succeed yet leave a subject of the wrong sort; that is counted as failure
        // like a nonzero status.
        if (!(getEnvironment().getSubject() instanceof TomName)) { return 1;}
        new__AstName = (TomName) getEnvironment().getSubject();
        final TomName new__SlotName;
            getEnvironment().setSubject(any);
            if (_SlotName.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof TomName)) { return 1;}
        new__SlotName = (TomName) getEnvironment().getSubject();
        final Expression new__Expr;
            getEnvironment().setSubject(any);
            if (_Expr.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof Expression)) { return 1;}
        new__Expr = (Expression) getEnvironment().getSubject();
        final Option new__OrgTrack;
            getEnvironment().setSubject(any);
            if (_OrgTrack.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof Option)) { return 1;}
        new__OrgTrack = (Option) getEnvironment().getSubject();
          // Only after all four checks pass is the subject replaced by the new node, which the
          // caller then reads from the environment.
          getEnvironment().setSubject(GetDefaultDecl.make(new__AstName, new__SlotName, new__Expr, new__OrgTrack));
          return 0;
    }
}
