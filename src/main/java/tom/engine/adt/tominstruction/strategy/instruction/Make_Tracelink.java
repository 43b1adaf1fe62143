/*
 * Builds a Tracelink instruction from five child strategies, one per field. The type, name and
 * elementary transformation name must each produce a TomName, the expression an Expression and the
 * original track an Option. Children run in that order, each against the same starting subject,
 * and their typed results feed Tracelink.make. visit(Introspector) works through the shared
 * Environment and returns 0 or 1, while visitLight passes the subject value directly and throws
 * VisitFailure on the first mismatch. The child order in getChildAt, getChildren, setChildren and
 * the constructor is the same, so index 3 is the expression strategy in each of them.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.instruction.Tracelink;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Tracelink implements Strategy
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
   * Must agree with the five cases of getChildAt and setChildAt and with the length of the
   * getChildren array.
   */
  public int getChildCount()
  {
    return 5;
  }

  public Visitable getChildAt(int index)
  {
    switch (index)
    {
      case 0: return ( Strategy )_Type;
      case 1: return ( Strategy )_Name;
      case 2: return ( Strategy )_ElementaryTransfoName;
      case 3: return ( Strategy )_Expr;
      case 4: return ( Strategy )_OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index)
    {
      case 0: 
      _Type = ( Strategy )child;
      return this;
      case 1: 
      _Name = ( Strategy )child;
      return this;
      case 2: 
      _ElementaryTransfoName = ( Strategy )child;
      return this;
      case 3: 
      _Expr = ( Strategy )child;
      return this;
      case 4: 
      _OrgTrack = ( Strategy )child;
      return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { ( Visitable )_Type, ( Visitable )_Name, ( Visitable )_ElementaryTransfoName, ( Visitable )_Expr, ( Visitable )_OrgTrack};
  }

  /**
   * Reads indices 0 to 4 with no length check. An array shorter than five throws
   * ArrayIndexOutOfBoundsException after the earlier fields have already been replaced.
   */
  public Visitable setChildren(Visitable[] children)
  {
    _Type = ( Strategy )children[0];
    _Name = ( Strategy )children[1];
    _ElementaryTransfoName = ( Strategy )children[2];
    _Expr = ( Strategy )children[3];
    _OrgTrack = ( Strategy )children[4];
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
   * one. The result is the subject left by visit(i), that is the Tracelink; a status of 1 becomes
   * VisitFailure.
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

  private Strategy _Type;
  private Strategy _Name;
  private Strategy _ElementaryTransfoName;
  private Strategy _Expr;
  private Strategy _OrgTrack;

  public Make_Tracelink(Strategy _Type, Strategy _Name, Strategy _ElementaryTransfoName, Strategy _Expr, Strategy _OrgTrack)
  {
    this._Type = _Type;
    this._Name = _Name;
    this._ElementaryTransfoName = _ElementaryTransfoName;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
  }

  /**
   * Every child receives the original any, not the previous child's result, so nothing needs
   * restoring here. A null or wrongly typed result fails the instanceof test and aborts with
   * VisitFailure before the later children run.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    Object tmp_Type = _Type.visitLight(any,i);
    if(!(tmp_Type instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_Type = ( TomName )tmp_Type;
    Object tmp_Name = _Name.visitLight(any,i);
    if(!(tmp_Name instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_Name = ( TomName )tmp_Name;
    Object tmp_ElementaryTransfoName = _ElementaryTransfoName.visitLight(any,i);
    if(!(tmp_ElementaryTransfoName instanceof TomName))
    {
      throw new VisitFailure();
    }
    TomName new_ElementaryTransfoName = ( TomName )tmp_ElementaryTransfoName;
    Object tmp_Expr = _Expr.visitLight(any,i);
    if(!(tmp_Expr instanceof Expression))
    {
      throw new VisitFailure();
    }
    Expression new_Expr = ( Expression )tmp_Expr;
    Object tmp_OrgTrack = _OrgTrack.visitLight(any,i);
    if(!(tmp_OrgTrack instanceof Option))
    {
      throw new VisitFailure();
    }
    Option new_OrgTrack = ( Option )tmp_OrgTrack;
    return ( T )Tracelink.make(new_Type, new_Name, new_ElementaryTransfoName, new_Expr, new_OrgTrack);
  }

  public int visit(Introspector i)
  {
    // Keeps the incoming subject because each child overwrites it with its result. Restoring it
    // after every accepted child lets the next one start from the same input.
    Visitable any = getEnvironment().getSubject();
    if(_Type.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_Type = ( TomName )getEnvironment().getSubject();
    // Without this reset, _Name would be applied to the TomName just produced by _Type instead of
    // to the original subject.
    getEnvironment().setSubject(any);
    if(_Name.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_Name = ( TomName )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_ElementaryTransfoName.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof TomName))
    {
      return 1;
    }
    TomName new_ElementaryTransfoName = ( TomName )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_Expr.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof Expression))
    {
      return 1;
    }
    Expression new_Expr = ( Expression )getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    if(_OrgTrack.visit(i) != 0)
    {
      return 1;
    }
    if(!( getEnvironment().getSubject() instanceof Option))
    {
      return 1;
    }
    Option new_OrgTrack = ( Option )getEnvironment().getSubject();
    // Example: with results T, N, E, x and o, the subject becomes Tracelink.make(T, N, E, x, o).
    // After any earlier return of 1 the subject is not put back and still holds the failing
    // child's output.
    getEnvironment().setSubject(Tracelink.make(new_Type, new_Name, new_ElementaryTransfoName, new_Expr, new_OrgTrack));
    return 0;
  }

}
