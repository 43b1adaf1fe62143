/*
 * Builds a Return instruction as a strategy. The single child strategy _Term runs against the
 * current subject, its result must be a BQTerm, and that term is wrapped by Return.make.
 * visit(Introspector) does this in place on the shared Environment and reports 0 for success and 1
 * for failure. visitLight passes the subject straight to the child and throws VisitFailure
 * instead. The public visit overloads set up an environment first and turn a nonzero status into
 * VisitFailure.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tominstruction.types.instruction.Return;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Return implements Strategy
{
  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  /**
   * Throws rather than returning null, so any visit(Introspector) call made before setEnvironment
   * or AbstractStrategy.init raises a RuntimeException.
   */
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
    return 1;
  }

  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0: return ( Strategy )_Term;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0: 
      _Term = ( Strategy )child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { ( Visitable )_Term};
  }

  public Visitable setChildren(Visitable[] children)
  {
    _Term = ( Strategy )children[0];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return ( T )visit(envt,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure
  {
    return ( T )visit(any,VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return ( T )visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == 0)
    {
      return environment.getSubject();      
    }
    else
    {
      throw new VisitFailure();
    }
  }

  /**
   * Starts a fresh Environment rooted at any, so earlier environment state is not used; the
   * rebuilt term is read back from the root.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0)
    {
      return ( T )getEnvironment().getRoot();      
    }
    else
    {
      throw new VisitFailure();
    }
  }

  private Strategy _Term;

  public Make_Return(Strategy _Term)
  {
    this._Term = _Term;
  }

  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object tmp_Term = _Term.visitLight(any,i);
    if(!(tmp_Term instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_Term = ( BQTerm )tmp_Term;
    return ( T )Return.make(new_Term);
  }

  /**
   * No subject is saved because there is only one child: its output is the input checked here. For
   * example, if _Term leaves a BQTerm t, the subject becomes Return.make(t). A failing child or a
   * non-BQTerm result gives 1 and leaves the child's output in place.
   */
  public int visit(Introspector i)
  {
    if(_Term.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof BQTerm))
    {
      return 1;
    }
    BQTerm new_Term = ( BQTerm )getEnvironment().getSubject();
    getEnvironment().setSubject(Return.make(new_Term));
    return 0;
  }

}
