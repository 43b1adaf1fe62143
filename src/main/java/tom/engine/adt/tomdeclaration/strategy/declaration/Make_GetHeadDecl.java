/*
 * Builds a GetHeadDecl node from five child strategies, and is itself a strategy of the
 * tom.library.sl framework. Each child is applied to the same input and must yield, in order, a
 * TomName, a TomType, a BQTerm, an Expression and an Option. visitLight handles values directly
 * and throws VisitFailure on a wrong sort. visit(Introspector) passes data through the shared
 * Environment subject and returns 1 on failure. The other visit overloads prepare the environment,
 * call visit(Introspector) and map a nonzero status to VisitFailure.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.declaration.GetHeadDecl;
import tom.engine.adt.tomexpression.types.Expression;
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

public class Make_GetHeadDecl implements tom.library.sl.Strategy     { 

     protected Environment environment; 
  public void setEnvironment(Environment env) { 
    this.environment = env; 
  } 
  /**
   * A null environment means neither setEnvironment nor AbstractStrategy.init has run; a
   * RuntimeException is thrown instead of returning null.
   */
  public Environment getEnvironment() { 
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 
    /**
     * Matches the five fields and the index range 0 to 4 used by getChildAt and setChildAt.
     */
    public int getChildCount() {
        return 5;
    }
  /**
   * Index 1 is _Codomain, the only child whose result must be a TomType.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Codomain;
      case 2: return _Variable;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * The cast throws ClassCastException for a non-Strategy child; returning this allows chained
     * calls.
     */
    public Visitable setChildAt(int index, Visitable child) {
        switch (index) {
      case 0: _Opname = (Strategy) child; return this;
      case 1: _Codomain = (Strategy) child; return this;
      case 2: _Variable = (Strategy) child; return this;
      case 3: _Expr = (Strategy) child; return this;
      case 4: _OrgTrack = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * The array is new on each call, so edits to it leave the fields untouched.
     */
    public Visitable[] getChildren() {
        return new Visitable[] {_Opname, _Codomain, _Variable, _Expr, _OrgTrack};
  }
  /**
   * The array must hold at least five entries in getChildren order; a shorter one throws
   * ArrayIndexOutOfBoundsException and extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (Strategy)children[0]; 
    this._Codomain = (Strategy)children[1]; 
    this._Variable = (Strategy)children[2]; 
    this._Expr = (Strategy)children[3]; 
    this._OrgTrack = (Strategy)children[4]; 
    return this;
  }
  /**
   * Convenience overloads that use VisitableIntrospector.getInstance() as the introspector.
   */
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
   * Uses the caller's environment and returns its subject when visit(Introspector) gives 0,
   * otherwise throws VisitFailure.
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
   * Starts from a new Environment rooted at any and returns the root on success.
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
         * One strategy per argument of the node, in argument order; the constructor does not check
         * for null, so a null child fails only when a visit reaches it.
         */
        private  Strategy _Opname;
        private  Strategy _Codomain;
        private  Strategy _Variable;
        private  Strategy _Expr;
        private  Strategy _OrgTrack;
 public Make_GetHeadDecl(Strategy _Opname, Strategy _Codomain, Strategy _Variable, Strategy _Expr, Strategy _OrgTrack) {
        this._Opname = _Opname;
        this._Codomain = _Codomain;
        this._Variable = _Variable;
        this._Expr = _Expr;
        this._OrgTrack = _OrgTrack;
  }
/**
 * Each child sees the original any; a child that yields the wrong sort, say a BQTerm where
 * _Codomain needs a TomType, causes VisitFailure, and later children do not run.
 */
public <T> T visitLight(T any, Introspector i) throws tom.library.sl.VisitFailure {
        final Object tmp__Opname;
        final TomName new__Opname;
        tmp__Opname = _Opname.visitLight(any,i);
        if (!(tmp__Opname instanceof TomName)) { throw new tom.library.sl.VisitFailure();}
        new__Opname = (TomName) tmp__Opname;

        final Object tmp__Codomain;
        final TomType new__Codomain;
        tmp__Codomain = _Codomain.visitLight(any,i);
        if (!(tmp__Codomain instanceof TomType)) { throw new tom.library.sl.VisitFailure();}
        new__Codomain = (TomType) tmp__Codomain;

        final Object tmp__Variable;
        final BQTerm new__Variable;
        tmp__Variable = _Variable.visitLight(any,i);
        if (!(tmp__Variable instanceof BQTerm)) { throw new tom.library.sl.VisitFailure();}
        new__Variable = (BQTerm) tmp__Variable;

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
                            return (T) GetHeadDecl.make(new__Opname, new__Codomain, new__Variable, new__Expr, new__OrgTrack); 
                          }
/**
 * The original subject is put back before each child, so every child gets the same input. A
 * failing child or a wrong type returns 1 without undoing earlier rewrites of the subject.
 */
public int visit(Introspector i)  { 
    final TomName new__Opname;
            // Held so every later child restarts from this input instead of the previous child's
            // output.
            Visitable any = getEnvironment().getSubject();
            if (_Opname.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof TomName)) { return 1;}
        new__Opname = (TomName) getEnvironment().getSubject();
        final TomType new__Codomain;
            getEnvironment().setSubject(any);
            if (_Codomain.visit(i) != 0) { return 1;}
        // Success alone is not enough: the subject left by _Codomain must also be a TomType, or
        // status 1 is returned.
        if (!(getEnvironment().getSubject() instanceof TomType)) { return 1;}
        new__Codomain = (TomType) getEnvironment().getSubject();
        final BQTerm new__Variable;
            getEnvironment().setSubject(any);
            if (_Variable.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof BQTerm)) { return 1;}
        new__Variable = (BQTerm) getEnvironment().getSubject();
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
          // With all five parts checked, the new node replaces the subject and status 0 reports
          // success.
          getEnvironment().setSubject(GetHeadDecl.make(new__Opname, new__Codomain, new__Variable, new__Expr, new__OrgTrack));
          return 0;
    }
}
