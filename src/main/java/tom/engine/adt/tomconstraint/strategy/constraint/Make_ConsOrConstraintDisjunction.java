/*
 * Builds a ConsOrConstraintDisjunction node from what two child strategies produce. In visit(i),
 * both children run on the same starting subject held in the shared Environment. Each child must
 * report status 0 and leave a Constraint; the head and tail Constraints then form the new node,
 * which replaces the subject. visitLight does the same work without an environment: it passes one
 * input to both children and throws VisitFailure on any mismatch. The public visit wrappers set up
 * an environment, call visit(i) and turn a nonzero status into VisitFailure.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraintDisjunction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsOrConstraintDisjunction implements Strategy
{

  /**
   * Null until setEnvironment runs; visit(i) reads and replaces the subject held here, so an
   * environment must be installed before it is called.
   */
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
    // Index 0 is the head strategy and 1 the tail, the same order that getChildren, setChildren
    // and the constructor use; any other index throws.
    switch (index) {
      case 0:
        return _HeadOrConstraintDisjunction;
      case 1:
        return _TailOrConstraintDisjunction;
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index) {
      case 0:
        // A child that is a Visitable but not a Strategy makes this cast throw ClassCastException.
        _HeadOrConstraintDisjunction = (Strategy) child;
        return this;
      case 1:
        _TailOrConstraintDisjunction = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }

  }

  public Visitable[] getChildren()
  {
    // A new array is built on each call, so writing into it leaves this strategy's children
    // unchanged.
    Visitable[] children = new Visitable[2];
    children[0] = _HeadOrConstraintDisjunction;
    children[1] = _TailOrConstraintDisjunction;
    return children;
  }

  public Visitable setChildren(Visitable[] children)
  {
    _HeadOrConstraintDisjunction = (Strategy) children[0];
    _TailOrConstraintDisjunction = (Strategy) children[1];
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
    // environment. On status 0 the result is the subject that visit(i) left, which is the new
    // disjunction node.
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
    // Wraps any as the root of a fresh Environment and returns that root, not the subject, after a
    // successful visit(i).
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

  private Strategy _HeadOrConstraintDisjunction;
  private Strategy _TailOrConstraintDisjunction;

  public Make_ConsOrConstraintDisjunction(Strategy _HeadOrConstraintDisjunction, Strategy _TailOrConstraintDisjunction) {
    this._HeadOrConstraintDisjunction = _HeadOrConstraintDisjunction;
    this._TailOrConstraintDisjunction = _TailOrConstraintDisjunction;
  }

  public <T>T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The tail runs only if the head yields a Constraint, and both receive the same input any. For
    // example, head gives a and tail gives b, so the result is ConsOrConstraintDisjunction(a, b).
    Object tmp_HeadOrConstraintDisjunction = _HeadOrConstraintDisjunction.visitLight(any, i);
    if ( tmp_HeadOrConstraintDisjunction instanceof Constraint ) {
      Constraint new_HeadOrConstraintDisjunction = (Constraint) tmp_HeadOrConstraintDisjunction;
      Object tmp_TailOrConstraintDisjunction = _TailOrConstraintDisjunction.visitLight(any, i);
      if ( tmp_TailOrConstraintDisjunction instanceof Constraint ) {
        Constraint new_TailOrConstraintDisjunction = (Constraint) tmp_TailOrConstraintDisjunction;
        return (T) ConsOrConstraintDisjunction.make(new_HeadOrConstraintDisjunction,new_TailOrConstraintDisjunction);
      } else {
        throw new VisitFailure();
      }
    } else {
      throw new VisitFailure();
    }
  }

  
  /**
   * Reports 0 on success and 1 on failure instead of throwing; the wrappers above decide whether
   * to raise VisitFailure.
   */
  public int visit(Introspector i)
  {
    Constraint new_HeadOrConstraintDisjunction;
    Constraint new_TailOrConstraintDisjunction;
    // The tail strategy below sees the original subject, put back after the head.
    Visitable any = getEnvironment().getSubject();
    if ( _HeadOrConstraintDisjunction.visit(i) != 0 ) {
      return 1;
    }
    // A failing child stops here; otherwise the type of the subject decides whether to go on.
    if ( !(getEnvironment().getSubject() instanceof Constraint) ) {
      return 1;
    }
    // The head result is kept here because the reset on the next line, and then the tail's visit,
    // overwrite the subject.
    new_HeadOrConstraintDisjunction = (Constraint) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if ( _TailOrConstraintDisjunction.visit(i) != 0 ) {
      return 1;
    }
    // On failure the subject stays as the tail left it, and the head's Constraint is dropped.
    if ( !(getEnvironment().getSubject() instanceof Constraint) ) {
      return 1;
    }
    new_TailOrConstraintDisjunction = (Constraint) getEnvironment().getSubject();
    // For example, with subject s, head turns s into a and tail turns s into b; the subject
    // becomes the node with head a and tail b.
    getEnvironment().setSubject(ConsOrConstraintDisjunction.make(new_HeadOrConstraintDisjunction,new_TailOrConstraintDisjunction));
    return 0;
  }

}
