/*
 * Builds an EmptyListConstraint from two child strategies: _Opname must yield a TomName and
 * _Variable a BQTerm. visit(i) runs them in that order on the same starting subject in the shared
 * Environment. When both report 0 with the right types, it replaces the subject with the new node
 * and returns 0; otherwise it returns 1 and leaves the last child's output as the subject.
 * visitLight does the same on its input without an environment, throwing VisitFailure on a
 * mismatch, and the public wrappers turn status 1 into VisitFailure.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomconstraint.types.constraint.EmptyListConstraint;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyListConstraint implements Strategy
{

  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  public Environment getEnvironment()
  {
    if (environment != null)
    {
      return environment;
    }
    else
    {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount()
  {
    return 2;
  }

  public Visitable getChildAt(int index)
  {
    // Index 0 is _Opname and 1 is _Variable, matching getChildren, setChildren and the
    // constructor; other indexes throw.
    switch (index) {
      case 0:
        return _Opname;
      case 1:
        return _Variable;
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index) {
      case 0:
        // A non-Strategy child makes this cast throw ClassCastException.
        _Opname = (Strategy) child;
        return this;
      case 1:
        _Variable = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[2];
    children[0] = _Opname;
    children[1] = _Variable;
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    // An array shorter than two elements throws ArrayIndexOutOfBoundsException.
    _Opname = (Strategy) children[0];
    _Variable = (Strategy) children[1];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

	public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    // init must come before visit(i), since getEnvironment throws when no environment has been
    // set.
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == 0) {
			return (Object) environment.getSubject();
		}
    else
    {
			throw new VisitFailure();
		}
  }

	public <T>T visit(T any, Introspector i) throws VisitFailure
  {
    // Uses a fresh Environment rooted at any and returns that root after visit(i) succeeds.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
			return (T) getEnvironment().getRoot();
		}
    else
    {
			throw new VisitFailure();
		}
  }

  private Strategy _Opname;
  private Strategy _Variable;

  public Make_EmptyListConstraint(Strategy _Opname, Strategy _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
  }

  public <T>T visitLight(T any, Introspector i) throws VisitFailure
  {
    // Both children get the same input any; _Variable runs only if _Opname yields a TomName. For
    // example, name n and term v give EmptyListConstraint(n, v).
    Object tmp_Opname = _Opname.visitLight(any, i);
    if ( tmp_Opname instanceof TomName ) {
      TomName new_Opname = (TomName) tmp_Opname;
      Object tmp_Variable = _Variable.visitLight(any, i);
      if ( tmp_Variable instanceof BQTerm ) {
        BQTerm new_Variable = (BQTerm) tmp_Variable;
        return (T) EmptyListConstraint.make(new_Opname,new_Variable);
      } else {
        throw new VisitFailure();
      }
    } else {
      throw new VisitFailure();
    }
  }

  
  /**
   * Status 0 means success and 1 failure; no exception is thrown here.
   */
  public int visit(Introspector i)
  {
    TomName new_Opname;
    BQTerm new_Variable;
    Visitable any = getEnvironment().getSubject();
    if ( _Opname.visit(i) != 0 ) {
      return 1;
    }
    if ( !(getEnvironment().getSubject() instanceof TomName) ) {
      return 1;
    }
    // Kept before the subject reset, which would otherwise lose _Opname's result.
    new_Opname = (TomName) getEnvironment().getSubject();
    // Sees the original subject, put back after _Opname, not the one _Opname left.
    getEnvironment().setSubject(any);
    if ( _Variable.visit(i) != 0 ) {
      return 1;
    }
    if ( !(getEnvironment().getSubject() instanceof BQTerm) ) {
      return 1;
    }
    new_Variable = (BQTerm) getEnvironment().getSubject();
    // For example, with subject s, _Opname turns s into n and _Variable turns s into v; the
    // subject becomes EmptyListConstraint(n, v).
    getEnvironment().setSubject(EmptyListConstraint.make(new_Opname,new_Variable));
    return 0;
  }

}
