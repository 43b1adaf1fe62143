/*
 * Builds a GetElementDecl node from five child strategies, and is itself a strategy of the
 * tom.library.sl framework. The children run in order on one input and must yield, in turn, a
 * TomName, two BQTerm values, an Expression and an Option. visitLight passes values directly and
 * signals a wrong result by throwing VisitFailure. visit(Introspector) threads the input through
 * the Environment subject and signals failure with status 1. The remaining visit overloads set up
 * an environment, call visit(Introspector) and throw VisitFailure on a nonzero status.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.declaration.GetElementDecl;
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

public class Make_GetElementDecl implements tom.library.sl.Strategy     { 

     protected Environment environment; 
  public void setEnvironment(Environment env) { 
    this.environment = env; 
  } 
  /**
   * Any use before setEnvironment or AbstractStrategy.init ends here with a RuntimeException
   * instead of a null environment.
   */
  public Environment getEnvironment() { 
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 
    /**
     * Five children, indices 0 to 4; asking getChildAt for index 5 throws
     * IndexOutOfBoundsException.
     */
    public int getChildCount() {
        return 5;
    }
  /**
   * The index order matches the constructor arguments, so index 2 is _Index and index 4 is
   * _OrgTrack.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Index;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * Throws ClassCastException if child is not a Strategy; returns this so calls can be chained.
     */
    public Visitable setChildAt(int index, Visitable child) {
        switch (index) {
      case 0: _Opname = (Strategy) child; return this;
      case 1: _Variable = (Strategy) child; return this;
      case 2: _Index = (Strategy) child; return this;
      case 3: _Expr = (Strategy) child; return this;
      case 4: _OrgTrack = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
    public Visitable[] getChildren() {
        // A new array each time; changing its entries does not change the fields.
        return new Visitable[] {_Opname, _Variable, _Index, _Expr, _OrgTrack};
  }
  /**
   * Reads indices 0 to 4 only, so the array needs at least five entries or
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (Strategy)children[0]; 
    this._Variable = (Strategy)children[1]; 
    this._Index = (Strategy)children[2]; 
    this._Expr = (Strategy)children[3]; 
    this._OrgTrack = (Strategy)children[4]; 
    return this;
  }
  /**
   * These three overloads fall back to VisitableIntrospector.getInstance() when no introspector is
   * given.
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
   * Runs on the supplied environment and returns its subject, the built node, when
   * visit(Introspector) reports 0.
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
   * Uses a new Environment rooted at any, so nothing is shared with earlier calls; the root is
   * returned on success.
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
         * Child strategies in the node's argument order; none is checked for null, so a null one
         * fails only when visited.
         */
        private  Strategy _Opname;
        private  Strategy _Variable;
        private  Strategy _Index;
        private  Strategy _Expr;
        private  Strategy _OrgTrack;
 public Make_GetElementDecl(Strategy _Opname, Strategy _Variable, Strategy _Index, Strategy _Expr, Strategy _OrgTrack) {
        this._Opname = _Opname;
        this._Variable = _Variable;
        this._Index = _Index;
        this._Expr = _Expr;
        this._OrgTrack = _OrgTrack;
  }
/**
 * _Variable and _Index must both yield a BQTerm; for example, if _Index returns a TomName,
 * VisitFailure is thrown before _Expr is tried and no node is built.
 */
public <T> T visitLight(T any, Introspector i) throws tom.library.sl.VisitFailure {
        final Object tmp__Opname;
        final TomName new__Opname;
        tmp__Opname = _Opname.visitLight(any,i);
        if (!(tmp__Opname instanceof TomName)) { throw new tom.library.sl.VisitFailure();}
        new__Opname = (TomName) tmp__Opname;

        final Object tmp__Variable;
        final BQTerm new__Variable;
        tmp__Variable = _Variable.visitLight(any,i);
        if (!(tmp__Variable instanceof BQTerm)) { throw new tom.library.sl.VisitFailure();}
        new__Variable = (BQTerm) tmp__Variable;

        final Object tmp__Index;
        final BQTerm new__Index;
        tmp__Index = _Index.visitLight(any,i);
        if (!(tmp__Index instanceof BQTerm)) { throw new tom.library.sl.VisitFailure();}
        new__Index = (BQTerm) tmp__Index;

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
                            return (T) GetElementDecl.make(new__Opname, new__Variable, new__Index, new__Expr, new__OrgTrack); 
                          }
/**
 * Children run in sequence on the shared environment, each starting from the original subject. A
 * failing child or a wrong sort returns 1 and leaves that child's result as the subject.
 */
public int visit(Introspector i)  { 
    final TomName new__Opname;
            // Kept so each later child starts from the input, not from the result of the child
            // before it.
            Visitable any = getEnvironment().getSubject();
            if (_Opname.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof TomName)) { return 1;}
        new__Opname = (TomName) getEnvironment().getSubject();
        final BQTerm new__Variable;
            getEnvironment().setSubject(any);
            if (_Variable.visit(i) != 0) { return 1;}
        // A child can succeed yet leave a value of the wrong sort as subject; that counts as
        // failure here.
        if (!(getEnvironment().getSubject() instanceof BQTerm)) { return 1;}
        new__Variable = (BQTerm) getEnvironment().getSubject();
        final BQTerm new__Index;
            getEnvironment().setSubject(any);
            if (_Index.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof BQTerm)) { return 1;}
        new__Index = (BQTerm) getEnvironment().getSubject();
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
          // The finished node becomes the subject, which visit(Environment, Introspector) then
          // returns.
          getEnvironment().setSubject(GetElementDecl.make(new__Opname, new__Variable, new__Index, new__Expr, new__OrgTrack));
          return 0;
    }
}
