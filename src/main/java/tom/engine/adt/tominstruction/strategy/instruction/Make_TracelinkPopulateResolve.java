/*
 * Builds a TracelinkPopulateResolve instruction from four child strategies. The reference class
 * name must yield a TomName, the traced links a TomNameList, and both the current and link parts a
 * BQTerm. Each child runs in constructor order on the same starting subject, and the four results
 * go to TracelinkPopulateResolve.make. visit(Introspector) reports success as 0 and failure as 1
 * through the shared Environment, while visitLight works on plain values and throws VisitFailure.
 * The public visit overloads wrap these two forms.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tominstruction.types.instruction.TracelinkPopulateResolve;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TracelinkPopulateResolve implements Strategy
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
	
  /**
   * Four children, indexed 0 to 3 in the same order as the constructor arguments and the
   * getChildren array.
   */
  public int getChildCount()
  {
    return 4;
  }

  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0: return ( Strategy )_RefClassName;
      case 1: return ( Strategy )_TracedLinks;
      case 2: return ( Strategy )_Current;
      case 3: return ( Strategy )_Link;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the strategy in place and returns this rather than a copy; any index outside 0 to 3
   * throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0: 
      _RefClassName = ( Strategy )child;
      return this;
      case 1: 
      _TracedLinks = ( Strategy )child;
      return this;
      case 2: 
      _Current = ( Strategy )child;
      return this;
      case 3: 
      _Link = ( Strategy )child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { ( Visitable )_RefClassName, ( Visitable )_TracedLinks, ( Visitable )_Current, ( Visitable )_Link};
  }

  public Visitable setChildren(Visitable[] children)
  {
    _RefClassName = ( Strategy )children[0];
    _TracedLinks = ( Strategy )children[1];
    _Current = ( Strategy )children[2];
    _Link = ( Strategy )children[3];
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

  /**
   * init is called with envt before visit(i), which reads getEnvironment and would throw without
   * one. The returned value is the subject that visit(i) left behind.
   */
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
   * Builds a new Environment rooted at any on each call, so it shares no state with an environment
   * passed to the other overload.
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

  private Strategy _RefClassName;
  private Strategy _TracedLinks;
  private Strategy _Current;
  private Strategy _Link;

  public Make_TracelinkPopulateResolve(Strategy _RefClassName, Strategy _TracedLinks, Strategy _Current, Strategy _Link)
  {
    this._RefClassName = _RefClassName;
    this._TracedLinks = _TracedLinks;
    this._Current = _Current;
    this._Link = _Link;
  }

  /**
   * _Current and _Link are both checked only as BQTerm, so swapping those two strategies still
   * passes the checks and just swaps the fields. A VisitFailure thrown by a child propagates, and
   * the later children are not run.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object tmp_RefClassName = _RefClassName.visitLight(any,i);
    if(!(tmp_RefClassName instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_RefClassName = ( TomName )tmp_RefClassName;
    Object tmp_TracedLinks = _TracedLinks.visitLight(any,i);
    if(!(tmp_TracedLinks instanceof TomNameList))
    {
      throw new VisitFailure();
    }
    TomNameList new_TracedLinks = ( TomNameList )tmp_TracedLinks;
    Object tmp_Current = _Current.visitLight(any,i);
    if(!(tmp_Current instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_Current = ( BQTerm )tmp_Current;
    Object tmp_Link = _Link.visitLight(any,i);
    if(!(tmp_Link instanceof BQTerm))
    {
      throw new VisitFailure();
    }
    BQTerm new_Link = ( BQTerm )tmp_Link;
    return ( T )TracelinkPopulateResolve.make(new_RefClassName, new_TracedLinks, new_Current, new_Link);
  }

  public int visit(Introspector i)
  {
    // The original subject is saved because each child leaves its result as the subject. It is
    // restored after every accepted result so that all four children see the same input.
    Visitable any = getEnvironment().getSubject();
    if(_RefClassName.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_RefClassName = ( TomName )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_TracedLinks.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof TomNameList))
    {
      return 1;
    }
    TomNameList new_TracedLinks = ( TomNameList )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Current.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof BQTerm))
    {
      return 1;
    }
    BQTerm new_Current = ( BQTerm )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Link.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof BQTerm))
    {
      return 1;
    }
    BQTerm new_Link = ( BQTerm )getEnvironment().getSubject();
    // Example: results r, [a, b], c and l yield TracelinkPopulateResolve.make(r, [a, b], c, l) as
    // the new subject and status 0. A status of 1 leaves the last child's output as the subject.
    getEnvironment().setSubject(TracelinkPopulateResolve.make(new_RefClassName, new_TracedLinks, new_Current, new_Link));
    return 0;
  }

}
