/*
 * Builds a GetSizeDecl node from four child strategies, and is itself a strategy of the
 * tom.library.sl framework. Each child gets the same input and must produce, in order, a TomName,
 * a BQTerm, an Expression and an Option. visitLight works on plain values and throws VisitFailure
 * on any mismatch. visit(Introspector) goes through the shared Environment subject and returns 1
 * on failure. The remaining visit overloads set up an environment, run visit(Introspector) and
 * throw VisitFailure on a nonzero status.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.types.declaration.GetSizeDecl;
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

public class Make_GetSizeDecl implements tom.library.sl.Strategy     { 

     protected Environment environment; 
  public void setEnvironment(Environment env) { 
    this.environment = env; 
  } 
  /**
   * Throws when neither setEnvironment nor AbstractStrategy.init has supplied an environment, so a
   * visit cannot silently run without one.
   */
  public Environment getEnvironment() { 
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 
    /**
     * Four children, indices 0 to 3; index 4 is rejected with IndexOutOfBoundsException.
     */
    public int getChildCount() {
        return 4;
    }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * The child is cast to Strategy, so any other Visitable throws ClassCastException; this is
     * returned for chaining.
     */
    public Visitable setChildAt(int index, Visitable child) {
        switch (index) {
      case 0: _Opname = (Strategy) child; return this;
      case 1: _Variable = (Strategy) child; return this;
      case 2: _Expr = (Strategy) child; return this;
      case 3: _OrgTrack = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
    /**
     * Returns a newly built array, so writing into it does not change the fields.
     */
    public Visitable[] getChildren() {
        return new Visitable[] {_Opname, _Variable, _Expr, _OrgTrack};
  }
  /**
   * Needs at least four entries in getChildren order; a shorter array throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (Strategy)children[0]; 
    this._Variable = (Strategy)children[1]; 
    this._Expr = (Strategy)children[2]; 
    this._OrgTrack = (Strategy)children[3]; 
    return this;
  }
  /**
   * Where no introspector is passed, these overloads use VisitableIntrospector.getInstance().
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
   * Returns the subject, the built node, after a successful visit(Introspector) on the given
   * environment.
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
   * Works on a new Environment rooted at any and hands back the root if the status is 0.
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
         * Child strategies in argument order of the node; they are stored without null checks.
         */
        private  Strategy _Opname;
        private  Strategy _Variable;
        private  Strategy _Expr;
        private  Strategy _OrgTrack;
 public Make_GetSizeDecl(Strategy _Opname, Strategy _Variable, Strategy _Expr, Strategy _OrgTrack) {
        this._Opname = _Opname;
        this._Variable = _Variable;
        this._Expr = _Expr;
        this._OrgTrack = _OrgTrack;
  }
/**
 * All children read the same any; if _Variable yields an Expression instead of a BQTerm,
 * VisitFailure is thrown and _Expr and _OrgTrack are skipped.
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
                            return (T) GetSizeDecl.make(new__Opname, new__Variable, new__Expr, new__OrgTrack); 
                          }
/**
 * Each child rewrites the environment subject, which is put back to the original before the next
 * child runs. Returns 1 on the first failing child or mismatch, leaving the subject partly
 * rewritten.
 */
public int visit(Introspector i)  { 
    final TomName new__Opname;
            // Needed because each child overwrites the subject; later children are restarted from
            // this saved input.
            Visitable any = getEnvironment().getSubject();
            if (_Opname.visit(i) != 0) { return 1;}
        if (!(getEnvironment().getSubject() instanceof TomName)) { return 1;}
        new__Opname = (TomName) getEnvironment().getSubject();
        final BQTerm new__Variable;
            getEnvironment().setSubject(any);
            if (_Variable.visit(i) != 0) { return 1;}
        // A child may report success yet leave a subject of another sort; that is treated as
        // failure.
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
          // The new node replaces the subject only after every child has passed, and status 0
          // signals success.
          getEnvironment().setSubject(GetSizeDecl.make(new__Opname, new__Variable, new__Expr, new__OrgTrack));
          return 0;
    }
}
