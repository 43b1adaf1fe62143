/*
 * Builds a ConsConcCstOption list cell from the results of two child strategies: a head that must
 * yield a CstOption and a tail that must yield a CstOptionList. visit(Introspector) runs the head
 * and then the tail on the same starting subject, and replaces the subject with the new cell. It
 * reports SUCCESS or FAILURE as an int. The overloads taking an Environment or a term set the
 * environment up through AbstractStrategy.init and turn FAILURE into a VisitFailure. visitLight
 * skips the environment, passing its input straight to each child's visitLight. The two child
 * strategies are also the node's children at indexes 0 and 1, so generic traversal code can read
 * or replace them.
 */
package tom.engine.adt.cst.strategy.cstoptionlist;

import tom.engine.adt.cst.types.CstOption;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.cstoptionlist.ConsConcCstOption;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcCstOption implements Strategy
{

  /**
   * Stays null until it is set, as the visit overloads do through AbstractStrategy.init before
   * calling visit(Introspector); every environment-based step reads it through getEnvironment.
   */
  protected Environment environment;

  public  void  setEnvironment(Environment env)
  {
     this.environment = env;
  }
  public  Environment  getEnvironment()
  {
    // Calling visit(Introspector) directly before any environment is set therefore ends in this
    // RuntimeException rather than a NullPointerException.
    if (environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount()
  {
    return 2;
  }

  public Visitable getChildAt(int index)
  {
    switch (index)
    {

      case 0: return _HeadConcCstOption;
      case 1: return _TailConcCstOption;
      // Only 0 (head) and 1 (tail) are valid; any other index, negative ones included, throws.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  { switch (index)
    {

      // A replacement that is not a Strategy throws ClassCastException before the assignment, so
      // the old child stays in place.
      case 0: _HeadConcCstOption = (Strategy) child; return this;
      case 1: _TailConcCstOption = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { _HeadConcCstOption, _TailConcCstOption };
  }

  public Visitable setChildren(Visitable[] children)
  {
    // The array needs at least two entries: a one-entry array replaces the head and then throws
    // ArrayIndexOutOfBoundsException on the next line, and entries past index 1 are ignored.
    _HeadConcCstOption =  (Strategy) children[0];
    _TailConcCstOption =  (Strategy) children[1];
    return this;
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (this.environment.getSubject()); }
    else { throw new VisitFailure(); }
  }

  public<T> T visit(T any, Introspector i) throws VisitFailure 
  {
    // Starts from a fresh Environment whose root is the given term, so the result is read back
    // from the root rather than from the subject.
    AbstractStrategy.init(this,new Environment());
    ((Strategy) this).getEnvironment().setRoot(any);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (T) (((Strategy) this).getEnvironment().getRoot()); }
    else { throw new VisitFailure(); }
  }

  private Strategy _HeadConcCstOption;
  private Strategy _TailConcCstOption;

  public Make_ConsConcCstOption(Strategy _HeadConcCstOption, Strategy _TailConcCstOption )
  {
    this._HeadConcCstOption = _HeadConcCstOption;
    this._TailConcCstOption = _TailConcCstOption;

  }

  public<T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // Both children receive the same input any, and neither sees the other's result; the head runs
    // first, so a head failure or wrong type means the tail never runs.
    Object tmp_HeadConcCstOption = _HeadConcCstOption.visitLight(any,i);
    CstOption new_HeadConcCstOption;
    if(tmp_HeadConcCstOption instanceof CstOption) {
      new_HeadConcCstOption = (CstOption) tmp_HeadConcCstOption;
    } else {
      throw new VisitFailure();
    }
    Object tmp_TailConcCstOption = _TailConcCstOption.visitLight(any,i);
    CstOptionList new_TailConcCstOption;
    if(tmp_TailConcCstOption instanceof CstOptionList) {
      new_TailConcCstOption = (CstOptionList) tmp_TailConcCstOption;
    } else {
      throw new VisitFailure();
    }
    // For example, if the head gives option h and the tail gives list t, the result is the cell
    // with h in front of t.
    return (T)(ConsConcCstOption.make(new_HeadConcCstOption,new_TailConcCstOption));

  }

  /**
   * The head runs first and its result is read from the subject before the original subject is put
   * back and the tail overwrites it. A child that fails stops the build; otherwise the type of the
   * subject decides the outcome.
   */
  public int visit(Introspector i)
  {
    // get and visit the ith argument (the subject)
    Visitable any = getEnvironment().getSubject();
    // On any FAILURE return the subject is left as the children last set it, because only success
    // writes the built cell.
    if(_HeadConcCstOption.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    CstOption new_HeadConcCstOption;
    if(getEnvironment().getSubject() instanceof CstOption) {
      new_HeadConcCstOption = (CstOption) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
    // get and visit the ith argument (the subject)
    getEnvironment().setSubject(any);
    if(_TailConcCstOption.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    // A tail child that succeeds but leaves a single CstOption instead of a list still fails the
    // whole build here.
    CstOptionList new_TailConcCstOption;
    if(getEnvironment().getSubject() instanceof CstOptionList) {
      new_TailConcCstOption = (CstOptionList) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
    // set the return object (the constructor) as subject
    getEnvironment().setSubject(ConsConcCstOption.make(new_HeadConcCstOption,new_TailConcCstOption));

    return Environment.SUCCESS;
  }

}
