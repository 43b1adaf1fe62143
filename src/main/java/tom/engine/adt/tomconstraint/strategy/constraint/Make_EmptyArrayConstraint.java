/*
 * Builds an EmptyArrayConstraint from three child strategies: _Opname must yield a TomName, and
 * _Variable and _Index must yield BQTerms. visit(i) runs the children in that order on the same
 * starting subject in the shared Environment and checks each result's type. Only when all three
 * succeed does it replace the subject with the new node and return 0; otherwise it returns 1.
 * visitLight follows the same order on its input without an environment and throws VisitFailure
 * instead. The public wrappers install an environment before visit(i) and turn status 1 into
 * VisitFailure.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomconstraint.types.constraint.EmptyArrayConstraint;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyArrayConstraint implements Strategy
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
    return 3;
  }

  public Visitable getChildAt(int index)
  {
    // Indexes 0, 1 and 2 map to _Opname, _Variable and _Index, the order that getChildren,
    // setChildren and the constructor also use.
    switch (index) {
      case 0:
        return _Opname;
      case 1:
        return _Variable;
      case 2:
        return _Index;
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index) {
      case 0:
        // A child that is not a Strategy makes this cast throw ClassCastException.
        _Opname = (Strategy) child;
        return this;
      case 1:
        _Variable = (Strategy) child;
        return this;
      case 2:
        _Index = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable[] getChildren()
  {
    Visitable[] children = new Visitable[3];
    children[0] = _Opname;
    children[1] = _Variable;
    children[2] = _Index;
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    // Needs at least three elements; a shorter array throws ArrayIndexOutOfBoundsException after
    // the earlier fields have already been assigned.
    _Opname = (Strategy) children[0];
    _Variable = (Strategy) children[1];
    _Index = (Strategy) children[2];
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
    // visit(i) reads the subject through getEnvironment, which throws if init has not supplied an
    // environment first.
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
    // Uses a fresh Environment rooted at any and returns that root, not the subject, on status 0.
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
  private Strategy _Index;

  public Make_EmptyArrayConstraint(Strategy _Opname, Strategy _Variable, Strategy _Index) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
  }

  public <T>T visitLight(T any, Introspector i) throws VisitFailure
  {
    // Each child receives the same input any, and a later child runs only if every earlier one
    // returned the expected type. For example, _Opname gives name n, _Variable gives term v and
    // _Index gives term k, so the result is EmptyArrayConstraint(n, v, k).
    Object tmp_Opname = _Opname.visitLight(any, i);
    if ( tmp_Opname instanceof TomName ) {
      TomName new_Opname = (TomName) tmp_Opname;
      Object tmp_Variable = _Variable.visitLight(any, i);
      if ( tmp_Variable instanceof BQTerm ) {
        BQTerm new_Variable = (BQTerm) tmp_Variable;
        Object tmp_Index = _Index.visitLight(any, i);
        if ( tmp_Index instanceof BQTerm ) {
          BQTerm new_Index = (BQTerm) tmp_Index;
          return (T) EmptyArrayConstraint.make(new_Opname,new_Variable,new_Index);
        } else {
          throw new VisitFailure();
        }
      } else {
        throw new VisitFailure();
      }
    } else {
      throw new VisitFailure();
    }
  }

  
  /**
   * Reports 0 on success and 1 on failure rather than throwing VisitFailure.
   */
  public int visit(Introspector i)
  {
    TomName new_Opname;
    BQTerm new_Variable;
    BQTerm new_Index;
    // Each child runs on the original subject, which is put back before _Variable and _Index run.
    Visitable any = getEnvironment().getSubject();
    if ( _Opname.visit(i) != 0 ) {
      return 1;
    }
    // A failing child, or a subject of the wrong type, ends the visit with status 1 and leaves that
    // subject in place.
    if ( !(getEnvironment().getSubject() instanceof TomName) ) {
      return 1;
    }
    // Each result is kept before the subject reset, because the next child's visit overwrites the
    // subject.
    new_Opname = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if ( _Variable.visit(i) != 0 ) {
      return 1;
    }
    if ( !(getEnvironment().getSubject() instanceof BQTerm) ) {
      return 1;
    }
    new_Variable = (BQTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if ( _Index.visit(i) != 0 ) {
      return 1;
    }
    if ( !(getEnvironment().getSubject() instanceof BQTerm) ) {
      return 1;
    }
    new_Index = (BQTerm) getEnvironment().getSubject();
    // Reached only after all three type checks pass; the new node replaces the subject and the
    // saved original is dropped.
    getEnvironment().setSubject(EmptyArrayConstraint.make(new_Opname,new_Variable,new_Index));
    return 0;
  }

}
